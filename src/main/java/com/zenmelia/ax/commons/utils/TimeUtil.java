package com.zenmelia.ax.commons.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @categary 把时间转换成指定格式的字符类
 * */
public class TimeUtil {

	/**
	 * @categary 把时间转换成指定格式的字符串
	 * @param date
	 *            date
	 * */
	@SuppressWarnings("deprecation")
	private static String getTimeStr(Date date, boolean islang) {

		// 获得当前的时间
		Date today = new Date();

		// 得到这两个时间的毫秒差
		long timeDis = today.getTime() - date.getTime();

		// These setters change today only after timeDis has been taken, so they do not affect any
		// result below.
		today.setHours(23);
		today.setMinutes(59);
		today.setSeconds(59);

		// 得到毫秒差的天数
		long dayDis = timeDis / 86400000;

		// 是否相差一天内
		boolean isSameDay = dayDis == 0;

		// 得到毫秒差的周数
		long weekDis = timeDis / 604800000;

		// 是否相差一周内
		boolean isSameWeek = weekDis == 0;

		if (isSameDay) {// 一天内

			if (timeDis < 60 * 1000) {// 一分钟内

				// A future date gives a negative timeDis, so it shows "刚刚" here.
				return (timeDis / 1000 <= 0) ? "刚刚" : timeDis / 1000 + "秒前";
			} else if (timeDis < 60 * 60 * 1000) {// 一小时内

				return timeDis / 60000 + "分前";
			} else {

				return timeDis / (60 * 60 * 1000) + "小时前";
			}

		} else if (isSameWeek) {// 一周内

			// Reached for 1 to 6 whole days; 7 or more days falls through to the date format.
			return timeDis / 86400000 + "天前";
		} else {

			if (islang) {

				SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH);

				return dateFormat.format(date);
			} else {

				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

				return dateFormat.format(date);
			}
		}
	}

	/**
	 * @categary 把时间转换成指定格式的字符串 剔除周的概念
	 * @param date
	 *            date
	 * */
	@SuppressWarnings("deprecation")
	private static String getTimeStrNew(Date date, boolean islang) {

		// 获得当前的时间
		Date today = new Date();

		// 得到这两个时间的毫秒差
		long timeDis = today.getTime() - date.getTime();

		today.setHours(23);
		today.setMinutes(59);
		today.setSeconds(59);

		// 得到毫秒差的天数
		long dayDis = timeDis / 86400000;

		// 是否相差一天内
		boolean isSameDay = dayDis == 0;

		// 以六天为单位的毫秒差
		long weekDis = timeDis / 518400000;

		// 是否相差六天内
		boolean isSameWeek = weekDis == 0;

		if (isSameDay) {// 一天内

			if (timeDis < 60 * 1000) {// 一分钟内

				return ( "刚刚");
			} else if (timeDis < 60 * 60 * 1000) {// 一小时内

				return timeDis / 60000 + "分钟前";
			} else {

				return timeDis / (60 * 60 * 1000) + "小时前";
			}

		} else if (isSameWeek) {// 六天内

			// Exactly one whole elapsed day, meaning 24 to 47 hours, shows "昨天".
			if (timeDis / 86400000 == 1) {// 相差一天

				return "昨天";
			} else {

				return timeDis / 86400000 + "天前";
			}
		} else {

			if (islang) {

				SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH);

				return dateFormat.format(date);
			} else {

				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

				return dateFormat.format(date);
			}
		}
	}

	/**
	 * @categary 把时间转换成指定格式的字符串
	 * @param sdate
	 *            long time 距离1970的秒数
	 * */

	public static String getTimeStr(long sdate) {// 1970到此刻的秒数

		// sdate is in seconds, so it is multiplied by 1000 for Date's milliseconds, e.g. 1 becomes
		// 1000 ms.
		return getTimeStr(new Date(sdate * 1000), true);
	}

	/**
	 * @categary 把时间转换成指定格式的字符串
	 * @param sdate
	 *            long time 距离1970的秒数
	 * */

	public static String getshortTimeStr(long sdate) {// 1970到此刻的秒数

		return getTimeStr(new Date(sdate * 1000), false);
	}

	/**
	 * @categary 把时间转换成指定格式的字符串 剔除周的概念
	 * @param sdate
	 *            long time 距离1970的秒数
	 * */

	public static String getshortTimeStrNew(long sdate) {// 1970到此刻的秒数

		return getTimeStrNew(new Date(sdate * 1000), false);
	}

	/**
	 * @categary 把时间转换成指定格式的字符串
	 * @param sdate
	 *            long time 距离1970的秒数
	 * */

	public static String getFormatStr(long sdate) {// 1970到此刻的秒数

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

		return dateFormat.format(new Date(sdate * 1000));
	}
	
	/**
	 * @categary 把时间转换成指定格式的字符串
	 * @param sdate
	 *            long time 距离1970的秒数
	 * */

	public static String getFormatStrWith_ZH(long sdate) {// 1970到此刻的秒数

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.ENGLISH);

		return dateFormat.format(new Date(sdate * 1000));
	}

	/**
	 * @categary 把时间转换成指定格式的字符串
	 * @param date
	 *            时间的毫秒单位
	 * */

	public static String getFormtDate(long date, String formt) {

		// Unlike the other methods, date here is already in milliseconds.
		SimpleDateFormat format = new SimpleDateFormat(formt, Locale.CHINA);

		return format.format(new Date(date));
	}
}
