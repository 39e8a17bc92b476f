/*
 * Overlay that shows one of four child panels from view_public_loading (loading, retry, no
 * network, empty) and hides the other three. It starts GONE, and each show method makes it visible
 * with just its own panel, but only while canShow is true. finishLoading hides everything and
 * clears canShow, so later show calls do nothing until setCanShow(true). Tapping the retry or
 * no-network panel switches back to the loading panel and calls the registered OnReloadListener.
 */
package com.zenmelia.ax.commons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenmelia.zenmelia.R;

public class PublicLoadingView extends FrameLayout {
    private Context context;
    /**
     * Each holds one panel looked up in initView, so the inflated layout must contain all four
     * ids.
     */
    private RelativeLayout rl_public_loading_empty, rl_public_loading_reload, rl_public_loading_nonet, rl_public_loading_defaultloading;
    private OnReloadListener onReloadListener;

    public PublicLoadingView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_public_loading, this);
        this.context = context;
        canShow = true;
        initView();
    }

    public PublicLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_public_loading, this);
        this.context = context;
        canShow = true;
        initView();
    }

    public PublicLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_public_loading, this);
        this.context = context;
        canShow = true;
        initView();
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    private void initView() {
        rl_public_loading_empty = (RelativeLayout) findViewById(R.id.rl_public_loading_empty);
        rl_public_loading_defaultloading = (RelativeLayout) findViewById(R.id.rl_public_loading_defaultloading);
        rl_public_loading_nonet = (RelativeLayout) findViewById(R.id.rl_public_loading_nonet);
        rl_public_loading_reload = (RelativeLayout) findViewById(R.id.rl_public_loading_reload);

        // Without a listener the tap does nothing and the retry panel stays shown.
        rl_public_loading_reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    showDefaultLoading();
                    onReloadListener.onReload();
                }
            }
        });
        rl_public_loading_nonet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    showDefaultLoading();
                    onReloadListener.onReload();
                }
            }
        });
        // The empty listener makes the overlay clickable, so taps on it are consumed rather than
        // reaching views underneath.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Stays hidden until one of the show methods is called.
        this.setVisibility(View.GONE);
    }

    /**
     * Gates all four show methods; finishLoading sets it to false and only setCanShow sets it
     * back.
     */
    private boolean canShow = true;

    /**
     * 显示默认的加载
     */
    public void showDefaultLoading() {
        if (canShow) {
            this.setVisibility(View.VISIBLE);
            rl_public_loading_nonet.setVisibility(View.GONE);
            rl_public_loading_reload.setVisibility(View.GONE);
            rl_public_loading_empty.setVisibility(View.GONE);
            rl_public_loading_defaultloading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 直接显示重试
     */
    public void showReloadLoading() {
        if (canShow) {
            this.setVisibility(View.VISIBLE);
            rl_public_loading_reload.setVisibility(View.VISIBLE);
            rl_public_loading_nonet.setVisibility(View.GONE);
            rl_public_loading_defaultloading.setVisibility(View.GONE);
            rl_public_loading_empty.setVisibility(View.GONE);
        }
    }

    /**
     * 直接显示没有网络
     */
    public void showNoNetLoading() {
        if (canShow) {
            this.setVisibility(View.VISIBLE);
            rl_public_loading_nonet.setVisibility(View.VISIBLE);
            rl_public_loading_reload.setVisibility(View.GONE);
            rl_public_loading_defaultloading.setVisibility(View.GONE);
            rl_public_loading_empty.setVisibility(View.GONE);
        }
    }
    /**
     * 显示重试（需要传入一个参数）
     */
    public void showReloadLoading(String reason) {
        if (canShow) {
            this.setVisibility(View.VISIBLE);
            rl_public_loading_reload.setVisibility(View.VISIBLE);
            rl_public_loading_nonet.setVisibility(View.GONE);
            rl_public_loading_defaultloading.setVisibility(View.GONE);
            rl_public_loading_empty.setVisibility(View.GONE);
        }
    }

    public void finishLoading() {
        // Acts only when visible, so calling it before anything was shown leaves canShow true and
        // does not block later shows.
        if (this.getVisibility() == View.VISIBLE) {
            rl_public_loading_reload.setVisibility(View.GONE);
            rl_public_loading_nonet.setVisibility(View.GONE);
            rl_public_loading_defaultloading.setVisibility(View.GONE);
            rl_public_loading_empty.setVisibility(View.GONE);
            this.setVisibility(View.GONE);
            canShow = false;
        }
    }
    /**
     * EMPTY VIEW
     */
    public void showEmpty(){
        if (canShow) {
            this.setVisibility(View.VISIBLE);
            rl_public_loading_empty.setVisibility(View.VISIBLE);
            rl_public_loading_nonet.setVisibility(View.GONE);
            rl_public_loading_reload.setVisibility(View.GONE);
            rl_public_loading_defaultloading.setVisibility(View.GONE);
        }
    }

    public interface OnReloadListener {
        void onReload();
    }

    public boolean isCanShow() {
        return canShow;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }
}
