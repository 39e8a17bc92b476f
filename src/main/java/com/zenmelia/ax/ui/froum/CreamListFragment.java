/*
 * Shows a paged list of forum posts for one section, fetched from ForumService and drawn by the
 * nested CreamAdapter in three row layouts chosen by each post's moduleType. onCreateView wires up
 * the list, the return-to-top button and the tap-to-retry state layout, then calls lazyLoad, which
 * fires the first requestData only when the fragment is visible, prepared and not yet loaded.
 * requestData either replaces the data with page 1 or appends the next page. It keeps currentPage,
 * the fragment's threads list and the adapter's own copy in step, and reports start and finish to
 * an OnLoadStateListener. Further pages come from the XListView footer through onFooterTriggerd.
 */
package com.zenmelia.ax.ui.froum;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.alibs.utils.phone.DeviceUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.LazyLoadFragment;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.ForumPostBean;
import com.zenmelia.ax.bussiness.entitys.wrap.ForumHomeListWrap;
import com.zenmelia.ax.bussiness.remote.ForumService;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.TimeUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.MultiStateLayout;
import com.zenmelia.ax.commons.widget.glide.GlideCircleTransform;
import com.zenmelia.ax.commons.widget.scrollablelayout.ScrollableHelper;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc：精华列表
 */
public class CreamListFragment extends LazyLoadFragment implements ScrollableHelper.ScrollableContainer, XListView.Callback {

    /**
     * Bundle key under which newInstance stores the section number that onCreateView reads back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private XListView mXListView;
    CreamAdapter creamAdapter;
    public MultiStateLayout multiStateLayout;
    /**
     * Last page number requested. requestData increments it before a load-more request, and
     * success compares it with the server's total.
     */
    public int currentPage = 1;
    /**
     * Last visible position seen by the scroll listener, used to tell upward scrolling from
     * downward scrolling.
     */
    private int lastPosition;
    private ImageButton returnTop;
    /**
     * Posts loaded so far across all pages. After each success the adapter receives a copy of this
     * list through setData.
     */
    private List<ForumPostBean> threads = new ArrayList<>();
    private boolean mHasLoadedOnce = false;//页面数据只加载一次
    private OnLoadStateListener onLoadStateListener = null;
    /**
     * Set at the end of onCreateView so that lazyLoad cannot request data before the views it
     * touches exist.
     */
    private boolean isPrepared = false;
    /**
     * Section id sent as menuId to the service and to the listener. It stays -1 when no arguments
     * were supplied.
     */
    private int sectionNumber = -1;

