package com.welbetor.mysharelibrary;

import android.app.Dialog;
import android.content.Context;

/**
 * 友盟分享时的等待框
 * Set as Umeng's Config.dialog: the SDK shows it while a share is being handed to a platform.
 */
public class UmengDialog extends Dialog {

    public UmengDialog(Context context) {
        super(context, R.style.umeng_share_dialog);
        setContentView(R.layout.umeng_share_dialog);
        setCanceledOnTouchOutside(false);
    }
}
