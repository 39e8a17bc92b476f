package com.zenmelia.ax.commons.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zenmelia.ax.bussiness.entity.InfoBucket;
import com.zenmelia.ax.bussiness.entity.bean.InfoImages;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Camera and photo-album helpers for the picture pickers: takes a photo into a file, and lists
 * the media store's image folders (buckets) and the images of one folder.
 */
public class GetPhotoUtil {

    /** Request code of the camera; the calling screen handles it in onActivityResult. */
    public static final int REQUEST_CAMERA = 10;

    /**
     * Starts the camera, which writes its photo to a new file under the external pictures folder.
     * Returns that file's path (the picture is there once the result comes back RESULT_OK), or
     * null when there is no external storage.
     */
    public static String callCamera(Activity activity) {
        // null tells the caller there is no result to wait for.
        if (!hasSdcard()) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "zenmelia/camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond time in the name keeps one photo from overwriting the last.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        // The caller must keep this path; the result Intent is not relied on to carry it.
        return file.getAbsolutePath();
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static int getPxFromDip(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Every folder that holds images, newest image first: its id, name, image count and the path
     * of its newest image as cover.
     */
    public static List<InfoBucket> loadAllBucketList(Context context) {
        // A LinkedHashMap keeps first-seen order. The rows come newest first, so folders are
        // ordered by their newest image, and each folder's first row is its cover.
        LinkedHashMap<String, InfoBucket> buckets = new LinkedHashMap<String, InfoBucket>();
        String[] projection = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String bucketId = cursor.getString(0);
                    InfoBucket bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new InfoBucket();
                        bucket.setBucketId(bucketId);
                        bucket.setName(cursor.getString(1));
                        bucket.setPath(cursor.getString(2));
                        bucket.setImageCount(0);
                        buckets.put(bucketId, bucket);
                    }
                    // Counts every row, including the first one, which is why the count starts at
                    // 0.
                    bucket.setImageCount(bucket.getImageCount() + 1);
                }
            } finally {
                // Closed in finally, so an exception in the loop does not leak the cursor.
                cursor.close();
            }
        }
        return new ArrayList<InfoBucket>(buckets.values());
    }

    /**
     * The images of one folder, newest first, none chosen.
     */
    public static List<InfoImages> loadAllImagesList(Context context, String bucketId) {
        List<InfoImages> images = new ArrayList<InfoImages>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // The bucket id is a selection argument, not pasted into the SQL.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{bucketId},
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    InfoImages image = new InfoImages();
                    image.set_data(cursor.getString(0));
                    image.setChoose(false);
                    images.add(image);
                }
            } finally {
                cursor.close();
            }
        }
        return images;
    }
}
