/*
 * Shows short toasts on the application context, taking either a literal string or a string
 * resource id that is resolved through that context's resources.
 */
package com.zenmelia.zenmelia.common.utils.toast;

import android.widget.Toast;

import com.zenmelia.zenmelia.common.application.BaseApplication;

/**
 * 打印提示信息的工具类
 *
 */

public class ToastUtil {

    public static void showToast(String content) {
        Toast.makeText(BaseApplication.getContext(), content, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int StringId){
        Toast.makeText(BaseApplication.getContext(), BaseApplication.getContext().getResources().getString(StringId), Toast.LENGTH_SHORT).show();
    }
}
