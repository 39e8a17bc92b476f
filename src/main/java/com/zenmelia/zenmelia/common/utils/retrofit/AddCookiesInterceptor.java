/*
 * OkHttp interceptor that, on every request, reloads the stored cookie set into the static mCookie
 * and adds each cookie as its own Cookie header before passing the request on.
 */
package com.zenmelia.zenmelia.common.utils.retrofit;

import android.support.annotation.NonNull;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 这个类主要的作用就是给请求的加上一个cookie
 */
public class AddCookiesInterceptor implements Interceptor {
    public static HashSet<String> mCookie;

    @Override
    public Response intercept(@NonNull Chain chain)
            throws IOException {
        final Request.Builder builder = chain.request().newBuilder();
        // Read afresh per request, so cookies saved later apply to the next call; a null set sends
        // the request unchanged.
        mCookie = (HashSet<String>) PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingCookie();
        if (mCookie != null) {
            for (String cookie : mCookie) {
                builder.addHeader("Cookie", cookie);
                LogUtils.v("OkHttp", "Adding Header: Cookie");
            }
        }
        return chain.proceed(builder.build());
    }
}
