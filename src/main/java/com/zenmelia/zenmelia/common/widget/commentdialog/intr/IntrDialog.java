/*
 * Shows a bottom-anchored dialog for editing a short text that starts as the string given to the
 * constructor, capped at 100 characters. Submitting through the image button or the keyboard send
 * action trims the text and rejects empty input with a toast. Otherwise it passes the text to
 * SendListener and dismisses, after which the keyboard is hidden with a 200 ms delay. Nothing is
 * written to preferences or instance state, so a fragment recreated through the no-argument
 * constructor starts with null text and no listener.
 */
package com.zenmelia.zenmelia.common.widget.commentdialog.intr;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.keyboard.KeyBoardUtils;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;

public class IntrDialog extends DialogFragment implements TextWatcher, TextView.OnClickListener, TextView.OnEditorActionListener {

    private EditText et_content;
    public SendListener sendListener;
    private SimpleDraweeView btn_send;
    /**
     * Fixed limit with no setter, used by both the LengthFilter and the toast threshold in
     * afterTextChanged.
     */
    private int mMaxLen = 100;
    /**
     * Initial text only: read once in onCreateDialog and not updated by later edits.
     */
    private String mContent;

    public IntrDialog() {
    }

    @SuppressLint("ValidFragment")
    public IntrDialog(String content, SendListener sendListener) {
        this.sendListener = sendListener;
        this.mContent = content;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // et_content and btn_send are assigned only here, so cleanText and setContent need the
        // dialog to have been created first.
        Dialog intrDialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        intrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_intr, null);
        intrDialog.setContentView(contentView);
        intrDialog.setCanceledOnTouchOutside(true);
        Window window = intrDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        et_content = contentView.findViewById(R.id.et_intr);
        // Set before the watcher is attached, so the initial text does not reach afterTextChanged
        // and the button keeps its layout image until the first edit.
        et_content.setText(mContent);
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLen)});
        btn_send = contentView.findViewById(R.id.btn_submit);
        et_content.addTextChangedListener(this);
        et_content.setOnEditorActionListener(this);
        btn_send.setOnClickListener(this);
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        Handler handler = new Handler();
        // hide the soft keyboard shortly after the dialog goes away
        intrDialog.setOnDismissListener(dialog -> {
            handler.postDelayed(() -> KeyBoardUtils.closeKeybord(et_content, getActivity()), 200);
        });
        return intrDialog;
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
            btn_send.setEnabled(true);
            // Each change swaps the submit button to its selected image through ImageUtil.
            ImageUtil.setImageUrlForSimpleDraweeView(ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.intr_submit_select), btn_send);
            // The filter keeps len at or below 100, so typing the 100th character shows the limit
            // toast.
            int len = s.toString().length();
            if (len >= mMaxLen) {
                ToastUtil.showToast("字符不能超过" + mMaxLen + "个");
            }
        } else {
            btn_send.setEnabled(false);
            ImageUtil.setImageUrlForSimpleDraweeView(ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.intr_submit_unselect), btn_send);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME send action submits; other actions return false and fall through to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            checkContent();
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            checkContent();
        }
    }

    private void checkContent() {
        // Trimming means whitespace-only text is treated as empty: a toast is shown and the dialog
        // stays open.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no listener the text is dropped, but the dialog still dismisses.
        if (sendListener != null) {
            sendListener.sendComment(content);
        }
        dismiss();
    }

    /**
     * Receives the trimmed, non-empty text just before the dialog dismisses.
     */
    public interface SendListener {
        void sendComment(String str);
    }
}
