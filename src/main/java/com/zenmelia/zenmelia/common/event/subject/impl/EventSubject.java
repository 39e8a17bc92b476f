/*
 * Keeps the observers of each event type in one map and hands every message to the observers of
 * its type. Registering and removing change the map under this instance's lock. notifyObserver
 * works out the type from the message, copies that type's list under the same lock, then calls
 * each observer after the lock is released. One shared instance is created lazily with
 * double-checked locking.
 */
package com.zenmelia.zenmelia.common.event.subject.impl;

import com.zenmelia.zenmelia.common.event.observer.impl.EventObserver;
import com.zenmelia.zenmelia.common.event.subject.EventSubjectInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件主题: the observers registered per event type. A message is either the event type itself or
 * a JSON object whose "type" names it; the observers of that type get the whole message.
 */
public class EventSubject implements EventSubjectInterface {

    /**
     * Volatile, so the double-checked read in getInstance never sees a partly built instance.
     */
    private static volatile EventSubject mEventSubject;

    /**
     * Guarded by this. A list stays in the map only while it is non-empty, because removeObserver
     * drops a list once it empties.
     */
    private final Map<String, List<EventObserver>> mObservers = new HashMap<>();

    private EventSubject() {
    }

    public static EventSubject getInstance() {
        if (mEventSubject == null) {
            synchronized (EventSubject.class) {
                if (mEventSubject == null) {
                    mEventSubject = new EventSubject();
                }
            }
        }
        return mEventSubject;
    }

    @Override
    public synchronized void registerObserver(String eventType, EventObserver observer) {
        List<EventObserver> observers = mObservers.get(eventType);
        if (observers == null) {
            observers = new ArrayList<>();
            mObservers.put(eventType, observers);
        }
        // Registering the same observer twice for one type still delivers each message to it only
        // once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public synchronized void removeObserver(String eventType, EventObserver observer) {
        List<EventObserver> observers = mObservers.get(eventType);
        if (observers != null) {
            observers.remove(observer);
            if (observers.isEmpty()) {
                mObservers.remove(eventType);
            }
        }
    }

    /**
     * Each observer gets the message through dispatchChange, which hands it to the main thread.
     */
    @Override
    public void notifyObserver(String eventType) {
        List<EventObserver> observers;
        synchronized (this) {
            // Observers are looked up by the parsed type, but each one gets the full original
            // message.
            List<EventObserver> registered = mObservers.get(typeOf(eventType));
            if (registered == null) {
                return;
            }
            // Dispatching from a copy lets observers register or remove themselves while a message
            // is delivered. It also keeps their callbacks outside the lock.
            observers = new ArrayList<>(registered);
        }
        for (EventObserver observer : observers) {
            observer.dispatchChange(eventType);
        }
    }

    /**
     * For example, {"type":"like","id":3} gives "like". A plain "like" is not JSON, and JSON
     * without a "type" key throws, so both of these fall back to the whole message.
     */
    private static String typeOf(String message) {
        try {
            return new JSONObject(message).getString("type");
        } catch (JSONException e) {
            return message;
        }
    }
}
