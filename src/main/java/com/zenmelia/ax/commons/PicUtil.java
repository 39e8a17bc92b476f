package com.zenmelia.ax.commons;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class PicUtil {
	/**
	 * 创建view时候适用 图片根据公式获得宽高进行缩放，如果想拉伸，请填图片的实际宽高
	 * 
	 * @param picWidthPerfect
	 *            图片看上去舒服的宽度
	 * @param picHeight
	 *            图片真实的高度
	 * @return 图片的params
	 */
	public static LinearLayout.LayoutParams getLinearLayoutParams(int picWidthPerfect,
			int picHeight) {
		// Sizes are passed straight through in pixels, with no scaling.
		return new LinearLayout.LayoutParams(picWidthPerfect, picHeight);
	}

	/**
	 * 创建view时候适用 图片根据公式获得宽高进行缩放，如果想拉伸，请填图片的实际宽高
	 * 
	 * @param picLength
	 *            图片看上去舒服的长度
	 * @param rate
	 *            长度/宽度的值,长宽比率
	 * @param fenMu
	 *            高度比例的分母
	 * @param fenZi
	 *            高度比例的分子
	 * @return 图片的params
	 */
	public static LinearLayout.LayoutParams getLinearLayoutParams(int picLength, int rate,
			int fenMu, int fenZi) {
		int picWidthPerfect = getPicLength(picLength, rate);
		// Height is width * fenZi / fenMu, after rounding width down to a multiple of fenMu.
		// Example: width 100, fenMu 3, fenZi 2 gives 99/3*2 = 66.
		int picHeight = getPicLength(picWidthPerfect, fenMu) * fenZi;
		return new LinearLayout.LayoutParams(picWidthPerfect, picHeight);
	}

	/**
	 * 根据某个长度和比例求得另一个长度
	 * 
	 * @param picLength
	 *            长度
	 * @param rate
	 *            比例
	 * @return 另一边长度
	 */
	public static int getPicLength(int picLength, int rate) {
		// Steps picLength down to the nearest multiple of rate and divides, so 10 and 3 give 9/3 =
		// 3. rate must be nonzero; with a positive rate a negative length can loop a long time
		// before a multiple is reached.
		for (; picLength % rate != 0; picLength--)
			;
		return picLength / rate;
	}

	/**
	 * 创建view时候适用 图片根据公式获得宽高进行缩放，如果想拉伸，请填图片的实际宽高
	 * 
	 * @param picWidthPerfect
	 *            图片看上去舒服的宽度
	 * @param picHeight
	 *            图片真实的高度
	 * @return 图片的params
	 */
	public static RelativeLayout.LayoutParams getRelativeLayoutParams(
			int picWidthPerfect, int picHeight) {
		return new RelativeLayout.LayoutParams(
				picWidthPerfect, picHeight);
	}

	/**
	 * 创建view时候适用 图片根据公式获得宽高进行缩放，如果想拉伸，请填图片的实际宽高
	 * 
	 * @param picLength
	 *            图片看上去舒服的长度
	 * @param rate
	 *            长度/宽度的值,长宽比率
	 * @param fenMu
	 *            高度比例的分母
	 * @param fenZi
	 *            高度比例的分子
	 * @return 图片的params
	 */
	public static RelativeLayout.LayoutParams getRelativeLayoutParams(
			int picLength, int rate, int fenMu, int fenZi) {
		int picWidthPerfect = getPicLength(picLength, rate);
		int picHeight = getPicLength(picWidthPerfect, fenMu) * fenZi;
		return new RelativeLayout.LayoutParams(
				picWidthPerfect, picHeight);
	}
}