    /**
     * Puts the section number into the arguments bundle, which the framework keeps when it
     * re-creates the fragment.
     */
    public static CreamListFragment newInstance(int sectionNumber) {
        CreamListFragment fragment = new CreamListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ALog.d(this.toString());
        View view = inflater.inflate(R.layout.fragment_cream_list, container, false);
        multiStateLayout = (MultiStateLayout) view.findViewById(R.id.multiStateLayout);
        mXListView = (XListView) view.findViewById(R.id.list_container);
        returnTop = (ImageButton) view.findViewById(R.id.ib_return_top);

        returnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the button at once. The scroll listener shows it again only after an
                // upward scroll past position 10.
                mXListView.smoothScrollToPosition(0);
                returnTop.setVisibility(View.INVISIBLE);
            }
        });
        // Pull-to-refresh is off and onHeaderTriggerd does nothing, so new pages come only from
        // the footer.
        mXListView.setNoRefresh(true);

        Bundle args = getArguments();
        if (args != null) {
            // Read before the adapter and listeners are set up, so every requestData call sends
            // the right menuId.
            sectionNumber = args.getInt(ARG_SECTION_NUMBER, -1);
        }
        // The adapter uses the activity as its context for inflating rows and for measuring the
        // screen.
        creamAdapter = new CreamAdapter(getActivity());
        mXListView.setAdapter(creamAdapter);
        // Header and footer start hidden with auto-load off. A successful response turns the
        // footer on and decides whether more pages can load.
        mXListView.showHeader(false);
        mXListView.showFooter(false);
        mXListView.setIsAutoLoadMore(false);
        mXListView.setCallback(this);
        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the list position minus one as the adapter index. Only the post's tid is
                // passed on to BbsDetailActivity.
                ForumPostBean threadInfo = (ForumPostBean) creamAdapter.getItem(position - 1);
                Intent intent = new Intent(getActivity(), BbsDetailActivity.class);
                intent.putExtra("tid", threadInfo.tid);
                startActivity(intent);
            }
        });
        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs only when the last visible position changes. The button appears when
                // scrolling back up while past position 10, for example from 15 to 14. It hides on
                // any downward move, for example from 14 to 15, and whenever the position is 10 or
                // less.
                int p = view.getLastVisiblePosition();
                if (lastPosition != p) {
                    if (p > 10 && lastPosition > p) {
                        returnTop.setVisibility(View.VISIBLE);
                    } else {
                        returnTop.setVisibility(View.INVISIBLE);
                    }
                    lastPosition = p;
                }
            }
        });

        multiStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // States 1 and 5 are the ones requestData sets for an empty list after a failed
                // request or when there is no network; state 2 is also accepted. A tap in any of
                // these switches to state 3, the state a refresh starts in, and reloads page 1. A
                // tap in any other state is ignored.
                int state = multiStateLayout.getViewState();
                switch (state) {
                    case 1:
                    case 2:
                    case 5:
                        multiStateLayout.setViewState(3);
                        requestData(true);
                        break;
                    default:
                        break;
                }
            }
        });
        // Marks the views ready before the lazyLoad call below, which would otherwise return
        // without loading.
        isPrepared = true;
        lazyLoad();
        return view;
    }


    @Override
    public View getScrollableView() {
        // Handed to ScrollableHelper so that the outer scrollable layout works with this list.
        return mXListView;
    }

    @Override
    public void onHeaderTriggerd() {

    }

    @Override
    public void onFooterTriggerd() {
        // A footer trigger loads the next page, and requestData(false) advances currentPage.
        requestData(false);
    }

    @Override
    protected void lazyLoad() {
        // All three checks must pass: the base class's visibility flag, prepared views, and no
        // successful load yet. mHasLoadedOnce is set only when a success returns a body, so after
        // a failed first load a later lazyLoad call tries again.
        if (!isVisible || !isPrepared || mHasLoadedOnce) {
            return;
        }
        requestData(true);
    }


    /**
     * @param isRefresh
     * @desc：请求数据
     */
    public void requestData(boolean isRefresh) {
        ALog.d("requestData");
        // With no network, no request is made and currentPage is left unchanged. A refresh on an
        // empty list switches to state 5; otherwise the list stays in state 0. In both cases the
        // loaders are reset and auto-load is turned off.
        if (!NetWorkUtil.isNetWorkEnable()) {
            if (isRefresh) {
                multiStateLayout.setViewState(threads.size() <= 0 ? 5 : 0);
            }
            mXListView.setIsAutoLoadMore(false);
            mXListView.headerFinished(3);
            mXListView.footerFinished(0);
            ToastUtil.showShort(R.string.error_info_net);
            return;
        }

        // Copied into a final local so that the anonymous callback can report the same menuId to
        // the listener.
        final int menuId = sectionNumber;
        if (onLoadStateListener != null)
            onLoadStateListener.onDataRequesting(menuId);
        // A refresh shows state 3 while loading. A load-more keeps the list in state 0 and relies
        // on the footer.
        multiStateLayout.setViewState(isRefresh ? 3 : 0);
        ForumService forumService = new ForumService();
        // A load-more advances currentPage before the call, for example from 2 to 3, and requests
        // page 3. A refresh requests page 1 but leaves currentPage as it is.
        final int pageNumber = isRefresh ? 1 : ++currentPage;
        // For a load-more with posts present, the first post's limitId goes along as a string. A
        // refresh or an empty list sends an empty string instead. The page size is 20.
        final String milliSecond = isRefresh || threads.size() <= 0 ? "" : String.valueOf(threads.get(0).limitId);
        forumService.getForumHomeList(menuId, pageNumber, 20, milliSecond, new ServiceCallBack<ForumHomeListWrap>() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                // Resets header and footer and disables auto-load so the footer does not fire
                // again on its own.
                mXListView.setIsAutoLoadMore(false);
                mXListView.headerFinished(3);
                mXListView.footerFinished(0);
                // Uses state 1 only when nothing is loaded. Rows already loaded stay visible in
                // state 0.
                multiStateLayout.setViewState(threads.size() <= 0 ? 1 : 0);
                // Steps currentPage back after a failed request, for example from 3 to 2, so the
                // next load-more asks for the same page again. It never drops below 1.
                if (currentPage > 1)
                    currentPage--;
                if (onLoadStateListener != null)
                    onLoadStateListener.onUIFinished(menuId);
                // onUIFinished is reported on failure and on success.
                ToastUtil.showLong(errorInfo);
            }

            @Override
            public void success(RespBean resp, Response<ForumHomeListWrap> payload) {
                // A null body leaves all data and views as they were. Only the listener is told
                // that the UI finished, and mHasLoadedOnce stays false.
                ForumHomeListWrap forumHomeListWrap = payload.body();
                if (forumHomeListWrap != null) {
                    // Old posts are dropped only when currentPage is 1. For any higher page the
                    // new posts are appended.
                    if (currentPage == 1) {
                        threads.clear();
                    }
                    threads.addAll(forumHomeListWrap.threadList);
                    // The adapter copies the list, so later changes to threads show only after the
                    // next setData.
                    creamAdapter.setData(threads);

                    // 设置listview显示和隐藏
                    if (currentPage >= forumHomeListWrap.total) {
                        mXListView.invalidate();
                        mXListView.showFooter(true);
                        mXListView.setIsAutoLoadMore(false);
                        mXListView.headerFinished(3);
                        mXListView.footerFinished(3);
                    } else {
                        mXListView.invalidate();
                        mXListView.showFooter(true);
                        mXListView.setIsAutoLoadMore(true);
                        mXListView.headerFinished(3);
                        mXListView.footerFinished(0);
                    }
                    multiStateLayout.setViewState(0);
                    // This is the only place the flag is set, so lazyLoad keeps retrying until one
                    // response arrives with a body.
                    mHasLoadedOnce = true;
                }
                if (onLoadStateListener != null)
                    onLoadStateListener.onUIFinished(menuId);
            }
        });
    }

    /**
     * Meant to be called before the fragment resumes. onResume only prints a stack trace when no
     * listener has been set.
     */
    public void setOnLoadStateListener(OnLoadStateListener onLoadStateListener) {
        this.onLoadStateListener = onLoadStateListener;
    }

    @Override
    public void onResume() {
        // The exception is created and caught at once only to print a stack trace. Resuming
        // continues, and requestData skips every listener call while the listener is null.
        if (onLoadStateListener == null)
            try {
                throw new IllegalAccessException("please set OnLoadStateListener...");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        super.onResume();
    }

    /**
     * Lets the host follow loading per section. onDataRequesting fires before each network
     * request, and onUIFinished fires after each response. Neither fires when requestData returns
     * early because there is no network.
     */
    public interface OnLoadStateListener {
        /**
         * @param menuId
         * @desc：开始加载数据
         */
        void onDataRequesting(int menuId);

        /**
         * @param menuId
         * @desc：UI结束加载
         */
        void onUIFinished(int menuId);
    }

    /**
     * Binds posts to one of three row layouts, each with its own holder class stored in the row's
     * tag. ListView recycles rows separately for each view type, so a convertView that reaches a
     * case always carries that case's holder.
     */
    static class CreamAdapter extends BaseAdapter {
        /**
         * The adapter's own copy of the posts, replaced in full by setData.
         */
        List<ForumPostBean> threadList;
        Context mContext;
        LayoutInflater mInflater;
        /**
         * Type values must stay between 0 and getViewTypeCount() - 1, which is 3.
         */
        private static final int TYPE_UNKNOWN_ITEM = 0;
        private static final int TYPE_FACE_ITEM = 1;
        private static final int TYPE_DEF_ITEM = 2;
        private static final int TYPE_USED_ITEM = 3;

        public CreamAdapter(Context mContext) {
            threadList = new ArrayList<>();
            this.mContext = mContext;
            this.mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return threadList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Worked out from the post on every call. getView relies on it to pick both the layout
            // and the holder cast.
            ForumPostBean forumPostBean = (ForumPostBean) getItem(position);
            int viewType = TYPE_UNKNOWN_ITEM;
            // 301, 302 and 303 map to the three row layouts. Any other moduleType gives
            // TYPE_UNKNOWN_ITEM, which getView shows as an empty row.
            switch (forumPostBean.moduleType) {
                case 301:
                    viewType = TYPE_FACE_ITEM;
                    break;
                case 302:
                    viewType = TYPE_DEF_ITEM;
                    break;
                case 303:
                    viewType = TYPE_USED_ITEM;
                    break;
            }
            return viewType;
        }

        @Override
        public int getViewTypeCount() {
            // Must be one more than the highest TYPE_ constant. The unknown type counts as one of
            // the four.
            return 4;
        }

        @Override
        public Object getItem(int position) {
            return threadList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the item click handler finds posts by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ForumPostBean forumPostBean = threadList.get(position);
            switch (getItemViewType(position)) {
                // Layout with an author line, a title, a block of up to three images of different
                // sizes, a combined forum-and-time line and a reply count.
                case TYPE_FACE_ITEM: {
                    //可以发现每种类型的ItemView之间都是互相独立的
                    FaceHolderView faceHolderView;
                    if (convertView == null) {
                        faceHolderView = new FaceHolderView();
                        convertView = mInflater.inflate(R.layout.item_fragment_cream_wonderfully, parent, false);
                        faceHolderView.userAvatar = (ImageView) convertView.findViewById(R.id.user_avatar);
                        faceHolderView.author = (TextView) convertView.findViewById(R.id.author_info);
                        faceHolderView.title = (TextView) convertView.findViewById(cn.zalravio.widget.R.id.title);
                        faceHolderView.imageLayout = (LinearLayout) convertView.findViewById(R.id.image_layout);
                        faceHolderView.image1 = (ImageView) convertView.findViewById(R.id.image1);
                        faceHolderView.image2 = (ImageView) convertView.findViewById(R.id.image2);
                        faceHolderView.image3 = (ImageView) convertView.findViewById(R.id.image3);
                        faceHolderView.timeAndForumInfo = (TextView) convertView.findViewById(R.id.time_and_forum_info);
                        faceHolderView.viewsCount = (TextView) convertView.findViewById(R.id.views_count);
                        convertView.setTag(faceHolderView);
                    } else {
                        faceHolderView = (FaceHolderView) convertView.getTag();
                    }
                    // Glide is bound to the application instance, so the load is not tied to this
                    // fragment's lifecycle. The avatar is cropped to a circle and falls back to
                    // the default avatar on error.
                    Glide.with(FBApplication.getInstance()).load(forumPostBean.authorSmallPortrait)
                            .dontAnimate()
                            .placeholder(R.drawable.avatar)
                            .error(R.drawable.avatar)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .transform(new GlideCircleTransform(FBApplication.getInstance()))
                            .into(faceHolderView.userAvatar);
                    faceHolderView.author.setText(forumPostBean.authorName);
                    faceHolderView.title.setText(forumPostBean.title);

                    try {
                        // The title's bottom margin is 6dp on Android 5.0 and above and 0dp below.
                        // The cast fails if the title's parent is not a LinearLayout, and the
                        // catch then leaves the margin unchanged.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            LinearLayout.LayoutParams lpTitle = (LinearLayout.LayoutParams) faceHolderView.title.getLayoutParams();
                            lpTitle.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 6.0f);
                            faceHolderView.title.setLayoutParams(lpTitle);
                        } else {
                            LinearLayout.LayoutParams lpTitle = (LinearLayout.LayoutParams) faceHolderView.title.getLayoutParams();
                            lpTitle.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 0.0f);
                            faceHolderView.title.setLayoutParams(lpTitle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // An empty forum name, an empty time, or a time that Long.parseLong
                        // rejects blanks the whole line rather than showing part of it.
                        if (TextUtils.isEmpty(forumPostBean.forumName) || TextUtils.isEmpty(forumPostBean.time))
                            throw new Exception("the value is null");
                        String timeAndForum = String.format(mContext.getResources().getString(R.string.forum_format_with_time), forumPostBean.forumName,
                                TimeUtil.getshortTimeStrNew(Long.parseLong(forumPostBean.time)));
                        faceHolderView.timeAndForumInfo.setText(timeAndForum);
                    } catch (Exception e) {
                        faceHolderView.timeAndForumInfo.setText("");
                    }
                    // Image sizes for this layout are recomputed on each bind because they depend
                    // on how many images the post has.
                    int marginInDP = 32;
                    //clc widthGreen
                    float widthGreen = DeviceUtil.getWidth(mContext);
                    float des = DeviceUtil.getDensity(mContext);
                    int imageWidth1 = 0;
                    int imageHeight1 = 0;
                    int imageWidth2 = 0;
                    int imageHeight2 = 0;
                    int imageWidth3 = 0;
                    int imageHeight3 = 0;
                    int imageHeightTotal = 0;
                    //总图片宽度
                    int totalImageWidth = (int) (widthGreen - marginInDP * des);
                    // More than three images are treated as three. A null array counts as zero,
                    // which leaves every size at 0.
                    switch (forumPostBean.images != null ? Math.min(forumPostBean.images.length, 3) : 0) {
                        case 1:
                            // A single image fills the width at a 3:2 ratio, for example 984 x
                            // 656.
                            imageWidth1 = totalImageWidth;
                            imageHeight1 = (int) (totalImageWidth * (2.0f / 3.0f));

                            imageHeightTotal = imageHeight1;
                            break;
                        case 2:
                            // Two images use a 33dp margin and split the width in half. In the
                            // example this gives (1080 - 99) / 2 = 490 wide and 326 high each.
                            totalImageWidth = (int) (widthGreen - 33.0f * des);
                            imageWidth1 = (int) (totalImageWidth * (1.0f / 2.0f));
                            imageWidth2 = imageWidth1;
                            imageHeight1 = (int) (imageWidth1 * (2.0f / 3.0f));
                            imageHeight2 = imageHeight1;

                            imageHeightTotal = imageHeight1;
                            break;
                        case 3:
                            // With three images, the first takes this fraction of the width at
                            // 3:2, for example 628 x 418 out of 984 px. The second and third share
                            // the remaining width, 356 px, and are each half of the first image's
                            // height minus 2dp: (418 - 6) / 2 = 206.
                            imageWidth1 = (int) (totalImageWidth * 0.63848394f);
                            imageHeight1 = (int) (imageWidth1 * (2.0f / 3.0f));
                            imageWidth2 = totalImageWidth - imageWidth1;
                            imageWidth3 = imageWidth2;
                            imageHeight2 = (int) ((imageHeight1 - 2.0f * des) * (1.0f / 2.0f));
                            imageHeight3 = imageHeight2;

                            imageHeightTotal = imageHeight1;
                            break;
                    }
                    ViewGroup.LayoutParams lp = faceHolderView.image1.getLayoutParams();
                    lp.width = imageWidth1;
                    lp.height = imageHeight1;
                    faceHolderView.image1.setLayoutParams(lp);
                    ViewGroup.LayoutParams lp2 = faceHolderView.image2.getLayoutParams();
                    lp2.width = imageWidth2;
                    lp2.height = imageHeight2;
                    faceHolderView.image2.setLayoutParams(lp2);
                    ViewGroup.LayoutParams lp3 = faceHolderView.image3.getLayoutParams();
                    lp3.width = imageWidth3;
                    lp3.height = imageHeight3;
                    faceHolderView.image3.setLayoutParams(lp3);


                    // The container gets the full image width and the first image's height, which
                    // is never smaller than the others.
                    ViewGroup.LayoutParams lp4 = faceHolderView.imageLayout.getLayoutParams();
                    lp4.width = totalImageWidth;
                    lp4.height = imageHeightTotal;
                    faceHolderView.imageLayout.setLayoutParams(lp4);


                    // This layout shows only the reply count, whereas the default layout shows
                    // replies/views.
                    faceHolderView.viewsCount.setText(String.valueOf(forumPostBean.replies));
                    // All three images are hidden first because a recycled row may still show
                    // images from an earlier post. Only the views that receive a URL are made
                    // visible again.
                    if (forumPostBean.images != null && forumPostBean.images.length > 0) {
                        faceHolderView.imageLayout.setVisibility(View.VISIBLE);
                        faceHolderView.image1.setVisibility(View.INVISIBLE);
                        faceHolderView.image2.setVisibility(View.INVISIBLE);
                        faceHolderView.image3.setVisibility(View.INVISIBLE);

                        ImageView[] imgViews = new ImageView[3];
                        imgViews[0] = faceHolderView.image1;
                        imgViews[1] = faceHolderView.image2;
                        imgViews[2] = faceHolderView.image3;


                        int imageGap = 0;
                        for (String images : forumPostBean.images) {
                            // Stops after three images because there are only three ImageViews, so
                            // any extra URLs are ignored.
                            if (imageGap > 2)
                                break;
                            Glide.with(FBApplication.getInstance()).load(images)
                                    .dontAnimate()
                                    .placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
                                    .error(R.drawable.homepage_jxtj_listitem_imgbg)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(imgViews[imageGap]);
                            imgViews[imageGap].setVisibility(View.VISIBLE);
                            imageGap++;
                        }
                    } else {
                        faceHolderView.imageLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                // Layout with author, title, forum name, publish time, a replies/views count and
                // up to three images of equal size.
                case TYPE_DEF_ITEM:
                    //可以发现每种类型的ItemView之间都是互相独立的
                    DefHolderView defHolderView;
                    if (convertView == null) {
                        defHolderView = new DefHolderView();
                        convertView = mInflater.inflate(R.layout.item_fragment_cream, parent, false);
                        defHolderView.userAvatar = (ImageView) convertView.findViewById(R.id.user_avatar);
                        defHolderView.author = (TextView) convertView.findViewById(R.id.author);
                        defHolderView.title = (TextView) convertView.findViewById(cn.zalravio.widget.R.id.title);
                        defHolderView.imageLayout = (LinearLayout) convertView.findViewById(R.id.image_layout);
                        defHolderView.image1 = (ImageView) convertView.findViewById(R.id.image1);
                        defHolderView.image2 = (ImageView) convertView.findViewById(R.id.image2);
                        defHolderView.image3 = (ImageView) convertView.findViewById(R.id.image3);
                        defHolderView.postFrom = (TextView) convertView.findViewById(R.id.post_from);
                        defHolderView.publishTime = (TextView) convertView.findViewById(R.id.publish_time);
                        defHolderView.viewsCount = (TextView) convertView.findViewById(R.id.views_count);

                        // The image size is set only when the row is inflated, since every row of
                        // this type uses the same size: screen width minus 88dp, split in three,
                        // at 3:2. For 1080 px at density 3 this is (1080 - 264) / 3 = 272 wide and
                        // 181 high.
                        int imgWidth = 0;
                        int imgheight = 0;
                        //总减少=图片数量72+间隔数量16
                        float marginInDP = 88;

                        //单张图片宽度
                        float totalImageWidth = 0.0f;
                        //clc widthGreen
                        float widthGreen = DeviceUtil.getWidth(mContext);
                        float des = DeviceUtil.getDensity(mContext);


                        totalImageWidth = (widthGreen - marginInDP * des) / 3.0f;
                        imgWidth = (int) totalImageWidth;
                        imgheight = (int) (imgWidth * (2.0f / 3.0f));


                        ViewGroup.LayoutParams lp = defHolderView.image1.getLayoutParams();
                        lp.width = imgWidth;
                        lp.height = imgheight;
                        defHolderView.image1.setLayoutParams(lp);


                        ViewGroup.LayoutParams lp2 = defHolderView.image2.getLayoutParams();
                        lp2.width = imgWidth;
                        lp2.height = imgheight;
                        defHolderView.image2.setLayoutParams(lp2);

                        ViewGroup.LayoutParams lp3 = defHolderView.image3.getLayoutParams();
                        lp3.width = imgWidth;
                        lp3.height = imgheight;
                        defHolderView.image3.setLayoutParams(lp3);


                        convertView.setTag(defHolderView);

                    } else {
                        defHolderView = (DefHolderView) convertView.getTag();
                    }
                    // This layout loads the big portrait, while the other two layouts load the
                    // small one.
                    Glide.with(FBApplication.getInstance()).load(forumPostBean.authorBigPortrait)
                            .dontAnimate()
                            .placeholder(R.drawable.avatar)
                            .error(R.drawable.avatar)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .transform(new GlideCircleTransform(FBApplication.getInstance()))
                            .into(defHolderView.userAvatar);
                    defHolderView.author.setText(forumPostBean.authorName);
                    defHolderView.title.setText(forumPostBean.title);

                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            LinearLayout.LayoutParams lpTitle = (LinearLayout.LayoutParams) defHolderView.title.getLayoutParams();
                            lpTitle.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 6.0f);
                            defHolderView.title.setLayoutParams(lpTitle);
                        } else {
                            LinearLayout.LayoutParams lpTitle = (LinearLayout.LayoutParams) defHolderView.title.getLayoutParams();
                            lpTitle.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 0.0f);
                            defHolderView.title.setLayoutParams(lpTitle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    defHolderView.postFrom.setText(forumPostBean.forumName);


                    try {
                        // A missing or non-numeric time leaves the field blank instead of failing
                        // the row.
                        defHolderView.publishTime.setText(TimeUtil.getshortTimeStrNew(Long.parseLong(forumPostBean.time)));
                    } catch (Exception e) {
                        defHolderView.publishTime.setText("");
                    }
                    // Shows replies and views joined by a slash, for example 12/345.
                    StringBuffer sbfViews = new StringBuffer();
                    sbfViews.append(forumPostBean.replies);
                    sbfViews.append("/");
                    sbfViews.append(forumPostBean.views);
                    defHolderView.viewsCount.setText(sbfViews.toString());
                    if (forumPostBean.images != null && forumPostBean.images.length > 0) {
                        defHolderView.imageLayout.setVisibility(View.VISIBLE);
                        defHolderView.image1.setVisibility(View.INVISIBLE);
                        defHolderView.image2.setVisibility(View.INVISIBLE);
                        defHolderView.image3.setVisibility(View.INVISIBLE);

                        ImageView[] imgViews = new ImageView[3];
                        imgViews[0] = defHolderView.image1;
                        imgViews[1] = defHolderView.image2;
                        imgViews[2] = defHolderView.image3;


                        int imageGap = 0;
                        for (String images : forumPostBean.images) {
                            if (imageGap > 2)
                                break;
                            Glide.with(FBApplication.getInstance()).load(images)
                                    .dontAnimate()
                                    .placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
                                    .error(R.drawable.homepage_jxtj_listitem_imgbg)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(imgViews[imageGap]);
                            imgViews[imageGap].setVisibility(View.VISIBLE);
                            imageGap++;
                        }
                    } else {
                        defHolderView.imageLayout.setVisibility(View.GONE);
                    }

                    break;
                // Layout with author, title, location, publish time, sell price, reply count and
                // up to three images.
                case TYPE_USED_ITEM:
                    //可以发现每种类型的ItemView之间都是互相独立的
                    UsedHolderView usedHolderView;
                    if (convertView == null) {
                        usedHolderView = new UsedHolderView();
                        convertView = mInflater.inflate(R.layout.item_fragment_cream_used, parent, false);
                        usedHolderView.userAvatar = (ImageView) convertView.findViewById(R.id.user_avatar);
                        usedHolderView.author = (TextView) convertView.findViewById(R.id.author);
                        usedHolderView.title = (TextView) convertView.findViewById(cn.zalravio.widget.R.id.title);
                        usedHolderView.imageLayout = (LinearLayout) convertView.findViewById(R.id.image_layout);
                        usedHolderView.image1 = (ImageView) convertView.findViewById(R.id.image1);
                        usedHolderView.image2 = (ImageView) convertView.findViewById(R.id.image2);
                        usedHolderView.image3 = (ImageView) convertView.findViewById(R.id.image3);
                        usedHolderView.publishTime = (TextView) convertView.findViewById(R.id.publish_time);
                        usedHolderView.replies = (TextView) convertView.findViewById(R.id.replies);
                        usedHolderView.location = (TextView) convertView.findViewById(R.id.location);
                        usedHolderView.sellPrice = (TextView) convertView.findViewById(R.id.sell_price);
                        convertView.setTag(usedHolderView);

                        // As in the default layout, the size is set once per inflated row, here
                        // with a 36dp margin. At 1080 px and density 3 this gives (1080 - 108) / 3
                        // = 324 wide and 216 high.
                        int imgWidth = 0;
                        int imgheight = 0;
                        float marginInDP = 36;

                        //单张图片宽度
                        float totalImageWidth = 0.0f;
                        //clc widthGreen
                        float widthGreen = DeviceUtil.getWidth(mContext);
                        float des = DeviceUtil.getDensity(mContext);


                        totalImageWidth = (widthGreen - marginInDP * des) / 3.0f;
                        imgWidth = (int) totalImageWidth;
                        imgheight = (int) (imgWidth * (2.0f / 3.0f));


                        ViewGroup.LayoutParams lp = usedHolderView.image1.getLayoutParams();
                        lp.width = imgWidth;
                        lp.height = imgheight;
                        usedHolderView.image1.setLayoutParams(lp);


                        ViewGroup.LayoutParams lp2 = usedHolderView.image2.getLayoutParams();
                        lp2.width = imgWidth;
                        lp2.height = imgheight;
                        usedHolderView.image2.setLayoutParams(lp2);

                        ViewGroup.LayoutParams lp3 = usedHolderView.image3.getLayoutParams();
                        lp3.width = imgWidth;
                        lp3.height = imgheight;
                        usedHolderView.image3.setLayoutParams(lp3);
                        convertView.setTag(usedHolderView);

                    } else {
                        usedHolderView = (UsedHolderView) convertView.getTag();
                    }


                    Glide.with(FBApplication.getInstance()).load(forumPostBean.authorSmallPortrait)
                            .dontAnimate()
                            .placeholder(R.drawable.avatar)
                            .error(R.drawable.avatar)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .transform(new GlideCircleTransform(FBApplication.getInstance()))
                            .into(usedHolderView.userAvatar);
                    usedHolderView.author.setText(forumPostBean.authorName);
                    usedHolderView.title.setText(forumPostBean.title);

                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            LinearLayout.LayoutParams lpTitle = (LinearLayout.LayoutParams) usedHolderView.title.getLayoutParams();
                            lpTitle.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 6.0f);
                            usedHolderView.title.setLayoutParams(lpTitle);
                        } else {
                            LinearLayout.LayoutParams lpTitle = (LinearLayout.LayoutParams) usedHolderView.title.getLayoutParams();
                            lpTitle.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 0.0f);
                            usedHolderView.title.setLayoutParams(lpTitle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    usedHolderView.location.setText(forumPostBean.areaInfo);


                    try {
                        usedHolderView.publishTime.setText(TimeUtil.getshortTimeStrNew(Long.parseLong(forumPostBean.time)));
                    } catch (Exception e) {
                        usedHolderView.publishTime.setText("");
                    }

                    // sellPrice is shown exactly as the post gives it, with no formatting.
                    usedHolderView.sellPrice.setText(forumPostBean.sellPrice);
                    usedHolderView.replies.setText(String.valueOf(forumPostBean.replies));
                    if (forumPostBean.images != null && forumPostBean.images.length > 0) {
                        usedHolderView.imageLayout.setVisibility(View.VISIBLE);
                        usedHolderView.image1.setVisibility(View.INVISIBLE);
                        usedHolderView.image2.setVisibility(View.INVISIBLE);
                        usedHolderView.image3.setVisibility(View.INVISIBLE);

                        ImageView[] imgViews = new ImageView[3];
                        imgViews[0] = usedHolderView.image1;
                        imgViews[1] = usedHolderView.image2;
                        imgViews[2] = usedHolderView.image3;


                        int imageGap = 0;
                        for (String images : forumPostBean.images) {
                            if (imageGap > 2)
                                break;
                            Glide.with(FBApplication.getInstance()).load(images)
                                    .dontAnimate()
                                    .placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
                                    .error(R.drawable.homepage_jxtj_listitem_imgbg)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(imgViews[imageGap]);
                            imgViews[imageGap].setVisibility(View.VISIBLE);
                            imageGap++;
                        }
                    } else {
                        usedHolderView.imageLayout.setVisibility(View.GONE);
                    }
                    break;
                // Unknown module types get a blank View. A recycled blank view is reused as it is.
                default:
                    if (convertView == null) {
                        convertView = new View(mContext);
                    }
                    break;

            }
            return convertView;
        }

        /**
         * 设置数据
         *
         * @param threadlist
         */
        public void setData(List<ForumPostBean> threadlist) {
            // A null list is ignored and keeps the current rows. Otherwise all rows are replaced
            // and the list is redrawn.
            if (threadlist != null) {
                threadList.clear();
                threadList.addAll(threadlist);
                this.notifyDataSetChanged();
            }
        }

        /**
         * Holds the used-item layout's views. It is kept in the row tag so findViewById runs only
         * when the row is first inflated.
         */
        class UsedHolderView {
            ImageView userAvatar;
            TextView author;
            TextView title;
            LinearLayout imageLayout;
            ImageView image1;
            ImageView image2;
            ImageView image3;
            TextView publishTime;
            TextView replies;
            TextView location;
            TextView sellPrice;
        }

        /**
         * Holds the face-item layout's views. It is reused through the row tag, and the image
         * sizes are reapplied on every bind.
         */
        class FaceHolderView {
            ImageView userAvatar;
            TextView author;
            TextView title;
            LinearLayout imageLayout;
            ImageView image1;
            ImageView image2;
            ImageView image3;
            TextView timeAndForumInfo;
            TextView viewsCount;
        }

        /**
         * Holds the default layout's views. Its images keep the size set when the row was
         * inflated.
         */
        class DefHolderView {
            ImageView userAvatar;
            TextView author;
            TextView title;
            LinearLayout imageLayout;
            ImageView image1;
            ImageView image2;
            ImageView image3;
            TextView postFrom;
            TextView publishTime;
            TextView viewsCount;
        }
    }
}
