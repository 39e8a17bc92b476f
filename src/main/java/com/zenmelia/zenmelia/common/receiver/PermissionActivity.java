package com.zenmelia.zenmelia.common.receiver;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

/**
 * 推送所需权限的申请页
 * Started by MiPushReceiver with the "permissions" the push SDK lacks: asks the user for them once
 * and closes when the answer comes. It shows nothing of its own.
 */
public class PermissionActivity extends Activity {
    private static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        // Before Android 6 (API 23), permissions are granted at install and requestPermissions
        // does not exist. With no permissions there is nothing to ask.
        if (permissions == null || permissions.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes whatever the answer was; the grant results are not checked.
        finish();
    }
}
