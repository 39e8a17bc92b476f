/*
 * Presenter for a home tab that, besides the base presenter's list handling, builds header content
 * from three requests: a 4-column grid of banner items, an auto-turning carousel, and an add-media
 * button image. initUI sets up the grid and fires its request, while addHeader starts the carousel
 * and button requests. Each request updates the view only when its response succeeds and is
 * non-empty. Carousel data is split into four parallel lists indexed by page position, and
 * onItemClick reads them to route a tap.
 */
package com.zenmelia.zenmelia.presenter.presenter.home.rec;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.home.Banner;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.holder.ImageRadiusAsTitleHolderView;
import com.zenmelia.zenmelia.presenter.adapter.home.HomeBannerAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.home.IHomeRecPresenter;
import com.zenmelia.zenmelia.presenter.iview.home.rec.IHomeRecView;
import com.zenmelia.zenmelia.presenter.presenter.home.base.HomeBasePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeRecPresenter extends HomeBasePresenter implements IHomeRecPresenter,
        XRecyclerView.LoadingListener, OnItemClickListener {
    private static final String TAG = "HomeRecPresenter";
    private IHomeRecView mView;
    private HomeInteractor mInteractor;
    private HomeBannerAdapter mBannerAdapter;
    /**
     * First Navigation returned by the add-media category request; it stays null until that
     * request succeeds with a non-empty list.
     */
    private Navigation mAddMediaBtnData;

    /**
     * The four lists are parallel: index i in each describes carousel page i. They are null until
     * the first successful carousel load and are replaced as a whole on each later success.
     */
    private List<String> resource;
    private List<String> bannerUrl;
    private List<Integer> bannerId;
    private List<Integer> typeList;

    public HomeRecPresenter(IHomeRecView view, HomeInteractor interactor) {
        super(view, interactor);
        mView = view;
        mInteractor = interactor;
    }

    public void initAddMediaBtn() {
        // On a failed response or an empty dataList this returns silently, with no error dialog
        // unlike the carousel request, so the button keeps whatever image it had.
        mInteractor.getCategory(10, 1, new BaseSubscribe<Response<Navigation>>() {
            @Override
            public void onSuccess(Response<Navigation> result) {
                LogUtils.d(TAG, result.toString());
                if (!result.isSuccess()) {
                    return;
                }
                // The payload is read as a raw map whose "dataList" entry holds a list of field
                // maps, which BeanUtil then turns into beans.
                List<Map<String, Object>> dataList = (List<Map<String, Object>>) ((Map) result.getData()).get("dataList");
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                List<Navigation> data = BeanUtil.getInstance().map2BeanForList(dataList, Navigation.class);
                // Only the first entry is used; for a list [a, b], a's image goes on the button
                // and b is ignored.
                mAddMediaBtnData = data.get(0);
                ImageUtil.setImageUrlForSimpleDraweeView(mAddMediaBtnData.getImg(), mView.getAddMediaBtn());
            }
        });
    }

    /**
     * Navigation does not depend on mAddMediaBtnData, so the button works even if its image never
     * loaded.
     */
    public void onAddMediaBtnClick() {
        mView.toMediaMainActivity();
    }

    @Override
    public void initUI(int tabId, int tabModule, int tabType) {
        super.initUI(tabId, tabModule, tabType);
        initBannerList();
    }

    public void initBannerList() {
        // The grid starts hidden and is shown only once banner data arrives, so a failed or empty
        // response leaves it hidden.
        mView.getBannerList().setVisibility(View.GONE);
        // Four columns per row, so six banners lay out as one row of 4 and one of 2.
        mView.getBannerList().setLayoutManager(new GridLayoutManager(mView.getActivity(), 4));
        mBannerAdapter = new HomeBannerAdapter();
        mBannerAdapter.setOnItemClickListener((v, position, url) -> {
            // Items whose url is null, empty or "#" do nothing when tapped.
            if (url != null && !url.isEmpty() && !url.equals("#")) {
                mView.toWebActivity(url);
            }
        });
        mView.getBannerList().setAdapter(mBannerAdapter);
        mInteractor.getHomeBanner(new BaseSubscribe<Response<Banner>>() {
            @Override
            public void onSuccess(Response<Banner> result) {
                // This response is read by its "rspInfo" and "rspData" keys, not through
                // getRecode/getData; rspInfo must hold an integer "rspCode" for the unboxing cast
                // to work.
                Map<String, Object> infoMap = (Map<String, Object>) result.get("rspInfo");
                List<Map<String, Object>> dataList = (List<Map<String, Object>>) result.get("rspData");
                int retCode = (int) infoMap.get("rspCode");
                String retMsg = (String) infoMap.get("rspDesc");
                // A non-200 code goes to the shared code handler along with the description, and
                // the grid's visibility is left untouched.
                if (retCode != 200) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                if (dataList == null || dataList.size() == 0) {
                    mView.getBannerList().setVisibility(View.GONE);
                    return;
                }
                mView.getBannerList().setVisibility(View.VISIBLE);
                List<Banner> data = BeanUtil.getInstance().map2BeanForList(dataList, Banner.class);
                mBannerAdapter.setData(data, true);
            }
        });
    }

    public void CycleViewInit() {
        // A successful, non-empty response rebuilds the carousel; a failed one goes to the shared
        // code handler and leaves any existing carousel as it was.
        mInteractor.getCategory(5, 6, new BaseSubscribe<Response<Navigation>>() {
            @Override
            public void onSuccess(Response<Navigation> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                List<Map<String, Object>> dataList = (List<Map<String, Object>>) ((Map) result.getData()).get("dataList");
                if (dataList == null || dataList.size() == 0) {
                    // An empty list hides the whole banner container, not just the carousel.
                    mView.getBannerRl().setVisibility(View.GONE);
                    return;
                }
                mView.getBannerRl().setVisibility(View.VISIBLE);
                List<Navigation> data = BeanUtil.getInstance().map2BeanForList(dataList, Navigation.class);
                LogUtils.d(TAG, "nav:" + data.toString());
                // The lists are rebuilt in the same loop, in the same order as the pages passed to
                // mBannerInit. With three navigations, each list gets three entries and page 2
                // maps to bannerUrl.get(2), typeList.get(2) and bannerId.get(2).
                resource = new ArrayList<>();
                bannerUrl = new ArrayList<>();
                bannerId = new ArrayList<>();
                typeList = new ArrayList<>();
                for (Navigation info : data) {
                    resource.add(info.getImg());
                    bannerUrl.add(info.getParam());
                    typeList.add(info.getType());
                    bannerId.add(info.getId());
                }
                mBannerInit(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The parameter shadows the resource field and holds Navigation beans, not image strings. One
     * holder is created per page, pages turn every 8000 ms, and the two drawables mark normal and
     * current pages. Manual swiping stays on, and taps go to this presenter's onItemClick.
     */
    private void mBannerInit(List<Navigation> resource) {
        mView.getBannerCb().setPages(ImageRadiusAsTitleHolderView::new, resource)
                .setPointViewVisible(true)
                .startTurning(8000)
                .setPageIndicator(new int[]{R.drawable.page, R.drawable.page_now})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this)
                .setManualPageable(true);
    }

    @Override
    protected void addHeader(int module) {
        // The two requests are asynchronous and independent, so either may finish first, and one
        // failing does not block the other.
        CycleViewInit();
        initAddMediaBtn();
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    /**
     * Pages exist only after a successful CycleViewInit, which also fills the lists, so a page
     * position is always a valid index into them.
     */
    @Override
    public void onItemClick(int position) {
        String url = bannerUrl.get(position);
        int id = bannerId.get(position);
        int type = typeList.get(position);
        LogUtils.d(TAG, "position:" + position + "\nurl:" +url +"\ntype:"+type +"\nid:"+id);
        // The type and url decide the destination, while the id is only logged.
        mView.navToActivity(mView.getActivity(), type, url);
    }
}
