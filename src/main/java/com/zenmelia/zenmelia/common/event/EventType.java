/*
 * Keeps a fixed set of four event type names and checks whether a message names one of them. The
 * set is filled by the private constructor when getInstance first builds the single instance.
 */
package com.zenmelia.zenmelia.common.event;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件类型定义
 */
public class EventType {


    public static final String UPDATE_FOLLOW = "com.zenmelia.zenmelia.follow";
    public static final String UPDATE_LIKE = "com.zenmelia.zenmelia.like";
    public static final String UPDATE_REC_COM = "com.zenmelia.zenmelia.rec.com";
    public static final String UPDATE_REC_LIKE = "com.zenmelia.zenmelia.rec.like";
    /**
     * Static, so the names are shared by every instance; only the constructor adds to it.
     */
    private static final Set<String> eventsTypes = new HashSet<>();
    private static volatile EventType mEventType;

    private EventType() {
        eventsTypes.add(UPDATE_FOLLOW);
        eventsTypes.add(UPDATE_LIKE);
        eventsTypes.add(UPDATE_REC_COM);
        eventsTypes.add(UPDATE_REC_LIKE);
    }

    public static EventType getInstance() {
        if (mEventType == null) {
            mEventType = new EventType();
        }
        return mEventType;
    }

    /**
     * 判断是不是存在
     *
     * @param json json
     * @return 是不是存在
     */
    public boolean contains(String json) {
        // Reads the "type" field, so {"type":"com.zenmelia.zenmelia.follow"} returns true. A JSON
        // object lacking "type" also throws JSONException and is then tested whole, which gives
        // false.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.getString("type");
            return eventsTypes.contains(type);
        } catch (JSONException jsonE) {
            // Input that is not a JSON object is matched as a bare type name, e.g.
            // "com.zenmelia.zenmelia.like" returns true.
            return eventsTypes.contains(json);
        }
    }


}
