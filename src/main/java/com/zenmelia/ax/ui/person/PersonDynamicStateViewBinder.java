/*
 * Binds the single full-list status row used when the activity list is empty or failed to load.
 * The state picks the icon and the message is shown as given. PersonalDynamicState is the row
 * model the adapter inserts, and STATE_EMPTY and STATE_ERROR are the states it checks.
 */
package com.zenmelia.ax.ui.person;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmelia.zenmelia.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 用户动态页错误页或空用户页得ViewBinder
 */
public class PersonDynamicStateViewBinder extends ItemViewBinder<PersonDynamicStateViewBinder.PersonalDynamicState,
        PersonDynamicStateViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_personal_dynamic_state,
                parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PersonalDynamicState state) {
        // A state other than these two leaves the icon the recycled view already had, while the
        // message is always set.
        if (state.getState() == PersonalDynamicState.STATE_EMPTY) {
            holder.icon.setImageResource(R.drawable.ic_user_dynamic_empty);
        } else if (state.getState() == PersonalDynamicState.STATE_ERROR) {
            holder.icon.setImageResource(R.drawable.ic_user_dynamic_error);
        }
        holder.msg.setText(state.getMsg());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView msg;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.state_icon);
            msg = itemView.findViewById(R.id.state_msg);
        }
    }


    /**
     * Its class is the key MultiTypeAdapter uses to route a row to this binder.
     */
    public static class PersonalDynamicState {

        public PersonalDynamicState(int state, String msg) {
            this.state = state;
            this.msg = msg;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        private int state;
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public static final int STATE_EMPTY = 1;
        public static final int STATE_ERROR = 2;
    }

}
