/*
 * Shows a two-pane forum directory for one category type: a left list of categories and a right
 * expandable list of forums, where each forum's sub-forums appear as one grid child. requestData
 * picks the category type from the section-number argument and fetches the list through
 * ForumService. It fills categoryList and the left adapter, and drawing the selected left row
 * pushes that category's forums into the right adapter. Tapping a forum or sub-forum opens
 * PostListActivity for a result, and any favorite state it returns is written back into the right
 * adapter. Favorite toggles are sent to the service directly from the adapter's click handlers,
 * while two broadcast receivers trigger reloads, one at once and one at the next onResume.
 */
package com.zenmelia.ax.ui.froum;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zalravio.alibs.utils.log.ALog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.CategoryForumBean;
import com.zenmelia.ax.bussiness.entitys.SubForumBean;
import com.zenmelia.ax.bussiness.entitys.wrap.ForumListWrap;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.ForumService;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.RefreshUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.MultiStateLayout;
import com.zenmelia.ax.commons.widget.MyExpandableListView;
import com.zenmelia.ax.commons.widget.MyGridView;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.zenmelia.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Views, adapters and broadcast receivers are set up in onCreateView, and the receivers are
 * unregistered in onDestroyView, so each view lifetime registers them exactly once.
 */
public class SubForumFragment extends Fragment {
    /**
     * The fragment argument representing the section number for a fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private ListView groupTitles;
    private MyExpandableListView forumContent;
    private PtrClassicFrameLayout ptr = null;
    private MultiStateLayout multiStateLayout;
    /**
     * Index of the single expanded group in the right list, or -1 when none is expanded; only the
     * expand listener below reads and updates it.
     */
    private int sign = -1;
    private LiftAdapter liftAdapter;
    private RightListAdapter rightListAdapter;
    /**
     * Last category list fetched; its size decides whether a failed or offline reload keeps
     * content visible (state 0) or switches to an error state. LiftAdapter keeps its own copy of
     * these entries.
     */
    private List<CategoryForumBean> categoryList = new ArrayList();
    private static final int REQUEST_RESULT = 100;
    /**
     * Set to false when the left list is touched and to true when the right list is touched, so
     * pull-to-refresh only starts from a gesture on the right list.
     */
    boolean canRefresh = true;
    /**
     * Set by UserInfoBroadcast and cleared after a successful load; while it is true, every
     * onResume reloads quietly.
     */
    private boolean invalidData = false;

