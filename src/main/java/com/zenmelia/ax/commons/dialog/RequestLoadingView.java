/*
 * Overlay that implements InnerDialog by toggling its own visibility: show makes it VISIBLE and
 * dismiss makes it GONE, and it starts hidden. Its click listeners consume taps so they do not
 * reach views underneath. Tapping the loading panel outside the progress bar hides the overlay,
 * but only after setCanceledOnTouchOutside(true).
 */
package com.zenmelia.ax.commons.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenmelia.zenmelia.R;

public class RequestLoadingView extends FrameLayout implements InnerDialog {
    private Context context;
    private RelativeLayout rl_request_loading_defaultloading;
    /**
     * False by default, so taps never dismiss the overlay unless setCanceledOnTouchOutside(true)
     * was called.
     */
    private boolean mCancelable = false;
    private ProgressBar progressBarView = null;

    public RequestLoadingView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_request_loading, this);
        this.context = context;
        initView();
    }

    public RequestLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_request_loading, this);
        this.context = context;
        initView();
    }

    public RequestLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_request_loading, this);
        this.context = context;
        initView();
    }


    private void initView() {
        rl_request_loading_defaultloading = (RelativeLayout) findViewById(R.id.rl_request_loading_defaultloading);
        progressBarView = (ProgressBar) findViewById(R.id.pb_request_loading_defaultloading);
        this.setVisibility(GONE);
        // Makes the overlay clickable so taps on it are consumed instead of falling through to the
        // content below.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rl_request_loading_defaultloading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelable)
                    RequestLoadingView.this.setVisibility(GONE);
            }
        });
        // Consumes taps on the progress bar itself, so they do not reach the panel listener and
        // cannot dismiss the overlay.
        progressBarView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean v) {
        this.mCancelable = v;
    }
}
