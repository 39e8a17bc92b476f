/*
 * Creates progress dialogs in two flavours and shows them with a custom message view. initDialog
 * builds one that ignores the back key and outside touches, while initDialogCanCancel builds a
 * plain, default-themed one. Both save the context in one static weak reference that showDialog
 * uses to inflate the message layout, so one of the init methods must run before showDialog.
 */
package com.zenmelia.ax.commons.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenmelia.zenmelia.R;

import java.lang.ref.WeakReference;

/**
 * 提示框 不能被用户主动取消
 */
public class MyDialogCanNotCancel {

    /**
     * Overwritten by whichever init method ran last; showDialog depends on it being set.
     */
    private static WeakReference<Context> contextReference;

    public static ProgressDialog initDialog(Context context) {
        contextReference = new WeakReference<Context>(context);
        // Null only when the caller passed a null context, since the reference was created a line
        // earlier.
        if (contextReference.get() == null) {
            return null;
        }

        final ProgressDialog progressDialog = new ProgressDialog(
                contextReference.get(), R.style.AppDialogThemeCanNotCancel);
        progressDialog.setTitle("");
        // Together with the key listener below, this stops the dialog from closing on its own; it
        // must be dismissed from code.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dialog stays open; every other key
                // keeps its normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
        return progressDialog;
    }

    /**
     * Uses the default dialog theme and adds no outside-touch or back-key handling.
     */
    public static ProgressDialog initDialogCanCancel(Context context) {
        contextReference = new WeakReference<Context>(context);
        if (contextReference.get() == null) {
            return null;
        }
        final ProgressDialog progressDialog = new ProgressDialog(contextReference.get());
        progressDialog.setTitle("");
        return progressDialog;
    }

    /**
     * 数据提交提交中对话框
     */
    public static void showDialog(ProgressDialog progressDialog,
                                  String postString) {
        // Shows nothing when the dialog is null, the saved context is gone, or the dialog has no
        // window.
        if (progressDialog != null && contextReference.get() != null
                && progressDialog.getWindow() != null) {
            progressDialog.show();
            View view = LayoutInflater.from(contextReference.get()).inflate(
                    R.layout.data_getting, null);
            TextView tvPostContent = (TextView) view.findViewById(R.id.tv_post_content);
            tvPostContent.setText(postString);
            progressDialog.setContentView(view);
        }
    }
}
