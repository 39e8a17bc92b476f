/*
 * Builds the featured-posts screen: a pull-to-refresh frame around a scrollable layout that holds
 * a banner carousel, a tab strip and a ViewPager of CreamListFragment pages. A refresh calls
 * requestData. A refresh starts on its own shortly after the view is created, when the user pulls
 * down, or when the state layout is tapped in state 1 or 5. requestData fetches one header object:
 * its slides fill the banner and its menus rebuild the pager pages and tab titles. Each list page
 * reports back through onUIFinished, which closes the refresh header. hasFirstLoad decides whether
 * a failure shows a full-screen state or leaves state 0.
 */
package com.zenmelia.ax.ui.froum;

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

import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.BannerBbs;
import com.zenmelia.ax.bussiness.entitys.CreamMenu;
import com.zenmelia.ax.bussiness.entitys.wrap.CreamHeaderWrap;
import com.zenmelia.ax.bussiness.remote.ForumService;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.MultiStateLayout;
import com.zenmelia.ax.commons.widget.scrollablelayout.ScrollableHelper;
import com.zenmelia.ax.commons.widget.scrollablelayout.ScrollableLayout;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.ax.ui.InnerWebActivity;
import com.zenmelia.zenmelia.R;
import com.flyco.tablayout.SlidingTabLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 精华贴
 */

public class CreamFragment extends Fragment implements CreamListFragment.OnLoadStateListener {
    private PtrClassicFrameLayout ptr = null;
    private ScrollableLayout scrollableLayout = null;
    private ViewPager mViewPager = null;
    private SlidingTabLayout mTabLayout = null;
    private ItemFragmentPagerAdapter adapter;
    private BannerView bannerView;
    private MultiStateLayout multiStateLayout;
    /**
     * Stays true until the first successful response, so only failures before any data has loaded
     * show a non-zero state on the state layout.
     */
    private boolean hasFirstLoad = true;//是否第一次加载

