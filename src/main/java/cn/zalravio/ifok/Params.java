package cn.zalravio.ifok;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求参数: built with {@code new Params.Builder().json().build()}, then filled with put. A
 * json() instance is sent as a JSON object body, otherwise as a form-encoded body.
 */
public class Params {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final boolean json;
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    private Params(Builder builder) {
        this.json = builder.json;
    }

    /**
     * A later put with the same key replaces the value. Numbers stay numbers in a JSON body; a
     * null value is left out of the body.
     */
    public void put(String key, Object value) {
        values.put(key, value);
    }

    /**
     * The request body holding the values put so far.
     */
    public RequestBody toRequestBody() {
        if (json) {
            return RequestBody.create(JSON, new Gson().toJson(values));
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return form.build();
    }

    public static class Builder {
        private boolean json;

        /**
         * 以json格式提交
         */
        public Builder json() {
            this.json = true;
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
