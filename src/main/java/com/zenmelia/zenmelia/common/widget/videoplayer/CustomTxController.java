/*
 * A TxVideoPlayerController with custom setup. The constructor hides the share view, center-crops
 * the cover image and keeps the center start ImageView. setCenterStart later uses that ImageView
 * to change the start button's size and drawable.
 */
package com.zenmelia.zenmelia.common.widget.videoplayer;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class CustomTxController extends TxVideoPlayerController {

    private ImageView mCenterStart;

    public CustomTxController(Context context) {
        super(context);
        init();
    }

    /**
     * Runs after super(context), so the controller's layout is expected to be inflated and these
     * ids are found in it.
     */
    private void init() {
        mCenterStart = (ImageView) findViewById(R.id.center_start);
        TextView mShare = (TextView) findViewById(R.id.share);
        ImageView backImg = (ImageView) findViewById(R.id.image);
        mShare.setVisibility(View.GONE);
        backImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }


    /**
     * Sets width and height to the same dp value, so the button stays square. The cast assumes the
     * button sits in a RelativeLayout.
     */
    public void setCenterStart(@DrawableRes int start, int size) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCenterStart
                .getLayoutParams();

        layoutParams.width = DensityUtils.dp2px(size);
        layoutParams.height = DensityUtils.dp2px(size);
        mCenterStart.setLayoutParams(layoutParams);
        mCenterStart.setImageResource(start);
    }

}
