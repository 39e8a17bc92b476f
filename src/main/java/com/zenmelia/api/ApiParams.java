/*
 * Gathers the request data for one API call: values go into params and files to upload go into
 * files as Part entries. Both collections are public final fields that callers read directly.
 */
package com.zenmelia.api;

import com.zenmelia.api.mode.Part;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * api参数
 */

public class ApiParams implements Serializable {
    public final HashMap<Object, Object> params = new HashMap<Object, Object>();
    public final List<Part> files = new ArrayList<>();

    /**
     * The primitive overloads store the String.valueOf text, e.g. put("page", 2) stores "2". Like
     * HashMap.put, each returns the key's previous value or null.
     */
    public Object put(final Object key, final int value) {
        return params.put(key, String.valueOf(value));
    }

    public Object put(final Object key, final long value) {
        return params.put(key, String.valueOf(value));
    }

    public Object put(final Object key, final float value) {
        return params.put(key, String.valueOf(value));
    }

    public Object put(final Object key, final double value) {
        return params.put(key, String.valueOf(value));
    }

    public Object put(final Object key, final char value) {
        return params.put(key, String.valueOf(value));
    }

    public Object put(final Object key, final String value) {
        return params.put(key, value);
    }

    /**
     * Non-string objects are stored as given, without conversion.
     */
    public Object put(final Object key, final Object object) {
        return params.put(key, object);
    }

    /**
     * A repeated key adds another Part rather than replacing one.
     */
    public void attach(String key, File file) {
        files.add(new Part(key, file));
    }
}
