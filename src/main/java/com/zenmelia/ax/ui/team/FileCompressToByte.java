/*
 * A value holder that pairs a file name with encoded image bytes, or else holds a File. Each
 * constructor sets only its own fields and leaves the others null. AsyncTaskImageCompress uses the
 * name-and-bytes form.
 */
package com.zenmelia.ax.ui.team;

import java.io.File;

public class FileCompressToByte {
    private String fileName;
    private File notCompressFile;
    /**
     * Holds either the raw file bytes or the re-encoded image bytes, depending on which path
     * produced the entry.
     */
    private byte[] compressImageByte;

    public FileCompressToByte(String fileName, byte[] compressImageByte) {
        this.fileName = fileName;
        this.compressImageByte = compressImageByte;
    }

    public FileCompressToByte(File notCompressFile) {
        this.notCompressFile = notCompressFile;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getCompressImageByte() {
        return compressImageByte;
    }

    public void setCompressImageByte(byte[] compressImageByte) {
        this.compressImageByte = compressImageByte;
    }

    public File getNotCompressFile() {
        return notCompressFile;
    }

    public void setNotCompressFile(File notCompressFile) {
        this.notCompressFile = notCompressFile;
    }
}
