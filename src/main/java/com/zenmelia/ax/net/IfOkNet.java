/*
 * Sends POST requests through one shared OkHttpClient and hands each answer back on the main
 * thread. The first post overload passes the whole text, with the parsed rspCode and rspDesc, to
 * an IfOkLisenter and leaves the code check to the caller. The second checks for 1000 itself and
 * reads rspData into the type named by the ServiceCallBack's class. Both build the call with
 * newCall, drop the callback once the call is cancelled, and route every result through one
 * main-looper Handler.
 */
package com.zenmelia.ax.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.ifok.Params;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.zenmelia.R;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * POSTs a Params body to the server and reads the {"rspInfo":{"rspCode","rspDesc"},"rspData"}
 * envelope it answers with. Requests run on OkHttp's threads; callbacks come on the main thread.
 * The tag given with a request is what cancel(tag) matches.
 */
public class IfOkNet {

    /**
     * rspCode of a successful request.
     */
    public static final int SUCCESS_CODE = 1000;
    /**
     * failed() codes of a request that got no answer or an answer that could not be read.
     */
    public static final int NET_ERROR_CODE = -1;
    /**
     * Passed to ServiceCallBack.failed when the envelope or rspData cannot be read. A failure the
     * server reports carries the server's own rspCode instead.
     */
    public static final int PARSE_ERROR_CODE = -2000;

    /**
     * Created on the first getInstance call, and synchronized creation keeps a single instance.
     * All requests therefore share one client, its connection pool and the dispatcher that
     * cancel(tag) searches.
     */
    private static IfOkNet instance;

    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private IfOkNet() {
        // A connect, read or write that takes longer than 30 seconds ends in onFailure and is
        // reported as a network error.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized IfOkNet getInstance() {
        if (instance == null) {
            instance = new IfOkNet();
        }
        return instance;
    }

