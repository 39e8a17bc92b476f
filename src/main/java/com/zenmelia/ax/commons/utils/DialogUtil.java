/*
 * Builds dialogs from inflated layouts, either anchored at the bottom or centered, and shrinks
 * image files into small bitmaps. Each show method inflates a layout and sometimes stretches its
 * root container to the screen width. It then hands the view to buildDialog, wires every button to
 * one caller-supplied listener and tags each button with the dialog. getimage first reads only the
 * image bounds, then decodes with a sample size and passes the result to compressImage, which
 * lowers JPEG quality until the encoded size fits.
 */
package com.zenmelia.ax.commons.utils;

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
	 * 构建Dialog
	 * 
	 * @param mContext
	 * @param view
	 * @param gravity
	 * @param animationResId
	 * @param canceledOnTouchOutside
	 * @return
	 */
	public static Dialog buildDialog(Context mContext, View view, int gravity,
			int animationResId, boolean canceledOnTouchOutside) {
		// The dialog is created and shown before its window is touched, and the window content is
		// then replaced with the given view. The builder therefore carries no title or buttons,
		// and the passed view is the whole dialog body.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		AlertDialog dialog = builder.create();
		dialog.show();

		Window window = dialog.getWindow();
		// A negative gravity skips setGravity and keeps the window default; the callers here pass
		// Gravity.BOTTOM or Gravity.CENTER.
		if (gravity >= 0) {
			window.setGravity(gravity);
		}
		// Zero or a negative id keeps the default window animation, since valid resource ids are
		// positive.
		if (animationResId > 0) {
			window.setWindowAnimations(animationResId);
		}
		// AlertDialog windows get FLAG_ALT_FOCUSABLE_IM when the builder holds no focusable view;
		// clearing it lets editable fields in the custom view bring up the soft keyboard.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(view);

		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		return dialog;
	}

	/**
	 * 清除写微博时的文本显示
	 * @param context
	 * @param onclickListener
	 */
	public static void CleanWeiBoTextDialog(Context context, View.OnClickListener onclickListener){
		View view = View.inflate(context,
				R.layout.dialog_write_weibo_clean, null);
		View layout_dialog_allwidth = view
				.findViewById(R.id.dialog_ll_clean_text);
		// Widening the root container to the screen width in pixels before the dialog is built
		// makes the bottom sheet span the full display instead of wrapping its content.
		layout_dialog_allwidth.getLayoutParams().width = context.getResources()
				.getDisplayMetrics().widthPixels;
		Dialog dialog = buildDialog(context, view, Gravity.BOTTOM,
				R.style.BottomDialogAnimation, true);

		View dialog_weibo_confirm = view
				.findViewById(R.id.clean_weibocontent_confirm);
		dialog_weibo_confirm.setOnClickListener(onclickListener);
		// Tagging each button with its dialog lets the one shared listener get the Dialog from the
		// clicked view's tag, for example to dismiss it. The listener has to tell the buttons
		// apart by view id.
		dialog_weibo_confirm.setTag(dialog);

		View dialog_weibo_cancel = view
				.findViewById(R.id.clean_weibocontent_cancel);
		dialog_weibo_cancel.setOnClickListener(onclickListener);
		dialog_weibo_cancel.setTag(dialog);
	}
	/**
	 * 显示选择照片的Dialog
	 * 
	 * @param context
	 * @param onClickListener
	 */
	public static void showChoicePicDialog(Context context,
			View.OnClickListener onClickListener) {
		View view = View.inflate(context, R.layout.dialog_choice_pic, null);
		View layout_dialog_allwidth = view
				.findViewById(R.id.layout_dialog_allwidth);
		layout_dialog_allwidth.getLayoutParams().width = context.getResources()
				.getDisplayMetrics().widthPixels;
		Dialog dialog = buildDialog(context, view, Gravity.BOTTOM,
				R.style.BottomDialogAnimation, true);
		View dialog_pic_take = view
				.findViewById(R.id.write_weibo_pic_take);
		dialog_pic_take.setOnClickListener(onClickListener);
		dialog_pic_take.setTag(dialog);
		View dialog_pic_album = view
				.findViewById(R.id.write_weibo_pic_album);
		dialog_pic_album.setOnClickListener(onClickListener);
		dialog_pic_album.setTag(dialog);
		View dialog_pic_cancel = view
				.findViewById(R.id.write_weibo_pic_cancel);
		dialog_pic_cancel.setOnClickListener(onClickListener);
		dialog_pic_cancel.setTag(dialog);
	}

	/**
	 * 显示分享的Dialog（微信朋友圈、微信好友、微博）
	 * 
	 * @param context
	 * @param onClickListener
	 */
	public static void showShareMDialog(Context context,
			View.OnClickListener onClickListener) {
		View view = View.inflate(context, R.layout.dialog_share_two, null);
		View layout_dialog_allwidth = view
				.findViewById(R.id.layout_dialog_allwidth);
		layout_dialog_allwidth.getLayoutParams().width = context.getResources()
				.getDisplayMetrics().widthPixels;
		Dialog dialog = buildDialog(context, view, Gravity.BOTTOM,
				R.style.BottomDialogAnimation, true);
		View layout_dialog_wxcircle = view
				.findViewById(R.id.layout_dialog_wxcircle);
		layout_dialog_wxcircle.setOnClickListener(onClickListener);
		layout_dialog_wxcircle.setTag(dialog);
		View layout_dialog_wxfriend = view
				.findViewById(R.id.layout_dialog_wxfriend);
		layout_dialog_wxfriend.setOnClickListener(onClickListener);
		layout_dialog_wxfriend.setTag(dialog);
		View layout_dialog_sina = view
				.findViewById(R.id.layout_dialog_weibo);
		layout_dialog_sina.setOnClickListener(onClickListener);
		layout_dialog_sina.setTag(dialog);
		View dialog_share_menu_cancel = view
				.findViewById(R.id.btn_dialog_cancel);
		dialog_share_menu_cancel.setOnClickListener(onClickListener);
		dialog_share_menu_cancel.setTag(dialog);
	}

	public static void showShareFbDialog(Context context,
			View.OnClickListener onClickListener, String picUrl,
			String title) {
		View view = View.inflate(context, R.layout.dialog_share_fb, null);
		// Unlike the bottom menus, this dialog is centered and its root is not widened, yet it
		// reuses the bottom slide animation.
		Dialog dialog = buildDialog(context, view, Gravity.CENTER,
				R.style.BottomDialogAnimation, true);
		View shareConfirm = view.findViewById(R.id.btn_share_fb_confirm);
		shareConfirm.setOnClickListener(onClickListener);
		shareConfirm.setTag(dialog);
		View shareCancel = view.findViewById(R.id.btn_share_fb_cancel);
		shareCancel.setOnClickListener(onClickListener);
		shareCancel.setTag(dialog);
		ImageView shareFbImg = (ImageView) view.findViewById(R.id.img_share_fb);
		// Glide loads picUrl asynchronously into the preview, showing the logo drawable while
		// loading and on failure; DiskCacheStrategy.SOURCE caches the fetched original data rather
		// than the resized result.
		Glide.with(context).load(picUrl)
				.dontAnimate()
				.placeholder(R.drawable.logoinlogo)
				.error(R.drawable.logoinlogo)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(shareFbImg);

		TextView shareFbText = (TextView) view.findViewById(R.id.tv_share_fb);
		shareFbText.setText(title);

	}
	public static Bitmap getimage(String srcPath) {  
		  BitmapFactory.Options newOpts = new BitmapFactory.Options();  
		  //开始读入图片，此时把options.inJustDecodeBounds 设为true  
		  newOpts.inJustDecodeBounds = true;  
		  // With inJustDecodeBounds true the decoder fills outWidth and outHeight without
		  // allocating pixels, so bitmap is null here and is overwritten below.
		  Bitmap bitmap = BitmapFactory.decodeFile(srcPath,newOpts);//此时返回bm为空  
		  
		  newOpts.inJustDecodeBounds = false;  
		  int w = newOpts.outWidth;  
		  int h = newOpts.outHeight;  
		  float hh = 250f;//这里设置高度为250f  
		  float ww = 250f;//这里设置宽度为250f  
		  //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可  
		  int be = 1;  
		  // be is taken from the longer side only. A 1000x600 image gives be = (int)(1000/250) =
		  // 4, a 300x800 image gives (int)(800/250) = 3, and a 200x200 image stays at 1.
		  if (w >= h && w > ww) {//如果宽度大的话根据宽度固定大小缩放  
		        be = (int) (newOpts.outWidth / ww);  
		  } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放  
		        be = (int) (newOpts.outHeight / hh);  
		  }  
		  // Each branch runs only when its side exceeds 250, so the quotient is at least 1; the
		  // guard still keeps inSampleSize at least 1.
		  if (be <= 0) be = 1;//be=1表示不缩放  
		  newOpts.inSampleSize = be;//设置缩放比例  
		  //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了  
		  bitmap = BitmapFactory.decodeFile(srcPath,newOpts);  
		  return compressImage(bitmap);//压缩好比例大小后再进行质量压缩  
		 }  
		  
		//质量压缩方法  
	public static Bitmap compressImage(Bitmap image){  
			  
			ByteArrayOutputStream baos = new ByteArrayOutputStream();  
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，把压缩后的数据存放到baos中  
			int options = 100;  
			  // The size test uses whole kilobytes by integer division, so the loop continues
			  // while the JPEG is 11264 bytes or more. A 15000-byte result gives 14 and triggers
			  // another pass. Quality steps through 90, 80 and so on down to 0, then stops even if
			  // the data is still larger.
			  while ( baos.toByteArray().length / 1024>10 && options > 0) {  //循环判断如果压缩后图片是否大于10kb,大于继续压缩，质量降到0为止         
			  baos.reset();//重置baos即清空baos  
			  options -= 10;//每次都减少10  
			  image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中  
			}  
			  // The returned bitmap is decoded from the final JPEG bytes, so it carries the
			  // quality loss; the input image itself is not replaced.
			  ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中  
		      return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片  
			 } 
}
