package com.zenmelia.zenmelia.common.event;

import com.zenmelia.zenmelia.common.event.subject.impl.EventSubject;

/**
 * 发送通知: the entry point for telling the list screens that something changed (a follow, a like,
 * a comment). The message is an event type, or a JSON object whose "type" is one.
 */
public class Notify {

    /**
     * volatile makes the double-checked lock in getInstance safe: another thread never sees a
     * partly built instance.
     */
    private static volatile Notify mNotify;

    private Notify() {
    }

    public static Notify getInstance() {
        if (mNotify == null) {
            synchronized (Notify.class) {
                if (mNotify == null) {
                    mNotify = new Notify();
                }
            }
        }
        return mNotify;
    }

    /**
     * Passes the message to the observers of its type; a message of no known type is dropped.
     */
    public void sendNotify(String message) {
        // A null message stops here. Only what EventType.contains accepts reaches the observers.
        if (message == null || !EventType.getInstance().contains(message)) {
            return;
        }
        EventSubject.getInstance().notifyObserver(message);
    }
}
