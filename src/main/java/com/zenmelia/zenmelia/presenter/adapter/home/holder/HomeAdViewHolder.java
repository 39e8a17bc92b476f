/*
 * Binds one home-feed ad block: bindData reads the item's ad layout map for a bold title and a
 * "navList" of entries, converts those to Navigation beans, and hands them to initLayout.
 * initLayout fills a horizontal nested list, with the adapter chosen by the type given at
 * construction. Taps on nested items go to the bound INewsListView's navToActivity. The "see more"
 * button either posts an ActivityEvent on the EventBus or is hidden. onClick separately forwards
 * taps on tagged views to the adapter-level listener.
 */
package com.zenmelia.zenmelia.presenter.adapter.home.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.event.ActivityEvent;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.convert.ConvertUtil;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.home.HomeDefaultAdapter;
import com.zenmelia.zenmelia.presenter.adapter.home.ad.HomeAdHotAdapter;
import com.zenmelia.zenmelia.presenter.adapter.home.ad.HomeAdInterestAdapter;
import com.zenmelia.zenmelia.presenter.adapter.home.ad.HomeAdUserAdapter;
import com.zenmelia.zenmelia.presenter.adapter.home.ad.HomeAdVideoAdapter;
import com.zenmelia.zenmelia.presenter.iview.base.INewsListView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HomeAdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = HomeAdViewHolder.class.getSimpleName();

    /**
     * Picks the branch in initLayout: 3 uses HomeAdHotAdapter, 2 uses HomeAdUserAdapter, 5 uses
     * HomeAdVideoAdapter, and any other value uses HomeAdInterestAdapter.
     */
    private int mType;
    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private TextView mMoreBtn;
    /**
     * Null until bindData runs; initLayout and every item-click lambda read it for the activity
     * and for navigation.
     */
    private INewsListView mView;
    private HomeDefaultAdapter.OnItemClickListener mOnItemClickListener;


    public HomeAdViewHolder(int type, View itemView, HomeDefaultAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mTitle = (TextView) itemView.findViewById(R.id.item_ad_title);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_ad_list);
        mMoreBtn = (TextView) itemView.findViewById(R.id.item_see_more);
        mType = type;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The clicked view must carry Integer tags under both ids, because unboxing a missing
            // (null) tag throws.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_home_news_id), (int) v.getTag(R.id.tag_type));
        }
    }

    public void bindData(News item, INewsListView view) {
        this.mView = view;
        Map<String, Object> adItem = item.getAdLayout();
        // If the map has no title, the given default is shown instead.
        String title = ConvertUtil.convert2String(adItem.get("title"), "");
        mTitle.getPaint().setFakeBoldText(true);
        mTitle.setText(title);
        // The map holds the raw list, which map2BeanForList converts into real Navigation objects
        // before display.
        List<Navigation> list = (List<Navigation>) adItem.get("navList");
        List<Navigation> data = BeanUtil.getInstance().map2BeanForList(list, Navigation.class);
        initLayout(data);
    }

    /**
     * Each call builds a fresh adapter and layout manager, so rebinding a recycled holder replaces
     * whatever the previous item showed.
     */
    private void initLayout(List<Navigation> list) {
        if (mType == 3) {
            HomeAdHotAdapter adapter = new HomeAdHotAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(manager);
            // Declares that adapter content changes do not alter the nested list's own size, which
            // lets RecyclerView skip re-measuring it.
            mRecyclerView.setHasFixedSize(true);
            adapter.setData(list, true);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((v, target, extra) -> {
                mView.navToActivity(mView.getActivity(), target, extra);
            });
            // Only the first tap in each 500 ms window passes: taps at 0, 200 and 600 ms post the
            // event at 0 and 600 only.
            RxView.clicks(mMoreBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {
                        EventBus.getDefault().post(new ActivityEvent(1));
                    });
        } else if (mType == 2) {
            HomeAdUserAdapter adapter = new HomeAdUserAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setHasFixedSize(true);
            adapter.setData(list, true);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((v, target, extra) -> {
                mView.navToActivity(mView.getActivity(), target, extra);
            });
            // The user block offers no "see more" action, so the button is removed from layout
            // rather than left inert.
            mMoreBtn.setVisibility(View.GONE);
        } else if (mType == 5) {
            //视频
            HomeAdVideoAdapter adapter = new HomeAdVideoAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setHasFixedSize(true);
            adapter.setData(list, true);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((v, target, extra) -> {
                mView.navToActivity(mView.getActivity(), target, extra);
            });
            RxView.clicks(mMoreBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {
                        // The video block posts code 2, while the hot and interest blocks post
                        // code 1.
                        EventBus.getDefault().post(new ActivityEvent(2));
                    });
        } else {
            // 最多显示前5个
            List<Navigation> list1 = list;
            // For example, 8 entries become a 5-entry subList view of the first five, and a null
            // or short list passes through unchanged.
            if (list != null && list.size() > 5) {
                list1 = list.subList(0, 5);
            }
            HomeAdInterestAdapter adapter = new HomeAdInterestAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setHasFixedSize(true);
            adapter.setData(list1, true);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((v, target, extra) -> {
                mView.navToActivity(mView.getActivity(), target, extra);
            });
            RxView.clicks(mMoreBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {
                        EventBus.getDefault().post(new ActivityEvent(1));
                    });
        }
    }


}
