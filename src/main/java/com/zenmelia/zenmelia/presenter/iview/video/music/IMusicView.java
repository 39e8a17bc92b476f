/*
 * View contract for a music picker that exposes the list and the local and online buttons and
 * hands a result back through setResult before finish.
 */
package com.zenmelia.zenmelia.presenter.iview.video.music;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IMusicView extends IBaseView {
    Activity getActivity();//获得上下文

    RecyclerView getMusicList();

    TextView getLocalMusicBtn();

    TextView getOnlineMusicBtn();

    void setResult(int resultCode, Intent data);

    void finish();
}
