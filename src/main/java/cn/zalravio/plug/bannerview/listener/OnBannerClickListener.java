package cn.zalravio.plug.bannerview.listener;

import android.view.View;

/**
 * A tap on a banner page.
 */
public interface OnBannerClickListener {

    /**
     * @param position index of the tapped item in the list given to setData
     */
    void onBannerClickListener(int position, View view);
}
