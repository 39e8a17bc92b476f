/*
 * An overlay that shows one of four panels at a time: default loading, reload, no network or
 * empty. Each show method makes the overlay visible and hides the other panels, but only while
 * canShow is true. finishLoading hides everything and clears canShow, so later show calls do
 * nothing until setCanShow(true). Tapping the reload or no-network panel switches to the default
 * loading panel and then calls the reload listener.
 */
package com.zenmelia.ax.ui.team;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenmelia.zenmelia.R;

/**
 * 自定义loading
 */

public class PublicLoadingView extends FrameLayout {
    private Context context;
    private RelativeLayout rl_public_loading_nonet;
    private RelativeLayout rl_public_loading_reload;
    private RelativeLayout rl_public_loading_defaultloading;
    private RelativeLayout rl_public_loading_empty;
    private OnReloadListener onReloadListener;
    /**
     * Gate for every show method. finishLoading clears it, and only setCanShow sets it back.
     */
    private boolean canShow = true;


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
        rl_public_loading_reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the panel stays. The loading panel
                // is shown before onReload runs, so a panel that onReload shows straight away is
                // not overwritten afterwards.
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
        // The empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching views underneath.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });
        // Starts hidden, so a show method must be called to display it.
        setVisibility(GONE);
    }

    /**
     * 默认的loading
     */
    public void showDefaultLoading() {
        if (canShow) {
            setVisibility(VISIBLE);
            rl_public_loading_nonet.setVisibility(GONE);
            rl_public_loading_reload.setVisibility(GONE);
            rl_public_loading_empty.setVisibility(GONE);
            rl_public_loading_defaultloading.setVisibility(VISIBLE);
        }

    }

    public void showReloadLoading() {
        if (canShow) {
            setVisibility(VISIBLE);
            rl_public_loading_reload.setVisibility(VISIBLE);
            rl_public_loading_nonet.setVisibility(GONE);
            rl_public_loading_defaultloading.setVisibility(GONE);
            rl_public_loading_empty.setVisibility(GONE);
        }
    }

    public void showNoNetLoading() {
        if (canShow) {
            setVisibility(VISIBLE);
            rl_public_loading_nonet.setVisibility(VISIBLE);
            rl_public_loading_reload.setVisibility(GONE);
            rl_public_loading_defaultloading.setVisibility(GONE);
            rl_public_loading_empty.setVisibility(GONE);
        }
    }

    public void showReloadLoading(String reloadText) {
        if (canShow) {
            setVisibility(VISIBLE);
            rl_public_loading_reload.setVisibility(VISIBLE);
            rl_public_loading_nonet.setVisibility(GONE);
            rl_public_loading_defaultloading.setVisibility(GONE);
            rl_public_loading_empty.setVisibility(GONE);
        }
    }

    public void finishLoading() {
        // Acts only while the overlay is visible. If called while hidden, it leaves canShow true,
        // so a later show still works.
        if (getVisibility() == VISIBLE) {
            rl_public_loading_reload.setVisibility(GONE);
            rl_public_loading_nonet.setVisibility(GONE);
            rl_public_loading_defaultloading.setVisibility(GONE);
            rl_public_loading_empty.setVisibility(GONE);
            setVisibility(GONE);
            // From here on, every show method does nothing until setCanShow(true), and that
            // includes the reload path through showDefaultLoading.
            canShow = false;
        }


    }

    public void showEmpty() {
        if (canShow) {
            setVisibility(VISIBLE);
            rl_public_loading_empty.setVisibility(VISIBLE);
            rl_public_loading_nonet.setVisibility(GONE);
            rl_public_loading_reload.setVisibility(GONE);
            rl_public_loading_defaultloading.setVisibility(GONE);
        }
    }

    public boolean isCanShow() {
        return canShow;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    /**
     * Called on taps on the reload or no-network panel, after the overlay has already switched to
     * the default loading panel.
     */
    public interface OnReloadListener {

        void onReload();
    }

}
