/*
 * Builds a paged grid of category buttons. init splits the button list into pages of mMaxCount
 * items and gives each page its own RecyclerView, laid out by a GridLayoutManager with mRowCount
 * columns. Those RecyclerViews become the pages of a ViewPager. Sizes read from XML attributes, or
 * the defaults, fix the pager height and are pushed into every page's CategoryBtnAdapter. When
 * there is more than one page, the IndicatorView follows the selected page through a page-change
 * listener. A click on any button goes from the adapter's listener to the listener set on this
 * view, which may be set before or after init.
 */
package com.zenmelia.zenmelia.common.widget.homecategorybtn;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.widget.homecategorybtn.adapter.CategoryBtnAdapter;
import com.zenmelia.zenmelia.common.widget.homecategorybtn.adapter.CategoryViewPagerAdapter;
import com.zenmelia.zenmelia.common.widget.homecategorybtn.bean.HomeBtn;
import com.zenmelia.zenmelia.common.widget.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类按钮
 *
 */

public class HomeCategoryBtn extends LinearLayout{
    private ViewPager mViewPager;
    private IndicatorView mIndicator;
    private RelativeLayout mLin;
    /**
     * Buttons per page; together with mRowCount it fixes the number of grid rows in init.
     */
    private int mMaxCount = 5;
    /**
     * Used as the grid's span count, that is buttons per row, not as a number of rows.
     */
    private int mRowCount = 5;
    /**
     * Pixel sizes converted from dp or sp when the view is created; the three-argument constructor
     * overrides them from XML attributes.
     */
    private int mIconSize = DensityUtils.dp2px(50);
    private int mTextSize = DensityUtils.sp2px(12);
    private int mMargin = DensityUtils.dp2px(10);
    private int mPadding = DensityUtils.dp2px(4);
    private OnItemClickListener mOnItemClickListener;
    /**
     * Reads no attributes, so the default counts and sizes stay in effect.
     */
    public HomeCategoryBtn(Context context) {
        super(context);
        initView(context);
    }

    public HomeCategoryBtn(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    public HomeCategoryBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each value falls back to the current field default when its attribute is absent;
        // dimensions come back as float pixels and are truncated to int.
        TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.CategoryBtn);
        mMaxCount = ta.getInt(R.styleable.CategoryBtn_btn_max_count, mMaxCount);
        mRowCount = ta.getInt(R.styleable.CategoryBtn_row_count, mRowCount);
        mIconSize = (int) ta.getDimension(R.styleable.CategoryBtn_icon_size, mIconSize);
        mTextSize = (int) ta.getDimension(R.styleable.CategoryBtn_text_size, mTextSize);
        mMargin = (int) ta.getDimension(R.styleable.CategoryBtn_margin, mMargin);
        mPadding = (int) ta.getDimension(R.styleable.CategoryBtn_padding, mPadding);
        initView(context);
        ta.recycle();//释放资源
    }

    /**
     * Inflates home_btn into this layout and keeps the container, pager and indicator found in it;
     * init uses all three, so this must run first.
     */
    private void initView(Context context) {
        inflate(context, R.layout.home_btn, this);
        mLin = findViewById(R.id.home_btn_lin);
        mViewPager = findViewById(R.id.home_btn_vp);
        mIndicator = findViewById(R.id.home_btn_indicator);
    }

    /**
     * 初始化
     */
    public void init(Activity activity, List<HomeBtn> list) {
        // Integer division: 10 buttons per page over 5 columns gives 2 rows, while 8 over 5 gives
        // 1, so a partial row adds no height.
        int row = mMaxCount / mRowCount;
        // Each row is an icon plus its label, one padding and a top and bottom margin, all in
        // pixels; that sum times the row count is the height of the pager and of each page.
        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (mIconSize + mTextSize + mPadding  + mMargin * 2) * row);
        // The outer container gets the same height plus 70 pixels, which the pager itself does not
        // take.
        LinearLayout.LayoutParams entrancelayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (mIconSize + mTextSize + mPadding  + mMargin * 2) * row +70);
        mLin.setLayoutParams(entrancelayoutParams);
        mViewPager.setLayoutParams(layoutParams12);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Rounds up so a partial last page still gets a page: 12 buttons at 10 per page gives 2
        // pages, and an empty list gives 0 pages and an empty pager.
        int pageCount = (int) Math.ceil(list.size() * 1.0 / mMaxCount);
        List<View> viewList = new ArrayList<>();
        for (int index = 0; index < pageCount; index++) {
            RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.item_home_btn_vp,mViewPager,false);
            recyclerView.setLayoutParams(layoutParams12);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, mRowCount));
            // Every page's adapter gets the whole list plus its page index and shows only its own
            // slice.
            CategoryBtnAdapter entranceAdapter = new CategoryBtnAdapter(activity, list, index, mMaxCount);
            entranceAdapter.setIconSize(mIconSize);
            entranceAdapter.setMargin(mMargin);
            entranceAdapter.setPadding(mPadding);
            entranceAdapter.setTextSize(mTextSize);
            // The lambda reads mOnItemClickListener at click time, so a listener set after init is
            // still used; with none set, clicks do nothing.
            entranceAdapter.setOnItemClickListener((v, type, param) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, type, param);
                }
            });
            recyclerView.setAdapter(entranceAdapter);
            viewList.add(recyclerView);
        }
        CategoryViewPagerAdapter adapter = new CategoryViewPagerAdapter(viewList);
        mViewPager.setAdapter(adapter);
        mViewPager.setVerticalScrollBarEnabled(false);
        // With one page or none, the indicator gets no count or listener from this call.
        if (viewList.size() > 1) {
            // The count is set before setCurrentIndicator because only the latter triggers a
            // redraw, which then picks up both values.
            mIndicator.setIndicatorCount(mViewPager.getAdapter().getCount());
            mIndicator.setCurrentIndicator(mViewPager.getCurrentItem());
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    mIndicator.setCurrentIndicator(position);
                }
            });
        }
    }

    /**
     * 设置选择色
     * @param selected
     */
    public void setIndicatorColorSelected(int selected) {
        // Only stores the color; the indicator shows it on its next redraw.
        mIndicator.setColorSelected(selected);
    }

    /**
     * 设置非选择色
     * @param unSelect
     */
    public void setIndicatorColorUnSelect(int unSelect) {
        mIndicator.setColorUnSelect(unSelect);
    }
    public interface OnItemClickListener {
        /**
         * type and param are taken from the clicked HomeBtn.
         */
        void onItemClick(View v, int type, String param);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
