/*
 * Shows a pull-to-refresh screen with a banner carousel above a tab strip and a ViewPager of
 * per-category list pages. onCreateView wires the views and posts an automatic refresh, whose
 * handler calls requestData. The response refills the banners, hands the category list to the
 * nested pager adapter and binds the tabs to the pager. Child list pages report back through
 * OnLoadStateListener so the refresh header can close. hasFirstLoad decides whether a failure
 * switches MultiStateLayout to another state or leaves the current content in place with only a
 * toast.
 */
package com.zenmelia.ax.ui.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.alibs.utils.phone.DeviceUtil;
import cn.zalravio.plug.bannerview.BannerView;
import cn.zalravio.plug.bannerview.exception.ClassTypeException;
import cn.zalravio.plug.bannerview.listener.OnBannerClickListener;

import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.net.IfOkLisenter;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.ui.InnerWebActivity;
import com.zenmelia.ax.ui.bbs.bean.BannerBbs;
import com.zenmelia.ax.ui.bbs.bean.CreamHeader;
import com.zenmelia.ax.ui.bbs.bean.CreamMenu;
import com.zenmelia.ax.ui.bbs.views.MultiStateLayout;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.ax.ui.froum.util.ScrollableHelper;
import com.zenmelia.ax.ui.froum.util.ScrollableLayout;
import com.zenmelia.ax.ui.team.GsonUtil;
import com.zenmelia.zenmelia.R;
import com.flyco.tablayout.SlidingTabLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreamFragment extends Fragment implements CreamListFragment.OnLoadStateListener {

    private PtrClassicFrameLayout ptr = null;
    private ScrollableLayout scrollableLayout = null;
    private ItemFragmentPagerAdapter adapter;
    private ViewPager mViewPager = null;

    private SlidingTabLayout mTabLayout = null;
    /**
     * Stays true until the first response with a success code parses without a JSONException.
     * While true, requestData's failure paths set states 1 or 5; afterwards they set 0.
     */
    private boolean hasFirstLoad = true;
    private MultiStateLayout multiStateLayout;

    /**
     * Backs the banner view; click positions index into this list, so it is replaced in place on
     * each load rather than reassigned.
     */
    private List<BannerBbs> banners = new ArrayList<>();
    private BannerView bannerView;

    /**
     * 获取标题数组
     *
     * @param menus 一级分类列表
     * @return 标题
     */
    public static String[] getTitle(List<CreamMenu> menus) {
        // Returns null, not an empty array, for a null or empty list; for menus named A and B the
        // result is {"A", "B"} in list order.
        String[] title = null;
        if (menus != null && menus.size() > 0) {
            title = new String[menus.size()];
            for (int i = 0; i < title.length; i++) {
                title[i] = menus.get(i).name;
            }
        }
        return title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cream, container, false);
        adapter = new ItemFragmentPagerAdapter(getChildFragmentManager());
        ptr = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_layout);
        scrollableLayout = (ScrollableLayout) view.findViewById(R.id.scroll_la);
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        bannerView = (BannerView) view.findViewById(R.id.banner);
        bannerView.setDefPlaceHold(R.drawable.scoll_news_default_image);
        bannerView.setErrorPicture(R.drawable.scoll_news_default_image);
        bannerView.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClickListener(int position, View view) {
                // Position comes from the banner view and is read from banners, which holds the
                // same list last passed to setData.
                BannerBbs bannerBbs = banners.get(position);
                switch (bannerBbs.type) {
                    case 2: {
                        // A detail page opens only when there is a non-empty bannerId to send as
                        // "tid"; otherwise the click does nothing.
                        if (!TextUtils.isEmpty(bannerBbs.bannerId)) {
                            Intent intent = new Intent(getActivity(), BbsDetailActivity.class);
                            intent.putExtra("_photo", bannerBbs.photo);
                            intent.putExtra("_title", bannerBbs.title);
                            intent.putExtra("_link", bannerBbs.link);
                            intent.putExtra("tid", bannerBbs.bannerId);
                            startActivity(intent);
                        }
                        break;
                    }
                    case 3: {
                        Intent intent = new Intent(getActivity(), InnerWebActivity.class);
                        intent.putExtra("_photo", bannerBbs.photo);
                        intent.putExtra("_title", bannerBbs.title);
                        // For web banners the link is sent under "url", while the detail case
                        // sends it as "_link".
                        intent.putExtra("url", bannerBbs.link);
                        startActivity(intent);
                        break;
                    }
                    default:
                        // Any type other than 2 or 3 shows an "unsupported type" toast.
                        ToastUtil.showShort("不支持的类型");
                }

            }
        });
        // Sizes the banner at twice as wide as tall; a reported width of 1080 gives 1080 by 540.
        float realWidth = DeviceUtil.getWidth(getContext());
        int realHeigth = (int) (realWidth / 2f);
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.height = realHeigth;
        layoutParams.width = (int) realWidth;
        bannerView.setLayoutParams(layoutParams);
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.tl_3);
        multiStateLayout = (MultiStateLayout) view.findViewById(R.id.multiStateLayout);
        multiStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only states 1 and 5, which requestData sets on request failure and on missing
                // network during the first load, retry the request on tap.
                int state = multiStateLayout.getViewState();
                switch (state) {
                    case 1:
                    case 5: {
                        requestData();
                        break;
                    }

                }
            }
        });

        ptr.setLastUpdateTimeRelateObject(this);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The delayed autoRefresh below also lands here, so the first load and every later
                // pull both go through requestData.
                requestData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the scrollable layout reports it can refresh and
                // the content itself is at its top.
                return scrollableLayout.canPtr() ? PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) : false;
            }
        });
        ptr.setResistance(2);
        ptr.setRatioOfHeaderHeightToRefresh(1f);
        ptr.setDurationToCloseHeader(500);
        // With pull-to-refresh off, the refresh starts on release rather than while still pulling.
        ptr.setPullToRefresh(false);
        ptr.setKeepHeaderWhenRefresh(true);
        // Posted so the refresh starts after the layout has been attached and measured, giving the
        // initial data load without user input.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh();
            }
        }, 10);
        scrollableLayout.getHelper().setCurrentScrollableContainer(new ScrollableHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                // Points the scrollable layout at the list view of the current page; it yields
                // null when that page's fragment is not in the adapter's map.
                int index = mViewPager.getCurrentItem();
                CreamListFragment fragment = adapter.getFragment(index);
                return fragment != null ? fragment.getScrollableView() : null;
            }
        });
        mViewPager.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDataRequesting(int type) {

    }

    @Override
    public void onUIFinished(int loadType) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
    }

    /**
     * 获取一级列表信息
     */
    public void requestData() {
        ALog.d("start request");
        // The request starts in state 3 only on the first load; later refreshes keep the content
        // visible and rely on the refresh header.
        multiStateLayout.setViewState(hasFirstLoad ? 3 : 0);
        if (!NetWorkUtil.isNetWorkEnable()) {
            multiStateLayout.setViewState(hasFirstLoad ? 5 : 0);
            // The refresh header is closed on every exit path here, in failed and at the start of
            // success, so it never stays open.
            ptr.refreshComplete();
            ToastUtil.showShort(com.zenmelia.zenmelia.R.string.error_info_net);
        } else {
            String url = "https://gw.app.example/api/appsindexslides.php";
            IfOkNet.getInstance().post(getActivity(), url, null, new IfOkLisenter() {
                @Override
                public void failed(String ex) {
                    ptr.refreshComplete();
                    multiStateLayout.setViewState(hasFirstLoad ? 1 : 0);
                    ToastUtil.showLong(ex);
                }

                @Override
                public void success(Object rspObj, String rspInfo, int rspCode) {
                    ptr.refreshComplete();
                    ALog.d(rspObj.toString());
                    // Any other code shows rspInfo as a toast and, before the first good load,
                    // state 1.
                    if (rspCode == IfOkNet.SUCCESS_CODE) {
                        try {
                            JSONObject res = new JSONObject(rspObj.toString());
                            JSONObject data = res.getJSONObject("rspData");

                            CreamHeader bbsListData = GsonUtil.GsonToBean(data.toString(), CreamHeader.class);
                            if (bbsListData != null) {
                                if (bbsListData.banner != null) {
                                    // A null banner list hides the banner; a present list replaces
                                    // the old one, and a ClassTypeException from setData hides it
                                    // too.
                                    banners.clear();
                                    banners.addAll(bbsListData.banner);
                                    bannerView.setVisibility(View.VISIBLE);
                                    try {
                                        bannerView.setData(banners);
                                    } catch (ClassTypeException e) {
                                        e.printStackTrace();
                                        bannerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    bannerView.setVisibility(View.GONE);
                                }

                                List<CreamMenu> menus = bbsListData.menus;
                                if (menus != null && menus.size() > 0) {
                                    // setData triggers the adapter's forced rebuild, so pages for
                                    // the old categories are replaced by pages for the new menus.
                                    adapter.setData(menus);
                                    if (mTabLayout.getCurrentTab() <= menus.size()) {
                                        mViewPager.setCurrentItem(mTabLayout.getCurrentTab());
                                    } else {
                                        mViewPager.setCurrentItem(0);
                                    }
                                    // Keeping all pages offscreen keeps every created fragment in
                                    // the adapter's map, which getScrollableView relies on.
                                    mViewPager.setOffscreenPageLimit(menus.size());
                                    mTabLayout.setViewPager(mViewPager, CreamFragment.getTitle(menus));
                                    mTabLayout.notifyDataSetChanged();
                                }
                            } else {
                                multiStateLayout.setViewState(hasFirstLoad ? 1 : 0);
                            }
                            // Reached for any parsed response, including one whose body maps to
                            // null, so the state set just above is replaced by 0.
                            hasFirstLoad = false;
                            multiStateLayout.setViewState(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            multiStateLayout.setViewState(hasFirstLoad ? 1 : 0);
                        }
                    } else {
                        multiStateLayout.setViewState(hasFirstLoad ? 1 : 0);
                        ToastUtil.showLong(rspInfo);
                    }
                }
            }, this);
        }
    }

    /**
     * 分类列表页的适配器
     */
    class ItemFragmentPagerAdapter extends FragmentStatePagerAdapter {

        List<CreamMenu> items = new ArrayList<>();
        /**
         * Holds only pages that currently exist: getItem adds them and destroyItem removes them.
         */
        private SparseArray<CreamListFragment> fragments;
        private int mChildCount = 0;

        public ItemFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            // items is already empty when this runs, so the initial capacity is 0.
            fragments = new SparseArray<>(getCount());
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            CreamListFragment fragment = CreamListFragment.newInstance(items.get(position).menuId);
            // Each page reports load completion back to the outer fragment so the refresh header
            // closes.
            fragment.setOnLoadStateListener(CreamFragment.this);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        public void setData(List<CreamMenu> items) {
            // A null list is ignored and leaves the current pages unchanged.
            if (items != null) {
                this.items.clear();
                this.items.addAll(items);
                this.notifyDataSetChanged();
            }
        }

        @Override
        public void notifyDataSetChanged() {
            // Records how many existing pages must be rebuilt before the pager asks for positions.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // After a data change, the first mChildCount calls return POSITION_NONE, which makes
            // FragmentStatePagerAdapter remove those pages and create them again from the new
            // items; with 3 menus, 3 calls return NONE and then the default applies.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        public CreamListFragment getFragment(int position) {
            // Returns null for a position whose page has not been created or has been destroyed.
            return fragments.get(position);
        }
    }
}
