package com.zenmelia.ax.commons.utils;

import com.google.gson.Gson;

/**
 * Gson parsing of server JSON into beans.
 */
public class GsonUtil {

    /**
     * One shared instance; Gson is thread safe, so concurrent callers can use it.
     */
    private static final Gson gson = new Gson();

    /**
     * Parses gsonString into an instance of cls. Invalid JSON throws JsonSyntaxException.
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        // A null or empty string gives null, not an exception.
        return gson.fromJson(gsonString, cls);
    }
}
