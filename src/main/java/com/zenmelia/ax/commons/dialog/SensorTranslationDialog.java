/*
 * Dialog that toggles the boolean preference sensor_feedback_key in the "settings" file (default
 * true) and offers a feedback entry and a call entry that opens the dialer. Its views are built in
 * onCreate through init, which shows the icon for the stored state, and each tap on the switch
 * flips both the icon and the stored value. showAndInitState shows the dialog and then syncs the
 * icon with the preference again, which picks up changes made since the last display. The window
 * is centred, and its width is set to 70% of the screen width.
 */
package com.zenmelia.ax.commons.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalravio.alibs.utils.pref.PreferenceHelper;

import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.zenmelia.R;

public class SensorTranslationDialog extends Dialog {

    private TextView tv_sensor_transition_title, tv_sensor_transition_feedback, tv_sensor_transition_phone;
    private RelativeLayout rl_sensor_transition_switch;
    private ImageView iv_sensor_transition_switch;
    private Context context;
    /**
     * Preference file name used by every read and write of sensor_feedback_key.
     */
    public final String settingFile = "settings";

    public SensorTranslationDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SensorTranslationDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected SensorTranslationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public boolean canSensorFeedback(Context ctx) {
        // Returns true while the key has never been written.
        return PreferenceHelper.readBoolean(ctx, settingFile, "sensor_feedback_key", true);
    }

    public void showAndInitState() {
        // show() comes first because it triggers onCreate on the first display, which creates the
        // icon view.
        show();
        if (canSensorFeedback(context)) {
            if (iv_sensor_transition_switch != null)
                iv_sensor_transition_switch.setImageResource(R.drawable.sensor_on);
        } else {
            if (iv_sensor_transition_switch != null)
                iv_sensor_transition_switch.setImageResource(
                        R.drawable.sensor_off);
        }
    }

    private void init() {
        // Inflated with a null parent, so the root's layout params are ignored; the window size is
        // set at the end of this method instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sensor_transition, null);
        setContentView(view);
        rl_sensor_transition_switch = (RelativeLayout) view.findViewById(R.id.rl_sensor_transition_switch);
        iv_sensor_transition_switch = (ImageView) view.findViewById(R.id.iv_sensor_transition_switch);
        //show default sensor feedback
        if (canSensorFeedback(context)) {
            iv_sensor_transition_switch.setImageResource(R.drawable.sensor_on);
        } else {
            iv_sensor_transition_switch.setImageResource(R.drawable.sensor_off);
        }

        rl_sensor_transition_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored value rather than the icon and writes its opposite; e.g. stored
                // true shows sensor_off and writes false.
                if (canSensorFeedback(context)) {
                    if (iv_sensor_transition_switch != null) {
                        iv_sensor_transition_switch.setImageResource(R.drawable.sensor_off);
                        PreferenceHelper.write(context, settingFile, "sensor_feedback_key", false);
                    }
                } else {
                    if (iv_sensor_transition_switch != null) {
                        iv_sensor_transition_switch.setImageResource(R.drawable.sensor_on);
                        PreferenceHelper.write(context, settingFile, "sensor_feedback_key", true);
                    }
                }
            }
        });
        tv_sensor_transition_title = (TextView) view.findViewById(R.id.tv_sensor_transition_title);
        // A failure while making the title bold is ignored so that the rest of the setup still
        // runs.
        try {
            tv_sensor_transition_title.getPaint().setFakeBoldText(true);
        } catch (Exception e) {
        }
        tv_sensor_transition_feedback = (TextView) view.findViewById(R.id.tv_sensor_transition_feedback);
        tv_sensor_transition_phone = (TextView) view.findViewById(R.id.tv_sensor_transition_phone);

        // Dismisses the dialog first and then notifies; with no callback set, the tap only closes
        // the dialog.
        tv_sensor_transition_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (sensorDialogCallBack != null) {
                    sensorDialogCallBack.feedBack();
                }
            }
        });

        tv_sensor_transition_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                //启动系统的打电话界面 并将电话号码传递进去
                context.startActivity(phoneIntent); //通过上下文去启动
            }
        });
        // If context is not an Activity, the cast below throws and the catch keeps the default
        // width and height; the gravity set before the cast stays applied.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            int width = FBUtils.FBUtil.getWindowsWidth((Activity) context);
            // E.g. a window 1080 px wide gives a dialog width of 756 px; the cast drops any
            // fractional part.
            lp.width = (int) (width * 0.7);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        } catch (Exception e) {

        }

    }

    /**
     * Optional; the feedback tap only closes the dialog unless this callback is set first.
     */
    private SensorDialogCallBack sensorDialogCallBack;

    public void setSensorDialogCallBack(SensorDialogCallBack sensorDialogCallBack) {
        this.sensorDialogCallBack = sensorDialogCallBack;
    }

    public interface SensorDialogCallBack {
        void feedBack();
    }
}
