package com.zenmelia.net.param;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A JSON text body. Files put here turn it into multipart/form-data, with the JSON text as the
 * part named "json".
 */
public class JsonParams extends GeneralParams {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String jsonBody = "{}";

    public void setJsonBody(String jsonBody) {
        this.jsonBody = jsonBody;
    }

    @Override
    public RequestBody toRequestBody() {
        if (!hasFiles()) {
            // Without files only the JSON text is sent, and fields put with put(key, value) are
            // left out.
            return RequestBody.create(JSON, jsonBody);
        }
        // The json part comes after every field and file.
        return multipart().addFormDataPart("json", null, RequestBody.create(JSON, jsonBody)).build();
    }
}
