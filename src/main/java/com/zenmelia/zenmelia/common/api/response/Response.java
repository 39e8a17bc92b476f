package com.zenmelia.zenmelia.common.api.response;

import java.util.HashMap;
import java.util.Map;

/**
 * The envelope of every server answer, {"recode": 200, "msg": "...", "data": {...}}, held as the
 * map of its top-level keys (a few answers use other keys, read with get). Whole numbers in it are
 * Integer (Long when too large), objects are maps and arrays lists. T names what data carries and
 * is not checked.
 */
public class Response<T> extends HashMap<String, Object> {

    /**
     * The recode of a request that succeeded.
     */
    private static final int SUCCESS = 200;

    public int getRecode() {
        Object recode = get("recode");
        // Integer and Long both land here; 200 gives 200.
        if (recode instanceof Number) {
            return ((Number) recode).intValue();
        }
        if (recode instanceof String) {
            try {
                // A string recode is trimmed first, so " 200 " gives 200. An unparseable string
                // gives -1, as does a missing key.
                return Integer.parseInt(((String) recode).trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    public String getMsg() {
        Object msg = get("msg");
        // A missing msg gives ""; other values go through String.valueOf, so 404 gives "404".
        return msg == null ? "" : String.valueOf(msg);
    }

    /**
     * The "data" object, or null when the answer has none. Its values are typed by the caller, as
     * the callers know which kind of value each key holds.
     */
    @SuppressWarnings("unchecked")
    public <V> Map<String, V> getData() {
        Object data = get("data");
        if (data instanceof Map) {
            // The cast is not checked, so a wrong V fails with ClassCastException where the caller
            // reads a value.
            return (Map<String, V>) data;
        }
        return null;
    }

    public boolean isSuccess() {
        // A missing or unreadable recode gives -1, which never counts as success.
        return getRecode() == SUCCESS;
    }
}
