/*
 * Stand-in for com.nanchen.compresshelper.CompressHelper (CompressHelper 1.0.x, not served by any
 * registry), written from the app's calls. Reads an image file, scales it down to fit 720 x 960
 * (keeping its proportions and its EXIF orientation), and writes it as a JPEG of the set quality
 * (default 80) into <cache dir>/CompressHelper, under the source file's name.
 */
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressHelper {

    /**
     * These limits are fixed in this stub, while the library's Builder lets callers set the
     * maximum width and height.
     */
    private static final float MAX_WIDTH = 720;
    private static final float MAX_HEIGHT = 960;

    private static volatile CompressHelper sDefault;

    private final Context mContext;
    private int mQuality = 80;
    private final String mDestinationDirectoryPath;

    private CompressHelper(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mDestinationDirectoryPath = new File(mContext.getCacheDir(), "CompressHelper").getPath();
    }

    public static CompressHelper getDefault(Context context) {
        if (sDefault == null) {
            synchronized (CompressHelper.class) {
                if (sDefault == null) {
                    sDefault = new CompressHelper(context);
                }
            }
        }
        return sDefault;
    }

    /**
     * Returns the compressed copy, or the file itself when it can't be read as an image (or the
     * copy can't be written).
     */
    public File compressToFile(File file) {
        Bitmap bitmap = decodeScaled(file.getAbsolutePath());
        if (bitmap == null) {
            return file;
        }
        File directory = new File(mDestinationDirectoryPath);
        if (!directory.exists() && !directory.mkdirs()) {
            bitmap.recycle();
            return file;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(directory, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, mQuality, stream);
        } catch (IOException e) {
            return file;
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        float scale = Math.min(1f, Math.min(MAX_WIDTH / width, MAX_HEIGHT / height));
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));

        // Decode at the largest power-of-two reduction that still covers the target size.
        int sample = 1;
        while (width / (sample * 2) >= targetWidth && height / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(targetWidth / (float) decoded.getWidth(), targetHeight / (float) decoded.getHeight());
        matrix.postRotate(exifRotation(path));
        Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        if (result != decoded) {
            decoded.recycle();
        }
        return result;
    }

    private static int exifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * This Builder sets only the quality, unlike the library's, which also sets the output format,
     * size limits, destination folder and file name.
     */
    public static class Builder {
        private final CompressHelper mHelper;

        public Builder(Context context) {
            mHelper = new CompressHelper(context);
        }

        /** JPEG quality, 0-100. */
        public Builder setQuality(int quality) {
            mHelper.mQuality = quality;
            return this;
        }

        public CompressHelper build() {
            return mHelper;
        }
    }
}
