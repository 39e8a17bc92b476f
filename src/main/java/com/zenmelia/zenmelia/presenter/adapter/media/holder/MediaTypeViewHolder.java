/*
 * Shows a category name as a pill whose background and text colour follow a selected flag. The
 * adapter sets the flag with setSelected and a click callback with setOnClickListener before
 * calling bindData. bindData sets the title, paints the selected or unselected look from the flag,
 * and wires the row click to the stored callback. selected and unSelected update the flag and
 * repaint immediately.
 */
package com.zenmelia.zenmelia.presenter.adapter.media.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.model.bean.media.CategoryMediaUserBean;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.iview.media.base.IMediaBase2View;

public class MediaTypeViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "MediaTypeViewHolder";

    private View.OnClickListener onClickListener;

    private TextView mTitle;
    private UserInteractor mInteractor;
    private IMediaBase2View mView;
    private boolean isSelected = false;

    public MediaTypeViewHolder(View itemView) {
        super(itemView);

        mTitle = itemView.findViewById(R.id.txt_title);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void bindData(final CategoryMediaUserBean item, UserInteractor interactor, IMediaBase2View view) {
        mInteractor = interactor;
        mView = view;

        mTitle.setText(item.getName());

        if (isSelected) {
            selected();
        } else {
            unSelected();
        }

        setOnClick();
    }

    /**
     * The row click reads the field when the click happens, so a callback replaced after binding
     * still runs.
     */
    private void setOnClick() {
        itemView.setOnClickListener(view -> {
            if (null != onClickListener) {
                onClickListener.onClick(view);
            }
        });
    }

    public void selected() {
        isSelected = true;
        itemView.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.shape_media_identity_type_yellow));
        mTitle.setTextColor(Color.WHITE);
    }

    public void unSelected() {
        isSelected = false;
        itemView.setBackground(BaseApplication.getContext().getResources().getDrawable(R.drawable.shape_media_identity_type_white));
        // 0xFF6F6F6F is an opaque grey.
        mTitle.setTextColor(0xFF6F6F6F);
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * This only sets the flag; nothing is repainted until bindData, selected or unSelected runs.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
