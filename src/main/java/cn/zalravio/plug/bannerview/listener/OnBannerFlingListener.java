package cn.zalravio.plug.bannerview.listener;

/**
 * A fling across the banner; a negative velocityX is a fling to the left.
 */
public interface OnBannerFlingListener {

    void onBannerFlingListener(float velocityX, float velocityY);
}
