/*
 * A ScrollView that turns touch gestures into refresh and load-more callbacks. onScrollChanged
 * records the vertical offset and whether the content's bottom edge is showing. dispatchTouchEvent
 * reads that state: a downward drag while at the top is consumed and measured, and ACTION_UP
 * reports a pull-down refresh or a load-more through RefreshListener.
 */
package com.zenmelia.zenmelia.common.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;

public class SpringBackScrollView extends ScrollView {

    private static final String TAG = "SpringBackScrollView";

    private int viewWidth;


    /**
     * Set only when the last scroll left the child's bottom edge exactly at the view's bottom;
     * read on ACTION_UP to call loadMore.
     */
    private boolean pull = false;




    public SpringBackScrollView(Context context) {
        this(context,null);
    }

    public SpringBackScrollView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public SpringBackScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取控件的宽度
        viewWidth = this.getWidth();
    }




    /**
     * Y of the last ACTION_DOWN; drag distance on ACTION_MOVE is measured from it.
     */
    private int down_y;
    // 刷新回调监听
    private RefreshListener listsner;

    /**
     * 添加刷新回调
     */
    public void setListener(RefreshListener listsner) {
        this.listsner = listsner;
    }


    /**
     * Latest vertical scroll offset; zero means the content is at the top, which enables pull-down
     * handling.
     */
    private int scroll_y;


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);


        scroll_y = t;
        // Cleared on every scroll so that moving away from the bottom cancels a pending load-more.
        pull = false;
        // 滚动到底部时标记为可加载更多
        if (t != 0) {
            int childHeight = this.getChildAt(0).getMeasuredHeight();
            // Exact match needed, e.g. child 2000 px, view 800 px, offset 1200 px gives 1200 + 800
            // = 2000.
            if (childHeight == t + this.getMeasuredHeight()) {
                pull = true;
            }
        }
    }

    /**
     * Armed during a pull-down once the reduced drag reaches 50 dp; ACTION_UP turns it into
     * startRefresh.
     */
    private boolean b_down;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            down_y = (int) ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // When at the top with a downward drag, the move returns true without reaching super,
            // so the ScrollView neither scrolls nor tracks it.
            if (scroll_y == 0) {
                if (ev.getY() - down_y > 0) {

                    // 下拉距离按三分之一计算
                    int downRange = (int) ((ev.getY() - down_y) * 1.0f / 3);
                    LogUtils.d(TAG, "downRange " + downRange);
                    b_down = false;
                    // A 150 px finger drag gives downRange 50 px, which is compared with 50 dp
                    // converted to pixels.
                    if (downRange >= DensityUtils.dp2px(50)) {
                        b_down = true;
                    } else {
                        b_down = false;
                    }
                    this.listsner.setWidthX((int) ev.getX());

                    return true;
                } else {
                    b_down = false;
                    return super.dispatchTouchEvent(ev);

                }
            } else {
                b_down = false;
                return super.dispatchTouchEvent(ev);
            }

        } else if (ev.getAction() == MotionEvent.ACTION_UP) {

            // Both checks run independently, so one release can fire both callbacks; the up event
            // still goes on to super.
            if (pull) {
                this.listsner.loadMore();

            }
            if (b_down) {
                listsner.startRefresh();
                b_down = false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }




    public interface RefreshListener {
       void setWidthX(int width);

        /**
         * 下拉刷新
         */
        void startRefresh();

        /**
         * 上提加载
         */
        void loadMore();
    }


}
