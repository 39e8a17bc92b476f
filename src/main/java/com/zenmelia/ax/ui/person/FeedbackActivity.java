/*
 * Collects feedback text and an optional contact from two EditTexts and sends them through
 * Bugtags, closing the screen once sent.
 */
package com.zenmelia.ax.ui.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bugtags.library.Bugtags;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.zenmelia.R;

public class FeedbackActivity extends BaseActivity {
    public EditText feedbackContent;
    EditText contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        feedbackContent = (EditText) findViewById(R.id.fd_ct);
        contact = (EditText) findViewById(R.id.contact);
        super.onCreate(savedInstanceState);
    }

    public void quite(View view) {
        FeedbackActivity.this.finish();
    }

    public void sendFeedback(View view) {
        String content = feedbackContent.getText().toString();
        String userContact = contact.getText().toString();
        // Empty feedback only shows a prompt and leaves the screen open. Otherwise an empty
        // contact falls back to the logged-in user name, the contact is attached as Bugtags user
        // data under userContact before the feedback is sent, then a success toast is shown and
        // the activity finishes.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("你是否忘记输入建议了？");
        } else {
            if (TextUtils.isEmpty(userContact)) {
                userContact = UserAccount.getLoginUserName();
            }
            Bugtags.setUserData("userContact", userContact);
            Bugtags.sendFeedback(content);
            ToastUtil.showShort("发送成功");
            finish();
        }
    }

}
