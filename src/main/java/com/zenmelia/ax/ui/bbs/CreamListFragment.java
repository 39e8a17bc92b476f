/*
 * Shows a paged list of forum posts for one section, fetched over HTTP and drawn through the
 * nested CreamAdapter. onCreateView sets up the list, a return-to-top button and a tap-to-retry
 * state layout. It then calls lazyLoad, which issues requestData(true) once the fragment is both
 * visible and prepared. requestData posts the section id, page and page size; the response is
 * merged into the shared threads list, copied into the adapter, and used to set the footer and the
 * state layout. Later pages come from the list's footer callback, and a registered
 * OnLoadStateListener is told when each network request starts and when its UI work is done.
 */
package com.zenmelia.ax.ui.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.zalravio.ifok.Params;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.LazyLoadFragment;
import com.zenmelia.ax.commons.FBUtils;
import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.TimeUtil;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.glide.GlideCircleTransform;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.IfOkLisenter;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.ui.bbs.bean.CreamList;
import com.zenmelia.ax.ui.bbs.bean.CreamPost;
import com.zenmelia.ax.ui.bbs.views.MultiStateLayout;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.ax.ui.froum.util.ScrollableHelper;
import com.zenmelia.ax.ui.team.GsonUtil;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreamListFragment extends LazyLoadFragment implements ScrollableHelper.ScrollableContainer,XListView.Callback{
    CreamAdapter creamAdapter;
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Posts gathered across pages. Cleared only when a successful response arrives while
     * currentPage is 1. Its size decides whether an error state covers the list or the posts stay
     * shown.
     */
    private List<CreamPost> threads = new ArrayList<>();
    /**
     * Set only after a response parses, so a later lazyLoad call requests again until one load
     * succeeds.
     */
    private boolean mHasLoadedOnce = false;
    public MultiStateLayout multiStateLayout;
    private XListView mXListView;
    /**
     * Last page requested. It is advanced before a load-more request is sent and stepped back by
     * one on any failure while above 1, so the next load-more asks for the same page again.
     */
    public int currentPage = 1;
    private OnLoadStateListener onLoadStateListener = null;
    private boolean isPrepared = false;
    private ImageButton returnTop;
    /**
     * Last visible position seen by the scroll listener, used to tell upward scrolling from
     * downward.
     */
    private int lastPosition;

    /**
     * Stores the section number in the arguments. requestData reads it back as menuId, so a
     * fragment made without this factory has no arguments to read.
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
        ALog.d(toString());
        View view = inflater.inflate(R.layout.fragment_cream_list, container, false);
        multiStateLayout = (MultiStateLayout) view.findViewById(R.id.multiStateLayout);
        mXListView = (XListView) view.findViewById(R.id.list_container);
        returnTop = (ImageButton) view.findViewById(R.id.ib_return_top);
        returnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mXListView.smoothScrollToPosition(0);
                returnTop.setVisibility(View.INVISIBLE);
            }
        });
        // Pull-to-refresh and auto load-more start off; the footer and auto-load are switched on
        // only after a successful response.
        mXListView.setNoRefresh(true);
        creamAdapter = new CreamAdapter(getActivity());
        mXListView.setAdapter(creamAdapter);
        mXListView.showHeader(false);
        mXListView.showFooter(false);
        mXListView.setIsAutoLoadMore(false);
        mXListView.setCallback(this);
        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position runs one ahead of the adapter index, so position 1 opens
                // adapter item 0; the post's tid is passed to the detail screen.
                CreamPost creamPost = (CreamPost) creamAdapter.getItem(position - 1);
                Intent intent = new Intent(getActivity(), BbsDetailActivity.class);
                intent.putExtra("tid", creamPost.tid);
                startActivity(intent);
            }
        });
        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button shows only when the last visible position is past 10 and has just
                // dropped, as when scrolling back up. For example, 15 then 14 shows it, and 14
                // then 16 hides it. Nothing changes while the position stays the same.
                int position = view.getLastVisiblePosition();
                if (lastPosition != position) {
                    if (position > 10&&lastPosition>position) {
                        returnTop.setVisibility(View.VISIBLE);
                    } else {
                        returnTop.setVisibility(View.INVISIBLE);
                    }
                    lastPosition = position;
                }
            }
        });
        multiStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps retry only in states 1, 2 and 5, which requestData sets for an empty list
                // after a failure, after response code 3000, or with no network. Like requestData
                // itself, the retry sets state 3 before a refreshing request.
                int state = multiStateLayout.getViewState();
                switch (state) {
                    case 1:
                    case 2:
                    case 5:
                        multiStateLayout.setViewState(3);
                        requestData(true);
                        break;
                }
            }
        });
        // Must be set before lazyLoad, which returns early until the views above exist.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public View getScrollableView() {
        return mXListView;
    }

    @Override
    public void onHeaderTriggerd() {

    }

    @Override
    public void onFooterTriggerd() {
        // The footer trigger loads the next page; the header trigger does nothing because refresh
        // is disabled.
        requestData(false);
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the inherited isVisible flag and isPrepared are both true, and only
        // until one load has succeeded.
        if (!isVisible || !isPrepared) {
            return;
        }
        if (!mHasLoadedOnce) {
            requestData(true);
        }
    }


    public void requestData(final boolean refresh) {
        ALog.d("requestData");
        // With no network, no request is made. A refresh shows state 0 if posts are already listed
        // and state 5 if not. A load-more leaves currentPage unchanged, because the page is
        // advanced only further down.
        if (!NetWorkUtil.isNetWorkEnable()) {
            if (refresh) {
                multiStateLayout.setViewState(threads.size() > 0 ? 0 : 5);
            }
            mXListView.setIsAutoLoadMore(false);
            mXListView.headerFinished(3);
            mXListView.footerFinished(0);
            ToastUtil.showShort(R.string.error_info_net);
            return;
        }
        // Requires the arguments set by newInstance; the same menuId is passed to both listener
        // callbacks.
        final int menuId = getArguments().getInt(ARG_SECTION_NUMBER);
        if (onLoadStateListener != null) {
            onLoadStateListener.onDataRequesting(menuId);
        }
        // A refresh sets state 3 over the list, while a load-more keeps state 0 so the current
        // posts stay visible.
        multiStateLayout.setViewState(refresh ? 3 : 0);
        Params params = new Params.Builder().json().build();
        params.put("menuId", menuId);
        int page;
        // A refresh always asks for page 1 without touching currentPage. A load-more raises
        // currentPage before sending, for example from 2 to 3, and the callbacks below undo that
        // on failure.
        if (refresh) {
            page = 1;
        } else {
            page = currentPage + 1;
            currentPage = page;
        }
        params.put("page", page);
        // Load-more requests also send the first listed post's limitId.
        if (!refresh && threads.size() > 0) {
            params.put("limitId", threads.get(0).limitId);
        }
        params.put("pagesize", 20);
        IfOkNet.getInstance().post(ApplicationHolder.getApplication(), "https://gw.zenmelia.com/api/appsindexthreads.php", params, new IfOkLisenter() {
            @Override
            public void failed(String response) {
                ToastUtil.showLong(response);
                if (onLoadStateListener != null) {
                    onLoadStateListener.onUIFinished(menuId);
                }
                // Roll back the page advanced for this request; the page never drops below 1.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                mXListView.setIsAutoLoadMore(false);
                mXListView.headerFinished(3);
                mXListView.footerFinished(0);
                // If posts are on screen they stay (state 0); an empty list shows state 1, which a
                // tap retries.
                multiStateLayout.setViewState(threads.size() > 0 ? 0 : 1);
            }

            @Override
            public void success(Object response, String info, int rspCode) {
                ALog.d(response.toString());
                if (rspCode == IfOkNet.SUCCESS_CODE) {
                    try {
                        JSONObject jo = new JSONObject(response.toString());
                        JSONObject dataJo = jo.getJSONObject("rspData");
                        CreamList creamList = GsonUtil.GsonToBean(dataJo.toString(), CreamList.class);
                        // Page 1 replaces the list and later pages append to it. The adapter
                        // receives a copy through setData, so threads stays the list that later
                        // responses merge into.
                        if (currentPage == 1) {
                            threads.clear();
                        }
                        threads.addAll(creamList.threadlist);
                        creamAdapter.setData(threads);
                        // Once currentPage reaches pageCount, auto-load stays off and the footer
                        // ends with 3. For example, with pageCount 3, currentPage 3 stops loading
                        // and currentPage 2 keeps loading.
                        if (currentPage >= creamList.pageCount) {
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
                        mHasLoadedOnce = true;
                    } catch (JSONException e) {
                        // A body whose rspData cannot be read is handled like a failed request,
                        // including the page rollback.
                        e.printStackTrace();
                        if (currentPage > 1) {
                            currentPage -= 1;
                        }
                        mXListView.setIsAutoLoadMore(false);
                        mXListView.headerFinished(3);
                        mXListView.footerFinished(0);
                        multiStateLayout.setViewState(threads.size() > 0 ? 0 : 1);
                    }
                } else if (rspCode == 3000) {
                    // Response code 3000 ends the footer with 3, as the last-page case does, and
                    // shows state 2 when the list is empty.
                    if (currentPage > 1) {
                        currentPage -= 1;
                    }
                    mXListView.setIsAutoLoadMore(false);
                    mXListView.headerFinished(3);
                    mXListView.footerFinished(3);
                    ToastUtil.showLong(info);
                    multiStateLayout.setViewState(threads.size() > 0 ? 0 : 2);
                } else {
                    // Any other code is treated as a failure: the page is rolled back, the
                    // server's info is shown, and an empty list gets state 1.
                    if (currentPage > 1) {
                        currentPage -= 1;
                    }
                    mXListView.setIsAutoLoadMore(false);
                    mXListView.headerFinished(3);
                    mXListView.footerFinished(0);
                    ToastUtil.showLong(info);
                    multiStateLayout.setViewState(threads.size() > 0 ? 0 : 1);
                }
                // Every success branch notifies the listener after its UI updates; the failed path
                // notifies it before them.
                if (onLoadStateListener != null) {
                    onLoadStateListener.onUIFinished(menuId);
                }
            }
        }, this);

    }


    public void setOnLoadStateListener(OnLoadStateListener onLoadStateListener) {
        this.onLoadStateListener = onLoadStateListener;
    }

    @Override
    public void onResume() {
        // A missing listener only prints a stack trace. Resume continues, and requestData skips
        // the listener calls.
        if (onLoadStateListener == null) {
            try {
                throw new IllegalAccessException("please set OnLoadStateListener...");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        super.onResume();
    }

    /**
     * Callbacks around each network request, keyed by the section's menuId.
     */
    public interface OnLoadStateListener {
        void onDataRequesting(int typeId);

        void onUIFinished(int typeId);
    }

    /**
     * Keeps its own copy of the posts and binds each one to a row with an avatar, title, forum,
     * time, counts and up to three images.
     */
    static class CreamAdapter extends BaseAdapter {
        List<CreamPost> threadlist = new ArrayList<>();
        Context mContext;
        LayoutInflater mInflater;

        public CreamAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return threadlist.size();
        }

        @Override
        public Object getItem(int position) {
            return threadlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HolderView holderView;
            if (null == convertView) {
                holderView = new HolderView();
                convertView = mInflater.inflate(R.layout.item_fragment_cream, parent, false);
                holderView.userAvatar = (ImageView) convertView.findViewById(R.id.user_avatar);
                holderView.author = (TextView) convertView.findViewById(R.id.author);
                holderView.title = (TextView) convertView.findViewById(cn.zalravio.widget.R.id.title);
                holderView.imageLayout = (LinearLayout) convertView.findViewById(R.id.image_layout);
                holderView.image1 = (ImageView) convertView.findViewById(R.id.image1);
                holderView.image2 = (ImageView) convertView.findViewById(R.id.image2);
                holderView.image3 = (ImageView) convertView.findViewById(R.id.image3);
                holderView.postFrom = (TextView) convertView.findViewById(R.id.post_from);
                holderView.publishTime = (TextView) convertView.findViewById(R.id.publish_time);
                holderView.viewsCount = (TextView) convertView.findViewById(R.id.views_count);
                // Thumbnail size is computed only when a row is inflated, and recycled rows keep
                // it. Width is a third of the screen width less 88 dp, and height is two thirds of
                // that width. For a 1080 px screen at density 3, (1080 - 264) / 3 gives 272 px
                // wide and 181 px high.
                int margin = 88;
                //显示图片大小
                float width = DeviceUtil.getWidth(mContext);
                float density = DeviceUtil.getDensity(mContext);
                width = (int) (((width - (margin * density)) / 3));
                int height = (int) (width * 2 / 3f);
                ViewGroup.LayoutParams lp = holderView.image1.getLayoutParams();
                lp.width = (int) width;
                lp.height = height;
                holderView.image1.setLayoutParams(lp);

                ViewGroup.LayoutParams lp2 = holderView.image2.getLayoutParams();
                lp2.width = (int) width;
                lp2.height = height;
                holderView.image2.setLayoutParams(lp2);

                ViewGroup.LayoutParams lp3 = holderView.image3.getLayoutParams();
                lp3.width = (int) width;
                lp3.height = height;
                holderView.image3.setLayoutParams(lp3);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            CreamPost threadsBean = threadlist.get(position);
            //加载圆形头像
			Glide.with(FBApplication.getInstance()).load(threadsBean.avatar_middle).dontAnimate().placeholder(R.drawable.avatar).error(R.drawable.avatar).diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new BitmapTransformation[]{new GlideCircleTransform(FBApplication.getInstance())}).into(holderView.userAvatar);
            holderView.author.setText(threadsBean.author);
            holderView.title.setText(threadsBean.title);
            try {
                // The title's bottom margin is 6 dp on Lollipop and later and 0 before. Any
                // exception, such as a parent whose params are not LinearLayout's, is printed and
                // ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holderView.title.getLayoutParams();
                    layoutParams.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 6);
                    holderView.title.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holderView.title.getLayoutParams();
                    layoutParams.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 0);
                    holderView.title.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holderView.postFrom.setText(threadsBean.forumName);
            try {
                // time is parsed as a number; a null or unparseable value leaves the field blank
                // instead of failing the row.
                holderView.publishTime.setText(TimeUtil.getFormatStr(Long.parseLong(threadsBean.time)));
            } catch (Exception e) {
                holderView.publishTime.setText("");
            }
            // The counter reads replies/views, for example 12/340.
            StringBuffer sbfViews = new StringBuffer();
            sbfViews.append(threadsBean.replies);
            sbfViews.append("/");
            sbfViews.append(threadsBean.views);
            holderView.viewsCount.setText(sbfViews.toString());
            if (null != threadsBean.image && threadsBean.image.length > 0) {
                holderView.imageLayout.setVisibility(View.VISIBLE);
                // All three slots are hidden first so a recycled row does not keep another post's
                // pictures. The first three URLs then fill the slots in order, and any further
                // URLs are ignored.
                holderView.image1.setVisibility(View.INVISIBLE);
                holderView.image2.setVisibility(View.INVISIBLE);
                holderView.image3.setVisibility(View.INVISIBLE);
                ImageView[] imgViews = {holderView.image1, holderView.image2, holderView.image3};
                int i = 0;
                for (String imgUrl : threadsBean.image) {
                    if (i > 2) {
                        break;
                    }
                    Glide.with(FBApplication.getInstance()).load(imgUrl).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgViews[i]);
                    imgViews[i].setVisibility(View.VISIBLE);
                    i++;
                }
            } else {
                // A null or empty image array collapses the image row.
                holderView.imageLayout.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Copies the given list into the adapter's own list and refreshes the rows; null is
         * ignored and the current rows remain.
         */
        public void setData(List<CreamPost> threadlist) {
            if (threadlist != null) {
                this.threadlist.clear();
                this.threadlist.addAll(threadlist);
                notifyDataSetChanged();
            }
        }

        /**
         * Cached row views, stored as the row's tag so recycled rows skip the lookups.
         */
        class HolderView {
            TextView publishTime;
            TextView postFrom;
            TextView author;
            ImageView userAvatar;
            TextView title;
            ImageView image1;
            ImageView image2;
            ImageView image3;
            LinearLayout imageLayout;
            TextView viewsCount;
        }
    }
}
