/*
 * View contract for a music selection screen with local and network tabs, each with its own list;
 * the presenter can pause preview playback and return a result.
 */
package com.zenmelia.zenmelia.presenter.iview.video.music;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IVideoMusicView extends IBaseView {
    TextView getTvLocal();

    TextView getTvNet();

    XRecyclerView getRvLocal();

    XRecyclerView getRvNet();

    void playerPause();

    Activity getActivity();

    void setResult(int resultCode, Intent data);

    void finish();
}
