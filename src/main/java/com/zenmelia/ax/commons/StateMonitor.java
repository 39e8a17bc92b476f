/*
 * Keeps a process-wide list of Handlers and broadcasts state changes to them. Each updateState
 * variant builds a fresh Message whose Bundle holds the type, state and id plus that variant's
 * extras, and sends one copy to every registered Handler. A Handler receives updates only while
 * registered, and the list keeps a reference to it until unregisterHandler removes it. Small
 * helpers for checking external storage sit alongside.
 */
package com.zenmelia.ax.commons;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StateMonitor {

	/** Handler 列表  */
	public final static List<Handler> allHandlers = Collections.synchronizedList(new LinkedList<Handler>());

	/* 视频界面集合*/
	public static ArrayList<Map<Integer, String>> videoFragmentList = new ArrayList<Map<Integer, String>>();

	/**
	 * The private constructor prevents instances; every member is static.
	 */
	private StateMonitor() {
	}
	/**
	 * 检测是否有SDCard
	 *
	 * @return 是（true）否（false）
	 */
	public static boolean hasSDCard() {
		String status = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so storage that is mounted read-only returns false.
		if (Environment.MEDIA_MOUNTED.equals(status)) {
			return true;
		} else
			return false;
	}

	/**
	 * 获取SDCard的目录路径功能
	 *
	 * @return
	 */
	public static String getExternalStoragePath(){
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 未实现，始终返回 null
	 * @return
	 */
	public static File createFileSingle(){
		return null;
	}

	/**
	 * 判断文件夹是否存在
	 *
	 */
	public static boolean isCreateNewsFolder(File file){
		// exists() is true for plain files as well as folders, and a null argument throws
		// NullPointerException.
		return file.exists();
	}

	// 状态更新类型
	public final static String TYPE_NETWORK_TYPE_CHANGE = "type_network_type_change";
	public final static String TYPE_NET_CONNECTED = "type_net_connected";
	public final static String TYPE_NET_DISCONNECTED = "type_net_disconnected";
	public final static String TYPE_LOGIN_SUCCESS = "type_login_success";
	public final static String TYPE_LOGIN_FAILED = "type_login_failed";
	public final static String TYPE_INFORMATION_MESSAGE_SHOW = "type_information_message_show";
	public final static String TYPE_WARNING_MESSAGE_SHOW = "type_warning_message_show";
	public final static String TYPE_ERROR_MESSAGE_SHOW = "type_error_message_show";
	public final static String TYPE_QUESTION_MESSAGE_SHOW = "type_question_message_show";
	/**
	 * 注册Handler
	 */
	public static void registerHandler(Handler newhandler) {
		// Registering the same Handler twice makes it receive each update twice, and one
		// unregister call removes only one of those entries.
		synchronized (allHandlers) {
			allHandlers.add(newhandler);
		}
	}

	/**
	 * 反注册Handler
	 */
	public static void unregisterHandler(Handler oldhandler) {
		synchronized (allHandlers) {
			allHandlers.remove(oldhandler);
		}
	}

	/**
	 * 更新状态
	 *
	 * @param type
	 * @param state
	 * @param relatedBeanId
	 */
	public static void updateState(String type, String state, String relatedBeanId) {
		synchronized (allHandlers) {
			// Iterating a synchronized list needs this explicit lock; without it, a concurrent
			// register or unregister could throw ConcurrentModificationException mid-loop.
			for (Handler handler : allHandlers) {
				// A new Message is built for each Handler because a single Message cannot be
				// queued to two handlers at once.
				Message msg = new Message();
				Bundle bdl = new Bundle();

				bdl.putString("type", type);
				bdl.putString("state", state);
				bdl.putString("id", relatedBeanId);

				msg.setData(bdl);

				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * 更新状态
	 *
	 * @param type
	 * @param state
	 * @param relatedBeanId
	 * @param modifytime
	 * @param filesize
	 */
	public static void updateState(String type, String state, String relatedBeanId, long modifytime, int filesize) {
		synchronized (allHandlers) {
			for (Handler handler : allHandlers) {
				Message msg = new Message();
				Bundle bdl = new Bundle();

				bdl.putString("type", type);
				bdl.putString("state", state);
				bdl.putString("id", relatedBeanId);
				bdl.putLong("modifytime", modifytime);
				// Receivers read these extras with the keys "modifytime" and "filesize"; the other
				// variants leave both keys absent.
				bdl.putInt("filesize", filesize);

				msg.setData(bdl);

				handler.sendMessage(msg);
			}

		}
	}

	/**
	 * 更新状态（带sid）
	 */
	public static void updateState(String type, String state, String relatedBeanId, String sid) {
		synchronized (allHandlers) {
			for (Handler handler : allHandlers) {
				Message msg = new Message();
				Bundle bdl = new Bundle();

				bdl.putString("type", type);
				bdl.putString("state", state);
				bdl.putString("id", relatedBeanId);
				// The sid extra is present only in messages sent by this variant.
				bdl.putString("sid", sid);

				msg.setData(bdl);

				handler.sendMessage(msg);
			}

		}
	}
}
