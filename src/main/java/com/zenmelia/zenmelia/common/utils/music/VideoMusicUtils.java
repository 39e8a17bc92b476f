/*
 * Downloads a song from a URL into a music folder on external storage and reports the result to a
 * listener. It also offers static helpers to check for, locate, time and clip stored audio files.
 * download wraps the current listener in a Handler on the caller's thread, then downloadMusic
 * queues the work on the singleton's single-thread executor. The worker only posts message codes,
 * and the Handler turns them into listener calls.
 */
package com.zenmelia.zenmelia.common.utils.music;

import android.annotation.SuppressLint;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Message;

import com.zenmelia.zenmelia.common.utils.file.bean.SearchResult;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载音乐
 */

public class VideoMusicUtils {

    private static final String TAG = "VideoMusicUtils";
    private static final int SUCCESS_LRC = 1;
    private static final int FAILED_LRC = 2;
    private static final int SUCCESS_MP3 = 3;
    private static final int FAILED_MP3 = 4;
    private static final int GET_MP3_URL = 5;
    private static final int GET_FAILED_MP3_URL = 6;
    private static final int MUSIC_EXISTS = 7;
    /**
     * Created once in the private constructor; with one worker, a second download waits until the
     * first finishes.
     */
    private ExecutorService mThreadPool;
    private static VideoMusicUtils sInstance;
    /**
     * Read only when download starts, so changing it later does not redirect downloads already
     * queued.
     */
    private OnDownloadListener mListener;


    public interface OnDownloadListener {
        void onDownload(String msg);
        void onFailed(String msg);
    }

