/*
 * Renders one user activity entry of a MultiType list into the item_user_dynamic row. It chooses
 * which of title and description to show, formats the entry's date into day, month and time
 * labels, picks a type icon, and uses Glide to load up to three photos and an optional referenced
 * item. onBindViewHolder works on recycled holders, so every branch sets visibility and image
 * state explicitly instead of relying on layout defaults. Each row reads its predecessor through
 * getAdapter().getItems(), so the day and month labels appear only on the first entry of each
 * calendar day. Row taps go to the OnDynamicClickListener given at construction.
 */
package com.zenmelia.ax.ui.person;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.commons.emoji.FaceUtil;
import com.zenmelia.ax.entity.bean.DynamicPageBean;
import com.zenmelia.zenmelia.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

public class PersonDynamicViewBinder extends ItemViewBinder<DynamicPageBean.Dynamic, PersonDynamicViewBinder.ViewHolder> {

    /**
     * These static formatters are shared by every binder instance and every bind, and they use the
     * default locale and time zone.
     */
    public static final SimpleDateFormat dayFormat =  new SimpleDateFormat("d");

    public static final SimpleDateFormat monthFormat =  new SimpleDateFormat("M月");

    public static final SimpleDateFormat dateFormat =  new SimpleDateFormat(" HH:mm a");

    /**
     * Maps an activity type code to its icon drawable for getDynamicRes. Several codes share the
     * post icon.
     */
    static final Map<Integer, Integer> iconMapping = new HashMap<>();

    static {
        iconMapping.put(10, R.drawable.ic_user_dynamic_post);
        iconMapping.put(20, R.drawable.ic_user_dynamic_reply);
        iconMapping.put(30, R.drawable.ic_user_dynamic_commen);
        iconMapping.put(40, R.drawable.ic_user_dynamic_post);
        iconMapping.put(50, R.drawable.ic_user_dynamic_collection);
        iconMapping.put(60, R.drawable.ic_user_dynamic_post);
        iconMapping.put(70, R.drawable.ic_user_dynamic_pictures);
        iconMapping.put(80, R.drawable.ic_user_dynamic_video);
        iconMapping.put(90, R.drawable.ic_user_dynamic_channel);
        iconMapping.put(100, R.drawable.ic_user_dynamic_post);
    }

    OnDynamicClickListener mListener;

    private static final String TAG = PersonDynamicViewBinder.class.getSimpleName();