    /**
     * Sends the request; every envelope with a numeric rspCode goes to success.
     *
     * @param params null sends an empty JSON object
     */
    public void post(Context context, final String url, Params params, final IfOkLisenter listener, Object tag) {
        // The callback keeps only the application context, so an Activity is not held while the
        // request waits. The context is used only to look up error strings.
        final Context appContext = context.getApplicationContext();
        newCall(url, params, tag).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also arrives here with an IOException. Returning keeps
                // cancel(tag)'s promise that no callback runs.
                if (call.isCanceled()) {
                    return;
                }
                ALog.e(url + " " + e);
                final String message = appContext.getString(R.string.error_info_net);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.failed(message);
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read before the cancellation check, so it is consumed and closed
                // even when the result is dropped.
                final String text = response.body().string();
                if (call.isCanceled()) {
                    return;
                }
                ALog.d(url + " " + text);
                // A non-2xx HTTP status counts as a network failure even if its body holds an
                // envelope.
                if (!response.isSuccessful()) {
                    final String message = appContext.getString(R.string.error_info_net);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.failed(message);
                        }
                    });
                    return;
                }
                int code;
                String desc;
                try {
                    JSONObject rspInfo = new JSONObject(text).getJSONObject("rspInfo");
                    // getString accepts rspCode sent as a number or as text, e.g. 1000 or "1000".
                    // A missing rspInfo or a non-numeric code throws and ends in failed with the
                    // generic error string.
                    code = Integer.parseInt(rspInfo.getString("rspCode"));
                    // A missing rspDesc gives an empty string, not null.
                    desc = rspInfo.optString("rspDesc", "");
                } catch (Exception e) {
                    final String message = appContext.getString(R.string.error_info);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.failed(message);
                        }
                    });
                    return;
                }
                final int rspCode = code;
                final String rspDesc = desc;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any numeric code lands here, e.g. 1001. The text passed on is the whole
                        // answer, not just rspData.
                        listener.success(text, rspDesc, rspCode);
                    }
                });
            }
        });
    }

    /**
     * Sends the request; rspCode 1000 goes to success with rspData read into the callback's type,
     * any other code to failed with that code.
     *
     * @param params null sends an empty JSON object
     */
    public <T> void post(Context context, final String url, Params params, final ServiceCallBack<T> callBack, Object tag) {
        final Context appContext = context.getApplicationContext();
        // Worked out once on the calling thread, before the request is queued.
        final Type bodyType = bodyType(callBack);
        newCall(url, params, tag).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                ALog.e(url + " " + e);
                failed(callBack, NET_ERROR_CODE, appContext.getString(R.string.error_info_net), url);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final String text = response.body().string();
                if (call.isCanceled()) {
                    return;
                }
                ALog.d(url + " " + text);
                if (!response.isSuccessful()) {
                    failed(callBack, NET_ERROR_CODE, appContext.getString(R.string.error_info_net), url);
                    return;
                }
                final RespBean resp;
                final T body;
                try {
                    JsonObject envelope = new JsonParser().parse(text).getAsJsonObject();
                    resp = gson.fromJson(envelope, RespBean.class);
                    // Gson leaves rspInfo null when the key is absent. Throwing here sends that
                    // case to the parse-error branch below.
                    if (resp.getRspInfo() == null) {
                        throw new IllegalStateException("no rspInfo");
                    }
                    // The server's code and description go to failed unchanged, and rspData is not
                    // read. For example, rspCode 1001 gives failed(1001, rspDesc, url).
                    if (resp.getRspInfo().getRspCode() != SUCCESS_CODE) {
                        failed(callBack, resp.getRspInfo().getRspCode(), resp.getRspInfo().getRspDesc(), url);
                        return;
                    }
                    body = readBody(envelope, text, bodyType);
                } catch (RuntimeException e) {
                    ALog.e(url + " " + e);
                    failed(callBack, PARSE_ERROR_CODE, appContext.getString(R.string.error_info), url);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // body may be null when rspData is absent or JSON null; success is still
                        // called in that case.
                        callBack.success(resp, new Response<T>(body));
                    }
                });
            }
        });
    }

    /**
     * Cancels the requests sent with this tag; their callbacks are not called.
     */
    public void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        // Queued calls are removed before they start. Running calls are interrupted and then reach
        // onFailure or onResponse, where the isCanceled check stops the callback.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private Call newCall(String url, Params params, Object tag) {
        // Without params the body is an empty JSON object, so every request is a POST with a body.
        RequestBody body = params != null ? params.toRequestBody() : new Params.Builder().json().build().toRequestBody();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .tag(tag)
                .build();
        return client.newCall(request);
    }

    /**
     * The typed overload sends every failure through here, so ServiceCallBack.failed runs on the
     * main thread.
     */
    private <T> void failed(final ServiceCallBack<T> callBack, final int code, final String errorInfo, final String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.failed(code, errorInfo, url);
            }
        });
    }

    /**
     * rspData read into type; with no type (an untyped callback) the whole text.
     */
    @SuppressWarnings("unchecked")
    private <T> T readBody(JsonObject envelope, String text, Type type) {
        // With no type, the text itself is returned, and the unchecked cast relies on the callback
        // expecting a String.
        if (type == null) {
            return (T) text;
        }
        JsonElement rspData = envelope.get("rspData");
        if (rspData == null || rspData.isJsonNull()) {
            return null;
        }
        return gson.fromJson(rspData, type);
    }

    /**
     * The type argument given to ServiceCallBack by the callback's class, or null when the class
     * implements the raw type.
     */
    private static Type bodyType(ServiceCallBack<?> callBack) {
        // Only interfaces the callback's class declares directly are seen. new
        // ServiceCallBack<PlateBean>(){...} yields PlateBean, but a class that inherits
        // ServiceCallBack<PlateBean> from a superclass yields null and gets the whole text.
        for (Type type : callBack.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == ServiceCallBack.class) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type variable or wildcard, as in class Holder<T> implements
                // ServiceCallBack<T>, gives no concrete type to read into. It therefore yields
                // null, and the callback receives the whole text.
                return argument instanceof Class || argument instanceof ParameterizedType ? argument : null;
            }
        }
        return null;
    }
}
