/*
 * Pairs a form field key with a file to upload; ApiParams.attach creates these.
 */
package com.zenmelia.api.mode;

import java.io.File;

/**
 * 文件上传
 *
 */
public class Part extends Entity {

    public String key;

    public File file;

    public Part(String key, File file) {
        this.key = key;
        this.file = file;
    }

}
