/*
 * Converts a list of image file paths into in-memory byte arrays on a background thread, then
 * reports them to a listener on the UI thread. doInBackground walks the paths in order. Small
 * files, and files that are not png, jpg or jpeg, are read as raw bytes. Larger images are decoded
 * with a sample size bounded by the screen size, rotated by their EXIF orientation and re-encoded.
 * Each result becomes a FileCompressToByte in fileCompressToByteList, which onPostExecute hands to
 * the listener on success. The first failure stops the loop and returns an error message instead;
 * onPostExecute shows it as a toast and then calls imageCompressFail.
 */
package com.zenmelia.ax.ui.team;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.zenmelia.ax.commons.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AsyncTaskImageCompress extends AsyncTask<Integer, Void, String> {
    /**
     * When true, the JPEG quality loop stops at 90 instead of 70, so the output keeps more quality
     * but can be larger.
     */
    private boolean ischeckState;
    private Context context;
    private OnImageCompressListener onImageCompressListener;
    /**
     * The constructor copies the caller's list into this one, so adding or removing paths in that
     * list later does not change which files are processed.
     */
    private List<String> filePathList = new ArrayList<>();
    /**
     * Size threshold in bytes: 30 * 10240 = 307200. Files at or below it skip decoding, and the
     * JPEG loop lowers quality only while the output is above it.
     */
    private final int maxSize = 30 * 10240;
    /**
     * doInBackground fills this in path order, and onPostExecute passes the whole list to the
     * listener.
     */
    private List<FileCompressToByte> fileCompressToByteList = new ArrayList<>();

    public AsyncTaskImageCompress(boolean ischeckState, Context context, List<String> pathList, OnImageCompressListener onImageCompressListener) {
        this.ischeckState = ischeckState;
        this.context = context;
        this.onImageCompressListener = onImageCompressListener;
        filePathList.addAll(pathList);
    }

    @Override
    protected String doInBackground(Integer... params) {
        // The screen size in pixels sets the bound for the decode sample size further down.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int pixelW = dm.widthPixels;
        int pixelH = dm.heightPixels;


        for (int i = 0; i < filePathList.size(); i++) {
            File fileOriginal = new File(filePathList.get(i));
            String extensionName = "";
            String fileOriginalName = fileOriginal.getName();


            try {
                // A name with no dot, or one ending in a dot, gives an empty extension, which
                // sends the file down the raw-copy path.
                extensionName = getExtensionName(fileOriginal.getName());
            } catch (Exception e) {

            }

            //不超过maxSize或不是png/jpg图片，直接转成字节流
            if (fileOriginal.length() <= maxSize
                    || !("png".equalsIgnoreCase(extensionName) || "jpg".equalsIgnoreCase(extensionName) || "jpeg".equalsIgnoreCase(extensionName))) {
                // Copies the file unchanged in 1000-byte chunks. Any read error ends the whole
                // batch with the error message, and files after this one are not processed.
                try {
                    FileInputStream stream = new FileInputStream(fileOriginal);
                    ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
                    byte[] b = new byte[1000];
                    int n;
                    while ((n = stream.read(b)) != -1) {
                        out.write(b, 0, n);
                    }
                    stream.close();
                    out.close();
                    fileCompressToByteList.add(new FileCompressToByte(fileOriginalName, out.toByteArray()));
                } catch (IOException e) {
                    e.printStackTrace();
                    return "图片处理异常";
                }
                continue;
            }

            // Any exception in this block ends the batch with the error message. This includes a
            // null pointer when decodeFile cannot decode the file and returns null.
            try {
                String path = filePathList.get(i);


                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                //开始读入图片，此时把options.inJustDecodeBounds 设回true了
                newOpts.inJustDecodeBounds = true;
                Bitmap bitmap = null;
                if ("jpg".equalsIgnoreCase(extensionName) || "jpeg".equalsIgnoreCase(extensionName)) {
                    // JPEGs carry no alpha, so decoding them as RGB_565 halves pixel memory
                    // compared with the default ARGB_8888. PNGs keep the default, which preserves
                    // transparency.
                    newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
                }
                // This bounds-only decode fills outWidth and outHeight without allocating pixels,
                // so the full decode below can choose a sample size first.
                BitmapFactory.decodeFile(path, newOpts);

                newOpts.inJustDecodeBounds = false;
                int w = newOpts.outWidth;
                int h = newOpts.outHeight;

                //计算inSampleSize
                int screenLarge = pixelW >= pixelH ? pixelW : pixelH;
                int screenSmall = pixelW <= pixelH ? pixelW : pixelH;
                int imageLarge = w >= h ? w : h;
                int imageSmall = w < h ? w : h;

                int wRatio = 1;
                int hRatio = 1;
                if (imageLarge > screenLarge) {
                    wRatio = Math.round((float) imageLarge / screenLarge);
                }
                if (imageSmall > screenSmall) {
                    hRatio = Math.round((float) imageSmall / screenSmall);
                }

                int be = 1;
                // Takes the larger ratio and caps it at 2. Example: on a 1080x1920 screen with a
                // 4000x3000 image, wRatio = round(4000/1920) = 2 and hRatio = round(3000/1080) =
                // 3. So be = min(3, 2) = 2, and the image decodes at 2000x1500.
                be = wRatio >= hRatio ? (wRatio > 2 ? 2 : wRatio) : (hRatio > 2 ? 2 : hRatio);
                if (be <= 0) be = 1;
                newOpts.inSampleSize = be;
                //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
                bitmap = BitmapFactory.decodeFile(path, newOpts);
                // Rotation is applied to the pixels because Bitmap.compress writes no EXIF data.
                // Without it, the encoded bytes would lose the orientation.
                int degree = readPictureDegree(path);
                if (degree != 0) {

                    bitmap = rotateImage(bitmap, degree);


                }
                Bitmap.CompressFormat compressFormat;
                // The format is chosen by extension alone. png stays PNG, and the only other
                // extensions that reach here, jpg and jpeg, become JPEG.
                if ("png".equalsIgnoreCase(extensionName)) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                } else {
                    compressFormat = Bitmap.CompressFormat.JPEG;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int options = 100;
                // The first pass is at quality 100. PNG ignores the quality value, so for PNG this
                // single pass is the result.
                bitmap.compress(compressFormat, options, baos);
                if ("jpg".equalsIgnoreCase(extensionName) || "jpeg".equalsIgnoreCase(extensionName)) {
                    final int compressParams;
                    if (!ischeckState) {
                        compressParams = 70;

                    } else {
                        compressParams = 90;

                    }


                    // Lowers quality by 10 per pass. With ischeckState false the passes are 90, 80
                    // and 70, and the loop stops at 70 even if the output still exceeds maxSize.
                    // With it true, only one extra pass at 90 can run.
                    while (options > compressParams && baos.toByteArray().length > maxSize) {
                        baos.reset();//重置baos即清空baos
                        options -= 10;
                        bitmap.compress(compressFormat, options, baos);//这里压缩options%，把压缩后的数据存放到baos中

                    }


                }

                fileCompressToByteList.add(new FileCompressToByte(fileOriginalName, baos.toByteArray()));
            } catch (Exception e) {
                return "图片处理异常";
            }

        }
        // Reached only when every path has produced an entry, so the list size equals the number
        // of paths.
        return "success";
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // AsyncTask runs onPostExecute on the UI thread, so the listener and the toast are both
        // called there.
        if ("success".equals(s)) {
            if (onImageCompressListener != null)
                onImageCompressListener.imageCompressFinish(fileCompressToByteList);
        } else {
            ToastUtil.showShort(s);
            if (onImageCompressListener != null)
                onImageCompressListener.imageCompressFail();
        }

    }

    /**
     * 读取照片exif信息中的旋转角度
     *
     * @param path 照片路径
     * @return 角度
     */
    public int readPictureDegree(String path) {
        int degree = 0;
        // 从指定路径下读取图片，并获取其EXIF信息
        ExifInterface exifInterface = null;
        try {
            // Returns 0 when the EXIF data cannot be read, or when the orientation is normal,
            // mirrored or any value other than the three plain rotations.
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {

        }
        if (exifInterface != null) {
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }
        return degree;
    }

    /**
     * 平衡旋转角度
     *
     * @param img    照片来源
     * @param rotate 角度
     * @return 平衡后的照片
     */
    public Bitmap rotateImage(Bitmap img, int rotate) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        int width = img.getWidth();
        int height = img.getHeight();
        // Returns a new bitmap rotated clockwise by the given degrees; for 90 or 270, width and
        // height swap. The input bitmap is left as it is. Filtering is off, which is lossless for
        // right-angle turns.
        return Bitmap.createBitmap(img, 0, 0, width, height, matrix, false);
    }

    /**
     * 通过路径获得后缀
     *
     * @param filename 路径或文件名，可用
     * @return 后缀
     */
    public String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Uses the last dot, so "a.b.JPG" gives "JPG". A trailing dot, as in "photo.", or no
            // dot at all gives an empty string.
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }

    /**
     * onPostExecute calls at most one of these per run, and only when a listener was supplied.
     */
    public interface OnImageCompressListener {
        void imageCompressFinish(List<FileCompressToByte> fileCompressList);

        void imageCompressFail();
    }
}
