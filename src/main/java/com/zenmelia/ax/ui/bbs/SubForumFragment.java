/*
 * Shows one section of the forum directory: a left list of categories and a right expandable list
 * of first-level forums, where each group's single child row is a grid of second-level forums.
 * requestData posts the section's category type and auth code, parses "rspData" into a Forum, and
 * hands its category list to LiftAdapter. When LiftAdapter draws its selected row, it pushes that
 * category's sub list into RightListAdapter. Tapping a group or grid cell opens PostListActivity
 * for a result, and the indexes and favourite state it returns are written back through
 * upgradeState. Pull-to-refresh, a multi-state layout and a broadcast that marks the data stale
 * all lead back to requestData.
 */
package com.zenmelia.ax.ui.bbs;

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
import cn.zalravio.ifok.Params;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.RefreshUtil;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.widget.MyExpandableListView;
import com.zenmelia.ax.commons.widget.MyGridView;
import com.zenmelia.ax.net.IfOkLisenter;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.ui.bbs.bean.CategoryForum;
import com.zenmelia.ax.ui.bbs.bean.FirstCategoryForum;
import com.zenmelia.ax.ui.bbs.bean.Forum;
import com.zenmelia.ax.ui.bbs.bean.SecondCategoryForum;
import com.zenmelia.ax.ui.bbs.views.MultiStateLayout;
import com.zenmelia.ax.ui.froum.PostListActivity;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.ax.ui.team.GsonUtil;
import com.zenmelia.zenmelia.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来取得每个论坛的数据，填充分类部分
 */
public class SubForumFragment extends Fragment {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    // 地区，车型，主题，交易
    private static final String[] categoryTypes = {"diqu",
            "chexing", "zhuti", "jiaoyi"};
    /**
     * One request code is used for both group and grid launches, and onActivityResult reacts only
     * to this code together with RESULT_OK.
     */
    private static final int REQUEST_RESULT = 100;
    // 左侧分类
    private ListView groupTitles;
    // 下拉刷新控件
    private PtrClassicFrameLayout ptr = null;
    // 右侧父列表
    private MyExpandableListView forumContent;
    // 右侧父列表适配器
    private RightListAdapter rightListAdapter;
    // 标记右侧代表，用于第二次打开时关闭上一次打开
    private int sign = -1;
    // 左侧列表适配器
    private LiftAdapter liftAdapter;
    // 数据
    private List<CategoryForum> categoryList = new ArrayList<>();
    // 多状态切换控件
    private MultiStateLayout multiStateLayout;

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static SubForumFragment newInstance(int sectionNumber) {
        // The section number saved here is read again in requestData to index categoryTypes, so
        // only 0 to 3 give a valid category type.
        SubForumFragment fragment = new SubForumFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds both lists, wires the click and expand callbacks, sets up pull-to-refresh and the
     * retry tap, then starts the first load and registers the stale-data receiver.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sub_forum, container, false);
        groupTitles = (ListView) rootView.findViewById(R.id.group_title);
        forumContent = (MyExpandableListView) rootView.findViewById(R.id.content);
        ptr = (PtrClassicFrameLayout) rootView.findViewById(R.id.refresh_layout);
        multiStateLayout = (MultiStateLayout) rootView.findViewById(R.id.multiStateLayout);
        // State 0 is set here and replaced by state 3 further down, before the first request runs.
        multiStateLayout.setViewState(0);

