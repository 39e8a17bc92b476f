/*
 * Keeps one child view per state in mStateViews and shows at most one of them, hiding the whole
 * layout for the content state. State views are built the first time a state is set, except a
 * login view assembled from XML children on the first takeXmlChildren call. setViewState notifies
 * onStateChanged on every call, while onStateInflated fires once for each view it builds.
 */
package com.zenmelia.ax.commons.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a list with a state view. States: 0 content (the layout hides itself), 1 load failed,
 * 2 empty, 3 loading, 4 login needed (the views declared inside this layout in XML), 5 no
 * network. A tap on the layout goes to its OnClickListener, which decides whether to reload.
 */
public class MultiStateLayout extends FrameLayout {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_LOGIN = 4;
    public static final int STATE_NO_NETWORK = 5;

    private int mViewState = STATE_CONTENT;
    private StateListener mStateListener;
    private final SparseArray<View> mStateViews = new SparseArray<View>();
    /**
     * Set on the first takeXmlChildren call whether or not there were children, so children added
     * after that are never moved into the login view.
     */
    private boolean mXmlChildrenTaken = false;

    public interface StateListener {
        void onStateChanged(int viewState);

        void onStateInflated(int viewState, @NonNull View view);
    }

    public MultiStateLayout(Context context) {
        super(context);
    }

    public MultiStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        takeXmlChildren();
        // Applies the initial content state, so an inflated layout starts hidden.
        setViewState(mViewState);
    }

    public void setStateListener(StateListener listener) {
        this.mStateListener = listener;
    }

    public int getViewState() {
        return mViewState;
    }

    public void setViewState(int state) {
        takeXmlChildren();
        mViewState = state;
        // Every state view is hidden first, so switching from one state to another never leaves
        // two shown.
        for (int i = 0; i < mStateViews.size(); i++) {
            mStateViews.valueAt(i).setVisibility(GONE);
        }
        if (state == STATE_CONTENT) {
            setVisibility(GONE);
        } else {
            // A state with no view yet, including any number outside 0 to 5, gets a built box; an
            // unknown number shows an empty text.
            View view = mStateViews.get(state);
            if (view == null) {
                view = createStateView(state);
                mStateViews.put(state, view);
                addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Not called for a login view taken from XML, which is never built here.
                if (mStateListener != null) {
                    mStateListener.onStateInflated(state, view);
                }
            }
            view.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        }
        if (mStateListener != null) {
            mStateListener.onStateChanged(state);
        }
    }

    /**
     * The views declared inside the layout in XML make up the login-needed state.
     */
    private void takeXmlChildren() {
        if (mXmlChildrenTaken) {
            return;
        }
        mXmlChildrenTaken = true;
        // With no XML children nothing is taken, and the login state later gets a built view with
        // its default text.
        if (getChildCount() == 0) {
            return;
        }
        LinearLayout login = new LinearLayout(getContext());
        login.setOrientation(LinearLayout.VERTICAL);
        login.setGravity(Gravity.CENTER);
        while (getChildCount() > 0) {
            // Always index 0, since each removal shifts the rest down; the child leaves this
            // layout before joining the box because a view may have only one parent.
            View child = getChildAt(0);
            removeViewAt(0);
            login.addView(child);
        }
        mStateViews.put(STATE_LOGIN, login);
        addView(login, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private View createStateView(int state) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // The loading state puts a progress bar above its text.
        if (state == STATE_LOADING) {
            box.addView(new ProgressBar(getContext()));
        }
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(stateText(state));
        box.addView(text);
        return box;
    }

    private static String stateText(int state) {
        switch (state) {
            case STATE_ERROR:
                return "加载失败，点击重试";
            case STATE_EMPTY:
                return "暂无数据";
            case STATE_LOADING:
                return "正在加载...";
            case STATE_LOGIN:
                return "请先登录";
            case STATE_NO_NETWORK:
                return "网络不可用，点击重试";
            default:
                return "";
        }
    }
}
