/*
 * Shows a paged list of videos in a pull-to-refresh XListView and opens a detail activity for the
 * tapped video. onActivityCreated builds the views and loads page 1. After that, the header
 * callback reloads page 1 and the footer callback asks for the next page, both through
 * requestVideoList. That method calls VideoService with a page index, a page size of 20 and the
 * nid of the first loaded item. Loaded items accumulate in mVideoList, which is pushed into the
 * adapter after each success, while mCurPage tracks the page counter. A MultiStateLayout switches
 * between numbered states and retries on click, and a result from the detail activity updates the
 * counts of the matching item.
 */
package com.zenmelia.ax.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.BaseFragment;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.NewsItem;
import com.zenmelia.ax.bussiness.entitys.wrap.VideoListWrap;
import com.zenmelia.ax.bussiness.remote.VideoService;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.MultiStateLayout;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements XListView.Callback {
    private static final String TAG = "VideoFragment";

    private View mContentView;
    /**
     * Accumulated items; the adapter keeps its own copy of the list but shares the NewsItem
     * objects, so field edits here show after notifyDataSetChanged.
     */
    private List<NewsItem> mVideoList;
    private VideoAdapter mVideoAdapter;
    private XListView mListView;
    /**
     * Page counter; it is pre-incremented when a next page is requested and stepped back if that
     * request fails.
     */
    private int mCurPage = 1;
    private static final int REQ_VIDEO_DETAIL = 0x0101;

    private ImageButton mImageButton;
    private MultiStateLayout multiStateLayout;
    /**
     * Last visible position seen by the scroll listener, compared with the new one to tell scroll
     * direction.
     */
    private int lastPosition = 0;

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.homepage_video);
        // The title view is placed in the base fragment's middle area, and both side icons are
        // hidden while keeping their space.
        mMiddleLayout.addView(mTopTitleView);
        mIVLeft.setVisibility(View.INVISIBLE);
        mIVRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list layout is inflated into the base fragment's content area; the view returned is
        // whatever the base fragment builds.
        mContentView = LayoutInflater.from(ApplicationHolder.getApplication()).inflate(
                R.layout.listview_pull_to_refresh_video, null);
        mContentLayout.addView(mContentView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first because requestVideoList uses mVideoList, multiStateLayout and
        // mListView.
        initView();
        requestVideoList(true);
    }

    /**
     * 初始化界面
     */
    private void initView() {

        mVideoList = new ArrayList<>();

        mListView = (XListView) mContentLayout.findViewById(R.id.lv_pulltorefresh);
        multiStateLayout = (MultiStateLayout) mContentLayout.findViewById(R.id.multiStateLayout);
        mVideoAdapter = new VideoAdapter(this);
        mListView.setAdapter(mVideoAdapter);
        // The header stays shown, so list positions are one higher than adapter indexes.
        mListView.showHeader(true);
        mListView.showFooter(false);
        mListView.setCallback(this);
        mListView.setIsAutoLoadMore(false);
        mImageButton = (ImageButton) mContentLayout.findViewById(R.id.ib_return_top_vedio);
        mImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mListView.smoothScrollToPosition(0);
                mImageButton.setVisibility(View.INVISIBLE);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Example: the back-to-top button appears when the last visible position goes from
                // 30 to 28, and it is hidden when that position goes on to 29 or reaches 20 or
                // less.
                int position = view.getLastVisiblePosition();

                if (lastPosition != position) {
                    if (position > 20) {
                        if (lastPosition > position) {
                            mImageButton.setVisibility(View.VISIBLE);
                        } else {
                            mImageButton.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        mImageButton.setVisibility(View.INVISIBLE);
                    }

                    lastPosition = position;
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so position - 1 is the adapter index; the range check
                // drops header and footer clicks.
                if (position >= 1 && position <= mVideoAdapter.getCount() && mVideoAdapter.getItem(position - 1) != null) {
                    NewsItem videoBean = (NewsItem) mVideoAdapter.getItem(position - 1);
                    Intent intent = new Intent(getActivity(), VideoActivity.class);
                    intent.putExtra("nid", videoBean.nid);
                    startActivityForResult(intent, REQ_VIDEO_DETAIL);
                }
            }
        });

        /**
         * 重试按钮监听
         */
        multiStateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Retries only in states 1, 2 and 5; in this class 1 is set after a failed request
                // and 5 when there is no network, both on an empty list.
                switch (multiStateLayout.getViewState()) {
                    case 1:
                    case 2:
                    case 5:
                        requestVideoList(true);

                        break;
                    default:
                        break;
                }

            }
        });

    }

    /**
     * 请求视频列表
     *
     * @param isRefresh 是否刷新
     */
    private void requestVideoList(final boolean isRefresh) {
        if (NetWorkUtil.isNetWorkEnable()) {
            // Before the request, state 0 is kept if rows exist; otherwise state 3 is shown.
            multiStateLayout.setViewState(mVideoList.size() > 0 ? 0 : 3);

            VideoService videoService = new VideoService();
            // A refresh asks for page 1 without touching mCurPage until success, while a next-page
            // load bumps mCurPage first, e.g. from 2 to request page 3.
            int pageIndex = isRefresh ? 1 : ++mCurPage;
            // The nid of the first item is sent with each request, or an empty string when the
            // list is empty or starts with null.
            videoService.getVideoList(pageIndex, 20, mVideoList.size() > 0 && mVideoList.get(0) != null ? mVideoList.get(0).nid : "", new ServiceCallBack<VideoListWrap>() {

                @Override
                public void failed(int resultCode, String error, String urlPath) {
                    ToastUtil.showShort(error);
                    // Only a failed next-page load rolls mCurPage back, so if page 3 fails it
                    // returns to 2 and the next footer pull asks for page 3 again.
                    if (mCurPage > 1 && !isRefresh) {
                        mCurPage--;
                    }
                    mListView.showFooter(true);// 显示底部更多按钮
                    mListView.setIsAutoLoadMore(false);

                    mListView.headerFinished(3);
                    mListView.footerFinished(3);

                    // With rows present, the content stays visible and only the toast reports the
                    // error; an empty list switches to state 1, which the retry click handles.
                    multiStateLayout.setViewState(mVideoList.size() > 0 ? 0 : 1);
                }

                @Override
                public void success(RespBean resp, Response<VideoListWrap> response) {
                    // A refresh clears old items only once the new page has arrived, so a failed
                    // refresh keeps the previous list.
                    if (isRefresh) {
                        mVideoList.clear();
                    }
                    VideoListWrap videoListWrap = response.body();
                    mVideoList.addAll(videoListWrap.videoData);
                    mVideoAdapter.setData(mVideoList);
                    mVideoAdapter.notifyDataSetChanged();
                    mListView.showFooter(true);// 显示底部更多按钮
                    // Auto loading stays on while mCurPage is below the total reported by the
                    // response.
                    mListView.setIsAutoLoadMore(mCurPage < videoListWrap.total); //判断是否还有下一页
                    mListView.headerFinished(3);
                    mListView.footerFinished(0);
                    if (isRefresh) {
                        mCurPage = 1;
                    }

                    multiStateLayout.setViewState(0);
                }
            });
        } else {
            // Without network nothing is requested; header and footer are closed, and an empty
            // list shows state 5.
            ToastUtil.showShort(R.string.error_info_net);
            multiStateLayout.setViewState(mVideoList.size() > 0 ? 0 : 5);
            mListView.setIsAutoLoadMore(false);

            mListView.headerFinished(3);
            mListView.footerFinished(0);
        }
    }

    @Override
    public void onHeaderTriggerd() {
        // A pull-down during a next-page load is ended at once, as is a footer trigger during a
        // refresh, so the two requests are not started together.
        if (mListView.footer.isLoading()) {
            mListView.headerFinished(0);
        } else {
            requestVideoList(true);
        }
    }

    @Override
    public void onFooterTriggerd() {
        if (mListView.header.isRefreshing()) {
            mListView.footerFinished(0);
        } else {
            requestVideoList(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first item whose nid matches the returned id gets its counts overwritten, with 0 for
        // any missing extra; the list redraws because the adapter holds the same NewsItem objects.
        if (requestCode == REQ_VIDEO_DETAIL && resultCode == Activity.RESULT_OK) {
            String videoId = data.getStringExtra("id");
            if (!TextUtils.isEmpty(videoId)) {
                for (NewsItem bean : mVideoList) {
                    if (bean != null && !TextUtils.isEmpty(bean.nid) && videoId.equals(bean.nid)) {
                        bean.commentCount = data.getIntExtra("commentCount", 0);
                        bean.likeCount = data.getIntExtra("likeCount", 0);
                        bean.readCount = data.getIntExtra("viewCount", 0);
                        mVideoAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView");
        super.onDestroyView();
    }
}
