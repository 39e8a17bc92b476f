/*
 * Grabs thumbnail frames from videos and downloads videos to external storage as mp4 files. A
 * lazily created singleton owns a single-thread executor, so downloads run one at a time in the
 * order they were called. download captures the current listener, builds a Handler on the calling
 * thread and queues the work. The worker checks the target path, fetches the body with OkHttp and
 * posts a result code back to that Handler, which turns the code into a listener message. Frame
 * grabbing is static and does not use the singleton.
 */
package com.zenmelia.zenmelia.common.utils.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.video.bean.VideoSearch;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VideoUtil {
    private static final String TAG = "VideoUtil";
    private static VideoUtil sInstance;
    /**
     * Because there is a single thread, two queued downloads never write at the same time.
     */
    private ExecutorService mThreadPool;     //下载视频的线程池
    private OnDownloadListener mListener;

    /**
     * These result codes are sent from the worker thread to the Handler built in download.
     */
    private final static int SUCCESS_VIDEO = 1;  //下载成功
    private final static int FAILED_VIDEO = 2;//下载失败
    private final static int VIDEO_EXISTS = 3;  //视频已存在

    /**
     * Synchronized so that two threads calling at once cannot create two instances and two
     * executors.
     */
    public static synchronized VideoUtil getsInstance() {
        if (sInstance == null) {
            sInstance = new VideoUtil();
        }
        return sInstance;
    }

    /**
     * The singleton holds one listener; each download reports to the one set when it started.
     */
    public VideoUtil setListener(OnDownloadListener listener) {
        this.mListener = listener;
        return this;
    }

    private VideoUtil() {
        mThreadPool = Executors.newSingleThreadExecutor();
    }

    /**
     * 获取视频的一帧并生成一张图片
     *
     * @param mVideoPath 视频路径
     * @return bitmap，失败时为null
     */
    public static Bitmap createBitmapFromVideoPath(String mVideoPath) {
        // Any RuntimeException while opening the source or grabbing the frame leaves bitmap null.
        // The retriever is released in every case.
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(mVideoPath, new HashMap<String, String>());
            //获得视频中的一帧的缩略图
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (RuntimeException e) {
            // 无法读取视频时返回null
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // ignore failures while cleaning up
            }
        }
        return bitmap;
    }

    /**
     * 下载视频，结果通过监听回调
     *
     * @param videoSearch 要下载的视频
     */
    public void download(VideoSearch videoSearch) {
        final OnDownloadListener listener = mListener;
        // The no-argument Handler binds to the calling thread's Looper, so download must be called
        // from a thread that has one, such as the main thread; the listener callbacks then run on
        // that thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SUCCESS_VIDEO:
                        if (listener != null) {
                            listener.onDownload(videoSearch.getName() + "已经下载");
                        }
                        break;
                    case FAILED_VIDEO:
                        if (listener != null) {
                            listener.onFailed(videoSearch.getName() + "下载失败");
                        }
                        break;
                    case VIDEO_EXISTS:
                        if (listener != null) {
                            listener.onFailed("视频已存在");
                        }
                        break;
                }
            }
        };
        downloadVideo(videoSearch, handler);
    }

    private void downloadVideo(VideoSearch videoSearch, Handler handler) {
        // Files go to <external storage>/zenmelia/video/<name>.mp4.
        String dir_video = Environment.getExternalStorageDirectory() + "/zenmelia/video";

        mThreadPool.execute(() -> {

            File videoDirFile = new File(dir_video);
            if (!videoDirFile.exists()) {
                videoDirFile.mkdirs();
            }
            String downloadMp4Url = videoSearch.getUrl();  //需要下载的地址
            // The video name becomes the file name, so a name such as ../x would point outside the
            // video directory; the check below rejects that case.
            String downloadDir = videoDirFile + "/" + videoSearch.getName() + ".mp4";   //本地保存的文件
            LogUtils.d(TAG, "downloadMp4Url:" + downloadMp4Url);
            LogUtils.d(TAG, "downloadDir:" + downloadDir);
            File fileTarget = new File(downloadDir);
            if (!isInsideDir(videoDirFile, fileTarget)) {
                handler.obtainMessage(FAILED_VIDEO).sendToTarget();
                return;
            }
            // An existing file is never overwritten; the caller gets the exists message instead.
            if (fileTarget.exists()) {
                handler.obtainMessage(VIDEO_EXISTS).sendToTarget();
                return;
            } else { //不存在的话，开始下载
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(downloadMp4Url)
                        .build();
                System.out.println(request);
                try {
                    // This call blocks, which is fine here because it runs on the executor thread,
                    // not the caller's thread.
                    Response response1 = client.newCall(request).execute();// 同步调用,返回Response,会抛出IO异常
                    if (response1.isSuccessful()) { // 请求成功
                        // The whole body is read into memory before the file is opened, so a read
                        // that fails leaves no file behind.
                        byte[] bytes1 = response1.body().bytes();
                        PrintStream ps = new PrintStream(fileTarget);
                        int length2 = bytes1.length;
                        ps.write(bytes1, 0, length2);
                        ps.close();
                        handler.obtainMessage(SUCCESS_VIDEO).sendToTarget();
                    }
                } catch (IOException e) {
                    // Network and write failures are reported as a failed download.
                    e.printStackTrace();
                    handler.obtainMessage(FAILED_VIDEO).sendToTarget();
                }

                //通知系统有新文件
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(fileTarget);
                intent.setData(uri);
                BaseApplication.getContext().sendBroadcast(intent);
            }
        });
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. The trailing separator stops
     * a sibling such as /sdcard/zenmelia/video2/a.mp4 from counting as inside
     * /sdcard/zenmelia/video. If a path cannot be resolved, the file counts as outside, and
     * download reports that as a failure.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Both methods run on the thread whose Looper the download Handler was bound to. onFailed
     * carries both the failure message and the already-exists message.
     */
    public interface OnDownloadListener {
        void onDownload(String msg);

        void onFailed(String msg);
    }
}
