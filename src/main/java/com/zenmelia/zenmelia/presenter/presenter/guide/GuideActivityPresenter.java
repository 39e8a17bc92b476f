/*
 * Builds the first-run guide pager. initImageViews turns each drawable id in imgs into a
 * full-size, center-cropped ImageView. initUI wraps those views in a GuideAdapter, sets it on the
 * view's pager, binds the indicator to the pager and registers the indicator's observer so it
 * follows adapter changes. Only the last image reacts to taps, sending the user to the main
 * activity.
 */
package com.zenmelia.zenmelia.presenter.presenter.guide;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.guide.GuideAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.guide.IGuidePresenter;
import com.zenmelia.zenmelia.presenter.iview.guide.IGuideView;

import java.util.ArrayList;
import java.util.List;

public class GuideActivityPresenter implements IGuidePresenter {
    private static final String TAG = "GuideActivityPresenter";

    private int[] imgs = new int[]{
            R.mipmap.guide_2,
            R.mipmap.guide_3,
            R.mipmap.guide_4
    };
    private IGuideView mView;
    private GuideAdapter mAdapter;
    private List<ImageView> mItems;

    public GuideActivityPresenter(IGuideView view) {
        mView = view;
    }

    @Override
    public void initUI() {
        // Must run before the adapter is built, because mItems is created here.
        initImageViews();
        mAdapter = new GuideAdapter(mView.getActivity(), mItems);
        mView.getViewPager().setAdapter(mAdapter);
        mView.getIndicator().setViewPager(mView.getViewPager());
        mAdapter.registerDataSetObserver(mView.getIndicator().getDataSetObserver());
    }

    @Override
    public void initImageViews() {
        mItems = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            int id = imgs[i];
            ImageView imgView = new ImageView(mView.getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imgView.setLayoutParams(params);
            imgView.setImageResource(id);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The last image handles taps, and its long-click handler returns true, consuming the
            // long press.
            if (i == imgs.length - 1) {
                imgView.setOnClickListener(v -> mView.toMainActivity());
                imgView.setOnLongClickListener(v -> true);
            }
            mItems.add(imgView);
        }
    }

}
