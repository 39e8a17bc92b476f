/*
 * Sends a comment or reply, then returns the stored comment to the caller. onCreate sets up the
 * screen from the extras, and onClick either closes or calls send. send checks the text, the login
 * and the network in that order, locks the send button, then calls NewsDetailService. The callback
 * unlocks the button; on success it sets the result and closes the screen.
 */
package com.zenmelia.ax.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.wrap.NewsCommentResponseWrap;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.NewsDetailService;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;

/**
 * Writes a comment on a news item (extra "newsid"), or a reply to a comment (extras "tid" = the
 * comment's id, "original_id" = the news id, "username" = its author). The stored comment goes
 * back to the caller in extra "commentBean", with result code 0x1100 for a comment and 0x1101
 * for a reply.
 */
public class HomePageComment extends BaseActivity implements View.OnClickListener {

    /**
     * The caller tells a new comment from a reply by this result code, not by the data.
     */
    public static final int RESULT_COMMENT = 0x1100;
    public static final int RESULT_REPLY = 0x1101;

    private EditText mContent;
    private TextView mSend;
    private String mNewsId;
    private String mParentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ax_activity_homepage_comment);

        Intent intent = getIntent();
        // A non-empty "tid" marks the screen as a reply; it also chooses which extra holds the
        // news id.
        mParentId = intent.getStringExtra("tid");
        // For a reply the news id comes from "original_id"; for a comment it comes from "newsid".
        mNewsId = TextUtils.isEmpty(mParentId) ? intent.getStringExtra("newsid") : intent.getStringExtra("original_id");

        ImageView back = (ImageView) findViewById(R.id.iv_top_left);
        TextView title = (TextView) findViewById(R.id.tv_top_middle);
        mContent = (EditText) findViewById(R.id.et_photo_comment);
        mSend = (TextView) findViewById(R.id.tv_top_rigth);

        String username = intent.getStringExtra("username");
        if (TextUtils.isEmpty(mParentId)) {
            title.setText("写评论");
        } else {
            title.setText("回复");
            // The hint names the author only when one was passed; otherwise the layout's own hint
            // stays.
            if (!TextUtils.isEmpty(username)) {
                mContent.setHint("回复 " + username + ":");
            }
        }
        back.setOnClickListener(this);
        mSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_left:
                finish();
                break;
            case R.id.tv_top_rigth:
                send();
                break;
            default:
                break;
        }
    }

    private void send() {
        // Text is trimmed, so a comment of only spaces counts as empty and is rejected.
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("评论内容不能为空");
            return;
        }
        if (FBUtils.FBUtil.containsEmoji(content)) {
            ToastUtil.showShort("暂时不支持发送emoji表情");
            return;
        }
        // Without a login the screen opens login and leaves the typed text in place to send again
        // later.
        if (!UserAccount.isLogin()) {
            IntentJump.toLoginNewActivity(new Intent(), this);
            return;
        }
        if (!NetWorkUtil.isNetWorkEnable()) {
            ToastUtil.showShort(R.string.error_info_net);
            return;
        }
        // The button stays unclickable until the server answers either way, so one tap sends one
        // request.
        mSend.setClickable(false);
        // Fixed here so the callback reports the same kind that was sent.
        final boolean isReply = !TextUtils.isEmpty(mParentId);
        ServiceCallBack<NewsCommentResponseWrap> callBack = new ServiceCallBack<NewsCommentResponseWrap>() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                mSend.setClickable(true);
                ToastUtil.showShort(errorInfo);
            }

            @Override
            public void success(RespBean resp, Response<NewsCommentResponseWrap> payload) {
                mSend.setClickable(true);
                ToastUtil.showShort("评论成功");
                Intent data = new Intent();
                NewsCommentResponseWrap wrap = payload.body();
                // The "commentBean" extra is added only when the server returned the stored
                // comment, so the caller must allow for it missing.
                if (wrap != null && wrap.commentData != null) {
                    data.putExtra("commentBean", wrap.commentData);
                }
                setResult(isReply ? RESULT_REPLY : RESULT_COMMENT, data);
                finish();
            }
        };
        NewsDetailService service = new NewsDetailService();
        if (isReply) {
            service.replyComment(mNewsId, UserAccount.getLoginToken(), content, mParentId, callBack);
        } else {
            service.addComment(mNewsId, UserAccount.getLoginToken(), content, callBack);
        }
    }
}
