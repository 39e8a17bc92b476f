/*
 * Saves bitmap drawables as PNG files and loads them back, under directories named by the path
 * constants. Both methods build the location as "/" + path + "/" + file, so the same path and file
 * name must be given to read back what was saved.
 */
package com.zenmelia.ax.commons.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocalMemory {

	public static final String saveFile = "";
	public static final String PIC_SAVE = "cn_fb/save";
	public static final String PRE = "cn_fb/pre";
	public static final String LOGO_SAVE ="cn_fb/logo";
	public static final String PORTRAIT = "cn_fb/portrait";
	public static final String PORTRAIT_MIDD = "cn_fb/portrait_midd";
	public static final String PORTRAIT_MIDD_BG = "cn_fb/portrait_midd_bg";

	/**
	 * 将图片以PNG格式保存到本地文件，文件已存在时不覆盖
	 *
	 * @param context
	 * @param drawwable
	 */
	public void saveDrawable(Context context, BitmapDrawable drawwable,
			String save, String path) {
		// The path is taken from the filesystem root; mkdirs creates every missing parent, and its
		// result is not checked.
		File sdcardDir = new File("/" + path);
		if (!sdcardDir.exists()) {
			sdcardDir.mkdirs();
		}
		File file = new File("/" + path + "/" + save);
		// An existing file is kept as it is, so saving a new image under the same name has no
		// effect.
		if (!file.exists()) {
			FileOutputStream fout = null;
			try {
				file.createNewFile();
				fout = new FileOutputStream(file);
				// flush runs only when compress reports success; the finally block closes the
				// stream either way.
				if (drawwable.getBitmap().compress(Bitmap.CompressFormat.PNG,
						90, fout)) {
					fout.flush();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fout != null) {
					try {
						fout.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}

		}

	}

	public BitmapDrawable getDrawable(Context context, String file, String path) {
		File sdcardFile = new File("/" + path + "/" + file);
		if (sdcardFile.exists()) {
			// Decoding a large file can run out of memory, and that error gives null, the same as
			// a missing file.
			try {
				return new BitmapDrawable(
						context.getResources(),
						BitmapFactory.decodeFile(sdcardFile.getAbsolutePath()));
			} catch (OutOfMemoryError error) {

			}
		}
		return null;
	}
}
