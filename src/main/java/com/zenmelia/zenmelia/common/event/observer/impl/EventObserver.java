/*
 * Abstract observer that hands each dispatched event type to onChange on the main thread, so
 * subclasses may update views whatever thread calls dispatchChange.
 */
package com.zenmelia.zenmelia.common.event.observer.impl;

import android.os.Handler;
import android.os.Looper;

import com.zenmelia.zenmelia.common.event.observer.EventObserverInterface;

/**
 * 事件观察者
 */

public abstract class EventObserver implements EventObserverInterface {

    /**
     * Bound to the main looper at construction, so posted work runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void dispatchChange(String eventType) {
        // Returns at once; onChange runs later, in post order.
        this.mHandler.post(new NotificationRunnable(eventType));
    }

    /**
     * 发生改变返回
     *
     * @param eventType eventType
     */
    public abstract void onChange(String eventType);

    /**
     * 通知runable
     */
    private final class NotificationRunnable implements Runnable {
        private String mEventType;

        public NotificationRunnable(String eventType) {
            mEventType = eventType;
        }

        @Override
        public void run() {
            EventObserver.this.onChange(mEventType);
        }
    }
}
