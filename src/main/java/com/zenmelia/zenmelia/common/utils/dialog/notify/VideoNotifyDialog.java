/*
 * Shows a centered notice dialog with a title, a message and two buttons; the go button reports to
 * a listener and then closes the dialog, the cancel button only closes it. Callers set the title,
 * content and listener through the chained setters before showing it, because onCreate copies them
 * into the views when it builds them.
 */
package com.zenmelia.zenmelia.common.utils.dialog.notify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class VideoNotifyDialog extends Dialog {
    private Context mContext;
    private TextView mTitle;
    private TextView mContent;
    private RelativeLayout mGoBtn;
    private TextView mCancelBtn;
    private String title;
    private String content;
    private OnButtonClickListener listener;


    public VideoNotifyDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_video_notify);
        // The context given to the constructor must be an Activity, since its window manager is
        // used to size the dialog.
        WindowManager m = ((Activity) mContext).getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width is 19/20 of the screen width, e.g. 1080 px gives 1026 px.
        p.width = (d.getWidth() * 19 / 20);
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
        mTitle = (TextView) findViewById(R.id.txt_title);
        mContent = (TextView) findViewById(R.id.txt_content);
        mGoBtn = (RelativeLayout) findViewById(R.id.rl_go);
        mCancelBtn = (TextView) findViewById(R.id.txt_cancel);

        mTitle.setText(title);
        mContent.setText(content);

        // throttleFirst lets only the first tap in each 500 ms window through, so a double tap
        // cannot fire the listener twice.
        RxView.clicks(mGoBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The listener is called without a null check, so one has to be set before the
                    // go button is tapped; 0 is the only buttonId passed.
                    listener.OnButtonClick(VideoNotifyDialog.this, mGoBtn, 0);
                    dismiss();
                });

        RxView.clicks(mCancelBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> dismiss());
    }

    public interface OnButtonClickListener {
        void OnButtonClick(VideoNotifyDialog dialog, View btn, int buttonId);
    }

    /**
     * Overloads Dialog's setTitle(CharSequence) rather than replacing it; the stored text reaches
     * the view only in onCreate.
     */
    public VideoNotifyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public VideoNotifyDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public VideoNotifyDialog setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }
}
