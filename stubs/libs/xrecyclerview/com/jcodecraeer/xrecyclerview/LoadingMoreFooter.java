/*
 * Stand-in for com.jcodecraeer.xrecyclerview.LoadingMoreFooter (XRecyclerView 1.5.x, not served by
 * any registry): the load-more row at the end of an XRecyclerView, built in code. It shows a spinner
 * with the "loading" text, the "no more" text, or nothing.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private final ProgressBar mProgress;
    private final TextView mText;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "没有更多了";

    public LoadingMoreFooter(Context context) {
        this(context, null);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = dp(10);
        setPadding(0, pad, 0, pad);

        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(mProgress, new LayoutParams(dp(20), dp(20)));

        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText.setTextColor(0xff999999);
        LayoutParams textLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.leftMargin = dp(8);
        addView(mText, textLp);

        setState(STATE_COMPLETE);
    }

    /**
     * These hint setters are package-private here and are reached only through
     * XRecyclerView.setFootViewText; in the library they are public.
     */
    void setLoadingHint(String hint) {
        mLoadingHint = hint;
    }

    void setNoMoreHint(String hint) {
        mNoMoreHint = hint;
    }

    /** 0 = loading (spinner and loading text), 1 = complete (hidden), 2 = no more (no-more text). */
    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                mProgress.setVisibility(View.VISIBLE);
                mText.setText(mLoadingHint);
                setVisibility(View.VISIBLE);
                break;
            case STATE_NOMORE:
                mProgress.setVisibility(View.GONE);
                mText.setText(mNoMoreHint);
                setVisibility(View.VISIBLE);
                break;
            default:
                setVisibility(View.GONE);
                break;
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
