/*
 * Holds one image upload entry in either of two forms: a file name with its compressed bytes, or
 * the original File left uncompressed. Each constructor fills only its own fields, leaving the
 * others null until a setter assigns them.
 */
package com.zenmelia.ax.commons.utils;

import java.io.File;

/**
 * 压缩数据实体
 */
public class FileCompressToByte {
	private String fileName;

	private byte[] compressImageByte;

	private File notCompressFile;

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
