package com.zenmelia.zenmelia.common.api.file;

import com.zenmelia.zenmelia.common.constant.Constant;

import java.io.File;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Uploads an image of the rich editor, the profile and the self-media forms to
 * Constant.SIMPLE_FILE_UPLOAD as a multipart form; the server answers {"body":{"fileName":...}}.
 * The callback runs on OkHttp's thread, as its callers expect.
 */
public class FileUpload {

    /**
     * One client for all uploads, so they share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void richUploadImage(File file, String type, Callback callback) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", type)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // enqueue returns at once; success and failure arrive only through the callback.
        CLIENT.newCall(new Request.Builder().url(Constant.SIMPLE_FILE_UPLOAD).post(body).build()).enqueue(callback);
    }
}
