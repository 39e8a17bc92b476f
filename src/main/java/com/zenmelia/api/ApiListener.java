package com.zenmelia.api;

import okhttp3.Request;

/**
 * api返回监听器
 */

public abstract class ApiListener {
    /**
     * 失败处理
     * @param e
     */
    public void onFailed(Exception e) {
    }

    /**
     * 成功处理
     * @param response
     */
    public void onSuccess(Object response) {
    }

    /**
     * 请求开始时
     * @param request
     */
    public void onStart(Request request) {
    }

    /**
     * 进度更新
     * @param progress
     * @param networkSpeed
     * @param done
     */
    public void updateProgress(int progress, long networkSpeed, boolean done) {

    }

    /**
     * Every callback has an empty default body, so subclasses override only the events they care
     * about.
     */
    public void onFinish() {

    }
}
