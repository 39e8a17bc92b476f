/*
 * Renders one self-media account in search results: avatar, name with the keyword in red, fan
 * count and a follow toggle. The follow button's current state lives only in its tag, "1" for
 * followed and "0" for not, written by followBtnState. A throttled click runs follow(), which
 * flips the button before sending the follow request, then copies the new tag back into the item's
 * isCollect so a later rebind shows the same state. The button is hidden when the account belongs
 * to the signed-in user.
 */
package com.zenmelia.zenmelia.presenter.adapter.search.holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.ConvertUtil;
import com.zenmelia.zenmelia.common.utils.find.FindUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.interactor.search.SearchInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.search.SearchMediaAdapter;
import com.zenmelia.zenmelia.presenter.iview.search.ISearchResultView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class SearchMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private static final String TAG = "SearchMediaViewHolder";

    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mDesc;
    private TextView mFans;
    private LinearLayout mUseBtn;
    private LinearLayout mFollowBtnLin;
    private SimpleDraweeView mFollowBtnIcon;
    private TextView mFollowBtnText;

    private SearchMediaAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Like mInteractor and mKeyword, this is overwritten on every bindData; the click lambda and
     * the request callback read the values from the latest bind.
     */
    private ISearchResultView mView;

    private SearchInteractor mInteractor;

    private String mKeyword;

    public SearchMediaViewHolder(View itemView, SearchMediaAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        mIcon = (SimpleDraweeView) itemView.findViewById(R.id.img_user_icon);
        mName = (TextView) itemView.findViewById(R.id.tv_name);
        mDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        mFans = (TextView) itemView.findViewById(R.id.tv_fans);
        mUseBtn = (LinearLayout) itemView.findViewById(R.id.ll_use_btn);
        mFollowBtnLin = (LinearLayout) itemView.findViewById(R.id.btn_follow_yellow_lin);
        mFollowBtnIcon = (SimpleDraweeView) itemView.findViewById(R.id.btn_follow_white_icon);
        mFollowBtnText = (TextView) itemView.findViewById(R.id.btn_follow_white_text);

        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(SearchMediaViewHolder.this);
    }

    @Override
    public void onClick(View v) {
        // Passes the id, type and position tags stored on itemView; a tap with no listener does
        // nothing.
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v, (String) v.getTag(R.id.tag_id),
                    (Integer) v.getTag(R.id.tag_type), (Integer) v.getTag(R.id.tag_pos));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(Media item, String keyword, ISearchResultView view, SearchInteractor interactor){
        mInteractor = interactor;
        mView = view;
        mKeyword = keyword;

        String icon = item.getIcon();
        String name = item.getName();
        String desc = "自媒体官方账号";
        // The description is a fixed string that is hidden, yet it is still filtered, stripped of
        // HTML and set on the view.
        mDesc.setVisibility(View.GONE);
        mName.setText(FindUtil.findSearch(Color.RED, name, mKeyword));
        desc = StringUtil.stripHtml(StringUtil.stringFilter(desc));
        mDesc.setText(desc);
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);
        int fansNum = item.getFansNum();
        mFans.setText("粉丝数: " + fansNum);
        int myId = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingId();
        // The account's user id is compared with the id stored in preferences; a match means it is
        // the user's own account, so no follow button is shown.
        if (item.getUserId() == myId){
            mFollowBtnLin.setVisibility(View.GONE);
        }else {
            mFollowBtnLin.setVisibility(View.VISIBLE);
            // Only an isCollect of exactly 1 shows the followed style; any other value shows the
            // follow style.
            if (item.getIsCollect() == 1){
                followBtnState(true);
            }else {
                followBtnState(false);
            }
        }
        RxView.clicks(mFollowBtnLin).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Clicks do nothing unless the view's token check passes.
            if (mView.tokenVerify()) {
                follow(item.getUserId());
                // The tag is read after follow() has flipped it. For example, tag "0" becomes "1"
                // in follow(), so isCollect is set to 1.
                item.setIsCollect("1".equals(mFollowBtnLin.getTag()) ? 1 : 0);
            }
        });
    }

    private void follow(int userId){
        // The tag decides the new state before the request is sent. Only "0" switches to followed;
        // "1" or a missing tag switches to not followed.
        String tag = (String) mFollowBtnLin.getTag();
        if ("0".equals(tag)){
            followBtnState(true);
        }else {
            followBtnState(false);
        }
        String id = ConvertUtil.convert2String(userId, "");
        // The request runs through the interactor stored at bind time. The button has already been
        // flipped, and neither callback changes it back.
        mInteractor.followMedia(id, 2, new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // An unsuccessful response hands its code and message to BaseConfig.retCodeVerify
                // with the current activity; success only logs.
                if (!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                LogUtils.d(TAG, "关注接口成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sets the background, icon visibility, label, text colour and tag together, so the tag always
     * matches what is drawn. Callers must use this method rather than setting the tag alone.
     */
    public void followBtnState(boolean isFollow){
        if (isFollow){
            mFollowBtnLin.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(),
                    R.drawable.shape_btn_follow_selected));
            mFollowBtnIcon.setVisibility(View.GONE);
            mFollowBtnText.setText("已关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(),
                    R.color.desc_text_color));
            mFollowBtnLin.setTag("1");
        }else {
            mFollowBtnLin.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(),
                    R.drawable.shape_btn_follow_yellow));
            mFollowBtnIcon.setVisibility(View.VISIBLE);
            mFollowBtnText.setText("关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(),
                    R.color.medium_text_color));
            mFollowBtnLin.setTag("0");
        }
    }

}
