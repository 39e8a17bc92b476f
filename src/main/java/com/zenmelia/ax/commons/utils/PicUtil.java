package com.zenmelia.ax.commons.utils;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class PicUtil {
	/**
	 * 通过像素构建图片参数
	 * 
	 * @param picWidthPerfect
	 *            图片宽度像素
	 * @param picHeight
	 *            图片高度像素
	 */
	public static LinearLayout.LayoutParams getLinearLayoutParams(
			int picWidthPerfect, int picHeight) {
		return new LinearLayout.LayoutParams(
				picWidthPerfect, picHeight);
	}

	/**
	 * 通过等比例精准缩放系数
	 * 
	 * @param picLength
	 *            图片长度纵横都可以，根据系数来长度纵横都同时进行缩放
	 * @param rate
	 *            宽度缩放比例,比例可以根据ImageView缩放类型来定义
	 * @param fenMu
	 *            图片分母
	 * @param fenZi
	 *            图片分子
	 */
	public static LinearLayout.LayoutParams getLinearLayoutParams(
			int picLength, int rate, int fenMu, int fenZi) {
		// picWidthPerfect is the quotient, not a pixel count: (720, 2, 16, 9) gives width 360 and
		// height (360 / 16 = 22) * 9 = 198.
		int picWidthPerfect = getPicLength(picLength, rate);// 保证能够整除的图片宽度像素
		int picHeight = getPicLength(picWidthPerfect, fenMu) * fenZi;// 保证计算后能够整除的图片高度像素
		// 根据整除参数生成图片
		return new LinearLayout.LayoutParams(
				picWidthPerfect, picHeight);
	}

	/**
	 * 用于判断picLength是否能够整除rate,如果不能整除就逐步减小1像素，直到能够正常整除
	 * 
	 * @param picLength
	 *            图片长度
	 * @param rate
	 *            图片缩放的参数
	 */
	public static int getPicLength(int picLength, int rate) {
		// Steps picLength down one pixel at a time until it divides evenly, then returns the
		// quotient, e.g. (103, 10) gives 100 / 10 = 10. rate must not be 0 (modulo throws
		// ArithmeticException). A negative picLength can only stop once it reaches a multiple.
		while (picLength % rate != 0) {
			picLength = picLength - 1;
		}
		return picLength / rate;
	}

	/**
	 * 通过像素构建图片参数
	 * 
	 * @param picWidthPerfect
	 *            图片宽度像素
	 * @param picHeight
	 *            图片高度像素
	 */
	public static RelativeLayout.LayoutParams getRelativeLayoutParams(
			int picWidthPerfect, int picHeight) {
		return new RelativeLayout.LayoutParams(
				picWidthPerfect, picHeight);
	}

	/**
	 * 通过等比例精准缩放系数
	 * 
	 * @param picLength
	 *            图片长度纵横都可以，根据系数来长度纵横都同时进行缩放
	 * @param rate
	 *            宽度缩放比例,比例可以根据ImageView缩放类型来定义
	 * @param fenMu
	 *            图片分母
	 * @param fenZi
	 *            图片分子
	 */
	public static RelativeLayout.LayoutParams getRelativeLayoutParams(
			int picLength, int rate, int fenMu, int fenZi) {
		// Same arithmetic as the LinearLayout overload: (720, 2, 16, 9) gives 360 x 198, since 360
		// / 16 rounds down to 22 before multiplying by 9.
		int picWidthPerfect = getPicLength(picLength, rate);// 保证能够整除的图片宽度像素
		int picHeight = getPicLength(picWidthPerfect, fenMu) * fenZi;// 保证计算后能够整除的图片高度像素
		// 根据整除参数生成图片
		return new RelativeLayout.LayoutParams(
				picWidthPerfect, picHeight);
	}
}
