package com.zenmelia.zenmelia.common.widget.likeavatarlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;

import java.util.List;

/**
 * Row of small round avatars (the users who liked or joined something), each one overlapping the
 * one before it.
 */
public class AvatarList extends LinearLayout {

    /**
     * At most this many avatars are shown; a longer list shows its first ones.
     */
    private static final int MAX_COUNT = 5;

    public AvatarList(Context context) {
        this(context, null);
    }

    public AvatarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows one avatar per icon url, replacing the avatars shown before.
     */
    public void setAvatarListListener(List<String> icons) {
        // Clears first, so a null list leaves the row empty instead of keeping the previous
        // avatars.
        removeAllViews();
        if (icons == null) {
            return;
        }
        int size = DensityUtils.dp2px(20);
        int overlap = DensityUtils.dp2px(6);
        // An empty list adds nothing; a list of 8 shows its first 5.
        int count = Math.min(icons.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            SimpleDraweeView avatar = new SimpleDraweeView(getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RoundingParams rounding = RoundingParams.asCircle();
            // The white ring keeps each avatar's edge visible where the next one overlaps it.
            rounding.setBorder(0xFFFFFFFF, DensityUtils.dp2px(1));
            avatar.getHierarchy().setRoundingParams(rounding);
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                // Every avatar after the first is pulled 6dp over the one before, so 5 avatars
                // take 5 * 20 - 4 * 6 = 76dp.
                params.leftMargin = -overlap;
            }
            addView(avatar, params);
            ImageUtil.setImageUrlForIcon(icons.get(i), avatar, false);
        }
    }
}
