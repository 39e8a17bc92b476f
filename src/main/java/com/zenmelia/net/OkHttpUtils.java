/*
 * getInstance makes the client once with the default config; init can later rebuild it with a new
 * timeout and headers. The two POST methods both go through send, which reads the whole reply as
 * text; downloadFile streams the reply into a file. From the network threads, fail and progress
 * post their callbacks to the main-thread handler. currentClient and newRequest read the client
 * and config under the same lock as init, so a request built after init uses the new settings.
 */
package com.zenmelia.net;

import android.os.Handler;
import android.os.Looper;

import com.zenmelia.net.callback.CallBack;
import com.zenmelia.net.param.GeneralParams;
import com.zenmelia.net.param.JsonParams;
import com.zenmelia.net.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One shared OkHttp client. Requests are enqueued (never run on the calling thread); onStart is
 * called on the calling thread and every other CallBack method on the main thread. Each request is
 * tagged with its URL, which is what cancel(tag) matches.
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;

    /**
     * Bound to the main looper, so callbacks posted from OkHttp's worker threads run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private OkHttpConfig config;

    private OkHttpUtils() {
        init(new OkHttpConfig.Builder().build());
    }

    /**
     * Synchronized so two threads calling first at once still create only one instance.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /**
     * Replaces the timeout and the common headers; requests already sent keep the old ones. The
     * connections and the dispatcher (so cancel) stay shared across calls.
     */
    public synchronized void init(OkHttpConfig config) {
        this.config = config;
        // On the first call, from the constructor, no client exists yet, so a fresh builder is
        // used.
        OkHttpClient.Builder builder = client == null ? new OkHttpClient.Builder() : client.newBuilder();
        this.client = builder
                .connectTimeout(config.getTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getTimeout(), TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * POSTs the JSON body; onSuccess gets the response text. Asynchronous like every request
     * here, so it may be called from the main thread.
     */
    public void postJsonSync(String url, JsonParams params, CallBack callBack) {
        send(url, params.toRequestBody(), callBack);
    }

    /**
     * POSTs the fields and files (multipart when there are files); onSuccess gets the response
     * text.
     */
    public void post(String url, GeneralParams params, CallBack callBack) {
        send(url, params.toRequestBody(), callBack);
    }

    /**
     * GETs url into storeDirPath under the last path segment of url, reporting progress; onSuccess
     * gets the stored File.
     */
    public void downloadFile(final String url, final String storeDirPath, final CallBack callBack) {
        Request request = newRequest(url).get().build();
        callBack.onStart(request);
        currentClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A reply with no success status is closed unread and reported, for example "HTTP
                // 404 " plus the URL.
                if (!response.isSuccessful()) {
                    response.close();
                    fail(call, callBack, new IOException("HTTP " + response.code() + " " + url));
                    return;
                }
                File dir = new File(storeDirPath);
                // A folder that exists is used as it is; one that cannot be created fails the
                // download before anything is written.
                if (!dir.exists() && !dir.mkdirs()) {
                    response.close();
                    fail(call, callBack, new IOException("cannot create " + storeDirPath));
                    return;
                }
                // The same URL always maps to the same file name, so downloading it again writes
                // over the earlier file.
                final File file = new File(dir, FileUtils.getFileName(url));
                ResponseBody body = response.body();
                // When the length is unknown (-1), progress stays at 0 until the end.
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                InputStream in = body.byteStream();
                OutputStream out;
                try {
                    out = new FileOutputStream(file);
                } catch (IOException e) {
                    response.close();
                    fail(call, callBack, e);
                    return;
                }
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Progress is reported only when the whole percent changes, and 100 is
                        // held back. With total 20000, the first 8192 bytes give 40 and the next
                        // give 81; the last chunk reaches 100 and is skipped, so 100 is sent only
                        // by the final call with done set.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress && progress < 100) {
                            lastProgress = progress;
                            progress(callBack, progress, total, false);
                        }
                    }
                } catch (IOException e) {
                    // A failed read or write is reported once; the finally block still closes both
                    // streams.
                    fail(call, callBack, e);
                    return;
                } finally {
                    out.close();
                    in.close();
                }
                // Only reached after the whole body was written, so done = true means the file is
                // complete.
                progress(callBack, 100, total, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(file);
                    }
                });
            }
        });
    }

    /**
     * Cancels the requests sent to the URL tag.
     */
    public void cancel(String tag) {
        // Both queued and running calls are searched, so a request is cancelled whether or not it
        // has started.
        OkHttpClient current = currentClient();
        for (Call call : current.dispatcher().queuedCalls()) {
            // Tags are the URL itself, so this cancels every pending request to that URL, not just
            // one.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : current.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private synchronized OkHttpClient currentClient() {
        return client;
    }

    /**
     * Headers and URL tag are set here for every request, so cancel can find it.
     */
    private synchronized Request.Builder newRequest(String url) {
        return new Request.Builder().url(url).headers(config.getCommenHeaders()).tag(url);
    }

    private void send(final String url, RequestBody body, final CallBack callBack) {
        Request request = newRequest(url).post(body).build();
        callBack.onStart(request);
        currentClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String text;
                try {
                    // The body is read before the status is checked, so an error reply is also
                    // read fully and released.
                    text = response.body().string();
                } catch (IOException e) {
                    fail(call, callBack, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    fail(call, callBack, new IOException("HTTP " + response.code() + " " + url));
                    return;
                }
                // A cancelled call gets no callback at all, neither success nor failure.
                if (call.isCanceled()) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(text);
                    }
                });
            }
        });
    }

    private void fail(Call call, final CallBack callBack, final Exception e) {
        // Cancelled calls fail with an IOException inside OkHttp; skipping them means cancel never
        // shows up as onFail.
        if (call.isCanceled()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(e);
            }
        });
    }

    /**
     * Values are passed in as finals so each posted update shows its own progress, not a later
     * one.
     */
    private void progress(final CallBack callBack, final int progress, final long total, final boolean done) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.updateProgress(progress, total, done);
            }
        });
    }
}
