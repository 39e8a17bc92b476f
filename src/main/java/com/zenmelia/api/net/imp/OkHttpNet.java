/*
 * Adapts OkHttpUtils to the INet interface. The constructor sets up the shared OkHttpUtils with a
 * 60 * 1000 timeout. postJson and upload serialise ApiParams.params to JSON with GsonUtil and send
 * it, and download and cancel pass straight through. Every call wraps the caller's ApiListener in
 * a RequestCallBack. setHeader runs init again with a new config that carries common headers, so
 * the headers affect calls made after it. RequestCallBack forwards each event to the listener and
 * adds onFinish after success, after failure, and after a progress update marked done.
 */
package com.zenmelia.api.net.imp;

import com.zenmelia.api.ApiListener;
import com.zenmelia.api.ApiParams;
import com.zenmelia.api.mode.Part;
import com.zenmelia.api.net.Header;
import com.zenmelia.api.net.INet;
import com.zenmelia.api.utils.GsonUtil;
import com.zenmelia.net.OkHttpConfig;
import com.zenmelia.net.OkHttpUtils;
import com.zenmelia.net.callback.CallBack;
import com.zenmelia.net.param.JsonParams;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

public class OkHttpNet implements INet {
    private OkHttpNet() {

        // The config is built when the singleton is created, so OkHttpUtils is set up before any
        // request method can run.
        OkHttpConfig.Builder builder = new OkHttpConfig.Builder();
        builder.setTimeout(60 * 1000);
        OkHttpUtils.getInstance().init(builder.build());
    }

    /**
     * Holds the single instance. It is assigned only inside getInstance, so every caller shares
     * one OkHttpNet.
     */
    private static OkHttpNet okHttpNet;

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both passed the outer test from each building an
     * instance.
     */
    public static OkHttpNet getInstance() {
        if (okHttpNet == null) {
            synchronized (OkHttpNet.class) {
                if (okHttpNet == null) {
                    okHttpNet = new OkHttpNet();
                }
            }
        }
        return okHttpNet;
    }

    @Override
    public void postJson(String url, ApiParams mApiParams, final ApiListener mListener) {
        JsonParams param = new JsonParams();
        // Only the params map becomes the JSON body. Other ApiParams fields, such as files, are
        // not part of it.
        String jsonBody = GsonUtil.GsonString(mApiParams.params);
        param.setJsonBody(jsonBody);
        OkHttpUtils.getInstance().postJsonSync(url, param, new RequestCallBack(mListener));
    }

    @Override
    public void upload(String url, ApiParams params, ApiListener listener) {
        JsonParams param = new JsonParams();
        String jsonBody = GsonUtil.GsonString(params.params);
        param.setJsonBody(jsonBody);
        // Each Part is added under its own key next to the JSON body. With an empty files list,
        // only the JSON is sent, and this goes through post rather than postJsonSync.
        for (Part file : params.files) {
            param.put(file.key, file.file);
        }
        OkHttpUtils.getInstance().post(url, param, new RequestCallBack(listener));
    }

    /**
     * 下载文件
     *
     * @param imgPath     下载文件的路径
     * @param storeDirPath   保存目录的路径
     */
    @Override
    public void download(String imgPath, String storeDirPath, ApiListener mListener) {
        // Progress reaches the listener through RequestCallBack.updateProgress, which also calls
        // onFinish once the reported progress is done.
        OkHttpUtils.getInstance().downloadFile(imgPath, storeDirPath, new RequestCallBack(mListener));
    }

    @Override
    public void cancel(String TAG) {
        // Cancels the requests registered under this tag in OkHttpUtils.
        OkHttpUtils.getInstance().cancel(TAG);
    }

    @Override
    public INet setHeader(Header mHeader) {

        // Copies every map entry into OkHttp Headers. A null map leaves the builder empty, so init
        // then gets empty common headers.
        Headers.Builder hBuidler = new Headers.Builder();
        if(mHeader != null)
        for(Map.Entry<String,String> entry:mHeader.entrySet()){
            hBuidler.add(entry.getKey(),entry.getValue());
        }
        // The config is rebuilt from scratch, so the 60 * 1000 timeout has to be set again here or
        // the new init would not carry it.
        OkHttpConfig.Builder builder = new OkHttpConfig.Builder();
        builder.setTimeout(60 * 1000).setCommenHeaders(hBuidler.build());
        OkHttpUtils.getInstance().init(builder.build());
        // Returns the static instance so calls can be chained, for example
        // setHeader(h).postJson(...).
        return okHttpNet;
    }

    /**
     * Bridges OkHttpUtils' CallBack to ApiListener. Each listener call is skipped when the
     * listener is null.
     */
    class RequestCallBack extends CallBack {
        ApiListener listener = null;

        public RequestCallBack(ApiListener mListener) {
            listener = mListener;

        }

        @Override
        public void onStart(Request request) {
            if(listener != null)
            listener.onStart(request);
        }

        @Override
        public void onFail(Exception e) {
            if(listener != null){
                listener.onFailed(e);
                // onFinish comes after onFailed, so the listener sees the outcome before it is
                // told the request ended.
                listener.onFinish();
            }
        }

        @Override
        public void onSuccess(Object t) {
            if(listener != null){
                listener.onSuccess(t);
                listener.onFinish();
            }
        }

        @Override
        public void updateProgress(int progress, long networkSpeed, boolean done) {
            if(listener != null){
                listener.updateProgress(progress,networkSpeed,done);
                // onFinish is sent only on the update whose done flag is true. Earlier progress
                // updates just report percent and speed.
                if(done)listener.onFinish();
            }
        }
    }
}
