/*
 * Binds one forum comment into a reusable list row: avatar, name, group title, post and point
 * counts, up to five medal icons, level icons, creation time, and a rich-text body whose quoted
 * block goes into its own view. bindData fills the user section through forumUserBind, binds the
 * body only when isFirst is false, and then calls open. open measures the body and either clips it
 * to 110dp behind a tap-to-expand mask or lets it wrap. The body's RichText calls imageLoadDone as
 * images load, which runs open again while the body is still unclipped, so images that arrive late
 * can still cause clipping. Row taps go to the adapter's listener with ids read from view tags,
 * and expanding the body notifies the open-click listener.
 */
package com.zenmelia.zenmelia.presenter.adapter.forum.holder;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.utils.format.TimeFormat;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.widget.richtextview.RichText;
import com.zenmelia.zenmelia.model.bean.forum.ForumComment;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.forum.ForumComAdapter;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumInfoView;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForumComViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        RichText.OnImageLoadDoneListener {

    private static final String TAG = "ForumComViewHolder";

    /**
     * Non-greedy match of one whole blockquote element whose opening tag may carry attributes;
     * [\\w\\W] matches any character including newlines, so a quote spread over several lines is
     * still found.
     */
    private static final String REGEX_TAG = "<blockquote[^>]*?>[\\w\\W]*?<\\/blockquote>";  //回复中引用内容的html标签

    /**
     * Notified by maskDown after the user expands a clipped body.
     */
    private onOpenClickListener mOnOpenClickListener;

    /**
     * Gate for bindContent: bindData binds the body only when this is false. It starts true,
     * bindContent sets it to false, and setIsFirst changes it from outside.
     */
    private Boolean isFirst = true; //是否是帖子内容第一条评论

    /**
     * True once open has clipped the body to 110dp and shown the mask; imageLoadDone reads it to
     * stop measuring again after clipping.
     */
    private Boolean isOpen = false; //是否展开

    private ForumInteractor mInteractor;

    /**
     * Page callback, assigned on every bindData and read by the avatar tap handler when the tap
     * happens.
     */
    private IForumInfoView mView;

    public LinearLayout mItemLin;

    /**
     * The body's own image-click callback forwards to this field, so the listener can be set or
     * replaced after construction.
     */
    private RichText.OnImageClickListener mOnImageClickListener;

    // 评论
    private SimpleDraweeView mIcon;

    private TextView mName;

    private TextView mDot;

    private TextView mLabelText;

    private LinearLayout mLabel;

    private TextView mPublishDate;

    private TextView mUserTab;


    private RichText mContentText;

    private RichText mContentQuoteText;

    private TextView mComReplyText;

    private TextView mBottomPublishDate;

    private LinearLayout mBadgeLin;

    private LinearLayout mLevelLin;

    private TextView mPointsText;

    /**
     * Body container whose height open, maskDown and maskUp switch between 110dp and wrap-content;
     * those methods cast its layout params to RelativeLayout params.
     */
    private LinearLayout mLlRich;

    /**
     * Mask over the clipped body; a tap on it expands the body through maskDown.
     */
    private RelativeLayout mRichDownBtn;

    private ForumComAdapter.OnItemClickListener mOnItemClickListener;


    public ForumComViewHolder(View itemView, ForumComAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        mIcon = (SimpleDraweeView) itemView.findViewById(R.id.item_home_default_user_img);
        mName = (TextView) itemView.findViewById(R.id.item_user_name);
        mDot = (TextView) itemView.findViewById(R.id.item_user_dot);
        mLabelText = (TextView) itemView.findViewById(R.id.label_user_text);
        mLabel = (LinearLayout) itemView.findViewById(R.id.item_user_label);
        mPublishDate = (TextView) itemView.findViewById(R.id.item_user_date);
        mUserTab = (TextView) itemView.findViewById(R.id.item_user_tab);
        mItemLin = (LinearLayout) itemView.findViewById(R.id.item_forum_com_lin);
        mContentText = (RichText) itemView.findViewById(R.id.item_forum_com_content);
        mContentQuoteText = (RichText) itemView.findViewById(R.id.item_forum_com_block_quote);
        mComReplyText = (TextView) itemView.findViewById(R.id.item_forum_com_reply);
        mBottomPublishDate = (TextView) itemView.findViewById(R.id.item_forum_com_date);
        mBadgeLin = (LinearLayout) itemView.findViewById(R.id.item_user_badge_lin);
        mLevelLin = (LinearLayout) itemView.findViewById(R.id.item_user_level_lin);
        mPointsText = (TextView) itemView.findViewById(R.id.item_user_points);
        mLlRich = (LinearLayout) itemView.findViewById(R.id.ll_content);
        mRichDownBtn = (RelativeLayout) itemView.findViewById(R.id.rl_rich_mask);
        mOnItemClickListener = onItemClickListener;

        // The whole row is the click target; onClick reads the row's ids from tags on the clicked
        // view.
        itemView.setOnClickListener(this);
        mContentText.setOnImageLoadDoneListener(this);
        // The lambda reads mOnImageClickListener at click time, so a listener set later still
        // takes effect; with none set, image taps are dropped.
        mContentText.setOnImageClickListener((imageUrls, position) -> {
            if (mOnImageClickListener != null) {
                mOnImageClickListener.imageClicked(imageUrls, position);
            }
        });


    }

    public void setOnOpenClickListener(ForumComViewHolder.onOpenClickListener onOpenClickListener) {
        mOnOpenClickListener = onOpenClickListener;
    }

    public void setOnImageClickListener(RichText.OnImageClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

    public interface onOpenClickListener {
        void onOpenClick();
    }

    @Override
    public void onClick(View v) {
        // Id, user id and position come from view tags that this class never sets, so they must be
        // on the item view before a tap; a tag of another type makes the cast throw
        // ClassCastException.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v,
                    (String) v.getTag(R.id.tag_id),
                    (String) v.getTag(R.id.tag_user_id),
                    (Integer) v.getTag(R.id.tag_pos));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(ForumComment item, IForumInfoView view, ForumInteractor interactor) {
        mInteractor = interactor;
        mView = view;

        // Must run before the two hides below, because it makes mDot visible and writes the group
        // title into mPublishDate.
        forumUserBind(item);

        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);

        String name = item.getUsername();
        mName.setText(name);
        mName.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_comment_name_color));

        long publishDate = item.getGmtCreateLong();
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));

        // Hides the group title and separator that forumUserBind just filled, so in this row they
        // hold text but are not shown.
        mPublishDate.setVisibility(View.GONE);
        mDot.setVisibility(View.GONE);

        //不是主题帖内容
        if (!isFirst) {
            // While isFirst still has its initial value true, the body views keep whatever text
            // they had, so the caller must clear it through setIsFirst first.
            bindContent(item);
        }

        int replyNum = 0;

        // Zero shows the plain 回复 label; a count of 3 would read 3条回复 >.
        if (replyNum == 0) {
            mComReplyText.setText("回复");
        } else {
            mComReplyText.setText(replyNum + "条回复 >");
        }

        // Measuring comes last, after text and images are set, so the height reflects this item's
        // content.
        open();

    }


    @Override
    public void imageLoadDone(boolean allDone) {
        // After open has clipped the body, further image loads leave it as it is. Until then, each
        // load measures again: at density 2.0, a 200px body that grows to 300px is clipped once
        // its image arrives.
        if (isOpen) {
            return;
        }
        open();
    }

    /**
     * Measures at the box's width with UNSPECIFIED height to get the full wrapped height. Above 110dp, the
     * box is clipped to 110dp and the expand mask is shown; otherwise it wraps its content. For
     * example, at density 2.0, 110dp is 220px, so a 300px body is clipped and a 200px body is not.
     */
    private void open() {
        // 测量内容高度
        int width = mLlRich.getWidth() > 0 ? mLlRich.getWidth()
                : BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
        // AT_MOST lets the text wrap at the box width. Before layout, getWidth returns 0 and the
        // screen width is used instead.
        int w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mLlRich.measure(w, h);
        int height = mLlRich.getMeasuredHeight();
        // 110dp converted to pixels; it is both the threshold and the clipped height.
        int minHeight = DensityUtil.dip2px(BaseApplication.getContext(), 110);
        if (height > minHeight) {
            mRichDownBtn.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlRich.getLayoutParams();
            params.height = minHeight;
            mLlRich.setLayoutParams(params);
            isOpen = true;
        } else {
            mRichDownBtn.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlRich.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mLlRich.setLayoutParams(params);

            isOpen = false;
        }

        //点击弹下
        RxView.clicks(mRichDownBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    maskDown();
                });
    }


    /**
     * 绑定帖子内容
     *
     * @param item 数据
     */
    private void bindContent(ForumComment item) {
        String content = item.getContent();
        // Empty when the content has no blockquote, which sends the branch below to hide the quote
        // view.
        String blockQuote = regexQuote(content);
        LogUtils.d(TAG, "blockQuote:" + blockQuote);

        if (StringUtil.isNullString(blockQuote)) {
            mContentQuoteText.setVisibility(View.GONE);
            // Cleared as well as hidden, so a recycled row does not keep an earlier comment's
            // quote.
            mContentQuoteText.setRichText("");
        } else {

            mContentQuoteText.setVisibility(View.VISIBLE);
            mContentQuoteText.setRichText(blockQuote);

            // The quote is cut out of the body only here. regexContent returns an empty string
            // when nothing matches, so it runs only after a quote was found.
            content = regexContent(content);
        }

        mContentText.setRichText(content);

        isFirst = false;
    }


    /**
     * 评论者信息
     *
     * @param item 数据
     */
    @SuppressLint("SetTextI18n")
    private void forumUserBind(ForumComment item) {
        //用户标注
        String label = "";
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }

        //用户组
        String grouptitle = item.getGrouptitle();
        mPublishDate.setText(grouptitle);

        //发帖数
        int forumNum = item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        mDot.setText(" | ");
        mUserTab.setText(StringUtil.formatNum(forumNum) +  "帖子");

        //积分
        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");

        //勋章
        mBadgeLin.setVisibility(View.VISIBLE);
        // initBadge and initLevel hide these rows again when the item has no badges or no level
        // icons, overriding the VISIBLE set just before.
        initBadge(item);
        //等级
        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);

        //点击用户头像
        RxView.clicks(mIcon)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mView.toPersonalActivity(String.valueOf(item.getUid()));
                });
    }

    /**
     * Walks every blockquote match and keeps only the last one, with the bare <blockquote> and
     * </blockquote> text removed. An opening tag with attributes matches REGEX_TAG but is left by
     * the plain replace. Returns an empty string when nothing matches.
     */
    private String regexQuote(String content) {
        Pattern pattern = Pattern.compile(REGEX_TAG);
        Matcher matcher = pattern.matcher(content);
        String quote = "";
        while (matcher.find()) {
            quote = matcher.group();
            LogUtils.d(TAG, "quote:" + quote);

            quote = quote.replace("<blockquote>", "");
            quote = quote.replace("</blockquote>", "");
        }

        return quote;
    }

    /**
     * Each pass rebuilds result from the unchanged content, so the text removed is that of the
     * last match, at every place it occurs. For a<blockquote>q</blockquote>b the result is ab;
     * with no match it is empty.
     */
    private String regexContent(String content) {
        Pattern pattern = Pattern.compile(REGEX_TAG);
        Matcher matcher = pattern.matcher(content);
        String quote = "";
        String result = "";

        while (matcher.find()) {
            quote = matcher.group();
            LogUtils.d(TAG, "content:" + quote);

            result = content.replace(quote, "");
        }

        return result;
    }


    /**
     * Shows at most the first five medal images as 12dp squares with 3dp right spacing. Old
     * children are removed first so a recycled row does not keep stale badges, and a null or empty
     * list hides the row.
     */
    private void initBadge(ForumComment item) {
        List<String> badges = item.getMedalImages();
        if (badges == null || badges.size() == 0) {
            mBadgeLin.setVisibility(View.GONE);
        } else {
            if (badges.size() > 5) {
                badges = badges.subList(0, 5);
            }

            mBadgeLin.setVisibility(View.VISIBLE);

            mBadgeLin.removeAllViews();

            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mBadgeLin.addView(drawee);
                // Params are read after addView, because adding the child to the LinearLayout is
                // what gives it LinearLayout params.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);
                params.setMargins(0, 0, DensityUtils.dp2px(3), 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForIcon(badgeUrl, drawee, false);
            }
        }
    }

    /**
     * Level icons come as drawables from BaseConfig for the item's level and are drawn as 10dp
     * squares with 2dp left spacing; a null or empty list hides the row.
     */
    private void initLevel(ForumComment item) {
        int level = item.getLevel();
        List<Drawable> levels = BaseConfig.getMediaLevel(level);
        if (levels == null || levels.size() == 0) {
            mLevelLin.setVisibility(View.GONE);
        } else {
            mLevelLin.setVisibility(View.VISIBLE);
            mLevelLin.removeAllViews();

            for (Drawable drawable : levels) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mLevelLin.addView(drawee);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(10);
                params.height = DensityUtils.dp2px(10);
                params.setMargins(DensityUtils.dp2px(2), 0, 0, 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForSimpleDraweeView(drawable, drawee);
            }
        }
    }

    /**
     * Lets the body wrap its full height, hides the mask and notifies the open-click listener.
     * isOpen stays true, so later image loads do not clip the body again.
     */
    private void maskDown() {
        mRichDownBtn.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlRich.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        mLlRich.setLayoutParams(params);

        mRichDownBtn.setVisibility(View.GONE);

        if (mOnOpenClickListener!= null) {
            mOnOpenClickListener.onOpenClick();
        }

    }

    /**
     * Clips the body to 110dp again and shows the mask, like the clipped branch of open but
     * without changing isOpen.
     */
    private void maskUp() {
        int minHeight = DensityUtil.dip2px(BaseApplication.getContext(), 110);

        mRichDownBtn.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlRich.getLayoutParams();
        params.height = minHeight;
        mLlRich.setLayoutParams(params);

        mRichDownBtn.setVisibility(View.VISIBLE);
    }
    public Boolean isFirst() {
        return isFirst;
    }

    public void setIsFirst(Boolean isFirst) {
        this.isFirst = isFirst;
    }
}
