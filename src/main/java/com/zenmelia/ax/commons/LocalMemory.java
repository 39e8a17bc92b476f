/*
 * Stores a BitmapDrawable as a PNG file and reads it back. The path is "/" + cate + "/" +
 * filename, and the constants are folder names meant for cate. saveDrawable never overwrites an
 * existing file. getDrawable returns null when the file is missing or decoding runs out of memory.
 */
package com.zenmelia.ax.commons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocalMemory {
	public final static String PIC_SAVE = "cn_fb/save";
	public final static String PORTRAIT="cn_fb/portrait";
	public final static String PORTRAIT_MIDD="cn_fb/portrait_midd";
	public final static String PORTRAIT_MIDD_BG="cn_fb/portrait_midd_bg";
	public final static String LOGO_SAVE="cn_fb/logo";
	public final static String PRE="cn_fb/pre";
	public final static String saveFile="";
	
	public void saveDrawable(Context context, BitmapDrawable draw,
			String filename,String cate) {
		// 建立文件夹
		File file1 = new File("/" + cate);
		if(!file1.exists())
		file1.mkdirs();
		File image = new File("/" + cate + "/" + filename);
		if (image.exists()) {
			return;
		} else {

			FileOutputStream fileOS = null;
			try {
				// 创建新文件
				image.createNewFile();
				fileOS = new FileOutputStream(image);
				// PNG is lossless, so the quality of 90 has no effect; the stream is flushed only
				// when compress reports success.
				if (draw.getBitmap().compress(Bitmap.CompressFormat.PNG, 90, fileOS)) {
					fileOS.flush();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (fileOS != null)
						fileOS.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public BitmapDrawable getDrawable(Context context, String filename,String cate) {
		File image = new File("/" + cate + "/" + filename);
		if (image.exists()) {
			try {
				return new BitmapDrawable(context.getResources(),
						BitmapFactory.decodeFile(image.getAbsolutePath()));
			} catch (OutOfMemoryError e) {
			}
		}
		// Reached when the file is missing or when an OutOfMemoryError during decoding is
		// swallowed.
		return null;
	}

}
