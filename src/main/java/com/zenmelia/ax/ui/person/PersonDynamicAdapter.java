/*
 * Feeds a RecyclerView a mixed list of activity items, year dividers, one shared footer row and a
 * full-list state row, and drives paging. A scroll listener sets isLoading, shows the footer as
 * LOADING and asks the OnLoadingListener for more once the last row is visible. The load is then
 * ended by setPageData, showError or showNoMore, and each of these clears isLoading. setPageData
 * rebuilds the list with year dividers and applies it through DiffUtil against the previous list,
 * then swaps mData for the new list.
 */
package com.zenmelia.ax.ui.person;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenmelia.ax.entity.bean.DynamicPageBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@SuppressWarnings("unchecked")
class PersonDynamicAdapter extends MultiTypeAdapter {

    /**
     * Backing list that is shared with MultiTypeAdapter through setItems; setPageData replaces it
     * with a fresh copy, after which it no longer refers to the list passed to the constructor.
     */
    List mData;
    /**
     * Keeps more than one load request from running at a time; only the scroll listener sets it,
     * and setPageData, showError and showNoMore clear it.
     */
    boolean isLoading;
    OnLoadingListener mOnLoadingListener;
    RecyclerView mRecycleView;

    /**
     * The scroll listener is installed here, so whenever the view scrolls it must have a
     * LinearLayoutManager; any other layout manager makes onScrolled throw.
     */
    public PersonDynamicAdapter(RecyclerView recyclerView, @Nullable List items, OnLoadingListener listener) {
        super(items);
        mData = items;
        mOnLoadingListener = listener;
        mRecycleView = recyclerView;
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView also reports onScrolled with no movement after a layout, and dy ==
                // 0 keeps a relayout alone from starting a load.
                if (isLoading || dy == 0) {
                    return;
                }
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    itemCount = layoutManager.getItemCount();
                    lastPosition = layoutManager.findLastVisibleItemPosition();
                    // Example: with 20 rows, loading starts once the last visible position is 19
                    // or more.
                    if (!isLoading && lastPosition >= itemCount - 1) {
                        isLoading = true;
                        if (mOnLoadingListener != null) {
                            mFoot.setState(PersonFootViewBinder.PersonFoot.LOADING);
                            // The footer is one shared instance, so contains() keeps it from being
                            // added twice.
                            if (!mData.contains(mFoot)) {
                                mData.add(mFoot);
                                // The insertion is reported through a post so that it is
                                // dispatched after the scroll callback returns, not from inside
                                // it.
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyItemInserted(mData.size() - 1);
                                    }
                                });
                            }
                            // isLoading stays true until the listener's work ends in setPageData,
                            // showError or showNoMore.
                            mOnLoadingListener.loading();
                        }
                    }
                } else {
                    throw new RuntimeException("only support LinearLayoutManager");
                }
            }
        });
    }

    /**
     * One footer row reused across every page; only its state changes, between LOADING, ERROR and
     * NO_MORE.
     */
    PersonFootViewBinder.PersonFoot mFoot = new PersonFootViewBinder.PersonFoot(PersonFootViewBinder.PersonFoot.LOADING);

    int lastPosition, itemCount;

    /**
     * If the list is empty or holds only a state row, it becomes a single error state row.
     * Otherwise the content stays and the footer is shown as ERROR. Example: with 15 rows loaded,
     * the footer is appended or switched to ERROR.
     */
    public void showError() {
        isLoading = false;
        if (mData.size() == 0 || (mData.size() == 1 && (mData.get(0) instanceof PersonDynamicStateViewBinder.PersonalDynamicState))) {
            mData.clear();
            mData.add(new PersonDynamicStateViewBinder.PersonalDynamicState(PersonDynamicStateViewBinder.PersonalDynamicState.STATE_ERROR, "网络错误"));
        } else {
            mFoot.setState(PersonFootViewBinder.PersonFoot.ERROR);
            if (!mData.contains(mFoot)) {
                mData.add(mFoot);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces everything, including any footer, with a single empty-state row.
     */
    public void showEmptyView() {
        mData.clear();
        mData.add(new PersonDynamicStateViewBinder.PersonalDynamicState(PersonDynamicStateViewBinder.PersonalDynamicState.STATE_EMPTY, "空空如也"));
        notifyDataSetChanged();
    }

    /**
     * A null page only clears isLoading. Page 1 with no items shows the empty state and returns.
     * Page 1 with items fills and refreshes mData directly, then still runs the diff step, which
     * rebuilds the same list, so the diff finds no changes.
     */
    public void setPageData(DynamicPageBean pageData) {
        isLoading = false;
        if (pageData != null) {
            if (pageData.getPage() == 1) {
                if (pageData.getList() == null || pageData.getList().isEmpty()) {
                    mData.clear();
                    mData.add(new PersonDynamicStateViewBinder.PersonalDynamicState(PersonDynamicStateViewBinder.PersonalDynamicState.STATE_EMPTY, "空空如也"));
                    notifyDataSetChanged();
                    return;
                } else {
                    mData.clear();
                    mData.addAll(pageData.getList());
                    addDivision(mData);
                    setItems(mData);
                    notifyDataSetChanged();
                }
            }
            // The copy leaves mData as the old list for DiffUtil to compare against.
            List mNewData = new ArrayList<>(mData);
            if (pageData.getPage() == 1) {
                // A first page replaces all earlier rows.
                mNewData.clear();
            }
            // The footer is dropped whenever a list arrives; a later scroll or showNoMore adds it
            // back. With a null list it stays in place.
            if (pageData.getList() != null && mNewData.contains(mFoot)) {
                mNewData.remove(mFoot);
            }
            // A later page with a null list adds nothing.
            if (pageData.getList() != null) {
                mNewData.addAll(pageData.getList());
            }
            // Dividers already in the copied rows separate their Dynamic items, so nothing is
            // inserted twice. The new check mainly catches the boundary between the last old item
            // and the first new one.
            addDivision(mNewData);
            // The diff is computed before mData is swapped, because the callback reads both lists.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DynamicDiffCallback(mData, mNewData));
            mData = mNewData;
            setItems(mNewData);
            diffResult.dispatchUpdatesTo(this);
        }
    }

    /**
     * 按年份分配
     */
    private void addDivision(List mNewData) {
        // Inserts a PersonDynamicYearDivision before each Dynamic whose year differs from the
        // Dynamic before it. It then adds one at the top if the first item is not from the current
        // year. Example: items from years A, A, B become A, A, [B], B, and [A] goes first when A
        // is not this year.
        if (mNewData.size() > 1)
            for (int x = 1; x < mNewData.size(); x++) {
                Object prev, curr;
                prev = mNewData.get(x - 1);
                curr = mNewData.get(x);
                if (prev instanceof DynamicPageBean.Dynamic &&
                        curr instanceof DynamicPageBean.Dynamic) {

                    Date d1 = ((DynamicPageBean.Dynamic) prev).getDate();
                    Date d2 = ((DynamicPageBean.Dynamic) curr).getDate();
                    // Years come from a Calendar in the default time zone and locale.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(d1);
                    int prevYear = calendar.get(Calendar.YEAR);
                    calendar.setTime(d2);
                    int currYear = calendar.get(Calendar.YEAR);
                    if (prevYear != currYear) {
                        mNewData.add(x, new PersonDynamicYearDivision(currYear));
                        // Together with the loop's increment this moves past the inserted divider,
                        // so curr is next compared with its own successor.
                        x++;
                    }
                }
            }
        if (mNewData.size() > 0) {
            Object o = mNewData.get(0);
            if (o instanceof DynamicPageBean.Dynamic) {
                Date date = ((DynamicPageBean.Dynamic) o).getDate();
                Calendar calendar = Calendar.getInstance();
                // currYear is read before setTime, so it holds the present year.
                int currYear = calendar.get(Calendar.YEAR);
                calendar.setTime(date);
                int dataYear = calendar.get(Calendar.YEAR);
                if (currYear != dataYear) {
                    mNewData.add(0, new PersonDynamicYearDivision(dataYear));
                }
            }
        }
    }

    /**
     * If the footer is not present yet it is appended and reported as an insertion. If it is
     * already present, the last position is refreshed, since that is where the footer was
     * appended. Both notifications are posted, like the one in the scroll listener.
     */
    public void showNoMore() {
        isLoading = false;
        mFoot.setState(PersonFootViewBinder.PersonFoot.NO_MORE);
        if (!mData.contains(mFoot)) {
            mData.add(mFoot);
            mRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemInserted(mData.size() - 1);
                }
            });
        } else {
            mRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(mData.size() - 1);
                }
            });
        }
    }

    /**
     * Called from the scroll listener with isLoading already set to true.
     */
    public interface OnLoadingListener {
        void loading();
    }


    /**
     * Tells DiffUtil which rows in the old and new adapter lists are the same and which have
     * changed.
     */
    public class DynamicDiffCallback extends DiffUtil.Callback {
        List mOldData;
        List mNewData;

        public DynamicDiffCallback(List mOldData, List mNewData) {
            this.mOldData = mOldData;
            this.mNewData = mNewData;
        }

        @Override
        public int getOldListSize() {
            return null == mOldData ? 0 : mOldData.size();
        }

        @Override
        public int getNewListSize() {
            return null == mNewData ? 0 : mNewData.size();
        }

        /**
         * Dynamic rows are the same item when type, dateline and did match. Other rows need the
         * same class and must be equal, so the shared footer instance matches itself.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Object o = mOldData.get(oldItemPosition);
            Object n = mNewData.get(newItemPosition);
            if (o.getClass() == n.getClass()) {
                if (o != null && o instanceof DynamicPageBean.Dynamic) {
                    DynamicPageBean.Dynamic oldDynamic = (DynamicPageBean.Dynamic) o;
                    DynamicPageBean.Dynamic newDynamic = (DynamicPageBean.Dynamic) n;
                    return oldDynamic.getType() == newDynamic.getType() &&
                            oldDynamic.getDateline() == newDynamic.getDateline() &&
                            newDynamic.getDid() != null && newDynamic.getDid().equals(oldDynamic.getDid());
                } else {
                    return o.equals(n);
                }
            } else {
                return false;
            }
        }

        /**
         * Dynamic rows compare by calculateContentHashCode and dividers by year; all other rows
         * count as unchanged.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Object o = mOldData.get(oldItemPosition);
            Object n = mNewData.get(newItemPosition);
            if (o instanceof DynamicPageBean.Dynamic && n instanceof DynamicPageBean.Dynamic) {
                return ((DynamicPageBean.Dynamic) o).calculateContentHashCode()
                        == ((DynamicPageBean.Dynamic) n).calculateContentHashCode();
            } else if (o instanceof PersonDynamicYearDivision) {
                return ((PersonDynamicYearDivision) o).getYear() ==
                        ((PersonDynamicYearDivision) n).getYear();
            }
            return true;
        }
    }
}