    /**
     * The banner click handler reads this list by position, so it must hold exactly the items last
     * passed to bannerView.setData.
     */
    private List<BannerBbs> banners = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cream, container, false);

        // The adapter stays empty, with a count of 0, until a response with menus calls setData.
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
                // The position is used directly as an index into banners, which success() fills
                // just before handing the same list to the banner.
                BannerBbs bannerBbs = banners.get(position);
                switch (bannerBbs.type) {
                    case 2:
                        // Type 2 opens the post detail page only when bannerId is non-empty, and
                        // bannerId is sent as "tid". An empty id makes the click do nothing.
                        if (!TextUtils.isEmpty(bannerBbs.bannerId)) {
                            Intent intent = new Intent(getActivity(), BbsDetailActivity.class);
                            intent.putExtra("_photo", bannerBbs.image);
                            intent.putExtra("_title", bannerBbs.title);
                            intent.putExtra("_link", bannerBbs.link);
                            intent.putExtra("tid", bannerBbs.bannerId);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        // Type 3 opens the in-app web page, and the banner's link is sent as
                        // "url".
                        Intent intentWeb = new Intent(getActivity(), InnerWebActivity.class);
                        intentWeb.putExtra("_photo", bannerBbs.image);
                        intentWeb.putExtra("_title", bannerBbs.title);
                        intentWeb.putExtra("url", bannerBbs.link);
                        startActivity(intentWeb);
                        break;
                    // Any other type only shows a toast, so unknown banner types fail quietly.
                    default:
                        ToastUtil.showShort("不支持的类型");
                        break;
                }


            }
        });

        // Keeps a 720:416 aspect ratio at full screen width. For example, a width of 1080 gives
        // 416 × 1080 / 720 = 624 pixels of height.
        float widthGreen = DeviceUtil.getWidth(getContext());
        int bannerHeight = (int) (416f * widthGreen / 720f);
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        params.height = bannerHeight;
        params.width = (int) widthGreen;
        bannerView.setLayoutParams(params);

        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.tl_3);
        multiStateLayout = (MultiStateLayout) view.findViewById(R.id.multiStateLayout);
        // A tap retries only in states 1 and 5, which are the states requestData sets on a failed
        // first load. Taps in any other state are ignored.
        multiStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (multiStateLayout.getViewState()) {
                    case 1:
                    case 5:
                        requestData();
                        break;
                    default:
                        break;
                }

            }
        });


        ptr.setLastUpdateTimeRelateObject(this);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the outer scrollable layout allows it and the content
                // is scrolled to the top. This stops the refresh from firing while the list is
                // scrolling.
                return scrollableLayout.canPtr() ? PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) : false;
            }
        });
        ptr.setResistance(2.0f);
        ptr.setRatioOfHeaderHeightToRefresh(1.0f);
        ptr.setDurationToCloseHeader(500);
        // With pull-to-refresh turned off, the refresh starts when the header is released past the
        // threshold, not while it is still being dragged.
        ptr.setPullToRefresh(false);
        ptr.setKeepHeaderWhenRefresh(true);
        // Starts the first load through onRefreshBegin 10 ms after view creation. That way the
        // header shows the refreshing state without any user pull.
        ptr.postDelayed(new Runnable() {

            @Override
            public void run() {

                ptr.autoRefresh();
            }
        }, 10);
        ScrollableHelper mScrollableHelper = scrollableLayout.getHelper();
        // The scrollable layout asks for the list of the currently shown page each time. It gets
        // null when that page has not been created yet or has been destroyed.
        mScrollableHelper.setCurrentScrollableContainer(new ScrollableHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                int currentIndex = mViewPager.getCurrentItem();
                CreamListFragment currentFragment = adapter.getFragment(currentIndex);
                return currentFragment != null ? currentFragment.getScrollableView() : null;
            }
        });
        mViewPager.setAdapter(adapter);


        return view;
    }


    @Override
    public void onDataRequesting(int section) {

    }

    /**
     * Called by each list page once its content is shown. The null check covers calls that arrive
     * before onCreateView has assigned ptr.
     */
    @Override
    public void onUIFinished(int section) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
    }

    /**
     * Shows state 3 only during the first load. Later refreshes keep the current content visible
     * at state 0.
     */
    public void requestData() {
        ALog.d("start request");
        multiStateLayout.setViewState(hasFirstLoad ? 3 : 0);
        // When offline, the request is skipped and the refresh header is closed here, because no
        // callback will close it.
        if (!NetWorkUtil.isNetWorkEnable()) {
            multiStateLayout.setViewState(hasFirstLoad ? 5 : 0);
            ptr.refreshComplete();
            ToastUtil.showShort(R.string.error_info_net);
            return;
        }

        ForumService forumNetwork = new ForumService();
        // Each call creates a new ForumService. Both callbacks close the refresh header before
        // doing anything else.
        forumNetwork.getSlideData(new ServiceCallBack<CreamHeaderWrap>() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                ptr.refreshComplete();
                multiStateLayout.setViewState(hasFirstLoad ? 1 : 0);
                ToastUtil.showLong(errorInfo);
            }

            @Override
            public void success(RespBean resp, Response<CreamHeaderWrap> payload) {
                ptr.refreshComplete();

                CreamHeaderWrap creamHeader = payload.body();
                // A missing body is treated like a failure but gives no toast, and hasFirstLoad
                // stays unchanged.
                if (creamHeader == null) {
                    multiStateLayout.setViewState(hasFirstLoad ? 1 : 0);
                    return;
                }
                // The old slides are replaced only when the response carries a slide list. The
                // banner is hidden if setData rejects the item type.
                if (creamHeader.slides != null) {
                    banners.clear();
                    banners.addAll(creamHeader.slides);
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

                List<CreamMenu> menus = creamHeader.menus;
                // An empty or missing menu list leaves the existing pages and tabs untouched.
                if (menus != null && menus.size() > 0) {
                    adapter.setData(menus);

                    // Keeps the tab that was selected when its index is not above the new menu
                    // count. For example, tab 2 with 3 menus stays on page 2, while tab 5 with 3
                    // menus falls back to page 0.
                    if (mTabLayout.getCurrentTab() <= menus.size()) {
                        mViewPager.setCurrentItem(mTabLayout.getCurrentTab());
                    } else {
                        mViewPager.setCurrentItem(0);
                    }
                    // Setting the limit to the menu count keeps every page alive once it has been
                    // created, so switching tabs does not reload a list.
                    mViewPager.setOffscreenPageLimit(menus.size());

                    mTabLayout.setViewPager(mViewPager, getTitle(menus));
                    mTabLayout.notifyDataSetChanged();
                }
                // Reached only when the body is non-null, whether or not menus arrived, and it
                // ends the first-load state for good.
                hasFirstLoad = false;
                multiStateLayout.setViewState(0);
            }
        });

    }

    /**
     * Returns the menu names in list order, so tab i matches pager page i. A null or empty list
     * returns null.
     */
    public static String[] getTitle(List<CreamMenu> menus) {
        String[] result = null;
        if (menus != null && menus.size() > 0) {
            result = new String[menus.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = menus.get(i).name;
            }
        }
        return result;
    }

    /**
     * Pages are built from a copied menu list. Each created page is tracked by position so that
     * the scrollable container can find the list currently on screen.
     */
    class ItemFragmentPagerAdapter extends FragmentStatePagerAdapter {
        List<CreamMenu> items = new ArrayList<CreamMenu>();
        private int mChildCount = 0;
        /**
         * Built while items is still empty, so getCount() gives an initial capacity of 0.
         */
        private SparseArray<CreamListFragment> fragments = new SparseArray<>(getCount());


        public ItemFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each new page gets the menu's id at that position and reports its load state back to the
         * enclosing fragment.
         */
        @Override
        public Fragment getItem(int position) {
            //根据位置new一个Fragment作为页卡
            CreamListFragment creamListFragment = CreamListFragment.newInstance(items.get(position).menuId);
            creamListFragment.setOnLoadStateListener(CreamFragment.this);
            fragments.put(position, creamListFragment);
            return creamListFragment;
        }

        /**
         * Drops the tracked page along with the destroyed fragment, so getFragment returns null
         * for that position until the page is recreated.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * A null list is ignored. Otherwise the old menus are replaced and the pager is told to
         * rebuild.
         */
        public void setData(List<CreamMenu> items) {
            if (items != null) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();

            }
        }

        /**
         * mChildCount is set before the base call, so the getItemPosition calls that this
         * notification triggers can see it.
         */
        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();

        }

        /**
         * Returns POSITION_NONE for the next mChildCount calls, which forces the ViewPager to drop
         * its existing pages and recreate them from the new menus. For example, with 4 menus the
         * first 4 calls return POSITION_NONE and later calls fall back to the default.
         */
        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }


        /**
         * Returns null for any position whose page has not been created or has been destroyed.
         */
        public CreamListFragment getFragment(int position) {
            return fragments.get(position);
        }
    }


}
