/*
 * Shows media accounts, each with an avatar, name, fan and article counts, a label and a follow
 * button, and sends follow requests through the HomeInteractor. onBindViewHolder sets the button
 * from the item's collect flag and wires throttled click streams. A follow tap goes through
 * follow, which flips the button at once using the "0"/"1" tag that followBtnState keeps on it. It
 * then calls the interactor and, on success, sendNotify broadcasts a follow key and a like key. An
 * item whose user id is 305419896 is drawn as a "查看" entry that opens the all-media screen instead
 * of following, and screen changes and token checks go to the IHomeBaseView.
 */
package com.zenmelia.zenmelia.presenter.adapter.home.header;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.event.Notify;
import com.zenmelia.zenmelia.common.utils.convert.ConvertUtil;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.iview.home.base.IHomeBaseView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 首页名人堂适配器
 */
public class HomeUserHeaderAdapter extends RecyclerView.Adapter<HomeUserHeaderAdapter.ViewHolder> {
    public static final String TAG = "HomeUserHeaderAdapter";

    /**
     * Both fields are set once in the constructor and used by the click handlers and follow, so
     * they have to be non-null by the time a row is tapped.
     */
    private HomeInteractor mInteractor;
    private IHomeBaseView mView;

    private List<Media> mList;

    public HomeUserHeaderAdapter(HomeInteractor interactor, IHomeBaseView view) {
        this.mInteractor = interactor;
        this.mView = view;
    }

