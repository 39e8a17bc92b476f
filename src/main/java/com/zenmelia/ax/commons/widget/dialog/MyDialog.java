/*
 * Builds and shows a themed progress dialog whose content is a custom view carrying a
 * caller-supplied message. initDialog stores the context in a static weak reference that
 * showDialog later reuses to inflate that view, so initDialog must run before showDialog.
 */
package com.zenmelia.ax.commons.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenmelia.zenmelia.R;

import java.lang.ref.WeakReference;

public class MyDialog {

	/**
	 * Shared across all calls; each initDialog call replaces it, so showDialog inflates with the
	 * context from the most recent initDialog.
	 */
	private static WeakReference<Context> contextReference;
	public static ProgressDialog initDialog(Context context) {
		contextReference = new WeakReference<Context>(context);
		// The reference was just built from the argument, so this is null only when the caller
		// passed a null context.
		if (contextReference.get() == null) {
			return null;
		}
		ProgressDialog progressDialog = new ProgressDialog(
				contextReference.get(), R.style.AppDialogTheme);
		progressDialog.setTitle("");
		return progressDialog;
	}

	/**
	 * 数据提交提交中对话框
	 * */
	public static void showDialog(ProgressDialog progressDialog,
			String postString) {
		// Skips showing when the dialog is null, its context was collected, or it has no window.
		if (progressDialog != null && contextReference.get() != null
				&& progressDialog.getWindow() != null) {
			// The custom view replaces the dialog's content only after show() has run.
			progressDialog.show();
			View view = LayoutInflater.from(contextReference.get()).inflate(
					R.layout.date_getting, null);
			TextView tvPostContent = (TextView) view.findViewById(R.id.tv_post_content);
			tvPostContent.setText(postString);
			progressDialog.setContentView(view);
		}
	}

}
