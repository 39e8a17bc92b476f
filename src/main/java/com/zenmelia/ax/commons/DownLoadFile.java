/*
 * Copies the body of an HTTP GET into a caller-given stream on a new background thread. After the
 * whole body is written, it broadcasts an Intent with the action set in the constructor. On a
 * protocol or I/O error the trace is printed and no broadcast is sent.
 */
package com.zenmelia.ax.commons;

import android.content.Context;
import android.content.Intent;

import io.bugtags.agent.instrumentation.HttpInstrumentation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownLoadFile {
	private Context cxt;
	private String key;
	private String action;
	public DownLoadFile(Context cxt,String key,String action) {
		this.cxt=cxt;
		this.key=key;
		this.action=action;
	}

	/**
	 * Returns at once; the thread owns fos from here and closes it once the response stream has
	 * been opened.
	 */
	public void down(final String src, final FileOutputStream fos) {
		new Thread() {
			InputStream is = null;

			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(src);
				try {
					HttpResponse response = HttpInstrumentation.execute(client,get);
					is = response.getEntity().getContent();
					byte[] buffer = new byte[1024];
					int current;
					while ((current = is.read(buffer)) != -1) {
						fos.write(buffer, 0, current);
						// Each chunk of up to 1024 bytes is flushed as soon as it is written.
						fos.flush();
					}
					Intent intent = new Intent(action);
					// The extra uses key as both its name and its value; "tag" is always -1.
					intent.putExtra(key, key);
					intent.putExtra("tag", -1);
					cxt.sendBroadcast(intent);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if (fos != null && is != null) {
							fos.close();
							is.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			};
		}.start();
	}
}
