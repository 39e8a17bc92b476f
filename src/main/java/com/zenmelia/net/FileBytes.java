/*
 * Holds an in-memory file for upload as its name, content bytes and OkHttp media type.
 */
package com.zenmelia.net;

import okhttp3.MediaType;

public class FileBytes  {
    public String fileName;
    public byte[] fileBytes;
    public MediaType mediaType;
    private  long fileSize;

    public FileBytes(String fileName, byte[] bytes, MediaType mediaType) {
        this.fileBytes = bytes;
        this.fileName = fileName;
        this.mediaType = mediaType;
        // The size is fixed here at construction and does not follow later changes to fileBytes.
        this.fileSize = bytes.length;
    }

    public String getFileName()
    {
        // A null name is reported as "nofilename".
        return fileName == null ? "nofilename":fileName;
    }

    public byte[] getBytes()
    {
        return  this.fileBytes;
    }
    public MediaType getMediaType()
    {
        return this.mediaType;
    }

    public long getFileSize()
    {
        return  this.fileSize;
    }
}
