/*
 * A list row holder for follow-type messages that also drives a follow toggle. follow() first
 * checks connectivity, then flips the button's look through followBtnState based on the state
 * string kept in the button's tag, then sends the follow request through the inherited interactor.
 * A successful response broadcasts a follow notification so other lists can refresh. A failed
 * result code is passed to BaseConfig with the host activity. bindData has no statements, so the
 * name, time and avatar views are not filled here.
 */
package com.zenmelia.zenmelia.presenter.adapter.user.holder;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.event.Notify;
import com.zenmelia.zenmelia.common.utils.convert.ConvertUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.message.Message;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.user.MessageAdapter;
import com.zenmelia.zenmelia.presenter.iview.user.IMessageView;

public class MessageFollowViewHolder extends MessageBaseViewHolder {

    /**
     * The view's tag doubles as the follow state: it holds "1" after followBtnState(true) and "0"
     * after followBtnState(false).
     */
    private LinearLayout mFollowBtn;
    private SimpleDraweeView mFollowBtnIcon;
    private TextView mFollowBtnText;


    private static final String TAG = "MessageFollowViewHolder";

    private TextView mUserName;
    private TextView mTime;
    private SimpleDraweeView mIcon;

    public MessageFollowViewHolder(View itemView, IMessageView view,
                                   UserInteractor userInteractor, MessageAdapter.OnItemClickListener onItemClickListener) {
        super(itemView, view, userInteractor, onItemClickListener);

        mUserName = itemView.findViewById(R.id.txt_user_name);
        mTime = itemView.findViewById(R.id.txt_time);

        mIcon = itemView.findViewById(R.id.img_user);

        mFollowBtn = itemView.findViewById(R.id.btn_follow_yellow);
        mFollowBtnIcon = itemView.findViewById(R.id.btn_follow_white_icon);
        mFollowBtnText = itemView.findViewById(R.id.btn_follow_white_text);


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(Message item) {

    }

    /**
     * With no network this only shows a toast, leaving both the button and the server state
     * untouched.
     */
    public void follow() {
        //判断网络是否可用
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }

        // Any tag other than "0" is read as followed, including null before the first
        // followBtnState call, so the button switches to the unfollowed look; for example, tag "1"
        // leads to followBtnState(false).
        String tag = (String) mFollowBtn.getTag();
        if ("0".equals(tag)) {
            followBtnState(true);
        } else {
            followBtnState(false);
        }

        String userId = ConvertUtil.convert2String(0, "");

        // The button has already changed when this request goes out, and neither callback below
        // sets it back.
        mInteractor.followMedia(userId, 2, new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // On a non-success result, the code and message go to BaseConfig with the activity
                // from the view interface, and no notification is sent.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }


                //发出更新列表数据的广播事件
                Notify.getInstance().sendNotify("com.zenmelia.zenmelia.follow");
                LogUtils.d(TAG, "关注接口成功");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * 设置关注按钮的状态，true 是已关注状态，false 是未关注状态
     *
     * @param b 是否已关注
     */
    public void followBtnState(boolean b) {
        // Background, icon visibility, label, text colour and tag are all set in both branches, so
        // calling this twice with the same value leaves the same state.
        if (b) {
            //设置状态为选中状态
            mFollowBtn.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.shape_btn_follow_selected));
            mFollowBtnIcon.setVisibility(View.GONE);
            mFollowBtnText.setText("已关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.desc_text_color));
            mFollowBtn.setTag("1");
        } else {
            //设置状态为 未 选中状态
            mFollowBtn.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.shape_btn_follow_yellow));
            mFollowBtnIcon.setVisibility(View.VISIBLE);
            mFollowBtnText.setText("关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.medium_text_color));
            mFollowBtn.setTag("0");
        }
    }
}
