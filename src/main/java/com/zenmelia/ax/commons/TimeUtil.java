/*
 * Turns timestamps into short relative labels. Times under a day old show seconds, minutes or
 * hours ago, times under seven days (getTimeStr) or six days (getTimeStrNew) show days ago, and
 * older times show a formatted date. The public wrappers take seconds since the epoch and multiply
 * by 1000 before calling the private formatters.
 */
package com.zenmelia.ax.commons;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	private static String getTimeStr(Date date, boolean islang) {

		Date newdate = new Date();
		// Every bucket comes from this elapsed-millisecond difference, not from calendar days; 11
		// pm yesterday seen at 1 am is 7,200,000 ms, which gives day 0 and "2小时前".
		long datetimediff = newdate.getTime() - date.getTime();
		newdate.setHours(23);
		newdate.setMinutes(59);
		newdate.setSeconds(59);
		long mill = 24 * 3600 * 1000; // 毫秒
		long day = datetimediff / mill;// 相差的天数
		boolean isSameDay = day == 0;
		boolean isSameYear = (datetimediff / (7 * mill)) == 0;
		String timeStr = null;
		if (isSameDay) {
			// 在同一天的,认为是几小时几分前
			if (datetimediff < 60 * 1000) {
				// A difference under one second, or a time less than a day in the future, gives
				// zero or a negative value here and shows "刚刚".
				if (datetimediff / 1000 <= 0) {
					timeStr = "刚刚";
				} else {
					timeStr = datetimediff / 1000 + "秒前";
				}
			} else if (datetimediff < 60 * 60 * 1000) {
				// 获取到的时间是分钟
				timeStr = datetimediff / 60000 + "分前";
			} else {
				// 获取到的时间是小时
				timeStr = datetimediff / (60 * 60 * 1000) + "小时前";
			}
		} else if (isSameYear) {
			// 在七天以内的,认为是天前
			timeStr = datetimediff / (24 * 60 * 60 * 1000) + "天前";
		} else {
			// 其他的认为是日期
			SimpleDateFormat dateFormat = null;
			// islang picks month, day and time; otherwise the full year-month-day is shown.
			if (islang) {
				dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH);
			} else {
				dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			}
			timeStr = dateFormat.format(date);
		}
		return timeStr;
	}

	/**
	 * 一天以内显示几分钟前/几小时前，六天以内显示昨天/几天前，否则显示日期
	 */
	private static String getTimeStrNew(Date date, boolean islang) {
		Date newdate = new Date();
		long datetimediff = newdate.getTime() - date.getTime();
		newdate.setHours(23);
		newdate.setMinutes(59);
		newdate.setSeconds(59);
		long mill = 24 * 3600 * 1000; // 毫秒
		long day = datetimediff / mill;// 相差的天数
		boolean isSameDay = day == 0;
		// This is true while the difference is under six days; exactly 6 days gives 6 / 6 = 1, so
		// the date is shown instead.
		boolean isSameMonth = (datetimediff / (6 * mill)) == 0;
		String timeStr = null;
		if (isSameDay) {
			// 在同一天的,认为是几小时几分前
			if (datetimediff < 60 * 1000) {
				timeStr = "刚刚";
			} else if (datetimediff < 60 * 60 * 1000) {
				// 获取到的时间是分钟
				timeStr = datetimediff / 60000 + "分钟前";
			} else {
				// 获取到的时间是小时
				timeStr = datetimediff / (60 * 60 * 1000) + "小时前";
			}
		}else if (isSameMonth) {
			// Any difference from 24 up to 48 hours shows "昨天"; for example, 36 hours gives 1.
			if (datetimediff / (24 * 60 * 60 * 1000) == 1) {
				// 间隔一天的显示“昨天”
				timeStr = "昨天";
			}else {
				// 在六天以内的,认为是天前
				timeStr = datetimediff / (24 * 60 * 60 * 1000) + "天前";
			}
		} else {
			// 其他的认为是日期
			SimpleDateFormat dateFormat = null;
			if (islang) {
				dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH);
			} else {
				dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			}
			timeStr = dateFormat.format(date);
		}
		return timeStr;
	}

	public static String getTimeStr(long time) {
		// time is in seconds and is converted to milliseconds for Date.
		Date date1 = new Date(1000l * time);
		return getTimeStr(date1, true);
	}

	public static String getshortTimeStr(long time) {
		Date date1 = new Date(1000l * time);
		return getTimeStr(date1, false);
	}

	public static String getshortTimeStrNew(long time) {
		Date date1 = new Date(1000l * time);
		return getTimeStrNew(date1, false);
	}
	/**
	 * 获取标准时间yyyy-MM-dd格式
	 * @param time
	 * @return
	 */
	public static String getFormatStr(long time) {
		SimpleDateFormat dateFormat = null;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		Date date=new Date(1000l * time);
		return dateFormat.format(date);
	}

	/**
	 * 根据格式需求转化时间
	 * @param dateStr
	 * 指定时间
	 * @param format
	 * 格式(yyyy-MM-dd HH:mm:ss)
	 * @return
	 */
	public static String getFormtDate(long dateStr, String format) {
		Date date = new Date(dateStr);
		// Unlike the other methods, dateStr here is already in milliseconds, and format follows
		// SimpleDateFormat patterns.
		SimpleDateFormat sdf = new SimpleDateFormat(format,Locale.CHINA);
		return sdf.format(date);
	}

}
