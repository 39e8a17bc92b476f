/*
 * Builds and shows pop-up dialogs from inflated layouts, and shrinks image files into small
 * bitmaps. Each show method inflates a layout and, except the centered one, stretches a container
 * to the screen width. It then hands the view to buildDialog. Every clickable view gets the
 * caller's single listener and the Dialog as its tag, so the listener tells buttons apart by view
 * id and reaches the dialog through getTag(). getimage reads only the image bounds first, picks a
 * sample size, decodes, then passes the bitmap to compressImage.
 */
package com.zenmelia.ax.commons;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.zenmelia.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class DialogUtil {

	/**
	 * 弹出各种对话框的core，其他方法重载的总方法，不用直接调用
	 * 
	 * @param mContext
	 *            上下文
	 * @param view
	 *            需要显示的视图
	 * @param gravity
	 *            对话框显示的位置，传缩写Gravity
	 * @param animationResId
	 *            过度动画效果
	 * @param cancelable
	 *            点击外部取消对话框
	 */
	public static Dialog buildDialog(Context mContext, View view, int gravity,
			int animationResId, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		AlertDialog dialog = builder.create();
		// show() runs before the window is touched because showing a dialog first runs its own
		// creation, which installs the default alert layout; a content view set earlier would be
		// replaced.
		dialog.show();
		Window window = dialog.getWindow();
		// Gravity constants are non-negative, so any of them is applied; a negative value keeps
		// the dialog's default position. An animation id of 0 likewise keeps the default window
		// animation.
		if (gravity >= 0) {
			window.setGravity(gravity);
		}
		if (animationResId > 0) {
			window.setWindowAnimations(animationResId);
		}
		// AlertDialog may mark its window as not needing the soft keyboard; clearing this flag
		// lets text fields inside the custom view bring up the input method.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(view);
		dialog.setCanceledOnTouchOutside(cancelable);
		return dialog;
	}

	// [微博] 清除正文确认窗口
	public static void CleanWeiBoTextDialog(Context context,
			View.OnClickListener onClickListener) {
		View view = View.inflate(context, R.layout.dialog_write_weibo_clean,
				null);
		View layout_dialog_allwidth = view.findViewById(R.id.dialog_ll_clean_text);
		// The width is set on the layout params before buildDialog attaches the view, so a bottom
		// dialog spans the full display width in pixels.
		layout_dialog_allwidth.getLayoutParams().width = context
				.getResources().getDisplayMetrics().widthPixels;
		Dialog dialog = DialogUtil.buildDialog(context, view, Gravity.BOTTOM,
				R.style.BottomDialogAnimation, true);
		View dialog_weibo_confirm = view
				.findViewById(R.id.clean_weibocontent_confirm);
		dialog_weibo_confirm.setOnClickListener(onClickListener);
		// Both buttons share one listener and carry the same Dialog as tag; the listener must
		// check the view id to know which was pressed.
		dialog_weibo_confirm.setTag(dialog);
		View dialog_weibo_cancel = view
				.findViewById(R.id.clean_weibocontent_cancel);
		dialog_weibo_cancel.setOnClickListener(onClickListener);
		dialog_weibo_cancel.setTag(dialog);
	}

	// [图片选择]
	public static void showChoicePicDialog(Context context,
			View.OnClickListener onClickListener) {
		View view = View.inflate(context, R.layout.dialog_choice_pic,
				null);
		View layout_dialog_allwidth = view.findViewById(R.id.layout_dialog_allwidth);
		layout_dialog_allwidth.getLayoutParams().width = context
				.getResources().getDisplayMetrics().widthPixels;
		Dialog dialog = DialogUtil.buildDialog(context, view, Gravity.BOTTOM,
				R.style.BottomDialogAnimation, true);

		// Take, album and cancel all share the caller's listener, so every choice, including
		// cancel, reaches the same callback.
		View dialog_pic_take = view.findViewById(R.id.write_weibo_pic_take);
		dialog_pic_take.setOnClickListener(onClickListener);
		dialog_pic_take.setTag(dialog);
		View dialog_pic_album = view.findViewById(R.id.write_weibo_pic_album);
		dialog_pic_album.setOnClickListener(onClickListener);
		dialog_pic_album.setTag(dialog);
		View dialog_pic_cancel = view.findViewById(R.id.write_weibo_pic_cancel);
		dialog_pic_cancel.setOnClickListener(onClickListener);
		dialog_pic_cancel.setTag(dialog);
	}

	// 显示分享弹窗
	public static void showShareMDialog(Context context,
			View.OnClickListener onClickListener) {
		View view = View.inflate(context, R.layout.dialog_share_two, null);
		View layout_dialog_allwidth = view.findViewById(R.id.layout_dialog_allwidth);
		layout_dialog_allwidth.getLayoutParams().width = context
				.getResources().getDisplayMetrics().widthPixels;
		Dialog dialog = DialogUtil.buildDialog(context, view, Gravity.BOTTOM,
				R.style.BottomDialogAnimation, true);

		View layout_dialog_wxcircle = view
				.findViewById(R.id.layout_dialog_wxcircle);
		layout_dialog_wxcircle.setOnClickListener(onClickListener);
		layout_dialog_wxcircle.setTag(dialog);
		View layout_dialog_wxfriend = view
				.findViewById(R.id.layout_dialog_wxfriend);
		layout_dialog_wxfriend.setOnClickListener(onClickListener);
		layout_dialog_wxfriend.setTag(dialog);
		View layout_dialog_sina = view.findViewById(R.id.layout_dialog_weibo);
		layout_dialog_sina.setOnClickListener(onClickListener);
		layout_dialog_sina.setTag(dialog);
		View dialog_share_menu_cancel = view
				.findViewById(R.id.btn_dialog_cancel);
		dialog_share_menu_cancel.setOnClickListener(onClickListener);
		dialog_share_menu_cancel.setTag(dialog);
	}

	public static void showShareFbDialog(Context context, View.OnClickListener onClickListener, String picUrl, String title){
		View view = View.inflate(context, R.layout.dialog_share_fb, null);
		// Centered and without width stretching, so the dialog keeps the layout's own width; it
		// still uses the bottom animation style.
		Dialog dialog = DialogUtil.buildDialog(context, view, Gravity.CENTER,
				R.style.BottomDialogAnimation, true);


		View fbShareConfirm = view.findViewById(R.id.btn_share_fb_confirm);
		fbShareConfirm.setOnClickListener(onClickListener);
		fbShareConfirm.setTag(dialog);
		View fbShareCancel = view.findViewById(R.id.btn_share_fb_cancel);
		fbShareCancel.setOnClickListener(onClickListener);
		fbShareCancel.setTag(dialog);

		ImageView shareFbImg = (ImageView)view.findViewById(R.id.img_share_fb);
		// The placeholder shows while loading and the same drawable replaces a failed load; SOURCE
		// caches the original downloaded data on disk.
		Glide.with(context).load(picUrl).dontAnimate()
				.placeholder(R.drawable.logoinlogo).error(R.drawable.logoinlogo)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(shareFbImg);

		TextView shareFbText = (TextView)view.findViewById(R.id.tv_share_fb);
		shareFbText.setText(title);
	}

	// 图片压缩
	public static Bitmap getimage(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// This first pass fills outWidth and outHeight without allocating pixels.
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 250f;
		float ww = 250f;
		// An image within 250 px on its long side keeps this sample size of 1.
		int be = 1;
		// Example: 1000x600 gives (int)(1000/250) = 4; 600x1300 gives (int)(1300/250) = 5.
		if (w >= h && w > ww) {
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {
			be = (int) (newOpts.outHeight / hh);
		}
		// Keeps the sample size at least 1.
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		return compressImage(bitmap);
	}

	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Every pass re-encodes the original bitmap, so quality loss does not compound between
		// passes.
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Lowers JPEG quality in steps of 10 until the output is 10 KB or less, stopping at
		// quality 0.
		while (baos.toByteArray().length / 1024 > 10 && options > 0) {
			// reset() keeps only the newest encoding in the stream, so the size check measures
			// that one alone.
			baos.reset();
			options -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// The result has the input's pixel size but JPEG artifacts; the 10 KB limit applies to the
		// encoded bytes, not to the bitmap's memory.
		return BitmapFactory.decodeStream(isBm, null, null);
	}
}
