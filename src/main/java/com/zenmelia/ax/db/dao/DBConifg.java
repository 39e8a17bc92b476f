/*
 * Holds the table and column names that the draft and recent-browse DAOs use. These must match the
 * columns ZenmeliaDBHelper creates from the reflected bean fields.
 */
package com.zenmelia.ax.db.dao;

public class DBConifg {
	/**
	 * This is separate from DB_VERSION in ZenmeliaDBHelper, which is the value handed to
	 * SQLiteOpenHelper.
	 */
	public static final int VERSION = 1;
	// 表名和表中字段
	public final static String TABLE_CAOGAO = "caogao";
	public final static String TABLE_HOMESCROLL = "homescroll";
	public final static String TABLE_HOMEONE = "homeone";
	public final static String TABLE_HOMETWO = "hometwo";
	public final static String TABLE_RECENT = "recent";
	/**
	 * Names the AUTOINCREMENT key that ZenmeliaDBHelper adds to the caogao and recent tables.
	 */
	public final static String _ID = "_id";
	public final static String UID = "uid";
	public final static String NAME = "name";
	public final static String THEME = "theme";
	public final static String FILE = "file";
	public final static String TIME = "time";
	public final static String TOUSERNAME = "tousername";
	public final static String ISSELECTED = "isselected";
	public final static String FID = "fid";
	public final static String CONTENT = "content";
	public final static String TYPE = "type";
}