    /**
     * Indexed by the section number, so a section number outside 0 to 3 makes requestData throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] categoryTypes = {"diqu", "chexing", "zhuti", "jiaoyi"};

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static SubForumFragment newInstance(int sectionNumber) {
        // The section number travels in the arguments bundle, which the framework restores when it
        // recreates the fragment; requestData reads it back from there.
        SubForumFragment fragment = new SubForumFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_forum, container, false);
        groupTitles = (ListView) view.findViewById(R.id.group_title);
        forumContent = (MyExpandableListView) view.findViewById(R.id.content);
        ptr = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_layout);
        multiStateLayout = (MultiStateLayout) view.findViewById(R.id.multiStateLayout);
        multiStateLayout.setViewState(0);
        // LiftAdapter is an inner class that writes into the fragment's rightListAdapter while
        // drawing, so both adapters must exist before the first layout pass, which holds because
        // both are created here.
        liftAdapter = new LiftAdapter(getActivity(), forumContent);
        rightListAdapter = new RightListAdapter(getActivity());
        groupTitles.setAdapter(liftAdapter);
        forumContent.setAdapter(rightListAdapter);
        // The default arrow is removed; the expanded state is shown instead by each group row's
        // own expand image.
        forumContent.setGroupIndicator(null);

        // Keeps at most one group open, like an accordion. Starting with sign -1, tapping group 2
        // expands it and sets sign to 2; tapping 2 again collapses it and resets sign to -1;
        // tapping 4 while 2 is open collapses 2, expands 4 and sets sign to 4.
        rightListAdapter.setOnExpandGroupListener(new RightListAdapter.OnExpandGroupListener() {
            @Override
            public void onExpandGroupListener(int p) {
                // Any exception from expanding or collapsing is printed and swallowed; if it is
                // thrown before the assignment, sign keeps its old value.
                try {
                    if (sign == -1) {
                        // 展开被选的group
                        forumContent.expandGroup(p);
                        // 设置被选中的group置于顶端
                        forumContent.setSelectedGroup(p);
                        sign = p;
                    } else if (sign == p) {
                        forumContent.collapseGroup(sign);
                        sign = -1;
                    } else {
                        forumContent.collapseGroup(sign);
                        // 展开被选的group
                        forumContent.expandGroup(p);
                        // 设置被选中的group置于顶端
                        forumContent.setSelectedGroup(p);
                        sign = p;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Returning true consumes the group click, so tapping a row opens its post list instead of
        // toggling expansion; a group expands only through its expand button.
        forumContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                SubForumBean subForumBean =(SubForumBean) rightListAdapter.getGroup(groupPosition);
                if (subForumBean != null) {
                    ALog.d("groupPosition:" + groupPosition);
                    ALog.d("fid:" + subForumBean.fid);
                    Intent intent = new Intent();
                    // groupIndex is sent so that PostListActivity can echo it back with
                    // favoriteState, and onActivityResult then uses it to locate the entry to
                    // update.
                    intent.putExtra("fid", subForumBean.fid);
                    intent.putExtra("groupIndex", groupPosition);
                    intent.setClass(SubForumFragment.this.getActivity(), PostListActivity.class);
                    // Started from the fragment rather than the activity, so the result comes back
                    // to this fragment's onActivityResult with REQUEST_RESULT.
                    SubForumFragment.this.startActivityForResult(intent, REQUEST_RESULT);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                return true;
            }
        });

        // childPosition is the index in the group's sub list, because the grid adapter is built
        // straight from that list; it is sent as childIndex so that upgradeState can update that
        // exact entry.
        rightListAdapter.setOnChildGridClickListener(new RightListAdapter.OnChildGridClickListener() {
            @Override
            public void onChildGridClickListener(AdapterView<?> parent, View v, int groupPosition, int childPosition, long id) {
                SubForumBean subForumBean = (SubForumBean) rightListAdapter.getGroup(groupPosition);
                if (subForumBean != null && subForumBean.sub != null && subForumBean.sub.get(childPosition) != null) {
                    String fid = subForumBean.sub.get(childPosition).fid;
                    ALog.d("groupPosition:" + groupPosition);
                    ALog.d("fid:" + fid);
                    ALog.d("childPosition:" + childPosition);
                    Intent intent = new Intent();
                    intent.putExtra("fid", fid);
                    intent.putExtra("groupIndex", groupPosition);
                    intent.putExtra("childIndex", childPosition);
                    intent.setClass(SubForumFragment.this.getActivity(), PostListActivity.class);
                    SubForumFragment.this.startActivityForResult(intent, REQUEST_RESULT);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });

        initialPtr();

        //首先显示正在加载
        multiStateLayout.setViewState(3);
        // A tap on the state layout retries only in states 1, 2 and 5; requestData sets 1 after a
        // failed load and 5 when offline, both only when no data is loaded yet. Taps in any other
        // state are ignored.
        multiStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (multiStateLayout.getViewState()) {
                    case 1:
                    case 2:
                    case 5:
                        requestData(true);
                        break;
                }
            }
        });
        // Initial load, shown with state 3 until the callback or the offline check changes it.
        requestData(true);

        registerBroadcast();

        return view;
    }

    @Override
    public void onResume() {
        // If the layout is in neither state 0 nor state 3, the last load ended in another state,
        // so it is retried with the loading state.
        if (multiStateLayout.getViewState() != 0
                && multiStateLayout.getViewState() != 3) {
            multiStateLayout.setViewState(3);
            requestData(true);
        }
        // Deferred reload requested by UserInfoBroadcast; it runs with isFirest false, so existing
        // content stays on screen.
        if (invalidData) {
            requestData(false);
        }
        super.onResume();
    }

    private void initialPtr() {
        // Gives the header's last-update time a key tied to this fragment.
        ptr.setLastUpdateTimeRelateObject(this);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the last touch was on the right list and that
                // list is scrolled fully to the top; after a touch on the left list, pulling does
                // nothing until the right list is touched again.
                return canRefresh && isAdapterViewTop(forumContent);

            }
        });

        groupTitles.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Both touch listeners return false, so scrolling and clicks on the lists still
                // get their normal handling; they only record which list was touched last.
                canRefresh = false;
                return false;
            }
        });
        forumContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                canRefresh = true;
                return false;
            }
        });

        // Resistance 2 slows the header against the finger, ratio 1.0 requires pulling the full
        // header height, and the header closes in 100 ms. With pull-to-refresh off, the refresh
        // fires on release, and the header stays visible until refreshComplete is called.
        ptr.setResistance(2f);
        ptr.setRatioOfHeaderHeightToRefresh(1.0f);
        ptr.setDurationToClose(100);
        ptr.setDurationToCloseHeader(100);
        ptr.setPullToRefresh(false);
        ptr.setKeepHeaderWhenRefresh(true);
    }

    /**
     * isFirest true shows state 3 while waiting; false keeps state 0 so current content stays
     * visible during a pull refresh. Each path below calls ptr.refreshComplete so the header never
     * stays open.
     */
    private void requestData(boolean isFirest) {
        ALog.d("requestData");
        multiStateLayout.setViewState(isFirest ? 3 : 0);
        // When offline, no request is made; content stays if any was loaded, otherwise state 5 is
        // shown, and in both cases a network-error toast appears.
        if (!NetWorkUtil.isNetWorkEnable()) { //进行网络判断，是否连接
            ptr.refreshComplete();
            multiStateLayout.setViewState(categoryList.size() > 0 ? 0 : 5);
            ToastUtil.showShort(R.string.error_info_net);
            return;
        }

        // getArguments is non-null only when the fragment was created through newInstance.
        int index = getArguments().getInt(ARG_SECTION_NUMBER);
        ForumService forumService = new ForumService();
        forumService.getForumList(UserAccount.getLoginToken(), categoryTypes[index], new ServiceCallBack<ForumListWrap>() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                ToastUtil.showShort(errorInfo);
                // On failure, the error text is shown as a toast; loaded content stays visible,
                // and with nothing loaded the layout switches to state 1, where a tap retries.
                multiStateLayout.setViewState(categoryList.size() > 0 ? 0 : 1);
                ptr.refreshComplete();
            }

            @Override
            public void success(RespBean resp, Response<ForumListWrap> payload) {
                multiStateLayout.setViewState(0);
                ptr.refreshComplete();
                // A null body keeps the previous data and falls through to the same state-0-or-1
                // rule as a failure.
                ForumListWrap forumListWrap = payload.body();
                if (forumListWrap != null) {
                    // Replaces rather than appends, so repeated reloads never duplicate
                    // categories.
                    categoryList.clear();
                    categoryList.addAll(forumListWrap.categoryList);

                    liftAdapter.setData(categoryList);
                    // Setting the adapter again rebuilds the left list from its first row.
                    groupTitles.setAdapter(liftAdapter);
                    // Selecting row 0 triggers a redraw, and drawing row 0 passes its forums to
                    // the right adapter, so after every successful load the right pane shows the
                    // first category whatever was selected before.
                    liftAdapter.setSelectedPosition(0);
                    groupTitles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //右边变化
                            liftAdapter.setSelectedPosition(position);
                        }
                    });

