/*
 * Base RxJava 1 subscriber that logs each lifecycle event and passes every emitted item to the
 * subclass's onSuccess. Errors never reach subclasses: they are printed, logged and shown as a
 * fixed toast.
 */
package com.zenmelia.zenmelia.model.subscribe;

import android.util.Log;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;

import rx.Subscriber;

public abstract class BaseSubscribe<T> extends Subscriber<T> {

    private static final String TAG = "BaseSubscribe";

    public abstract void onSuccess(T t);

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i(TAG,"onStart");
    }

    @Override
    public void onNext(T t) {
        // t must be non-null, because toString runs before onSuccess.
        LogUtils.i(TAG,"response" + t.toString());
        onSuccess(t);

    }

    @Override
    public void onCompleted() {
        LogUtils.i(TAG,"onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.i(TAG, "onError" + e.getMessage());
        ToastUtil.showToast("网络异常");
    }
}
