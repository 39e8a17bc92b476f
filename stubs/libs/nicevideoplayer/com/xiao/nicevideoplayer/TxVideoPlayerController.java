/*
 * Stand-in for com.xiao.nicevideoplayer.TxVideoPlayerController (NiceVideoPlayer 1.x, not served by
 * any registry): the controller's views, built in code: the cover image (id R.id.image), the title,
 * a share text (id R.id.share), the length and a centred start button (id R.id.center_start, in a
 * RelativeLayout) that starts the player. The ids are the app's, which its CustomTxController
 * looks up.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.R;

import java.util.Locale;

public class TxVideoPlayerController extends NiceVideoPlayerController {

    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mLength;

    public TxVideoPlayerController(Context context) {
        super(context);
        int pad = dp(10);
        RelativeLayout root = new RelativeLayout(context);
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mImage = new ImageView(context);
        mImage.setId(R.id.image);
        mImage.setScaleType(ImageView.ScaleType.FIT_XY);
        root.addView(mImage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView share = new TextView(context);
        share.setId(R.id.share);
        share.setText("分享");
        share.setTextColor(0xffffffff);
        share.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams shareLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        shareLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(share, shareLp);

        mTitle = new TextView(context);
        mTitle.setTextColor(0xffffffff);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitle.setSingleLine(true);
        mTitle.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleLp.addRule(RelativeLayout.LEFT_OF, R.id.share);
        root.addView(mTitle, titleLp);

        mLength = new TextView(context);
        mLength.setTextColor(0xffffffff);
        mLength.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLength.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams lengthLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lengthLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lengthLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(mLength, lengthLp);

        ImageView centerStart = new ImageView(context);
        centerStart.setId(R.id.center_start);
        centerStart.setImageResource(android.R.drawable.ic_media_play);
        // Each click calls start(), and the cover image and this button stay in place afterwards;
        // in the library the controller hides them once playback begins.
        centerStart.setOnClickListener(v -> {
            if (mNiceVideoPlayer != null) {
                mNiceVideoPlayer.start();
            }
        });
        RelativeLayout.LayoutParams startLp = new RelativeLayout.LayoutParams(dp(50), dp(50));
        startLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(centerStart, startLp);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** The video's length in milliseconds, shown as m:ss (or h:mm:ss). */
    public void setLenght(long length) {
        long seconds = length / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        mLength.setText(hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs));
    }

    public ImageView imageView() {
        return mImage;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
