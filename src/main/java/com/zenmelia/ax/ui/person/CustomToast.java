/*
 * Shows short centered messages through one shared Toast, created on first use from the
 * application context and reused by later calls with new text. Each call cancels any pending hide
 * task and schedules a new one 2000 ms out, so rapid calls keep replacing the text and restart the
 * timer.
 */
package com.zenmelia.ax.ui.person;

import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.zenmelia.ax.ApplicationHolder;

/**
 * 自定toast<br/>
 * 可快速显示toast<br/>
 * 帮助类中复用同一个Toast实例
 *
 * @ClassName: CustomToast
 */
public class CustomToast {

    private static Toast mToast;
    private static Handler mhandler = new Handler();
    private static Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };


    /**
     * 显示自定义toast
     *
     * @param text 显示的文本
     */
    public static void showToast(String text) {
        // 移除尚未执行的hideRunnable，重新计时
        mhandler.removeCallbacks(hideRunnable);
        if (mToast != null) {
            mToast.setText(text);
        } else {
            mToast = Toast.makeText(ApplicationHolder.getApplication(), text, Toast.LENGTH_SHORT);
            // 居中显示
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        // 发送一个hideRunnable
        //短时间文本2000ms,长时间文本3500ms
        mhandler.postDelayed(hideRunnable, 2000);
        mToast.show();
    }

}
