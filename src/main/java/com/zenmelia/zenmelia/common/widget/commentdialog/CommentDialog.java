/*
 * Shows a bottom-anchored input dialog for writing either a comment (mType 1) or a reply (any
 * other mType), with the text capped at mMaxLen characters. Callers set the news or reply ids and
 * types through the setters before the dialog is created, because onCreateDialog uses them to
 * restore a matching unsent draft from PreferenceUtils. Each text change writes the current text
 * back to preferences as that draft. Sending through the button or the keyboard send action trims
 * the text, refuses empty input, hands the text to SendListener and dismisses. The hint, limit,
 * mode, ids and types are carried across recreation in the saved instance state.
 */
package com.zenmelia.zenmelia.common.widget.commentdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.keyboard.KeyBoardUtils;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;

public class CommentDialog extends DialogFragment implements TextWatcher, TextView.OnClickListener, TextView.OnEditorActionListener {
    private String hintText;

    private String mNewsId;

    private String mReplyId;
    private String mReplyNewsId;
    /**
     * Together with mReplyNewsId and mReplyId, this must equal the stored reply type for initReply
     * to restore a draft.
     */
    private int    mReplyType;
    private EditText et_content;
    public  SendListener sendListener;
    private TextView   tv_send;
    private int mMaxLen;//最大字数
    /**
     * Compared with the stored comment type in initComment; a mismatch skips restoring the comment
     * draft.
     */
    private int mCommentType;
    /**
     * Selects the mode: 1 means comment, so initComment and the comment preference keys are used;
     * any other value means reply.
     */
    private int mType;

    public CommentDialog() {
    }

    /**
     * The listener lives only in a field set here, so a fragment recreated through the
     * no-argument constructor loses it; the hint, length limit, type and ids are kept in the
     * saved instance state.
     */
    @SuppressLint("ValidFragment")
    public CommentDialog(String hintText, int maxLength, int type, SendListener sendListener) {
        this.hintText = hintText;
        this.sendListener = sendListener;
        mMaxLen = maxLength;
        mType = type;
    }