    public PersonDynamicViewBinder(OnDynamicClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Compares the dates field by field in the default zone of Calendar.getInstance(). Once the
     * year or month differs it stops comparing, so the same day number in different months or
     * years never counts as a match.
     */
    private static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean sameMonth = sameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean sameDay = sameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        return sameDay;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_user_dynamic, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final DynamicPageBean.Dynamic dynamic) {
        // Only the description gets emoji faces converted into spans. The title keeps its raw
        // text.
        SpannableStringBuilder description = FaceUtil.getFaceSpannable(holder.itemView.getContext(), dynamic.getContent());
        SpannableStringBuilder title = new SpannableStringBuilder(dynamic.getTitle());

        // For type 50 the first two characters of the title are bolded. A title shorter than two
        // characters stays plain, which keeps the span range inside the text.
        boolean isCollectionAtUser = 50 == dynamic.getType();
        if (isCollectionAtUser && title.length() >= 2) {
            title.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Types 20 and 30 put the content, not the title, into the title view, wrapped to at most
        // two lines, and hide the description view.
        if (20 == dynamic.getType() || 30 == dynamic.getType()) {
            holder.mDesc.setVisibility(View.GONE);
            holder.mTitle.setVisibility(View.VISIBLE);
            holder.mTitle.setSingleLine(false);
            holder.mTitle.setMaxLines(2);
            holder.mTitle.setEllipsize(TextUtils.TruncateAt.END);
            holder.mTitle.setText(description);
        } else {

            // Single-line settings are reapplied because a recycled holder may still carry the
            // two-line setup from a type 20 or 30 row.
            holder.mTitle.setMaxLines(1);
            holder.mTitle.setSingleLine(true);
            holder.mTitle.setEllipsize(TextUtils.TruncateAt.END);

            holder.mTitle.setVisibility(TextUtils.isEmpty(dynamic.getTitle()) ? View.GONE : View.VISIBLE);
            // The description is hidden when it is empty, and always hidden for type 50.
            holder.mDesc.setVisibility(TextUtils.isEmpty(description) || isCollectionAtUser ? View.GONE : View.VISIBLE);

            holder.mTitle.setText(title);
            holder.mDesc.setText(description);
        }

        holder.mDay.setText(dayFormat.format(dynamic.getDate()));
        holder.mMonth.setText(monthFormat.format(dynamic.getDate()));
        holder.mDate.setText(dateFormat.format(dynamic.getDate()));

        // Both labels are made visible first, so a recycled row that had them hidden starts from
        // the shown state.
        holder.mDay.setVisibility(View.VISIBLE);
        holder.mMonth.setVisibility(View.VISIBLE);

        // Position 0 has no predecessor and always shows its date. For any other row, if the
        // previous item is a Dynamic on the same calendar day, day and month are hidden. If the
        // previous item is of another kind, such as a year divider, they stay shown.
        if (holder.getAdapterPosition() != 0) {
            Object preItem = getAdapter().getItems().get(holder.getAdapterPosition() - 1);
            if (preItem instanceof DynamicPageBean.Dynamic && isSameDate(((DynamicPageBean.Dynamic) preItem).getDate(), dynamic.getDate())) {
                holder.mDay.setVisibility(View.GONE);
                holder.mMonth.setVisibility(View.GONE);
            }
        }

        // See getDynamicRes for how the icon key is built from the entry's type.
        int res = getDynamicRes(dynamic);
        holder.mDynamicIcon.setImageResource(res);

        if (dynamic.getPhotos() != null) {
            // With photos present, type 20 hides both text views. This overrides the visibility
            // chosen earlier in the bind.
            if (20 == dynamic.getType()) {
                holder.mDesc.setVisibility(View.GONE);
                holder.mTitle.setVisibility(View.GONE);
            }

            holder.mImageLayout.setVisibility(View.VISIBLE);
            // The cases fall through on purpose. A list of 3 loads slots three, two and one, a
            // list of 2 loads two and one, and a list of 1 loads only slot one.
            switch (dynamic.getPhotos().size()) {
                case 3:
                    showImage(dynamic.getPhotos().get(2), holder.mImgThree);
                case 2:
                    showImage(dynamic.getPhotos().get(1), holder.mImgTwo);
                case 1:
                    showImage(dynamic.getPhotos().get(0), holder.mImgOne);
                default:
                    break;
            }
            // This switch also falls through, clearing the slots the first one left unused. Size 0
            // hides the group and clears all three, size 1 clears two and three, and size 2 clears
            // three. Without this step a recycled row would keep images from an earlier entry.
            switch (dynamic.getPhotos().size()) {
                case 0:
                    holder.mImageLayout.setVisibility(View.GONE);
                    holder.mImgOne.setImageResource(0);
                case 1:
                    holder.mImgTwo.setImageResource(0);
                case 2:
                    holder.mImgThree.setImageResource(0);
                default:
                    break;
            }
        } else {
            // With no photo list at all, every slot is cleared and the group is hidden.
            holder.mImgOne.setImageResource(0);
            holder.mImgTwo.setImageResource(0);
            holder.mImgThree.setImageResource(0);
            holder.mImageLayout.setVisibility(View.GONE);
        }

        DynamicPageBean.DynamicRefs refs = dynamic.getContent_ext();
        // The reference block is shown only when content_ext is present.
        holder.mRefsLayout.setVisibility(refs == null ? View.GONE : View.VISIBLE);
        if (refs != null) {
            holder.mRefsContent.setText(refs.getTitle());

            holder.mRefsImgLayout.setVisibility(TextUtils.isEmpty(refs.getPhoto()) ? View.GONE : View.VISIBLE);

            // The load runs even when the photo is empty, so the view still receives the
            // placeholder or error drawable. The source image is cached on disk and skips the
            // memory cache.
            Glide.with(holder.itemView.getContext())
                    .load(refs.getPhoto())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
                    .error(R.drawable.homepage_jxtj_listitem_imgbg)
                    .into(holder.mRefsImg);
            // The thumbnail is drawn at 1.15 times its size on both axes, around the view's pivot.
            holder.mRefsImg.setScaleX(1.15f);
            holder.mRefsImg.setScaleY(1.15f);


            // The badge follows the entry's data type: 20 shows the picture badge, 30 the video
            // badge, and any other value clears it so a recycled row drops its old badge.
            if (dynamic.getData_type() == 20) {
                holder.mRefsType.setImageResource(R.drawable.ic_user_dynamic_type_pic);
            } else if (dynamic.getData_type() == 30) {
                holder.mRefsType.setImageResource(R.drawable.ic_user_dynamic_type_video);
            } else {
                holder.mRefsType.setImageResource(0);
            }
        }

        // The spacer is hidden only when title and description both ended up GONE. It is checked
        // last so it reflects the photo branch, which may have hidden the text.
        if (holder.mTitle.getVisibility() == holder.mDesc.getVisibility()
                && holder.mTitle.getVisibility() == View.GONE) {
            holder.mTextSpace.setVisibility(View.GONE);
        } else {
            holder.mTextSpace.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, so a tap reports the entry now bound rather than
        // one from an earlier use of the holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(dynamic);
            }
        });
    }

    /**
     * Entries whose dynamic type is "collection" look up type plus data type. For example, type 50
     * with data type 20 gives key 70, the pictures icon, and with data type 30 gives 80, the video
     * icon. Every other entry looks up its type alone.
     */
    private int getDynamicRes(DynamicPageBean.Dynamic dynamic) {
        int type;
        if ("collection".equals(dynamic.getDynamicType())) {
            type = iconMapping.get(dynamic.getType() + dynamic.getData_type());
        } else {
            type = iconMapping.get(dynamic.getType());
        }
        return type;
    }

    /**
     * Loads a photo center-cropped, caches the source on disk, and uses the same drawable as
     * placeholder and error fallback.
     */
    private void showImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
                .error(R.drawable.homepage_jxtj_listitem_imgbg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * Finds every child view once at creation, so later binds do not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImgOne;
        public ImageView mImgTwo;
        public ImageView mImgThree;
        public View mImageLayout;
        public TextView mTitle;
        public TextView mDesc;
        public TextView mDay;
        public TextView mMonth;
        public TextView mDate;
        public ImageView mDynamicIcon;
        public View mRefsLayout;
        public ImageView mRefsImg;
        public ImageView mRefsType;
        public TextView mRefsContent;
        public View mRefsImgLayout;
        public Space mTextSpace;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.post_title);
            mDesc = itemView.findViewById(R.id.post_desc);
            mDate = itemView.findViewById(R.id.dynamic_date);
            mDay = itemView.findViewById(R.id.post_day);
            mMonth = itemView.findViewById(R.id.post_month);
            mImgOne = itemView.findViewById(R.id.dynamic_img_one);
            mImgTwo = itemView.findViewById(R.id.dynamic_img_two);
            mImgThree = itemView.findViewById(R.id.dynamic_img_three);
            mDynamicIcon = itemView.findViewById(R.id.post_icon);
            mImageLayout = itemView.findViewById(R.id.dynamic_img_group);
            mRefsLayout = itemView.findViewById(R.id.dynamic_refs);
            mRefsImg = itemView.findViewById(R.id.dynamic_refs_img);
            mRefsType = itemView.findViewById(R.id.dynamic_refs_type);
            mRefsContent = itemView.findViewById(R.id.dynamic_refs_content);
            mRefsImgLayout = itemView.findViewById(R.id.dynamic_refs_img_layout);
            mTextSpace = itemView.findViewById(R.id.dynamic_text_space);
        }
    }

    /**
     * Called with the bound entry when its row is tapped.
     */
    interface OnDynamicClickListener {
        void onClick(DynamicPageBean.Dynamic dynamic);
    }
}
