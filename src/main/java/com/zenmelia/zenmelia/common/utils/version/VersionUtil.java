/*
 * Reads the installed package's version and downloads an update. downLoadApk shows a progress
 * dialog, fetches Constant.DOWNLOAD_APK on a worker thread into update.apk under the app's
 * external files folder (or the internal one when that is missing), then on the main thread either
 * opens the package installer or shows a toast.
 */
package com.zenmelia.zenmelia.common.utils.version;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.zenmelia.zenmelia.common.constant.Constant;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The installed version and the update download.
 */
public class VersionUtil {

    /**
     * 0 when the package info cannot be found.
     */
    public static int getVerCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Never null: a missing package or name gives "".
     */
    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Downloads the new package from Constant.DOWNLOAD_APK with a progress dialog and hands it to
     * the package installer; a failed download is reported in a toast.
     */
    public static void downLoadApk(final Activity activity) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载更新");
        // Not cancelable, so the user cannot back out of the dialog while the download runs.
        dialog.setCancelable(false);
        dialog.show();
        // The network and file work stays off the main thread; the UI steps are posted back
        // through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                try {
                    final File apk = download(activity, dialog);
                    activity.runOnUiThread(() -> {
                        dialog.dismiss();
                        installApk(activity, apk);
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(() -> {
                        dialog.dismiss();
                        ToastUtil.showToast("下载新版本失败");
                    });
                }
            }
        }.start();
    }

    private static File download(Context context, ProgressDialog dialog) throws IOException {
        // 15000 ms limits for connecting and for each read.
        HttpURLConnection conn = (HttpURLConnection) new URL(Constant.DOWNLOAD_APK).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            // A status other than 200 becomes an IOException, so the caller shows the failure
            // toast.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // Progress counts in kilobytes: a 5,242,880-byte file gives a max of 5120; an unknown
            // length (-1) gives 0.
            dialog.setMax(Math.max(conn.getContentLength(), 0) / 1024);
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            // The same name each time, so a new download overwrites the previous file.
            File apk = new File(dir, "update.apk");
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int total = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    total += len;
                    // total counts bytes written so far; after 1 MiB the bar shows 1024.
                    dialog.setProgress(total / 1024);
                }
            } finally {
                // In finally so a failed read or write still closes the file and the stream; the
                // outer finally then drops the connection.
                out.close();
                in.close();
            }
            return apk;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * From Android 7 on the file goes to the installer through the app's FileProvider
     * (authority "&lt;package&gt;.fileprovider").
     */
    private static void installApk(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From API 24 on, a file URI handed to another app fails, so a content URI with a read
        // grant is used; earlier versions take the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * null when the package manager does not know the app's own name, which both getters turn into
     * defaults.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