    /**
     * Keys shared by onSaveInstanceState and onCreate; a key changed in only one of them leaves
     * that field at the Bundle default (null or 0) after recreation.
     */
    private static final String KEY_HINT = "comment_dialog_hint";
    private static final String KEY_MAX_LEN = "comment_dialog_max_len";
    private static final String KEY_TYPE = "comment_dialog_type";
    private static final String KEY_NEWS_ID = "comment_dialog_news_id";
    private static final String KEY_COMMENT_TYPE = "comment_dialog_comment_type";
    private static final String KEY_REPLY_ID = "comment_dialog_reply_id";
    private static final String KEY_REPLY_NEWS_ID = "comment_dialog_reply_news_id";
    private static final String KEY_REPLY_TYPE = "comment_dialog_reply_type";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on recreation: the saved values replace the defaults left by the no-argument
        // constructor, so the dialog rebuilds with the same hint, limit and mode.
        if (savedInstanceState != null) {
            hintText = savedInstanceState.getString(KEY_HINT);
            mMaxLen = savedInstanceState.getInt(KEY_MAX_LEN);
            mType = savedInstanceState.getInt(KEY_TYPE);
            mNewsId = savedInstanceState.getString(KEY_NEWS_ID);
            mCommentType = savedInstanceState.getInt(KEY_COMMENT_TYPE);
            mReplyId = savedInstanceState.getString(KEY_REPLY_ID);
            mReplyNewsId = savedInstanceState.getString(KEY_REPLY_NEWS_ID);
            mReplyType = savedInstanceState.getInt(KEY_REPLY_TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_HINT, hintText);
        outState.putInt(KEY_MAX_LEN, mMaxLen);
        outState.putInt(KEY_TYPE, mType);
        outState.putString(KEY_NEWS_ID, mNewsId);
        outState.putInt(KEY_COMMENT_TYPE, mCommentType);
        outState.putString(KEY_REPLY_ID, mReplyId);
        outState.putString(KEY_REPLY_NEWS_ID, mReplyNewsId);
        outState.putInt(KEY_REPLY_TYPE, mReplyType);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // et_content and tv_send are assigned only here, so cleanText and setContent must not be
        // called before the dialog has been created.
        Dialog commentDialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_comment, null);
        commentDialog.setContentView(contentView);
        commentDialog.setCanceledOnTouchOutside(true);
        Window window = commentDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Pinned to the bottom edge at full width; dimAmount 0 together with FLAG_DIM_BEHIND keeps
        // the dim flag set with no visible darkening.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        et_content = contentView.findViewById(R.id.dialog_comment_content);
        et_content.setHint(hintText);
        // The LengthFilter truncates typed and programmatically set text, including a restored
        // draft, to mMaxLen characters.
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLen)});
        tv_send = contentView.findViewById(R.id.dialog_comment_send);
        TextPaint paint = tv_send.getPaint();
        paint.setFakeBoldText(true);
        // The watcher is attached before initComment or initReply runs, so a restored draft passes
        // through afterTextChanged and is written back to preferences under the same ids.
        et_content.addTextChangedListener(this);
        et_content.setOnEditorActionListener(this);
        tv_send.setOnClickListener(this);
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        // Draft restoring reads mNewsId, mCommentType and the reply fields, so the setters have to
        // be called before the dialog is shown.
        if (mType == 1) {
            initComment();
        } else {
            initReply();
        }
        // The Handler binds to the looper of the thread running onCreateDialog, so the delayed
        // keyboard close runs on that thread.
        Handler handler = new Handler();
        // hide the soft keyboard shortly after the dialog goes away
        commentDialog.setOnDismissListener(dialog -> {
            handler.postDelayed(() -> KeyBoardUtils.closeKeybord(et_content, getActivity()), 200);
        });
        return commentDialog;
    }

    public void cleanText() {
        et_content.setText("");
    }

    public void setContent(String content) {
        et_content.setText(content);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() >= 0) {
            tv_send.setEnabled(true);
            tv_send.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.comment_publish_color));
            // The filter keeps len at or below mMaxLen, so the toast fires when the text reaches
            // the cap: with mMaxLen 200, typing the 200th character shows it, and so does any
            // later edit that leaves 200 characters.
            int len = s.toString().length();
            if (len >= mMaxLen) {
                ToastUtil.showToast("字符不能超过" + mMaxLen + "个");
            }
            // Saves the text as a draft on every change, keyed by news id and comment type in
            // comment mode, or by reply news id, reply id and reply type otherwise; initComment
            // and initReply read these same keys.
            PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
            if (mType == 1) {
                p.setSettingCommentNewsId(mNewsId);
                p.setSettingCommentType(mCommentType);
                p.setSettingCommentContent(s.toString());
            } else {
                p.setSettingReplyNewsId(mReplyNewsId);
                p.setSettingReplyId(mReplyId);
                p.setSettingReplyType(mReplyType);
                p.setSettingReplyContent(s.toString());

            }
        } else {
            tv_send.setEnabled(false);
            tv_send.setTextColor(Color.GRAY);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME send action submits; other actions return false and fall through to default
        // handling. Unlike onClick, this path leaves the stored draft text in place.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            checkContent();
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_comment_send) {
            checkContent();
            // Clears the stored draft text for the current mode after checkContent, whether or not
            // checkContent sent anything; the stored ids and type are kept.
            PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
            if (mType == 1) {
                p.setSettingCommentContent("");
            } else {
                p.setSettingReplyContent("");
            }
        }
    }

    private void checkContent() {
        // Trimming comes first, so whitespace-only input counts as empty and shows the
        // empty-content toast without sending or dismissing.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a listener the text is discarded, but the dialog is still dismissed.
        if (sendListener != null) {
            sendListener.sendComment(content);
        }
        dismiss();
    }

    /**
     * Receives the trimmed, non-empty text, once per successful checkContent and just before the
     * dialog dismisses.
     */
    public interface SendListener {
        void sendComment(String str);
    }


    private void initComment() {
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        String newsId = p.getSettingCommentNewsId();
        String content = p.getSettingCommentContent();
        int type = p.getSettingCommentType();
        // Each stored key must match the current target: a different comment type or news id
        // returns early and leaves the field empty, so a draft written for one article is not
        // shown for another.
        if (type != mCommentType) {
            return;
        }
        if (!newsId.equals(mNewsId)) {
            return;
        }
        setContent(content);

    }

    private void initReply() {
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        String content = p.getSettingReplyContent();
        String newsId = p.getSettingReplyNewsId();
        String replyId = p.getSettingReplyId();
        int type = p.getSettingReplyType();
        // Reply drafts need three matches: type, news id and reply id. The same article with a
        // different reply id returns early and leaves the field empty.
        if (type != mReplyType) {
            return;
        }
        if (!newsId.equals(mReplyNewsId)) {
            return;
        }
        if (!replyId.equals(mReplyId)) {
            return;
        }
        setContent(content);
    }

    /**
     * These values feed draft matching and the preference keys; they only affect restoring if set
     * before onCreateDialog, and they are saved across recreation.
     */
    public void setNewsId(String newsId) {
        this.mNewsId = newsId;
    }

    public String getNewsId() {
        return mNewsId;
    }

    public int getCommentType() {
        return mCommentType;
    }

    public void setCommentType(int commentType) {
        this.mCommentType = commentType;
    }

    public String getReplyNewsId() {
        return mReplyNewsId;
    }

    public void setReplyNewsId(String replyNewsId) {
        this.mReplyNewsId = replyNewsId;
    }

    public String getReplyId() {
        return mReplyId;
    }

    public void setReplyId(String replyId) {
        this.mReplyId = replyId;
    }

    public int getReplyType() {
        return mReplyType;
    }

    public void setReplyType(int replyType) {
        this.mReplyType = replyType;
    }
}
