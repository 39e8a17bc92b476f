/*
 * Shared constants for the local database: its file name, schema version, column names and table
 * names. The DAO classes use these to build ContentValues, cursor lookups and SQL strings, so
 * renaming one changes every statement that uses it.
 */
package com.zenmelia.ax.db.dao;

public class DBContact {
	
    public static final String DB_NAME = "zenmelia_db";
	//修改版本号
	public static final int VERSION = 4;
	
	
	/**
	 * Column names shared across tables; CarPortDao uses NAME, TYPE and CONTENT alongside its own
	 * literal column names.
	 */
	public static final String _ID = "_id";
	public static final String UID = "uid";
	public static final String NAME = "name";
	public static final String TOUSERNAME = "tousername";
	public static final String TIME = "time";
	public static final String CONTENT = "content";
	public static final String THEME= "theme";
	public static final String TYPE = "type";
	public static final String FID = "fid";
	public static final String ISSELECTED = "isselected";
	
	public static final String FILE = "file";
	/**最近打开的帖子**/
	public static final String TABLE_RECENT= "recent";
	/**草稿箱**/
	public static final String TABLE_CAOGAO= "caogao";
	/**功能模块主页滚动*/
	public static final String TABLE_HOMESCROLL= "homescroll";
	/**功能模块主页一列*/
	public static final String TABLE_HOMEONE= "homeone";
	/**功能模块主页两列*/
	public static final String TABLE_HOMETWO = "hometwo";
	/**乡间车型 */
	public static final String TABLE_CARPORT = "carportlist";
	
	
	/**频道*/
	public static final String TABLE_CHANNEL=  "channel";
}
