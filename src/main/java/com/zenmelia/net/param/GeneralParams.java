/*
 * Collects the fields and files of a POST and turns them into an OkHttp body. The put methods
 * append to parallel lists. toRequestBody builds multipart/form-data when any file was put, and a
 * url-encoded form otherwise. In the multipart body all fields come before all files, each group
 * in the order of its puts. Subclasses reuse hasFiles and multipart to add their own parts.
 */
package com.zenmelia.net.param;

import com.zenmelia.net.FileBytes;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Fields and files of a POST. With any file part it is sent as multipart/form-data, otherwise
 * form-encoded. A key may be put several times (e.g. "topic[]"); parts keep the order of the puts.
 */
public class GeneralParams {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * fieldKeys and fieldValues are parallel lists, so index i of both is one field; a null value
     * is kept here but left out of every body.
     */
    private final List<String> fieldKeys = new ArrayList<String>();
    private final List<String> fieldValues = new ArrayList<String>();
    /**
     * These three lists share an index. Each put stores the part's source in either fileParts or
     * fileFiles and null in the other, and multipart reads fileParts first to tell which one it
     * is.
     */
    private final List<String> fileKeys = new ArrayList<String>();
    private final List<FileBytes> fileParts = new ArrayList<FileBytes>();
    private final List<File> fileFiles = new ArrayList<File>();

    public void put(String key, String value) {
        fieldKeys.add(key);
        fieldValues.add(value);
    }

    public void put(String key, File file) {
        fileKeys.add(key);
        // The null slot tells multipart to read this part from disk by its File.
        fileParts.add(null);
        fileFiles.add(file);
    }

    /**
     * A file part made from bytes in memory, named fileName.
     */
    public void put(String key, String fileName, byte[] fileBytes) {
        fileKeys.add(key);
        fileParts.add(new FileBytes(fileName, fileBytes, typeOf(fileName)));
        fileFiles.add(null);
    }

    protected boolean hasFiles() {
        return !fileKeys.isEmpty();
    }

    /**
     * The fields and files as a multipart/form-data builder.
     */
    protected MultipartBody.Builder multipart() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fieldKeys.size(); i++) {
            // A null value drops the field, which keeps addFormDataPart from being given a null
            // value.
            if (fieldValues.get(i) != null) {
                builder.addFormDataPart(fieldKeys.get(i), fieldValues.get(i));
            }
        }
        for (int i = 0; i < fileKeys.size(); i++) {
            FileBytes part = fileParts.get(i);
            if (part != null) {
                builder.addFormDataPart(fileKeys.get(i), part.getFileName(),
                        RequestBody.create(part.getMediaType(), part.getBytes()));
            } else {
                File file = fileFiles.get(i);
                builder.addFormDataPart(fileKeys.get(i), file.getName(),
                        RequestBody.create(typeOf(file.getName()), file));
            }
        }
        return builder;
    }

    /**
     * The body OkHttpUtils.post sends.
     */
    public RequestBody toRequestBody() {
        // One file part is enough to switch the whole body to multipart.
        if (hasFiles()) {
            return multipart().build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fieldKeys.size(); i++) {
            if (fieldValues.get(i) != null) {
                form.add(fieldKeys.get(i), fieldValues.get(i));
            }
        }
        return form.build();
    }

    private static MediaType typeOf(String fileName) {
        // The type is guessed from the extension, so "a.png" gives image/png; a null name or an
        // unknown extension falls back to application/octet-stream.
        String type = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName);
        return type == null ? OCTET_STREAM : MediaType.parse(type);
    }
}
