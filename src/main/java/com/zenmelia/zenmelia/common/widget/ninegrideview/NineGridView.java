/*
 * Shows a list of items as a fixed grid that neither scrolls nor reacts to touch, choosing the
 * column count from the item count. The constructor reads margin, column counts, aspect ratio and
 * corner radius from XML attributes, falling back to the field defaults. setData picks the
 * columns, installs a new GridLayoutManager, turns off pull refresh and load-more, and hands the
 * list and sizing values to a fresh NineItemAdapter. Touch dispatch is cut off entirely, so
 * neither the grid nor its cells receive events.
 */
package com.zenmelia.zenmelia.common.widget.ninegrideview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.widget.ninegrideview.adapter.NineItemAdapter;
import com.zenmelia.zenmelia.common.widget.ninegrideview.bean.NineItem;
import com.zenmelia.zenmelia.common.widget.ninegrideview.decoration.NineItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Description : 自定义九宫格控件
 */
public class NineGridView extends XRecyclerView{
    private static String TAG = "NineGridView";

    private int mMargin = DensityUtils.dp2px(2);      // 图片间的间距
    private int mMaxCount = 3;                        // 横向图片数(默认3)
    /**
     * Used only when exactly four items are given; with the default 3, four items lay out as a row
     * of 3 and a row of 1.
     */
    private int m4MaxCount = 3;                       // 针对四张图显示样式
    private float mScale = 0.67f;                     // 横纵比
    private int mRadius = 20;                         // 圆角
    NineItemAdapter mImgAdapter;
    /**
     * Makes sure the item decoration is added only on the first setData call; later calls keep the
     * decoration built with that first call's margin and column count.
     */
    private boolean isPrepare = false;
    private Activity mActivity;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 自定义属性集
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridView);
        // Each attribute falls back to the current field value, so an attribute left out of the
        // XML keeps the default declared above.
        mMaxCount = ta.getInt(R.styleable.NineGridView_max_count, mMaxCount);
        m4MaxCount = ta.getInt(R.styleable.NineGridView_max_count_4,m4MaxCount);
        // getDimension returns pixels as a float, and the cast truncates it toward zero.
        mMargin = (int) ta.getDimension(R.styleable.NineGridView_image_margin, mMargin);
        mScale = ta.getFloat(R.styleable.NineGridView_image_scale, mScale);
        mRadius = ta.getInt(R.styleable.NineGridView_image_radius,mRadius);
        ta.recycle();
    }

    /**
     * 数据初始化
     * @param list 数据集合
     */
    public void setData(Activity activity, List<NineItem> list){
        // A null list leaves the view, its adapter and the stored activity unchanged.
        if (list == null){
            return;
        }
        mActivity = activity;
        int size = list.size();

        // Examples: 1 item gives 1 column, 2 items give 2, 4 give m4MaxCount, and 5 give 3 columns
        // in two rows (3 + 2); an empty list also falls through to 3 columns.
        if (size == 1){                                         // 一张图片样式
            mMaxCount = 1;
        } else if (size == 2){
            mMaxCount = 2;
        } else if (size == 4){
            mMaxCount = m4MaxCount;
        } else{
            mMaxCount = 3;
        }

        // A new layout manager is built on every call so that the span count matches the list just
        // given.
        GridLayoutManager mgr = new GridLayoutManager(BaseApplication.getContext(), mMaxCount);
        this.setLayoutManager(mgr);

        this.setPullRefreshEnabled(false);
        this.setLoadingMoreEnabled(false);
        this.setHasFixedSize(true);
        if ( !isPrepare){                                      //初始化设置代码
            addItemDecoration(new NineItemDecoration(mMargin, mMaxCount));
            isPrepare = true;
        }
        // A new adapter is created on each call and receives the same list reference, which it
        // stores as is.
        mImgAdapter = new NineItemAdapter(mActivity);
        mImgAdapter.setData(list, mScale, mMaxCount, mRadius);
        this.setAdapter(mImgAdapter);                      //设置适配器
    }

    /**
     * 不处理任何触摸事件
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	// Returning false without calling super means no cell ever sees a touch, and the parent
    	// treats each event as unhandled.
    	return false;
    }
}
