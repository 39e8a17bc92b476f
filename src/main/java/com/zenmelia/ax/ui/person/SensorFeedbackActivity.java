/*
 * Displays a bitmap held by the SensorSaveBitmap singleton in a PaintView so the user can draw on
 * it. The user can also add a description of up to 500 characters and a contact, and the result is
 * sent as feedback through the Bugtags library. Sizing waits for the first onWindowFocusChanged,
 * when rl_sensor_feedback_content has a measured height; if no bitmap is stored, the screen
 * closes. A hint animation plays on first focus unless the static FBApplication.isStopSensor is
 * set, and stopAnimation sets that flag. The writing panel rl_sensor_feedback_write opens over the
 * drawing, and hideKeyBoardAndView closes it and copies its text to the summary label.
 */
package com.zenmelia.ax.ui.person;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bugtags.library.Bugtags;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.SensorSaveBitmap;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.CustomKeyBoardEditText;
import com.zenmelia.ax.commons.widget.PaintView;
import com.zenmelia.zenmelia.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class SensorFeedbackActivity extends Activity implements View.OnClickListener {

    private View view_sensor_feedback_outside;

    private TextView tv_sensor_feedback_title;

    private TextView tv_sensor_feedback_count;

    private RelativeLayout rl_sensor_feedback_content;

    private TextView tv_sensor_feedback_cancel;

    private PaintView paintView;

    private TextView tv_sensor_feedback_clear;

    private TextView tv_sensor_feedback_clickwrite;

    private RelativeLayout rl_sensor_feedback_clickwrite;

    private TextView tv_sensor_feedback_send;

    private TextView tv_sensor_feedback_send_write;

    private RelativeLayout rl_sensor_feedback_hint;

    private ImageView iv_sensor_feedback_hint;

    private RelativeLayout rl_sensor_feedback_write;

    private CustomKeyBoardEditText et_sensor_feedback_content;

    private CustomKeyBoardEditText et_sensor_feedback_number;

    /**
     * Frame animation read from the hint image's background after R.drawable.sensor_list is
     * applied. It stays null until the first focus with the hint enabled.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Focus changes repeat during an activity's life, so this flag limits sizing and hint setup to
     * the first one.
     */
    private boolean isFirst = true;

    /**
     * Backdrop view sized one dp larger than the paint view in each direction.
     */
    private View view_paint_layout_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_feedback);
        isFirst = true;
        paintView = (PaintView) findViewById(R.id.paint_layout);

        tv_sensor_feedback_title = (TextView)findViewById(R.id.tv_sensor_feedback_title);
        // If bolding the title throws, the exception is ignored and the title stays in its normal
        // weight.
        try {
            tv_sensor_feedback_title.getPaint().setFakeBoldText(true);
        } catch (Exception e) {
        }
        tv_sensor_feedback_count = (TextView)findViewById(R.id.tv_sensor_feedback_count);
        rl_sensor_feedback_content = (RelativeLayout)findViewById(R.id.rl_sensor_feedback_content);
        tv_sensor_feedback_cancel = (TextView)findViewById(R.id.tv_sensor_feedback_cancel);
        tv_sensor_feedback_clear = (TextView)findViewById(R.id.tv_sensor_feedback_clear);
        tv_sensor_feedback_clickwrite = (TextView)findViewById(R.id.tv_sensor_feedback_clickwrite);
        rl_sensor_feedback_clickwrite = (RelativeLayout)findViewById(R.id.rl_sensor_feedback_clickwrite);
        tv_sensor_feedback_send = (TextView)findViewById(R.id.tv_sensor_feedback_send);
        tv_sensor_feedback_send_write = (TextView)findViewById(R.id.tv_sensor_feedback_send_write);
        rl_sensor_feedback_hint = (RelativeLayout)findViewById(R.id.rl_sensor_feedback_hint);
        iv_sensor_feedback_hint = (ImageView)findViewById(R.id.iv_sensor_feedback_hint);
        rl_sensor_feedback_write = (RelativeLayout)findViewById(R.id.rl_sensor_feedback_write);
        et_sensor_feedback_content = (CustomKeyBoardEditText) findViewById(R.id.et_sensor_feedback_content);
        et_sensor_feedback_number = (CustomKeyBoardEditText) findViewById(R.id.et_sensor_feedback_number);
        et_sensor_feedback_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Caps the description at 500 characters. For example, pasting to 503 deletes
                // characters 500 to 503, resets the text, moves the cursor to the end and shows
                // "500/500". The setText call triggers this watcher again, and that second pass
                // sees 500 characters and makes no cut.
                int num = arg0.toString().length();
                if (num > 500) {
                    num = 500;
                    arg0.delete(500, arg0.toString().length());
                    et_sensor_feedback_content.setText(arg0);
                    et_sensor_feedback_content.setSelection(et_sensor_feedback_content.getText().length());
                }
                tv_sensor_feedback_count.setText(num + "/500");
            }
        });
        // Both edit fields close the writing panel on their BackListener, just as a tap outside
        // does.
        et_sensor_feedback_content.setBackListener(new CustomKeyBoardEditText.BackListener() {

            @Override
            public void back() {
                hideKeyBoardAndView();
            }
        });
        et_sensor_feedback_number.setBackListener(new CustomKeyBoardEditText.BackListener() {

            @Override
            public void back() {
                hideKeyBoardAndView();
            }
        });
        view_sensor_feedback_outside = findViewById(R.id.view_sensor_feedback_outside);

        view_sensor_feedback_outside.setOnClickListener(SensorFeedbackActivity.this);

        tv_sensor_feedback_cancel.setOnClickListener(SensorFeedbackActivity.this);
        tv_sensor_feedback_clear.setOnClickListener(SensorFeedbackActivity.this);
        rl_sensor_feedback_clickwrite.setOnClickListener(SensorFeedbackActivity.this);
        tv_sensor_feedback_send.setOnClickListener(SensorFeedbackActivity.this);
        rl_sensor_feedback_hint.setOnClickListener(SensorFeedbackActivity.this);
        tv_sensor_feedback_send_write.setOnClickListener(SensorFeedbackActivity.this);
        view_paint_layout_bg = findViewById(R.id.view_paint_layout_bg);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Work that needs measured view sizes is done here, once, rather than in onCreate, where
        // heights are still zero.
        if (isFirst) {
            Bitmap bm = SensorSaveBitmap.getInstance().getSensorBitmap();
            if (bm != null) {
                int w = bm.getWidth();
                int h = bm.getHeight();
                if (w > 0 && h > 0) {
                    int feedback_content_height = 0;
                    if (rl_sensor_feedback_content != null) {
                        feedback_content_height = rl_sensor_feedback_content.getHeight();
                    }
                    if (feedback_content_height > 0 && paintView != null && view_paint_layout_bg != null) {
                        // The paint height is the content height minus 40dp, and the width keeps
                        // the bitmap's aspect ratio. For example, with a content height of 600px
                        // and a 40dp margin of 80px, paintH is 520. A 1080x1920 bitmap then gives
                        // 520*1080/1920 = 292 after integer division.
                        int paintH = feedback_content_height - (FBUtils.FBUtil.dip2px(this, 40));
                        int paintW = (paintH * w) / h;//计算图片宽
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) paintView.getLayoutParams();
                        params.width = paintW;
                        params.height = paintH;
                        paintView.setLayoutParams(params);
                        paintView.setWHBitmap(paintW, paintH, bm);
                        RelativeLayout.LayoutParams paramsView = (RelativeLayout.LayoutParams) view_paint_layout_bg.getLayoutParams();
                        // Makes the backdrop 1dp wider and 1dp taller than the paint area.
                        paramsView.width = FBUtils.FBUtil.dip2px(this, 1) + paintW;
                        paramsView.height = FBUtils.FBUtil.dip2px(this, 1) + paintH;
                        view_paint_layout_bg.setLayoutParams(paramsView);

                        paintView.setVisibility(View.VISIBLE);
                        view_paint_layout_bg.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                // With no bitmap to annotate, the screen closes immediately.
                finish();
            }
            // Shows the hint and starts its animation only while the shared flag is unset, and
            // posts the runnable to stop it after 3000 ms.
            if (!FBApplication.isStopSensor) {
                if (iv_sensor_feedback_hint != null) {
                    iv_sensor_feedback_hint.setBackgroundResource(R.drawable.sensor_list);
                }
                if (rl_sensor_feedback_hint != null) {
                    rl_sensor_feedback_hint.setVisibility(View.VISIBLE);
                }
                if (animationDrawable == null && iv_sensor_feedback_hint != null) {
                    animationDrawable = (AnimationDrawable) iv_sensor_feedback_hint.getBackground();
                }
                if (animationDrawable != null && !animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
                if (handler != null && runnable != null) {
                    handler.postDelayed(runnable, 3 * 1000);
                }
            }
            isFirst = false;
        }
    }

    /**
     * Disables both send buttons first, so repeated taps send nothing further. An empty contact
     * falls back to the logged-in username. The drawing is compressed to PNG in memory and
     * attached as a stream, and without a drawing only the text is sent. The success toast follows
     * right after the Bugtags call, then the keyboard is hidden and the activity finishes.
     */
    public void sendFeedback() {
        tv_sensor_feedback_send.setEnabled(false);
        tv_sensor_feedback_send_write.setEnabled(false);
        String content = "";
        if (et_sensor_feedback_content != null) {
            content = et_sensor_feedback_content.getText().toString();
        }
        String userContact = "";
        if (et_sensor_feedback_number != null) {
            userContact = et_sensor_feedback_number.getText().toString();
        }

        if (TextUtils.isEmpty(userContact)) {
            userContact = UserAccount.getLoginUserName();
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // The contact travels as Bugtags user data under the key "userContact", not inside the
        // feedback text.
        Bugtags.setUserData("userContact", userContact);
        Bitmap finalBitmap = null;
        if (paintView != null) {
            finalBitmap = paintView.getFinalBitmap();
        }
        if (finalBitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            Bugtags.sendFeedback(content, isBm);
        } else {
            Bugtags.sendFeedback(content);
        }
        ToastUtil.showShort("发送成功");
        InputMethodManager immHide = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (immHide != null && rl_sensor_feedback_clickwrite != null) {
            immHide.hideSoftInputFromWindow(rl_sensor_feedback_clickwrite.getWindowToken(), 0);
        }
        finish();
    }

    @Override
    public void finish() {
        stopAnimation();
        SensorSaveBitmap.getInstance().setSensorBitmap(null);
        super.finish();
        // Applied after super.finish to play the exit transition.
        this.overridePendingTransition(R.anim.slide_fade_noanim, R.anim.slide_out_fade);
    }

    @Override
    public void onClick(View v) {
        // Tapping outside the panel closes it, cancel leaves, clear wipes the drawing, and tapping
        // the summary opens the writing panel. Tapping the hint dismisses it early, and both send
        // buttons share sendFeedback.
        switch (v.getId()) {
            case R.id.view_sensor_feedback_outside:
                hideKeyBoardAndView();
                break;
            case R.id.tv_sensor_feedback_cancel:
                finish();
                break;
            case R.id.tv_sensor_feedback_clear:
                if (paintView != null) {
                    // Any exception from clearing the drawing is ignored, and the screen stays
                    // open.
                    try {
                        paintView.removeAllPaint();
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.rl_sensor_feedback_clickwrite:
                if (rl_sensor_feedback_write != null) {
                    rl_sensor_feedback_write.setVisibility(View.VISIBLE);
                    showKeyBoard();
                }
                break;
            case R.id.rl_sensor_feedback_hint:
                stopAnimation();
                break;
            case R.id.tv_sensor_feedback_send:
                sendFeedback();
                break;
            case R.id.tv_sensor_feedback_send_write:
                sendFeedback();
                break;
        }
    }

    /**
     * Created while the activity is constructed, so its runnable is delivered on the thread that
     * built the activity.
     */
    Handler handler = new Handler();

    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Removes any other queued copies of itself before stopping the hint.
            handler.removeCallbacks(runnable);
            stopAnimation();
        }

    };

    private void stopAnimation() {
        // Setting the static flag keeps the hint from being shown again by any later instance in
        // the same process.
        FBApplication.isStopSensor = true;
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if (rl_sensor_feedback_hint != null) {
            rl_sensor_feedback_hint.setVisibility(View.GONE);
        }
    }


    /**
     * Focuses the description field before asking for the keyboard, so the input goes to that
     * field. Any exception is ignored.
     */
    private void showKeyBoard() {
        try {
            InputMethodManager immShow = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if (immShow != null && et_sensor_feedback_content != null) {
                et_sensor_feedback_content.requestFocus();
                immShow.showSoftInput(et_sensor_feedback_content, 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hides the keyboard using the window token of rl_sensor_feedback_clickwrite. It then mirrors
     * the description into the summary label, or restores the placeholder text if the description
     * is empty, and hides the writing panel.
     */
    private void hideKeyBoardAndView() {
        try {
            InputMethodManager immHide = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if (immHide != null && rl_sensor_feedback_clickwrite != null) {
                immHide.hideSoftInputFromWindow(rl_sensor_feedback_clickwrite.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
        if (et_sensor_feedback_content != null && tv_sensor_feedback_clickwrite != null) {
            if (!TextUtils.isEmpty(et_sensor_feedback_content.getText()) && et_sensor_feedback_content.getText().toString().length() > 0) {
                tv_sensor_feedback_clickwrite.setText(et_sensor_feedback_content.getText().toString());
            } else {
                tv_sensor_feedback_clickwrite.setText("描述反馈");
            }
        }
        if (rl_sensor_feedback_write != null) {
            rl_sensor_feedback_write.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open writing panel. Only a back press with the panel hidden
        // reaches super.onBackPressed, which ends in the overridden finish.
        if (rl_sensor_feedback_write != null && rl_sensor_feedback_write.getVisibility() == View.VISIBLE) {
            hideKeyBoardAndView();
        } else {
            super.onBackPressed();
        }
    }
}
