/*
 * Drives a send-code countdown on a text view and the layout around it. Each tick disables both
 * views and shows the seconds left. When the countdown finishes, the text switches to a retry
 * prompt and only the layout becomes clickable again.
 */
package com.zenmelia.zenmelia.common.utils.timecount;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.application.BaseApplication;

public class TimeCount extends CountDownTimer {

    private TextView mTextView;
    private RelativeLayout mRel;

    public TimeCount(RelativeLayout rel, TextView textview, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textview;
        mRel = rel;
    }

    @Override
    public void onFinish() {
        mTextView.setClickable(false);
        // Only the layout is re-enabled, so it becomes the tap target for sending again.
        mRel.setClickable(true);
        mTextView.setText("重新验证");
        mTextView.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.login_send_code));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mRel.setClickable(false);
        mTextView.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.login_code_send_unselect));
        // Integer division truncates, so 59500 ms left shows as 59s.
        mTextView.setText(millisUntilFinished / 1000 + "s重新发送");
    }
}
