/*
 * Binds one news item into a row of the personal media list: title, a nine-grid of images or
 * videos, a cleaned description, like and comment counters, publish time and the location row.
 * bindUser stores the interactor and view that the like button's click handler later uses, so it
 * must run before a like tap can be handled. A tap on the row passes ids read from the row's view
 * tags to the listener. A like tap flips the icon, count and tag at once, copies that state back
 * into the News object, then sends the request in the background.
 */
package com.zenmelia.zenmelia.presenter.adapter.user.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.format.TimeFormat;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.widget.ninegrideview.NineGridView;
import com.zenmelia.zenmelia.common.widget.ninegrideview.bean.NineItem;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.NewsImg;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.user.PersonalMediaAdapter;
import com.zenmelia.zenmelia.presenter.iview.user.IPersonalMediaView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PersonalMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "PersonalMediaViewHolder";
    private TextView mBottomPublishDate, mTitle, mDesc, mLocation, mLikeNum,  mComNum;
    /**
     * Like count currently shown. It is kept in step with mLikeNum so a tap can add or subtract
     * one without parsing the displayed text.
     */
    private int mLikeCount;
    /**
     * mLikeBtn's tag holds the like state as the string "1" (liked) or "0". bindExt sets it and
     * likeOnClick flips it.
     */
    private LinearLayout mLikeBtn, mLocationLin;
    private SimpleDraweeView mLikeImg ;
    private NineGridView mNineGridView;
    private PersonalMediaAdapter.OnItemClickListener mOnItemClickListener;
    private UserInteractor mInteractor;
    private IPersonalMediaView mView;

    /**
     * Like icons, loaded again on every bindExt call from the application context and reused by
     * likeOnClick to swap the icon.
     */
    Drawable mLikeUnSelect,mLikeSelected;

    public PersonalMediaViewHolder(View itemView, PersonalMediaAdapter.OnItemClickListener listener) {
        super(itemView);

        mBottomPublishDate = (TextView) itemView.findViewById(R.id.item_user_time);
        mTitle = (TextView) itemView.findViewById(R.id.item_home_default_title);
        mDesc = (TextView) itemView.findViewById(R.id.item_home_default_desc);
        mLocationLin = (LinearLayout) itemView.findViewById(R.id.item_location_tab);
        mLocation = (TextView) itemView.findViewById(R.id.item_tab_location_text);
        mLikeBtn = (LinearLayout) itemView.findViewById(R.id.item_home_like_lin);
        mLikeImg = (SimpleDraweeView) itemView.findViewById(R.id.item_home_like_img);
        mLikeNum = (TextView) itemView.findViewById(R.id.item_home_like_text);
        mComNum = (TextView) itemView.findViewById(R.id.item_home_com_text);
        mNineGridView = (NineGridView) itemView.findViewById(R.id.item_home_nine_grid_view);
        // 对新闻列表进行监听
        mOnItemClickListener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null){
            // Both ids come from tags on the clicked view. They must be set to Integer values
            // before any click, because the cast unboxes them.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_home_news_id), (int) v.getTag(R.id.tag_type));
        }
    }

    public void bindUser(News item, UserInteractor interactor, IPersonalMediaView view){
        mInteractor = interactor;
        mView = view;
        // Type 2 takes the forum branch; every other type takes the normal branch.
        if (item.getType() == 2){
            forumUserBind(item);
        }else {
            normalUserBind(item);
        }
    }

    public void bindNews(Activity activity, News item){
        mTitle.setText(item.getTitle());
        // Fake bold draws the title heavier without needing a bold font.
        mTitle.getPaint().setFakeBoldText(true);
        List<NewsImg> imgs = item.getImgList();
        // A null or empty image list hides the grid entirely.
        if (imgs != null && imgs.size() > 0){
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();
            for (NewsImg imgInfo : imgs){
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                // Type 1 is an image. Any other type is handled as a video, which also carries the
                // news title and its duration.
                if (type == 1){
                    imgItem.setType(NineItem.Type.IMAGE);
                }else {
                    imgItem.setTitle(item.getTitle());
                    imgItem.setLength(imgInfo.getDuration());
                    imgItem.setType(NineItem.Type.VIDEO);
                }
                imgItem.setUrl(url);
                imgItem.setThumUrl(thum);
                nineImgs.add(imgItem);
            }
            mNineGridView.setData(activity, nineImgs);
        }else {
            mNineGridView.setVisibility(View.GONE);
        }
        // Model type 4 hides the description. Otherwise the text is filtered and then stripped of
        // HTML before it is shown.
        if (item.getModelType() == 4){
            mDesc.setVisibility(View.GONE);
        }else {
            String desc = item.getDescription();
            desc = StringUtil.stripHtml(StringUtil.stringFilter(desc));
            mDesc.setText(desc);
            mDesc.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindExt(News item){
        int likeNum = item.getLikeNum();
        int isLike = item.getIsLike();
        LogUtils.d(TAG, "isLike:" + isLike);
        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_selected);
        // Only isLike 1 counts as liked; any other value shows the unselected icon and tag "0".
        if (isLike == 1){
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeBtn.setTag("1");
        }else {
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeBtn.setTag("0");
        }
        TextPaint likeNumPaint = mLikeNum.getPaint();
        likeNumPaint.setFakeBoldText(true);
        mLikeNum.setText(StringUtil.formatNum(likeNum));
        // Seeded from the item so later taps count from the server's number.
        mLikeCount = likeNum;
        long publishDate = item.getGmtCreateLong();
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));
        // Clicks arriving within 500 ms of an accepted click are dropped, so a fast double tap
        // flips the like only once.
        RxView.clicks(mLikeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((aVoid) ->{
            // Nothing happens unless tokenVerify returns true. After likeOnClick runs, the News
            // item takes its state from the tag and count, so a rebind shows the new values.
            // Example: liked with 10 likes, the tag becomes "0", the count 9, and the item gets
            // isLike 0 and likeNum 9.
            if (mView.tokenVerify()){
                likeOnClick(item.getId());
                item.setIsLike("1".equals(mLikeBtn.getTag()) ? 1 : 0);
                item.setLikeNum(mLikeCount);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void bindCom(News item){
        // Drawn bold and formatted through StringUtil.formatNum, the same as the like counter.
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));
    }

    @SuppressLint("SetTextI18n")
    private void forumUserBind(News item){
        // Both branches set the location row to GONE, and the address text is not written here.
        String location = item.getAddress();
        if (StringUtil.isNullString(location)){
            mLocationLin.setVisibility(View.GONE);
        }else {
            mLocationLin.setVisibility(View.GONE);
        }
    }

    private void normalUserBind(News item){
        String location = item.getAddress();
        // The address text is written into mLocation only when it is present. The row's visibility
        // is GONE in both cases.
        if (StringUtil.isNullString(location)){
            mLocationLin.setVisibility(View.GONE);
        }else {
            mLocationLin.setVisibility(View.GONE);
            mLocation.setText(location);
        }
    }

    private void likeOnClick(int id){
        // Offline, the tap only shows a toast. The icon, count and tag stay as they were, so the
        // caller writes the unchanged state back into the item.
        if (!NetUtils.isConnected(BaseApplication.getContext())){
            ToastUtil.showToast("网络异常");
            return;
        }
        // 点赞 0表示未点赞 1表示已点赞
        String tag = (String) mLikeBtn.getTag();
        // 获取原有的点赞数
        int num = mLikeCount;
        // The icon, count and tag change before the request is sent. Neither callback in likeData
        // changes them back.
        if ("1".equals(tag)){
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeCount = num - 1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("0");
        }else {
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeCount = num + 1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("1");
        }
        // Only the id is sent, so the same call serves both like and unlike.
        likeData(id);
    }

    private void likeData(int id){
        // 直接调用接口去点赞或取消点赞
        mInteractor.newsLike(id, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // A failed response passes its code and message to BaseConfig.retCodeVerify. On
                // success only a debug line is logged, since the row already shows the new state.
                if (!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                LogUtils.d(TAG, "点赞接口调用成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
