/*
 * Binds the comments of one news item into list rows: avatar, name, like icon and count, time, the
 * comment text with emoji spans, and, when present, the quoted parent comment. The rows are backed
 * by dataList, which setDataList swaps, addData and refreshData extend or replace, and
 * addCommentToFirst prepends; all but setDataList then call notifyDataSetChanged. Each bound row
 * gets two click listeners. Reply sends a logged-out user to login or opens HomePageComment for a
 * result. Like updates the bean at once, posts the like through NewsDetailService, and then
 * confirms or undoes the change from the callback. The context is cast to Activity for these
 * actions, so it must be one.
 */
package com.zenmelia.ax.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.NewsDetailCommentsData;
import com.zenmelia.ax.bussiness.entitys.NewsDetailCommentsDataParentComment;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.NewsDetailService;
import com.zenmelia.ax.commons.emoji.FaceUtil;
import com.zenmelia.ax.commons.emoji.ListFaceBean;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.commons.utils.TimeUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.glide.GlideCircleTransform;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示新闻详情页的评论信息
 */
public class NewsCommentAdapter extends BaseAdapter{
    /**
     * Used to inflate rows, build emoji spans and convert dp to pixels, and cast to Activity for
     * login, reply and token checks.
     */
    private Context context;
    /**
     * Sent as the "original_id" extra when a reply screen is opened.
     */
    private String mNewsID;
    private List<NewsDetailCommentsData> dataList = new ArrayList<NewsDetailCommentsData>();

    public List<NewsDetailCommentsData> getDataList() {
        return dataList;
    }

    /**
     * Keeps the given list object itself, not a copy, and does not notify, so the rows change only
     * at the next notifyDataSetChanged; later addData or refreshData calls then edit the caller's
     * list.
     */
    public void setDataList(List<NewsDetailCommentsData> dataList) {
        this.dataList = dataList;
    }

    public NewsCommentAdapter(Context context,String newsID){
        this.context = context;
        mNewsID = newsID;
    }