    public VideoMusicUtils setListener(OnDownloadListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Synchronized so concurrent first calls create only one instance, and so only one executor.
     */
    public static synchronized VideoMusicUtils getsInstance() {
        if (sInstance == null) {
            sInstance = new VideoMusicUtils();
        }
        return sInstance;
    }

    private VideoMusicUtils() {
        mThreadPool = Executors.newSingleThreadExecutor();
    }

    /**
     * The handler is bound to the calling thread's looper, so download must be called from a
     * thread with a looper and callbacks run there. Each download reports to the listener set
     * when it started, even if a later download sets another.
     */
    @SuppressLint("HandlerLeak")
    public void download(SearchResult searchResult) {
        final OnDownloadListener listener = mListener;

        android.os.Handler handler = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Codes without a case fall to default and are dropped; a null listener makes
                // every message a no-op.
                switch (msg.what) {
                    case SUCCESS_MP3:
                        if (listener != null)
                            listener.onDownload(searchResult.getMusicName() + "已经下载");
                        break;
                    case SUCCESS_LRC:
                        if (listener != null)
                            listener.onDownload("歌词下载成功");
                        break;
                    case FAILED_LRC:
                        if (listener != null)
                            listener.onFailed("歌词下载失败");
                        break;
                    case FAILED_MP3:
                        if (listener != null)
                            listener.onFailed(searchResult.getMusicName() + "下载失败");
                        break;
                    case MUSIC_EXISTS:
                        if (listener != null)
                            listener.onFailed("音乐已存在");
                        break;
                    case GET_FAILED_MP3_URL:
                        if (listener != null)
                            listener.onFailed("下载失败,该歌曲为收费或VIP类型");
                        break;
                    default:
                        break;
                }
            }
        };
        downloadMusic(searchResult, handler);
    }

    private void downloadMusic(SearchResult searchResult, final android.os.Handler handler) {
        mThreadPool.execute(() -> {
            File musicDirFile = new File(Environment.getExternalStorageDirectory() + "/zenmelia" + "/music");
            if (!musicDirFile.exists()) {
                musicDirFile.mkdirs();
            }
            String mp3url = searchResult.getUrl();
            // The song name becomes the file name with .mp3 appended; a name holding path parts is
            // caught by the check below.
            String dir = musicDirFile + "/" + searchResult.getMusicName() + ".mp3";
            LogUtils.d(TAG, "downloadMp3Url:" + mp3url);
            LogUtils.d(TAG, "downloadDir:" + dir);
            File fileTarget = new File(dir);
            // Rejects names that resolve outside the music folder, such as "../a", as an ordinary
            // download failure before any network call.
            if (!isInsideDir(musicDirFile, fileTarget)) {
                handler.obtainMessage(FAILED_MP3).sendToTarget();
                return;
            }
            // An existing file with the same name stops the download, so an existing file is never
            // overwritten.
            if (fileTarget.exists()) {
                handler.obtainMessage(MUSIC_EXISTS).sendToTarget();
                return;
            }

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(mp3url).build();
            System.out.println(request);
            try {
                Response response = client.newCall(request).execute();
                // A non-successful HTTP response is reported as a download failure.
                if (response.isSuccessful()) {
                    // The whole body is read into memory before the file is opened, so no file is
                    // created if reading fails.
                    byte[] bytes = response.body().bytes();
                    PrintStream ps = new PrintStream(fileTarget);
                    ps.write(bytes, 0, bytes.length);
                    ps.close();
                    handler.obtainMessage(SUCCESS_MP3).sendToTarget();
                } else {
                    handler.obtainMessage(FAILED_MP3).sendToTarget();
                }
            } catch (IOException e) {
                e.printStackTrace();
                handler.obtainMessage(FAILED_MP3).sendToTarget();
            }
        });
    }

    private static boolean isInsideDir(File baseDir, File target) {
        try {
            // The trailing separator keeps a sibling folder sharing the prefix out. With base
            // /s/zenmelia/music, the path /s/zenmelia/music2/a.mp3 fails because it does not start
            // with /s/zenmelia/music/. Canonical paths resolve ".." first.
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds the same path download writes to, so this turns true once a download of that name has
     * succeeded.
     */
    public static boolean isExist(String musicName){
        File musicDirFile = new File(Environment.getExternalStorageDirectory() + "/zenmelia" + "/music");
        String dir = musicDirFile + "/" + musicName + ".mp3";
        File fileTarget = new File(dir);
        return fileTarget.exists();
    }

    public static String getPath(String musicName){
        // When the file is absent, a fixed message text is returned in place of a path, so callers
        // should check isExist first to tell the cases apart.
        if (!isExist(musicName)) return "歌曲不存在";
        File musicDirFile = new File(Environment.getExternalStorageDirectory() + "/zenmelia" + "/music");
        return musicDirFile + "/" + musicName + ".mp3";
    }


    /*
     * 剪切mp3
     */
    private static final int SAMPLE_SIZE = 200 * 1024;

    public static long getDuration(String path){
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If preparing fails the player is still queried; the player is released before returning.
        long duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        return duration;
    }

    /**
     * Copies the compressed samples of the first audio track into destPath without decoding. Both
     * times are in milliseconds, since they are multiplied by 1000 and compared with sample times
     * in microseconds. They must be at most 2,147,483 so the int products fit.
     */
    public static boolean clipMp3(String srcPath,
                                  String destPath,int startTime,
                                  int endTime) {
        MediaExtractor mediaExtractor = new MediaExtractor();
        BufferedOutputStream bufferedOutputStream = null;
        try {
            mediaExtractor.setDataSource(srcPath);
            int audioTrack = getAudioTrack(mediaExtractor);
            if (audioTrack < 0) {
                return false;
            }
            mediaExtractor.selectTrack(audioTrack);

            // 创建文件写入流
            bufferedOutputStream = new BufferedOutputStream(
                    new FileOutputStream(destPath), SAMPLE_SIZE);
            // seek到从第几秒开始裁剪
            startTime *= 1000;
            endTime *= 1000;
            // Seeking to the previous sync sample means output can begin somewhat before
            // startTime.
            mediaExtractor.seekTo(startTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // 写入裁剪数据
            while (true) {
                ByteBuffer buf = ByteBuffer.allocate(SAMPLE_SIZE);
                int sampleSize = mediaExtractor.readSampleData(buf, 0);
                long presentationTimeUs = mediaExtractor.getSampleTime();
                // Samples up to one second past endTime are still written. For example, endTime
                // 30000 becomes 30,000,000 µs, and the loop stops at the first sample at or after
                // 31,000,000 µs. It also stops when readSampleData returns zero or less.
                if ((presentationTimeUs > endTime &&
                        (presentationTimeUs - endTime) >= 1000000)
                        || sampleSize <= 0)
                    break;

                byte[] buffer = new byte[sampleSize];
                buf.get(buffer, 0, sampleSize);
                bufferedOutputStream.write(buffer);
                mediaExtractor.advance();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns false after an IOException or when no audio track exists.
        return true;
    }

    @SuppressLint("InlinedApi")
    private  static int getAudioTrack(MediaExtractor mediaExtractor) {
        // Returns the index of the first track whose MIME type starts with "audio", or -1 when
        // none does.
        for (int i = 0; i < mediaExtractor.getTrackCount(); ++i) {
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
            String type = mediaFormat.getString(MediaFormat.KEY_MIME);
            if (type.startsWith("audio")) {
                return i;
            }
        }
        return -1;
    }
}
