/*
 * Abstract listener for a request: start with the OkHttp Request, then success or failure, plus
 * progress updates.
 */
package com.zenmelia.net.callback;

import okhttp3.Request;

public abstract class CallBack {

    public abstract void onStart(Request request);


    public abstract void onSuccess(Object response);

    public abstract void onFail(Exception e);

    public abstract void updateProgress(int progress, long total, boolean done);


}