                    // Clearing the flag here means only a successful, non-empty load satisfies a
                    // pending refresh request; failures leave it set for the next onResume.
                    invalidData = false;

                } else {
                    multiStateLayout.setViewState(categoryList.size() > 0 ? 0 : 1);
                }
            }
        });
    }

    /**
     * Returns true for an empty list (no child view) or when row 0 is first and its top edge is
     * exactly at 0. For example, row 0 scrolled up by 10 pixels has top -10 and gives false; a
     * null view also gives false.
     */
    private static boolean isAdapterViewTop(AdapterView adapterView) {
        boolean isAdapterViewTop = false;
        if (adapterView != null) {
            int firstVisibleRow = adapterView.getFirstVisiblePosition();
            View firstVisibleRowItem = adapterView.getChildAt(0);

            if (firstVisibleRowItem == null || (firstVisibleRow == 0 && firstVisibleRowItem.getTop() == 0)) {
                isAdapterViewTop = true;
            }
        }
        return isAdapterViewTop;
    }


    /**
     * Left-hand category list; its selected row is drawn highlighted, and drawing that row also
     * feeds the right-hand adapter.
     */
    class LiftAdapter extends BaseAdapter {
        List<CategoryForumBean> categoryList = new ArrayList();
        Context mContext;
        MyExpandableListView forumContent;
        LayoutInflater mInflater;

        /**
         * Index of the highlighted category; it is not range-checked, and a value with no matching
         * row simply highlights nothing.
         */
        int selectedPosition = 0;

        public LiftAdapter(Context context, MyExpandableListView forumContent) {
            this.mContext = context;
            this.forumContent = forumContent;
            mInflater = LayoutInflater.from(mContext);
        }

        /**
         * Only records the index and redraws; the right pane changes as a side effect of the
         * redraw in getView.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public Object getItem(int position) {
            return categoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so each row's look
            // comes entirely from this call.
            convertView = mInflater.inflate(R.layout.item_forum_group_title, parent, false);
            TextView tv = (TextView) convertView.findViewById(cn.zalravio.widget.R.id.title);
            tv.setText(categoryList.get(position).name);

            // The selected row sets the highlight colours and pushes its category's forums into
            // rightListAdapter, so the right pane updates whenever the selected row is drawn. A
            // null sub list is ignored by setData, which leaves the previous forums showing.
            if (selectedPosition == position) {
                tv.setBackgroundResource(R.color.color_forum_left_selection);
                tv.setTextColor(Color.argb(255, 251, 71, 71));
                CategoryForumBean categoryForumBean = categoryList.get(position);
                rightListAdapter.setData(categoryForumBean.sub);
            } else {
                tv.setBackgroundResource(R.color.color_forum_left_default);
                tv.setTextColor(Color.argb(255, 147, 147, 147));
            }
            return convertView;
        }

        /**
         * A null list is ignored and the previous entries are kept; otherwise the entries are
         * copied into this adapter's own list.
         */
        public void setData(List<CategoryForumBean> categoryList) {
            if (categoryList != null) {
                this.categoryList.clear();
                this.categoryList.addAll(categoryList);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Static nested adapter with no reference to the fragment; it reports expand and grid taps
     * through the two listener interfaces and talks to ForumService directly for favorites.
     */
    static class RightListAdapter extends BaseExpandableListAdapter {
        List<SubForumBean> forumSubBeen = new ArrayList();
        Context mContext;
        LayoutInflater mInflater;
        OnExpandGroupListener onExpandGroupListener;
        OnChildGridClickListener onChildGridClickListener;

        public RightListAdapter(Context context) {
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getGroupCount() {
            return forumSubBeen.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group has one child when it has sub-forums and none otherwise, because the
            // single child view shows the whole sub list as a grid.
            return (forumSubBeen.get(groupPosition).sub != null && forumSubBeen.get(groupPosition).sub.size() > 0) ? 1 : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return forumSubBeen.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // The child object is the group's whole sub list, matching the one-child-per-group
            // layout.
            return forumSubBeen.get(groupPosition).sub;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are all 0 and not stable, so the list view cannot match rows by id across data
            // changes.
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_expand_forum_group, parent, false);
                groupHolder = new GroupHolder();
                groupHolder.icon = (ImageView) convertView.findViewById(cn.zalravio.widget.R.id.icon);
                groupHolder.title = (TextView) convertView.findViewById(cn.zalravio.widget.R.id.title);
                groupHolder.moderator = (TextView) convertView.findViewById(R.id.moderator);
                groupHolder.expand = (ImageView) convertView.findViewById(R.id.expand);
                groupHolder.favorite = (ImageView) convertView.findViewById(R.id.favorite);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            SubForumBean subForumBean = forumSubBeen.get(groupPosition);

            // Icon, title and moderator are reset first because a recycled row may still show
            // another forum's values.
            groupHolder.icon.setImageResource(R.drawable.icon);
            groupHolder.title.setText("");
            groupHolder.moderator.setText("");

            if (subForumBean != null) {
                //加入一个张图片
                Glide.with(mContext).load(subForumBean.icon).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(mContext.getResources().getDrawable(R.drawable.forum_def_pic))
                        .error(mContext.getResources().getDrawable(R.drawable.forum_def_pic))
                        .into(groupHolder.icon);

                groupHolder.title.setText(subForumBean.name);
                StringBuffer moderatorBuffer = new StringBuffer();
                // Only the first moderator is shown; with none, a fixed placeholder text is shown
                // instead.
                if (subForumBean.moderators != null && subForumBean.moderators.length > 0) {
                    moderatorBuffer.append(subForumBean.moderators[0]);
                    moderatorBuffer.append("");
                } else {
                    moderatorBuffer.append("空缺");
                }

                // The expand button is visible only for forums with sub-forums, and its listener
                // is set only then; a recycled row may keep an older listener, but the button is
                // GONE in that case.
                groupHolder.expand.setVisibility((subForumBean.sub == null || subForumBean.sub.size() == 0) ? View.GONE : View.VISIBLE);

                if (subForumBean.sub != null && subForumBean.sub.size() > 0) {
                    // The arrow image follows isExpanded, which the list passes on each redraw;
                    // ExpandListener forces that redraw after a toggle.
                    groupHolder.expand.setImageResource(isExpanded ? R.drawable.selector_expand_button_open : R.drawable.selector_expand_button_pickup);
                    groupHolder.expand.setOnClickListener(new ExpandListener(groupPosition));
                }
                groupHolder.moderator.setText(moderatorBuffer.toString().trim());
                // isFavorite 1 shows the highlighted icon; any other value shows the plain one.
                groupHolder.favorite.setImageResource(subForumBean.isFavorite == 1 ? R.drawable.tribune_section_collected_highlighted : R.drawable.tribune_section_collected);
                // A new listener capturing this row's position is set on each bind, so a recycled
                // row always acts on the group it currently shows.
                groupHolder.favorite.setOnClickListener(new OnGroupFavoriteClick(groupPosition));
            }
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.iteam_expand_forum_child, parent, false);
                childHolder = new ChildHolder();
                childHolder.gridView = (MyGridView) convertView.findViewById(R.id.grid);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }

            // A new grid adapter is built on each bind, wrapping the group's own sub list rather
            // than a copy, so favorite flags changed in the grid or by upgradeState are both seen.
            if (forumSubBeen.get(groupPosition) != null && forumSubBeen.get(groupPosition).sub != null) {
                childHolder.gridView.setAdapter(new MyGridAdapter(forumSubBeen.get(groupPosition).sub, mContext));
                childHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onChildGridClickListener != null) {
                            // Forwards the group position captured at bind time together with the
                            // grid cell's position, which is its index in the sub list.
                            onChildGridClickListener.onChildGridClickListener(parent, view, groupPosition, position, id);
                        }
                    }
                });
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are not selectable through the list; taps are handled by the grid's own
            // item click listener instead.
            return false;
        }

        /**
         * A null list is ignored and keeps the current forums; otherwise the forums are copied and
         * the list redrawn.
         */
        public void setData(List<SubForumBean> forumSubBeen) {
            if (forumSubBeen != null) {
                this.forumSubBeen.clear();
                this.forumSubBeen.addAll(forumSubBeen);

                notifyDataSetChanged();
            }
        }

        public void setOnExpandGroupListener(OnExpandGroupListener onExpandGroupListener) {
            this.onExpandGroupListener = onExpandGroupListener;
        }

        /**
         * Opens the login screen with the adapter's context; favorite taps use it when the user is
         * not logged in.
         */
        public void toLogin() {
            Intent intent = new Intent();
            intent.setClass(mContext, LoginNewActivity.class);
            mContext.startActivity(intent);
        }

        public OnChildGridClickListener getOnChildGridClickListener() {
            return onChildGridClickListener;
        }

        public void setOnChildGridClickListener(OnChildGridClickListener onChildGridClickListener) {
            this.onChildGridClickListener = onChildGridClickListener;
        }

        /**
         * 处理从帖子列表返回时的收藏状态
         */
        public void upgradeState(int group, int child, int favoriteState) {
            // With childIndex -1, the group's own flag is set; otherwise the entry at that index
            // in the group's sub list is set. For example, group 1 and child 3 updates sub.get(3)
            // of forum 1. A group index beyond the list changes nothing but still redraws.
            if (forumSubBeen.size() > group && child != -1 && forumSubBeen.get(group).sub.size() >= child) {
                forumSubBeen.get(group).sub.get(child).isFavorite = favoriteState;
            } else if (forumSubBeen.size() > group) {
                forumSubBeen.get(group).isFavorite = favoriteState;
            }
            notifyDataSetChanged();
        }

        interface OnChildGridClickListener {
            void onChildGridClickListener(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id);
        }


        /**
         * Handler for a group's expand button; it delegates the open-or-close decision to the
         * fragment's listener.
         */
        class ExpandListener implements View.OnClickListener {
            int position;

            public ExpandListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                if (onExpandGroupListener != null) {
                    onExpandGroupListener.onExpandGroupListener(position);
                    // The redraw runs only when a listener is set, and it makes getGroupView
                    // refresh the arrow image for the new expanded state.
                    RightListAdapter.this.notifyDataSetChanged();
                }
            }
        }

        public interface OnExpandGroupListener {
            void onExpandGroupListener(int position);
        }

        /**
         * Toggles the favorite state of the group at the captured position. It needs a logged-in
         * user and otherwise opens the login screen.
         */
        class OnGroupFavoriteClick implements View.OnClickListener {
            int position = -1;

            public OnGroupFavoriteClick(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                if (UserAccount.isLogin()) {
                    final SubForumBean subBean = forumSubBeen.get(position);
                    // The boolean sent is true when the forum is not yet a favorite, asking to add
                    // it, and false when it is, asking to remove it.
                    new ForumService().requestForumFavorite(subBean.fid, UserAccount.getLoginToken(), subBean.isFavorite == 0,
                            new ServiceCallBack() {
                                @Override
                                public void failed(int code, String errorInfo, String source) {
                                    // Failure code 2001 is handled like success: the local flag is
                                    // flipped, the broadcast sent and the rows redrawn. Any other
                                    // code only shows the error text.
                                    if (code == 2001) {
                                        subBean.isFavorite = subBean.isFavorite == 1 ? 0 : 1;
                                        // The action sent here differs from the "collection
                                        // change" action this fragment's receiver listens for, so
                                        // toggling here does not trigger a reload of this screen.
                                        mContext.sendBroadcast(new Intent("collection change forum"));
                                        notifyDataSetChanged();
                                    } else {
                                        ToastUtil.showShort(errorInfo);
                                    }
                                    // Casts the adapter's context to Activity, which holds because
                                    // the fragment builds this adapter with getActivity().
                                    UserAccount.checkToken((Activity) mContext, code);
                                }

                                @Override
                                public void success(RespBean resp, Response payload) {
                                    subBean.isFavorite = subBean.isFavorite == 1 ? 0 : 1;
                                    mContext.sendBroadcast(new Intent("collection change forum"));
                                    notifyDataSetChanged();
                                }
                            });
                } else {
                    RightListAdapter.this.toLogin();
                }
            }
        }

        /**
         * Grid of one forum's sub-forums; it keeps a reference to the group's sub list, so
         * favorite changes here and in upgradeState are applied to the same objects.
         */
        class MyGridAdapter extends BaseAdapter {

            List<SubForumBean> secondCategoryForumList;
            Context mContext;
            LayoutInflater inflater;

            public MyGridAdapter(List<SubForumBean> secondCategoryForumList, Context mContext) {
                inflater = LayoutInflater.from(mContext);
                this.secondCategoryForumList = secondCategoryForumList;
                this.mContext = mContext;
            }

            @Override
            public int getCount() {
                return secondCategoryForumList.size();
            }

            @Override
            public Object getItem(int position) {
                return secondCategoryForumList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GridHolder gridHolder;
                if (convertView == null) {
                    // Inflates through the enclosing RightListAdapter's inflater; both inflaters
                    // come from the same context.
                    convertView = mInflater.inflate(R.layout.item_expand_forum_child_grid, parent, false);
                    gridHolder = new GridHolder();
                    gridHolder.name = (TextView) convertView.findViewById(R.id.name);
                    gridHolder.favorite = (ImageView) convertView.findViewById(R.id.favorite);
                    convertView.setTag(gridHolder);
                } else {
                    gridHolder = (GridHolder) convertView.getTag();
                }
                SubForumBean subForumBean = secondCategoryForumList.get(position);
                // A null entry only clears the name; the favorite icon and listener are set only
                // for non-null entries.
                if (subForumBean == null) {
                    gridHolder.name.setText("");
                } else {
                    gridHolder.name.setText(subForumBean.name);
                    gridHolder.favorite.setImageResource(subForumBean.isFavorite == 1 ? R.drawable.tribune_section_collected_highlighted : R.drawable.tribune_section_collected);
                    gridHolder.favorite.setOnClickListener(new OnChildFavoriteClick(position));
                }

                return convertView;
            }

            class GridHolder {
                public TextView name;
                public ImageView favorite;
            }

            /**
             * Same favorite protocol as OnGroupFavoriteClick, applied to one sub-forum in the
             * grid: send the request, flip the local flag on success or code 2001, broadcast and
             * redraw.
             */
            class OnChildFavoriteClick implements View.OnClickListener {
                int position = -1;

                public OnChildFavoriteClick(int position) {
                    this.position = position;
                }

                @Override
                public void onClick(View v) {
                    if (UserAccount.isLogin()) {
                        // The entry is read from the grid's list at tap time and captured as
                        // final, so the callback flips the flag on that same object even if the
                        // list is redrawn meanwhile.
                        final SubForumBean subBean = secondCategoryForumList.get(position);
                        new ForumService().requestForumFavorite(subBean.fid, UserAccount.getLoginToken(), subBean.isFavorite == 0,
                                new ServiceCallBack() {
                                    @Override
                                    public void failed(int code, String errorInfo, String source) {
                                        if (code == 2001) {
                                            subBean.isFavorite = subBean.isFavorite == 1 ? 0 : 1;
                                            mContext.sendBroadcast(new Intent("collection change forum"));
                                            notifyDataSetChanged();
                                        } else {
                                            ToastUtil.showShort(errorInfo);
                                        }
                                        UserAccount.checkToken((Activity) mContext, code);
                                    }

                                    @Override
                                    public void success(RespBean resp, Response payload) {
                                        subBean.isFavorite = subBean.isFavorite == 1 ? 0 : 1;
                                        mContext.sendBroadcast(new Intent("collection change forum"));
                                        notifyDataSetChanged();
                                    }
                                });
                    } else {
                        RightListAdapter.this.toLogin();
                    }
                }
            }
        }

        class ChildHolder {
            public MyGridView gridView;
        }

        class GroupHolder {
            public ImageView icon, expand;
            public TextView title, moderator;
            public ImageView favorite;
        }

    }

    /**
     * Applies a favorite state returned by PostListActivity to the matching entry in the right
     * pane, so the star updates without a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_RESULT && resultCode == Activity.RESULT_OK) {
            int groupIndex = data.getIntExtra("groupIndex", -1);
            int childIndex = data.getIntExtra("childIndex", -1);
            int favoriteState = data.getIntExtra("favoriteState", -1);
            // The update is applied only when both favoriteState and groupIndex were returned; a
            // missing childIndex stays -1, and upgradeState then updates the group itself.
            if (favoriteState != -1 && groupIndex != -1) {
                rightListAdapter.upgradeState(groupIndex, childIndex, favoriteState);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both receivers are created once per fragment instance and reused each time the view is
     * recreated and registered again.
     */
    UserInfoBroadcast userInfoBroadcast = new UserInfoBroadcast();
    CollectionBroadcast collectionBroadcast = new CollectionBroadcast();

    /**
     * 注册广播，用于接收刷新通知和收藏状态的变化
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RefreshUtil.REFRESH);
        // Registered on the host activity, so onDestroyView must unregister both on the same
        // activity.
        getActivity().registerReceiver(userInfoBroadcast, intentFilter);
        IntentFilter collectionFilter = new IntentFilter();
        collectionFilter.addAction("collection change");
        getActivity().registerReceiver(collectionBroadcast, collectionFilter);
    }

    @Override
    public void onDestroyView() {
        ALog.d("onDestroyView");
        // Unregistering here matches the registration in onCreateView; registering again without
        // this would add a second registration of the same receiver.
        getActivity().unregisterReceiver(userInfoBroadcast);
        getActivity().unregisterReceiver(collectionBroadcast);
        super.onDestroyView();
    }

    class UserInfoBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only marks the data as stale; the reload happens at the next onResume.
            invalidData = true;
        }
    }

    class CollectionBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the whole list with the loading state so favorites changed on other screens
            // are shown; this fragment's own toggles send a different action and do not reach this
            // receiver.
            if (intent.getAction().equals("collection change")) {
                //单个收藏状态的变化在收藏的点击事件中处理
                requestData(true);
            }
        }
    }
}