    public int getCommentDataListCount(){
        return dataList.size();
    }
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so addCommentToFirst shifts the id of every existing row by one.
        return position;
    }

    public void addData(List<NewsDetailCommentsData> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the current list in place, so if setDataList handed in a caller's list,
     * that list is emptied and refilled too.
     */
    public void refreshData(List<NewsDetailCommentsData> list){
        dataList.clear();
        dataList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Inserts at index 0, so the new comment shows at the top and every other row moves down one
     * position.
     */
    public void addCommentToFirst(NewsDetailCommentsData newsDetailCommentInfoBean){
        dataList.add(0,newsDetailCommentInfoBean);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the click listeners below act on this row's bean; they are set again
        // on each bind, so a recycled view never keeps an earlier row's bean.
        final NewsDetailCommentsData commentBean = dataList.get(position);
        ViewHolder viewHolder;
        // A new row has its views looked up once and stored in a ViewHolder as the tag; a recycled
        // row reads them back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homedetail_comments_new, null);


            viewHolder.iv_news_comments_item_avatar = (ImageView)convertView.findViewById(R.id.iv_news_comments_item_avatar);
            viewHolder.iv_news_comments_item_like = (ImageView)convertView.findViewById(R.id.iv_news_comments_item_like);
            viewHolder.ll_news_comments_item_like = (LinearLayout)convertView.findViewById(R.id.ll_news_comments_item_like);
            viewHolder.tv_news_comments_item_name = (TextView)convertView.findViewById(R.id.tv_news_comments_item_name);
            viewHolder.tv_news_comments_item_time = (TextView)convertView.findViewById(R.id.tv_news_comments_item_time);
            viewHolder.tv_news_comments_item_likecount = (TextView)convertView.findViewById(R.id.tv_news_comments_item_likecount);
            viewHolder.tv_news_comments_item_maincomment_face = (TextView)convertView.findViewById(R.id.tv_news_comments_item_maincomment_face);
            viewHolder.tv_news_comments_item_maincomment_noface = (TextView)convertView.findViewById(R.id.tv_news_comments_item_maincomment_noface);
            viewHolder.tv_news_comments_item_replycomment_face = (TextView)convertView.findViewById(R.id.tv_news_comments_item_replycomment_face);
            viewHolder.tv_news_comments_item_replycomment_noface = (TextView)convertView.findViewById(R.id.tv_news_comments_item_replycomment_noface);
            viewHolder.rl_news_comments_item_replycomment = (RelativeLayout)convertView.findViewById(R.id.rl_news_comments_item_replycomment);
            viewHolder.ll_news_comments_item_reply = (LinearLayout)convertView.findViewById(R.id.ll_news_comments_item_reply);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // 点赞状态
        try{
            // Only the value 1 shows the selected icon; any other value, or an exception while
            // reading it, falls back to the plain icon.
            if(commentBean.hasLike == 1){
                viewHolder.iv_news_comments_item_like.setImageResource(R.drawable.comment_like_selected);
            }else{
                viewHolder.iv_news_comments_item_like.setImageResource(R.drawable.comment_like);
            }
        }catch (Exception e){
            viewHolder.iv_news_comments_item_like.setImageResource(R.drawable.comment_like);
        }

        // The avatar is loaded with the application context and cropped to a circle; the default
        // avatar image stands in while loading and on error.
        Glide.with(FBApplication.getInstance())
                .load(commentBean.portrait)
                .dontAnimate()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new GlideCircleTransform(FBApplication.getInstance()))
                .into(viewHolder.iv_news_comments_item_avatar);

        // 用户名称
        viewHolder.tv_news_comments_item_name.setText(commentBean.username);

        //评论内容
        ListFaceBean listBeanMainComment = FaceUtil.getFaceSpanRegularNoSpaceSpacingExtra(context,
                commentBean.content);
        // The text goes into one of two views depending on whether it contains emoji spans; the
        // other view is hidden and emptied so a recycled row shows no leftover text.
        boolean mainCommentHasFace = listBeanMainComment.isHasFace();
        SpannableString mainCommentContent = listBeanMainComment.getContent();
        if(mainCommentHasFace){
            viewHolder.tv_news_comments_item_maincomment_face.setVisibility(View.VISIBLE);
            viewHolder.tv_news_comments_item_maincomment_noface.setVisibility(View.GONE);
            viewHolder.tv_news_comments_item_maincomment_face.setText(mainCommentContent);
            viewHolder.tv_news_comments_item_maincomment_noface.setText("");
        }else{
            viewHolder.tv_news_comments_item_maincomment_face.setVisibility(View.GONE);
            viewHolder.tv_news_comments_item_maincomment_noface.setVisibility(View.VISIBLE);
            viewHolder.tv_news_comments_item_maincomment_face.setText("");
            viewHolder.tv_news_comments_item_maincomment_noface.setText(mainCommentContent);
        }

        //点赞数
        try{
            // Concatenating with an empty string turns the count into text; a bare int passed to
            // setText would be read as a resource id.
            viewHolder.tv_news_comments_item_likecount.setText(""+commentBean.likeCount);
        }catch (Exception e){
            viewHolder.tv_news_comments_item_likecount.setText("");
        }

        // 评论时间
        try {
            // publishTime is a numeric string; if it is null or not a number, parseLong throws and
            // the time is left blank.
            viewHolder.tv_news_comments_item_time.setText(TimeUtil.getshortTimeStrNew(Long.parseLong(commentBean.publishTime)));
        }catch(Exception e){
            viewHolder.tv_news_comments_item_time.setText("");
        }

        // With no parent comment the quoted block is hidden and both reply views are emptied,
        // since a recycled row may have shown one.
        if(commentBean.parentComment == null){//当前评论不是对评论的评论
            viewHolder.rl_news_comments_item_replycomment.setVisibility(View.GONE);
            viewHolder.tv_news_comments_item_replycomment_face.setText("");
            viewHolder.tv_news_comments_item_replycomment_noface.setText("");
        }else{
            NewsDetailCommentsDataParentComment parentComment = commentBean.parentComment;
            if(parentComment != null){
                viewHolder.rl_news_comments_item_replycomment.setVisibility(View.VISIBLE);

                String replyName = parentComment.username;
                String replyContent = parentComment.content;

                SpannableStringBuilder ssb = new SpannableStringBuilder();


                // The parent's name plus a colon gets the styleNewsCommentFollow appearance across
                // its full length, and the reply text is appended after it unstyled: a name of
                // "abc" with text "ok" gives "abc:ok" with only "abc:" styled.
                SpannableString styledTextName = new SpannableString(replyName+":");
                ListFaceBean listBeanReplyComment;
                // Null or empty parent text skips emoji parsing and uses an empty bean without
                // faces, so the line shows the name prefix alone.
                if(!TextUtils.isEmpty(replyContent)){
                    listBeanReplyComment = FaceUtil.getFaceSpanRegularNoSpaceSpacingExtra(context,
                            replyContent);
                }else{
                    listBeanReplyComment = new ListFaceBean();
                    listBeanReplyComment.setHasFace(false);
                    listBeanReplyComment.setContent(new SpannableString(""));
                }

                TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.styleNewsCommentFollow);
                styledTextName.setSpan(span, 0, styledTextName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(styledTextName);
                ssb.append(listBeanReplyComment.getContent());

                // Which view shows the quoted line depends only on whether the parent's text has
                // faces; the name prefix is never parsed for faces.
                if(listBeanReplyComment.isHasFace()){
                    viewHolder.tv_news_comments_item_replycomment_face.setVisibility(View.VISIBLE);
                    viewHolder.tv_news_comments_item_replycomment_noface.setVisibility(View.GONE);
                    viewHolder.tv_news_comments_item_replycomment_face.setText(ssb);
                    viewHolder.tv_news_comments_item_replycomment_noface.setText("");
                }else{
                    viewHolder.tv_news_comments_item_replycomment_face.setVisibility(View.GONE);
                    viewHolder.tv_news_comments_item_replycomment_noface.setVisibility(View.VISIBLE);
                    viewHolder.tv_news_comments_item_replycomment_face.setText("");
                    viewHolder.tv_news_comments_item_replycomment_noface.setText(ssb);
                }
                try {
                    // On Android 5.0 and later both reply views get a 10dp bottom margin and the
                    // block a 10dp top margin; earlier versions get 1dp and 0. Both views are set
                    // alike so switching between them does not change the spacing.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){//Android 5.0 及以上版本
                        RelativeLayout.LayoutParams lpTitle_face = (RelativeLayout.LayoutParams) viewHolder.tv_news_comments_item_replycomment_face.getLayoutParams();
                        lpTitle_face.bottomMargin = FBUtils.FBUtil.dip2px(context, 10);
                        viewHolder.tv_news_comments_item_replycomment_face.setLayoutParams(lpTitle_face);

                        RelativeLayout.LayoutParams lpTitle_noface = (RelativeLayout.LayoutParams) viewHolder.tv_news_comments_item_replycomment_noface.getLayoutParams();
                        lpTitle_noface.bottomMargin = FBUtils.FBUtil.dip2px(context, 10);
                        viewHolder.tv_news_comments_item_replycomment_noface.setLayoutParams(lpTitle_noface);

                        LinearLayout.LayoutParams lpParent = (LinearLayout.LayoutParams) viewHolder.rl_news_comments_item_replycomment.getLayoutParams();
                        lpParent.topMargin = FBUtils.FBUtil.dip2px(context, 10);
                        viewHolder.rl_news_comments_item_replycomment.setLayoutParams(lpParent);
                    }else{
                        RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) viewHolder.tv_news_comments_item_replycomment_face.getLayoutParams();
                        lpTitle.bottomMargin = FBUtils.FBUtil.dip2px(context, 1);
                        viewHolder.tv_news_comments_item_replycomment_face.setLayoutParams(lpTitle);
                        RelativeLayout.LayoutParams lpTitle_noface = (RelativeLayout.LayoutParams) viewHolder.tv_news_comments_item_replycomment_noface.getLayoutParams();
                        lpTitle_noface.bottomMargin = FBUtils.FBUtil.dip2px(context, 1);
                        viewHolder.tv_news_comments_item_replycomment_noface.setLayoutParams(lpTitle_noface);

                        LinearLayout.LayoutParams lpParent = (LinearLayout.LayoutParams) viewHolder.rl_news_comments_item_replycomment.getLayoutParams();
                        lpParent.topMargin = FBUtils.FBUtil.dip2px(context, 0);
                        viewHolder.rl_news_comments_item_replycomment.setLayoutParams(lpParent);
                    }
                }catch (Exception e){
                }
            }else{
                viewHolder.rl_news_comments_item_replycomment.setVisibility(View.GONE);
                viewHolder.tv_news_comments_item_replycomment_face.setText("");
                viewHolder.tv_news_comments_item_replycomment_noface.setText("");
            }
        }
        // A logged-out user goes to login; otherwise HomePageComment opens with this comment's id
        // as "tid", the news id and the commenter's name, under request code 2, so the result
        // reaches the host Activity's onActivityResult.
        viewHolder.ll_news_comments_item_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!UserAccount.isLogin()){
                    Intent intent = new Intent();
                    IntentJump.toLoginNewActivity(intent, (Activity) context);
                }else{
                    Intent intentComment = new Intent(context,HomePageComment.class);
                    intentComment.putExtra("tid",commentBean.commentId);
                    intentComment.putExtra("original_id",mNewsID);
                    intentComment.putExtra("username",commentBean.username);
                    ((Activity)context).startActivityForResult(intentComment, 2);
                }
            }
        });

        // A final local copy so the listener, set again on each bind, can change this row's icon
        // directly.
        final ImageView iv_like = viewHolder.iv_news_comments_item_like;
        viewHolder.ll_news_comments_item_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!UserAccount.isLogin()){
                    Intent intent = new Intent();
                    IntentJump.toLoginNewActivity(intent, (Activity) context);
                }else{
                    // The like is applied before the server answers: clicks on the like area are
                    // turned off to block a second request, the count goes up by one, and the icon
                    // and flag switch to liked.
                    if(commentBean.hasLike != 1){
                        v.setClickable(false);
                        commentBean.likeCount += 1;
                        iv_like.setImageResource(R.drawable.comment_like_selected);
                        commentBean.hasLike = 1;

                        // Scales the icon from 1.0 to 1.4 about its center over 500 ms.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,1.4f,1.0f,1.4f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                        scaleAnimation.setDuration(500);
                        iv_like.setAnimation(scaleAnimation);
                        scaleAnimation.startNow();
                        // Rebinding makes the count text show the raised value.
                        notifyDataSetChanged();

                        NewsDetailService newsDetailService = new NewsDetailService();
                        // Each callback path turns clicks back on, since they were turned off
                        // before the request.
                        newsDetailService.commentLike(commentBean.commentId,UserAccount.getLoginToken(),new ServiceCallBack(){
                            @Override
                            public void failed(int errorcode, String errorinfo, String requestAddress) {
                                v.setClickable(true);
                                // A network or parse error shows its message and undoes the count
                                // and the liked state.
                                if(errorcode == IfOkNet.NET_ERROR_CODE || errorcode == IfOkNet.PARSE_ERROR_CODE){
                                    ToastUtil.showShort(errorinfo);
                                    commentBean.likeCount-=1;
                                    commentBean.hasLike = 0;
                                    iv_like.setImageResource(R.drawable.comment_like);
                                    notifyDataSetChanged();
                                }else if(errorcode == 2001) {
                                    commentBean.hasLike = 1;
                                    notifyDataSetChanged();
                                }else{
                                    commentBean.likeCount-=1;
                                    commentBean.hasLike = 0;
                                    iv_like.setImageResource(R.drawable.comment_like);
                                    notifyDataSetChanged();
                                    ToastUtil.showShort(errorinfo);
                                }
                                // Every failure code, whichever branch ran, is also passed to
                                // checkToken.
                                UserAccount.checkToken((Activity) context,errorcode);
                            }
                            @Override
                            public void success(RespBean respBean,Response response) {
                                v.setClickable(true);
                                // Success only sets the flag again; the count was already raised
                                // before the request.
                                commentBean.hasLike = 1;
                                notifyDataSetChanged();
                            }
                        });
                    }else{
                        // An already liked comment shows a message and sends no request.
                        ToastUtil.showShort("您已点赞");
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, looked up once per inflated row and kept as its tag.
     */
    class ViewHolder{
        ImageView iv_news_comments_item_avatar;
        ImageView iv_news_comments_item_like;
        TextView tv_news_comments_item_name;
        TextView tv_news_comments_item_time;
        TextView tv_news_comments_item_likecount;
        TextView tv_news_comments_item_maincomment_face;
        TextView tv_news_comments_item_maincomment_noface;
        TextView tv_news_comments_item_replycomment_face;
        TextView tv_news_comments_item_replycomment_noface;
        RelativeLayout rl_news_comments_item_replycomment;
        LinearLayout ll_news_comments_item_like;
        LinearLayout ll_news_comments_item_reply;
    }
}
