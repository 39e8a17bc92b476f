/*
 * Binds a footer row that shows the list's loading state. PersonFoot carries one of four state
 * codes, and onBindViewHolder maps each one to either a progress spinner or a fixed status message
 * in item_person_foot. A state change made through setState shows only when the row is bound
 * again.
 */
package com.zenmelia.ax.ui.person;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmelia.zenmelia.R;

import me.drakeet.multitype.ItemViewBinder;

public class PersonFootViewBinder extends ItemViewBinder<PersonFootViewBinder.PersonFoot, PersonFootViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_person_foot, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PersonFoot foot) {
        // INVISIBLE rather than GONE keeps the space of both views, so the footer's height stays
        // the same across states. A state code outside the four constants matches no case and
        // leaves the views as the previous bind set them.
        switch (foot.getState()) {
            case PersonFoot.ERROR:
                holder.mLoading.setVisibility(View.INVISIBLE);
                holder.mMessage.setVisibility(View.VISIBLE);
                holder.mMessage.setText("网络请求失败");
                break;
            case PersonFoot.SUCCESS:
                holder.mLoading.setVisibility(View.INVISIBLE);
                holder.mMessage.setVisibility(View.VISIBLE);
                holder.mMessage.setText("加载完成");
                break;
            case PersonFoot.LOADING:
                holder.mLoading.setVisibility(View.VISIBLE);
                // Loading hides the message but leaves its previous text in place.
                holder.mMessage.setVisibility(View.INVISIBLE);
                break;
            case PersonFoot.NO_MORE:
                holder.mLoading.setVisibility(View.INVISIBLE);
                holder.mMessage.setVisibility(View.VISIBLE);
                holder.mMessage.setText("没有更多数据");
                break;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ProgressBar mLoading;
        TextView mMessage;

        ViewHolder(View itemView) {
            super(itemView);
            mLoading = itemView.findViewById(R.id.foot_progress);
            mMessage = itemView.findViewById(R.id.foot_message);
        }
    }

    /**
     * Mutable state holder for the footer. The four constants, 1 to 4, are the only values the
     * binder handles.
     */
    public static class PersonFoot {
        public static final int SUCCESS = 1;
        public static final int ERROR = 2;
        public static final int LOADING = 3;
        public static final int NO_MORE = 4;

        private int state;

        public PersonFoot(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
