/*
 * Holds one Bitmap in a lazily created, process-wide shared object. The constructor is public and
 * setInstance can replace the shared object, so getInstance returns whatever was set last.
 */
package com.zenmelia.ax.commons.utils;

import android.graphics.Bitmap;

public class SensorSaveBitmap {
	private Bitmap sensorBitmap;
	private static SensorSaveBitmap instance = null;
	public static synchronized SensorSaveBitmap getInstance() {
		if (instance == null) {
			instance = new SensorSaveBitmap();
		}
		return instance;
	}

	public SensorSaveBitmap() {
	}

	public static void setInstance(SensorSaveBitmap instance) {
		SensorSaveBitmap.instance = instance;
	}

	public Bitmap getSensorBitmap() {
		return sensorBitmap;
	}

	public void setSensorBitmap(Bitmap sensorBitmap) {
		this.sensorBitmap = sensorBitmap;
	}
}