        // LiftAdapter is an inner class that writes into rightListAdapter whenever it draws its
        // selected row, so the right adapter must exist before any category data reaches the left
        // one.
        liftAdapter = new LiftAdapter(getActivity(), forumContent);
        rightListAdapter = new RightListAdapter(getActivity());
        groupTitles.setAdapter(liftAdapter);
        forumContent.setAdapter(rightListAdapter);
        // 为了去掉默认的箭头
        forumContent.setGroupIndicator(null);
        // Keeps at most one group open, and sign holds that group or -1. Trace: with sign -1,
        // tapping group 2 expands it and sets sign to 2. Tapping 2 again collapses it and sets
        // sign back to -1. Tapping 4 while 2 is open collapses 2, expands 4 and sets sign to 4.
        rightListAdapter.setOnExpandGroupListener(new RightListAdapter.OnExpandGroupListener() {
            @Override
            public void onExpandGroupListener(int position) {
                // A position that no longer matches the current data would throw inside the list
                // calls, so the exception is caught and printed instead of ending the app.
                try {
                    if (sign == -1) {
                        forumContent.expandGroup(position);
                        forumContent.setSelectedGroup(position);
                        sign = position;
                    } else if (sign == position) {
                        forumContent.collapseGroup(sign);
                        sign = -1;
                    } else {
                        forumContent.collapseGroup(sign);
                        forumContent.expandGroup(position);
                        forumContent.setSelectedGroup(position);
                        sign = position;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Returning true consumes the click, so tapping a group row never toggles it. Expansion
        // only happens through the arrow's ExpandListener, and the row itself opens the forum's
        // post list.
        forumContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                FirstCategoryForum firstCategoryForum = (FirstCategoryForum) rightListAdapter.getGroup(groupPosition);
                String fid = String.valueOf(firstCategoryForum.fid);
                ALog.d("groupPosition:" + groupPosition);
                ALog.d("fid:" + fid);
                Intent intent = new Intent();
                intent.putExtra("fid", fid);
                intent.putExtra("groupIndex", groupPosition);
                intent.setClass(getActivity(), PostListActivity.class);
                // The launch goes through the fragment rather than the activity, so the result is
                // delivered to this fragment's onActivityResult.
                startActivityForResult(intent, REQUEST_RESULT);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            }
        });
        // Grid taps also send childIndex, which lets onActivityResult update the tapped
        // second-level forum instead of its parent group.
        rightListAdapter.setOnChildGridClickListener(new RightListAdapter.OnChildGridClickListener() {
            @Override
            public void onChildGridClickListener(AdapterView<?> parent, View v, int groupPosition, int childPosition, long id) {
                FirstCategoryForum firstCategoryForum = (FirstCategoryForum) rightListAdapter.getGroup(groupPosition);
                // childPosition is the grid cell index, and it indexes the group's sub list
                // directly.
                String fid = String.valueOf(firstCategoryForum.sub.get(childPosition).fid);
                ALog.d("groupPosition:" + groupPosition);
                ALog.d("fid:" + fid);
                ALog.d("childPosition:" + childPosition);
                Intent intent = new Intent();
                intent.putExtra("fid", fid);
                intent.putExtra("groupIndex", groupPosition);
                intent.putExtra("childIndex", childPosition);
                intent.setClass(getActivity(), PostListActivity.class);
                startActivityForResult(intent, REQUEST_RESULT);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        initialPtr();
        multiStateLayout.setViewState(3);
        // A tap on the state layout retries only in states 1, 2 and 5 and is ignored in every
        // other state. requestData sets state 1 after a failure with no data and state 5 when
        // offline with no data.
        multiStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (multiStateLayout.getViewState()){
                    case 1:
                    case 2:
                    case 5:
                        //加载数据
                        requestData(true);
                        break;
                    default:
                        break;
                }
            }
        });
        // The first load passes true, so the layout stays in state 3 until a response arrives.
        requestData(true);
        // Registration here is paired with unregistering in onDestroyView, so each created view
        // registers the receiver once.
        registerUserBroadcast();
        return rootView;
    }

    @Override
    public void onResume() {
        // A view left in any state other than 0 or 3 is reloaded with the loading state shown. If
        // the broadcast has marked the data stale, a second quiet reload follows.
        if (multiStateLayout.getViewState() != 0&&multiStateLayout.getViewState() != 3) {
            multiStateLayout.setViewState(3);
            requestData(true);
        }
        if (invalidData){
            requestData(false);
        }
        super.onResume();
    }

    /**
     * Touching the left list clears this flag and touching the right list sets it again, so a pull
     * that starts over the category list does not trigger a refresh.
     */
    boolean canRefresh = true;

    /**
     * 初始化下拉刷新控件
     */
    private void initialPtr() {
        // Ties the header's last-update time to this fragment.
        ptr.setLastUpdateTimeRelateObject(this);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh passes false, which keeps the current content visible in state 0
                // while the request runs.
                requestData(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the last touch was on the right list and that list is
                // scrolled fully to the top.
                return canRefresh && isAdapterViewTop(forumContent);
            }
        });
        groupTitles.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                canRefresh = false;
                // Returning false leaves the event unconsumed, so the list still scrolls normally
                // after the flag is set.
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
        // Resistance 2 makes the header move at half the finger's distance. A ratio of 1.0
        // requires pulling the full header height. Both close animations take 100 ms.
        // setPullToRefresh(false) fires the refresh on release, and the header stays visible while
        // refreshing.
        ptr.setResistance(2f);
        ptr.setRatioOfHeaderHeightToRefresh(1.0f);
        ptr.setDurationToClose(100);
        ptr.setDurationToCloseHeader(100);
        ptr.setPullToRefresh(false);
        ptr.setKeepHeaderWhenRefresh(true);
    }

    /**
     * 请求当前分类的论坛数据
     */
    private void requestData(final boolean loading) {
        // loading chooses whether state 3 covers the screen during the request. Every path through
        // this method ends by calling refreshComplete, so the pull header always closes.
        ALog.d("requestData");
        // The quiet path sets state 0, so existing rows stay visible while the request runs.
        multiStateLayout.setViewState(loading?3:0);
        // When offline, the existing data is kept (state 0) if there is any, otherwise state 5 is
        // shown, which the retry tap accepts.
        if (!NetWorkUtil.isNetWorkEnable()){
            ptr.refreshComplete();
            multiStateLayout.setViewState(categoryList.size()>0?0:5);
            ToastUtil.showShort(R.string.error_info_net);
            return;
        }
        Params params = new Params.Builder().json().build();
        // The section argument indexes the four-entry categoryTypes array, so an out-of-range
        // section would throw here.
        int section = getArguments().getInt(ARG_SECTION_NUMBER);
        params.put("categorytype", categoryTypes[section]);
        params.put("authcode", ApplicationHolder.getApplication().getAuthCode());
        IfOkNet.getInstance().post(getActivity(), "https://gw.forum-service.example/api/getforumsbycategory.php", params, new IfOkLisenter() {
            @Override
            public void failed(String response) {
                ToastUtil.showShort(response);
                // A failed request keeps the previous content visible if there is any, and falls
                // back to state 1 only when the list is empty.
                multiStateLayout.setViewState(categoryList.size()>0?0:1);
                ptr.refreshComplete();
            }

            @Override
            public void success(Object response, String info, int rspCode) {
                // State 0 is set before parsing, and the error branches below replace it with
                // state 1 only when no data has been loaded yet.
                multiStateLayout.setViewState(0);
                ALog.d(response.toString());
                if (rspCode == IfOkNet.SUCCESS_CODE) {
                    JSONObject rspData;
                    try {
                        // The JSON body is read from the response's string form, and only its
                        // "rspData" object is converted into a Forum.
                        rspData = new JSONObject(response.toString()).getJSONObject("rspData");
                        final Forum forum = GsonUtil.GsonToBean(rspData.toString(), Forum.class);
                        // If the conversion gives null, the old list, the selection and
                        // invalidData are all left unchanged.
                        if (forum != null) {
                            // Clearing before adding replaces the categories instead of appending
                            // a second copy on each refresh.
                            categoryList.clear();
                            categoryList.addAll(forum.categoryList);
                            liftAdapter.setData(categoryList);
                            // Resetting the adapter and selecting row 0 makes the first category's
                            // forums appear on the right, because drawing the selected row pushes
                            // its sub list into rightListAdapter.
                            groupTitles.setAdapter(liftAdapter);
                            liftAdapter.setSelectedPosition(0);
                            // A tap only moves the selection. The redraw that follows is what
                            // loads the newly selected category's forums into the right list.
                            groupTitles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    liftAdapter.setSelectedPosition(position);
                                }
                            });
                            // The stale flag is cleared only after a successful parse, so a failed
                            // reload is tried again on the next onResume.
                            invalidData = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        multiStateLayout.setViewState(categoryList.size()>0?0:1);
                    }
                }else{
                    // A response code other than IfOkNet.SUCCESS_CODE is handled like a failure,
                    // but no message is shown.
                    multiStateLayout.setViewState(categoryList.size()>0?0:1);

                }

                // The refresh header is closed on every success path, including the parse-error
                // and bad-code cases.
                ptr.refreshComplete();
            }
        }, "section_number" + section);
    }



    /**
     * 判断Adapter是否顶部
     */
    private static boolean isAdapterViewTop(AdapterView adapterView) {
        // Returns true when the list has no children yet, or when position 0 is the first visible
        // row and its top sits exactly at 0. For example, first visible position 0 with a top of
        // -12 means the list is scrolled and returns false.
        if (adapterView != null) {
            int oneVisiblePosition = adapterView.getFirstVisiblePosition();
            View childView = adapterView.getChildAt(0);
            if (childView == null || (oneVisiblePosition == 0 && childView.getTop() == 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Left category list. It holds its own copy of the categories and the index of the highlighted
     * row.
     */
    class LiftAdapter extends BaseAdapter {
        List<CategoryForum> categoryList = new ArrayList<>();
        Context mContext;
        LayoutInflater mInflater;
        MyExpandableListView forumContent;
        /**
         * Row 0 is the default selection, which matches the reset done after each successful load.
         */
        int selectedPosition = 0;

        public LiftAdapter(Context mContext, MyExpandableListView forumContent) {
            this.mContext = mContext;
            this.forumContent = forumContent;
            this.mInflater = LayoutInflater.from(mContext);
        }

        /**
         * Redrawing after the change is what updates both the highlight and the right list's
         * contents.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is never reused.
            View rootView = mInflater.inflate(R.layout.item_forum_group_title, parent, false);

            TextView title = (TextView) rootView.findViewById(cn.zalravio.widget.R.id.title);
            title.setText(categoryList.get(position).name);
            // The selected row gets the selection background and red text, and its category's sub
            // list is handed to the right adapter. The other rows get the default background and
            // grey text.
            if (selectedPosition == position) {
                title.setBackgroundResource(R.color.color_forum_left_selection);
                title.setTextColor(Color.argb(255, 251, 71, 71));
                CategoryForum categoryForum = categoryList.get(position);
                rightListAdapter.setData(categoryForum.sub);

            } else {
                title.setBackgroundResource(R.color.color_forum_left_default);
                title.setTextColor(Color.argb(255, 147, 147, 147));
            }
            return rootView;
        }

        /**
         * A null list is ignored, so the previous categories stay on screen.
         */
        public void setData(List<CategoryForum> categoryList) {
            if (categoryList != null) {
                this.categoryList.clear();
                this.categoryList.addAll(categoryList);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Right expandable list. Each group is a first-level forum, and a group with second-level
     * forums has exactly one child row, which holds a grid of them.
     */
    static class RightListAdapter extends BaseExpandableListAdapter {
        Context mContext;
        LayoutInflater mInflater;
        List<FirstCategoryForum> firstCategoryForums = new ArrayList<>();
        OnExpandGroupListener onExpandGroupListener;
        OnChildGridClickListener onChildGridClickListener;

        public RightListAdapter(Context context) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getGroupCount() {
            return firstCategoryForums.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // 有二级论坛时用一个网格子项展示
            return firstCategoryForums.get(groupPosition).sub != null && firstCategoryForums.get(groupPosition).sub.size() > 0 ? 1 : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return firstCategoryForums.get(groupPosition);
        }

        /**
         * Because each group has at most one child, this returns the group's whole sub list
         * instead of a single entry.
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return firstCategoryForums.get(groupPosition).sub;
        }

        /**
         * All ids are 0 and hasStableIds is false, so the list identifies rows only by their
         * position.
         */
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
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
            // Uses a view holder stored as the row's tag to rebind recycled group rows without
            // looking up their views again.
            View rootView = null;
            final GroupHolder groupHolder;
            if (convertView == null) {
                rootView = mInflater.inflate(R.layout.item_expand_forum_group, parent, false);
                groupHolder = new GroupHolder();
                groupHolder.icon = (ImageView) rootView.findViewById(cn.zalravio.widget.R.id.icon);
                groupHolder.title = (TextView) rootView.findViewById(cn.zalravio.widget.R.id.title);
                groupHolder.moderator = (TextView) rootView.findViewById(R.id.moderator);
                groupHolder.expand = (ImageView) rootView.findViewById(R.id.expand);
                groupHolder.favorite = (ImageView) rootView.findViewById(R.id.favorite);
                rootView.setTag(groupHolder);
            } else {
                rootView = convertView;
                groupHolder = (GroupHolder) rootView.getTag();
            }
            // 论坛第一级关联的数据源
            FirstCategoryForum firstCategoryForum = firstCategoryForums.get(groupPosition);

            // Glide caches the source image on disk and shows the default forum picture both while
            // loading and when loading fails.
            Glide.with(mContext).load(firstCategoryForum.icon)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(mContext.getResources().getDrawable(R.drawable.forum_def_pic))
                    .error(mContext.getResources().getDrawable(R.drawable.forum_def_pic))
                    .into(groupHolder.icon);
            groupHolder.title.setText(firstCategoryForum.name);
            // Only the first moderator in the array is shown, and "空缺" is used when the array is
            // null or empty.
            StringBuffer moderatorBuffer = new StringBuffer();
            if (firstCategoryForum.moderators != null && firstCategoryForum.moderators.length > 0) {
                moderatorBuffer.append(firstCategoryForum.moderators[0]);
                moderatorBuffer.append("");
            } else {
                moderatorBuffer.append("空缺");
            }
            // The arrow is hidden for forums with no sub list. When it is shown, its image
            // reflects isExpanded and its click is routed to the fragment's one-open-group logic.
            groupHolder.expand.setVisibility((firstCategoryForum.sub == null || firstCategoryForum.sub.size() == 0) ? View.GONE : View.VISIBLE);
            if (firstCategoryForum.sub != null && firstCategoryForum.sub.size() > 0) {
                groupHolder.expand.setImageResource(isExpanded ? R.drawable.selector_expand_button_open : R.drawable.selector_expand_button_pickup);
                groupHolder.expand.setOnClickListener(new ExpandListener(groupPosition));
            }
            groupHolder.moderator.setText(moderatorBuffer.toString().trim());
            // isfavorite equal to 1 shows the highlighted icon, and any other value shows the
            // plain one.
            groupHolder.favorite.setImageResource(firstCategoryForum.isfavorite == 1?R.drawable.tribune_section_collected_highlighted:R.drawable.tribune_section_collected);
            // A new listener is made on each bind so that it captures the row's current position.
            groupHolder.favorite.setOnClickListener(new OnGroupFavoriteClick(groupPosition));
            return rootView;
        }

        /**
         * The single child row shows a grid, and each bind gives it a new MyGridAdapter over the
         * group's sub list.
         */
        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View rootView = null;
            final ChildHolder childHolder;
            if (convertView == null) {
                rootView = mInflater.inflate(R.layout.iteam_expand_forum_child, parent, false);
                childHolder = new ChildHolder();
                childHolder.gridView = (MyGridView) rootView.findViewById(R.id.grid);
                rootView.setTag(childHolder);
            } else {
                rootView = convertView;
                childHolder = (ChildHolder) rootView.getTag();
            }
            childHolder.gridView.setAdapter(new MyGridAdapter(firstCategoryForums.get(groupPosition).sub, mContext));
            // groupPosition is captured from this bind and combined with the tapped grid cell's
            // index before being passed to the fragment's listener.
            childHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (onChildGridClickListener != null) {
                        onChildGridClickListener.onChildGridClickListener(parent, view, groupPosition, position, id);
                    }
                }
            });
            return rootView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // The child row itself is never selectable, so taps on it are handled only by the grid
            // inside.
            return false;
        }

        /**
         * A null list is ignored, so the previous forums stay listed.
         */
        public void setData(List<FirstCategoryForum> firstCategoryForums) {
            if (firstCategoryForums != null) {
                this.firstCategoryForums.clear();
                this.firstCategoryForums.addAll(firstCategoryForums);
                notifyDataSetChanged();
            }
        }

        public void setOnExpandGroupListener(OnExpandGroupListener onExpandGroupListener) {
            this.onExpandGroupListener = onExpandGroupListener;
        }

        /**
         * 跳转到登陆界面
         */
        public void toLogin(){
            Intent  intent = new Intent();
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
         * 更改收藏状态
         */
        public void upgradeState(int group,int child,int favoriteState){
            if (firstCategoryForums.size()>group&&child!=-1&&firstCategoryForums.get(group).sub.size()>child){
                firstCategoryForums.get(group).sub.get(child).isfavorite = favoriteState;
            }else if(firstCategoryForums.size()>group){
                firstCategoryForums.get(group).isfavorite = favoriteState;
            }
            notifyDataSetChanged();
        }


        public interface OnExpandGroupListener {
            public void onExpandGroupListener(int position);
        }


        /**
         * Carries a group position to the fragment's expand callback, then redraws so the arrow
         * images follow the new expanded state.
         */
        class ExpandListener implements View.OnClickListener {
            int position;

            public ExpandListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                if (onExpandGroupListener != null) {
                    onExpandGroupListener.onExpandGroupListener(position);
                    notifyDataSetChanged();
                }
            }
        }

        interface OnChildGridClickListener {
            void onChildGridClickListener(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id);
        }

        class GroupHolder {
            public ImageView icon;
            public TextView title;
            public TextView moderator;
            public ImageView expand;
            public ImageView favorite;
        }

        class ChildHolder {
            public MyGridView gridView;
        }

        /**
         * Chooses an add or a delete request from the group's current isfavorite value, and sends
         * the login screen instead when no user is logged in. Only the add request carries action
         * "add".
         */
        class OnGroupFavoriteClick implements View.OnClickListener {
            int position = -1;

            public OnGroupFavoriteClick(int position) {
                this.position = position;
            }

            @Override
            public void onClick(final View v) {
                if (ApplicationHolder.getApplication().isLogin()){
                    if(firstCategoryForums.get(position).isfavorite == 0){
                        // 添加
                        Params params = new Params.Builder().json().build();
                        params.put("fid", firstCategoryForums.get(position).fid);
                        params.put("authcode", ApplicationHolder.getApplication().getAuthCode());
                        params.put("action", "add");
                        IfOkNet.getInstance().post(mContext, "https://gw.forum-service.example/api/favoritesforums.php", params, new IfOkLisenter() {
                            @Override
                            public void failed(String response) {
                                ToastUtil.showShort(response);
                            }

                            @Override
                            public void success(Object response, String info, int rspCode) {
                                if (rspCode == IfOkNet.SUCCESS_CODE||rspCode==2011){
                                    // On IfOkNet.SUCCESS_CODE or 2011, the value is flipped from
                                    // whatever it is when the response arrives, not set to a fixed
                                    // value.
                                    firstCategoryForums.get(OnGroupFavoriteClick.this.position).isfavorite = firstCategoryForums.get(OnGroupFavoriteClick.this.position).isfavorite==1?0:1;
                                    notifyDataSetChanged();
                                }
                                // The server's info text is shown whether or not the favourite
                                // state changed.
                                ToastUtil.showShort(info);
                            }
                        }, "group_favorite");

                    }else{
                        // 删除
                        Params params = new Params.Builder().json().build();
                        params.put("fid", firstCategoryForums.get(position).fid);
                        params.put("authcode", ApplicationHolder.getApplication().getAuthCode());
                        IfOkNet.getInstance().post(mContext, "https://gw.forum-service.example/api/delfavorites.php", params, new IfOkLisenter() {
                            @Override
                            public void failed(String response) {
                                ToastUtil.showShort(response);
                            }

                            @Override
                            public void success(Object response, String info, int rspCode) {
                                if (rspCode == IfOkNet.SUCCESS_CODE||rspCode==2011){
                                    firstCategoryForums.get(OnGroupFavoriteClick.this.position).isfavorite = firstCategoryForums.get(OnGroupFavoriteClick.this.position).isfavorite==1?0:1;
                                    notifyDataSetChanged();
                                }
                                ToastUtil.showShort(info);
                            }
                        }, "group_favorite");
                    }
                }else{
                    toLogin();
                }
            }
        }

        /**
         * Works on the group's own sub list rather than a copy, so favourite flips here and writes
         * from upgradeState change the same SecondCategoryForum objects.
         */
        class MyGridAdapter extends BaseAdapter {
            Context mContext;
            LayoutInflater inflater;
            List<SecondCategoryForum> secondCategoryForumList;

            public MyGridAdapter(List<SecondCategoryForum> secondCategoryForumList, Context context) {
                inflater = LayoutInflater.from(context);
                this.secondCategoryForumList = secondCategoryForumList;
                mContext = context;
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
            public View getView(final int position, View convertView, ViewGroup parent) {
                View rootView = null;
                GridHolder gridHolder;
                if (convertView == null) {
                    rootView = mInflater.inflate(R.layout.item_expand_forum_child_grid, parent, false);
                    gridHolder = new GridHolder();
                    gridHolder.name = (TextView) rootView.findViewById(R.id.name);
                    gridHolder.favorite = (ImageView) rootView.findViewById(R.id.favorite);
                    rootView.setTag(gridHolder);
                } else {
                    rootView = convertView;
                    gridHolder = (GridHolder) rootView.getTag();
                }
                SecondCategoryForum secondCategoryForum = secondCategoryForumList.get(position);
                gridHolder.name.setText(secondCategoryForum.name);
                gridHolder.favorite.setImageResource(secondCategoryForum.isfavorite == 1?R.drawable.tribune_section_collected_highlighted:R.drawable.tribune_section_collected);
                // A new listener is made on each bind so that it captures this cell's position.
                gridHolder.favorite.setOnClickListener(new OnChildFavoriteClick(position));
                return rootView;
            }


            class GridHolder {
                public TextView name;
                public ImageView favorite;
            }


            /**
             * Same add or delete flow as OnGroupFavoriteClick, but for one second-level forum.
             */
            class OnChildFavoriteClick implements View.OnClickListener {
                int position = -1;

                public OnChildFavoriteClick(int position) {
                    this.position = position;
                }

                @Override
                public void onClick(final View v) {
                    if (ApplicationHolder.getApplication().isLogin()){
                        if (secondCategoryForumList.get(position).isfavorite == 0) {
                            // 添加
                            Params params = new Params.Builder().json().build();
                            params.put("fid", secondCategoryForumList.get(position).fid);
                            params.put("authcode", ApplicationHolder.getApplication().getAuthCode());
                            params.put("action", "add");
                            IfOkNet.getInstance().post(mContext, "https://gw.forum-service.example/api/favoritesforums.php", params, new IfOkLisenter() {
                                @Override
                                public void failed(String response) {
                                    ToastUtil.showShort(response);
                                }

                                @Override
                                public void success(Object response, String info, int rspCode) {
                                    if (rspCode == IfOkNet.SUCCESS_CODE||rspCode==2011) {
                                        secondCategoryForumList.get(OnChildFavoriteClick.this.position).isfavorite = secondCategoryForumList.get(OnChildFavoriteClick.this.position).isfavorite == 1 ? 0 : 1;
                                        // Only the grid is redrawn, because the changed icon lives
                                        // in this adapter's cell.
                                        notifyDataSetChanged();
                                    }
                                    ToastUtil.showShort(info);
                                }
                            }, "group_favorite");

                        } else {
                            // 删除
                            Params params = new Params.Builder().json().build();
                            params.put("fid", secondCategoryForumList.get(position).fid);
                            params.put("authcode", ApplicationHolder.getApplication().getAuthCode());
                            IfOkNet.getInstance().post(mContext, "https://gw.forum-service.example/api/delfavorites.php", params, new IfOkLisenter() {
                                @Override
                                public void failed(String response) {
                                    ToastUtil.showShort(response);
                                }

                                @Override
                                public void success(Object response, String info, int rspCode) {
                                    if (rspCode == IfOkNet.SUCCESS_CODE||rspCode==2011) {
                                        secondCategoryForumList.get(OnChildFavoriteClick.this.position).isfavorite = secondCategoryForumList.get(OnChildFavoriteClick.this.position).isfavorite == 1 ? 0 : 1;
                                        notifyDataSetChanged();
                                    }
                                    ToastUtil.showShort(info);
                                }
                            }, "group_favorite");
                        }
                    }else{
                        toLogin();
                    }

                }

            }
        }
    }

    /**
     * Applies a favourite change made in PostListActivity to the matching row. The extras default
     * to -1, and nothing happens unless both groupIndex and favoriteState are present. For
     * example, groupIndex 3 with favoriteState 1 and no childIndex marks group 3 itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_RESULT&&resultCode==Activity.RESULT_OK){

                int groupIndex = data.getIntExtra("groupIndex", -1);
                int childIndex = data.getIntExtra("childIndex", -1);
                int favoriteState = data.getIntExtra("favoriteState", -1);

            if (favoriteState!=-1&&groupIndex!=-1){
                rightListAdapter.upgradeState(groupIndex, childIndex, favoriteState);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A single receiver instance is used, so the same object is registered and later unregistered.
     */
    UserInfoBroadcast userInfoBroadcast = new UserInfoBroadcast();

    private boolean invalidData = false; // 数据是否已失效，失效后在onResume中重新加载

    class UserInfoBroadcast extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver only sets the flag, and the reload waits for onResume, when the
            // fragment is visible again.
            invalidData = true;
        }
    }

    /**
     * 注册广播
     */
    private void registerUserBroadcast(){
        // Listens only for the RefreshUtil.REFRESH action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RefreshUtil.REFRESH);
        getActivity().registerReceiver(userInfoBroadcast,intentFilter);
    }

    @Override
    public void onDestroyView() {
        ALog.d("onDestroyView");
        // Unregistering here balances the registration made in onCreateView, so a recreated view
        // does not leave an extra receiver registered.
        getActivity().unregisterReceiver(userInfoBroadcast);
        super.onDestroyView();
    }
}
