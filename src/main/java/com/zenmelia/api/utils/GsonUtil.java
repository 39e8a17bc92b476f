package com.zenmelia.api.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.File;
import java.lang.reflect.Type;

/**
 * Gson转换
 */
public class GsonUtil {

    /**
     * A File (an ApiParams attachment) is written as its path.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeHierarchyAdapter(File.class, new JsonSerializer<File>() {
                @Override
                public JsonElement serialize(File src, Type typeOfSrc, JsonSerializationContext context) {
                    return new JsonPrimitive(src.getPath());
                }
            })
            .create();

    /**
     * object as JSON text; null fields are left out.
     */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