    /**
     * With an existing list and isRefresh false, the items are appended. Otherwise the passed list
     * object replaces the current one. No notify call is made here.
     */
    public void setData(List<Media> list, boolean isRefresh) {
        if (mList != null && !isRefresh) {
            mList.addAll(list);
        } else {
            mList = list;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_header_user, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Media item = mList.get(position);

        // 昵称
        holder.mName.getPaint().setFakeBoldText(true);
        String name = item.getName();
        holder.mName.setText(StringUtil.stringFilter(name));
        // 头像
        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, holder.mIcon, false);
        // 粉丝数量
        int fansNum = item.getFansNum();
        holder.mFans.setText(StringUtil.formatNum(fansNum) + "个粉丝");
        // 文章数量
        int newsNum = item.getNewsNum();
        holder.mNews.setText(StringUtil.formatNum(newsNum) + "篇文章");
        // The row's tag is set to 1 for every item, and onClick passes this value on to the
        // listener.
        holder.itemView.setTag(com.zenmelia.zenmelia.common.R.id.tag_id, 1);
        // Label标签
        int tabName = item.getTabName();
        // The label text comes from BaseConfig.getMediaLabel, keyed by the tab number as a string.
        // For example, tab 3 is looked up as "3".
        holder.mLabel.setText(BaseConfig.getMediaLabel(String.valueOf(tabName)));
        // 关注文章逻辑
        // 查看自己，不显示关注按钮
        int myId = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingId();
        if (item.getUserId() == myId) {
            holder.mFollowBtnLin.setVisibility(View.GONE);
        } else {
            holder.mFollowBtnLin.setVisibility(View.VISIBLE);
            // Only a collect flag of exactly 1 shows the followed state, and any other value shows
            // the follow prompt. followBtnState also writes the tag that follow reads on the next
            // tap.
            int isFollow = item.getIsCollect();
            if (isFollow == 1) {
                followBtnState(true, holder);
            } else {
                followBtnState(false, holder);
            }
        }
        // 关注
        RxView.clicks(holder.mFollowBtnLin).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (item.getUserId() == 305419896) {
                    mView.toMediaAllActivity();
                } else if (mView.tokenVerify()) {
                    follow(item.getUserId(), holder);
                }
            }
        });
         // 名人堂
        RxView.clicks(holder.mIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (item.getUserId() == 305419896) {
                    mView.toMediaAllActivity();
                } else {
                    mView.toPersonalActivity(String.valueOf(item.getUserId()), 1);
                }
            }
        });
        // 加载更多
        if(item.getUserId() == 305419896) {
            holder.mIcon.setImageURI(Uri.parse("res://com.zenmelia.zenmelia/" + R.mipmap.icon_more));
            holder.mFans.setVisibility(View.INVISIBLE);
            holder.mNews.setVisibility(View.INVISIBLE);
            holder.mLabel.setVisibility(View.GONE);
            holder.mFollowBtnText.setPadding(DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(5),DensityUtils.dp2px(4));
            holder.mFollowBtnLin.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.shape_btn_follow_yellow));
            holder.mFollowBtnText.setText("查看");
            holder.mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.medium_text_color));
            holder.mFollowBtnIcon.setVisibility(View.GONE);
        } else {
            holder.mFans.setVisibility(View.VISIBLE);
            holder.mNews.setVisibility(View.VISIBLE);
            holder.mLabel.setVisibility(View.VISIBLE);
            holder.mFollowBtnText.setPadding(holder.mFollowBtnTextPadding[0], holder.mFollowBtnTextPadding[1], holder.mFollowBtnTextPadding[2], holder.mFollowBtnTextPadding[3]);
        }
    }

    @Override
    public int getItemCount() {
        return (mList != null && mList.size() != 0) ? mList.size() : 0;
    }

    // 自定义点击事件
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int isWeChat);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView mIcon, mFollowBtnIcon;
        TextView mName, mFans, mNews, mFollowBtnText, mLabel;
        LinearLayout mFollowBtnLin;
        int[] mFollowBtnTextPadding;

        ViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.item_home_header_user_icon);
            mName = itemView.findViewById(R.id.item_home_header_user_name);
            mFans = itemView.findViewById(R.id.item_home_header_user_fans);
            mNews = itemView.findViewById(R.id.item_home_header_user_news);
            mLabel = itemView.findViewById(R.id.label_user_text);
            mFollowBtnLin = itemView.findViewById(R.id.btn_follow_yellow_lin);
            mFollowBtnIcon = itemView.findViewById(R.id.btn_follow_white_icon);
            mFollowBtnText = itemView.findViewById(R.id.btn_follow_white_text);
            // The layout's padding is taken once per holder so that binds for ordinary items can
            // undo the fixed 5/5/5/4 dp padding the special item applies.
            mFollowBtnTextPadding = new int[]{mFollowBtnText.getPaddingLeft(), mFollowBtnText.getPaddingTop(), mFollowBtnText.getPaddingRight(), mFollowBtnText.getPaddingBottom()};
            // 注册点击事件
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Both arguments read the same tag, so the listener receives the value stored in
                // onBindViewHolder twice.
                mOnItemClickListener.onItemClick(v, (Integer) v.getTag(com.zenmelia.zenmelia.common.R.id.tag_id), (Integer) v.getTag(com.zenmelia.zenmelia.common.R.id.tag_id));
            }
        }
    }

    // 关注文章
    private void follow(int userId, final ViewHolder holder) {
        // When offline, the tap ends here with a toast and the button stays as it was.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }
        // 关注按钮状态逻辑处理
        String tag = (String) holder.mFollowBtnLin.getTag();
        // The flip happens before the request, based on the tag: "0" switches to followed, while
        // "1" or a missing tag switches to not followed.
        if ("0".equals(tag)) {
            followBtnState(true, holder);
        } else {
            followBtnState(false, holder);
        }

        String id = ConvertUtil.convert2String(userId, "");

        // The request uses type 2 whichever way the button was flipped, and the new button state
        // is not part of the call.
        mInteractor.followMedia(id, 2, new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                // A failed result passes its code and message to BaseConfig.retCodeVerify with the
                // current activity, and no notifications are sent.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                // 发送通知
                sendNotify();

                LogUtils.d(TAG, "关注接口成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    // 关注按钮状态逻辑
    private void followBtnState(boolean isFollow, ViewHolder holder) {
        // The background, icon, text, colour and the "1"/"0" tag change together. The tag is the
        // only record of the current state that follow reads on the next tap.
        if (isFollow) { // 关注
            // 已关注
            holder.mFollowBtnLin.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.shape_btn_follow_selected));
            holder.mFollowBtnIcon.setVisibility(View.GONE);
            holder.mFollowBtnText.setText("已关注");
            holder.mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.desc_text_color));
            holder.mFollowBtnLin.setTag("1");
        } else { // 取消关注
            // 去关注
            holder.mFollowBtnLin.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.shape_btn_follow_yellow));
            holder.mFollowBtnIcon.setVisibility(View.VISIBLE);
            holder.mFollowBtnText.setText("关注");
            holder.mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.medium_text_color));
            holder.mFollowBtnLin.setTag("0");
        }
    }

    // 发送通知
    private void sendNotify() {
        // 关注成功，发送通知
        Notify.getInstance().sendNotify("com.zenmelia.zenmelia.follow");
        // 关注成功，发送通知
        Notify.getInstance().sendNotify("com.zenmelia.zenmelia.like");
    }
}
