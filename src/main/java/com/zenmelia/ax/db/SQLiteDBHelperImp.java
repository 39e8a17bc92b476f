/*
 * Opens the app's SQLite database and defines its schema and upgrades. onCreate builds four tables
 * whose columns come from entity classes through EntityReflect.createTableSQL, each with an
 * autoincrement _id key. onUpgrade picks its steps from the old schema version alone: from version
 * 1 it drops every table and calls onCreate again, while from versions 2 and 3 it rebuilds only
 * the channel table.
 */
package com.zenmelia.ax.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmelia.ax.bussiness.entity.bean.CaoGaoBean;
import com.zenmelia.ax.bussiness.entity.bean.CarTypeBean;
import com.zenmelia.ax.bussiness.entitys.ChannelItemBean;
import com.zenmelia.ax.commons.utils.EntityReflect;

public class SQLiteDBHelperImp extends SQLiteOpenHelper {

	private Context context = null;
	public SQLiteDBHelperImp(Context context) {
		// Schema version 4; raising it makes the helper call onUpgrade with the version stored on
		// the device.
		super(context, "zenmelia_db", null, 4);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();

		//频道类
		sb.append("create table channel(_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		// Adds the entity-derived column definitions after the _id column; the closing parenthesis
		// is appended next.
		sb.append(EntityReflect.createTableSQL(ChannelItemBean.class));
		sb.append(");");
		String createColumnTable = sb.toString();
		sb = new StringBuilder();
		
		//车位库
		sb.append("create table carportlist(_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		sb.append(EntityReflect.createTableSQL(CarTypeBean.class));
		sb.append(");");
		String createCarportTable = sb.toString();
		
		//草稿箱
		sb = new StringBuilder();
		sb.append("create table caogao(_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		sb.append(EntityReflect.createTableSQL(CaoGaoBean.class));
		sb.append(");");
		String createCaoGao = sb.toString();
		
		//最近浏览
		sb = new StringBuilder();
		sb.append("create table recent(_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		// The recent table takes its columns from the same bean as the caogao table.
		sb.append(EntityReflect.createTableSQL(CaoGaoBean.class));
		sb.append(");");
		String createRecent = sb.toString();
		// The CREATE statements are only assembled above; nothing reaches the database until these
		// four calls run.
		db.execSQL(createCaoGao);//草稿箱
		db.execSQL(createColumnTable);//频道
		db.execSQL(createCarportTable);//车位库
		db.execSQL(createRecent);//最近浏览
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String dropColumnSQL = "";
		String ctColumns = "";
		// Case 1 rebuilds every table and breaks; case 2 adds the tag column and falls through to
		// the channel rebuild of case 3.
		switch(oldVersion){
			// Data in every table is lost; for example, going from 1 to 4 leaves four empty tables
			// built from the current bean definitions.
			case 1:
				dropColumnSQL = "drop table if exists channel";
				String dropCarportSQL = "drop table if exists carportlist";
				String dropCaoGao = "drop table if exists caogao";
				String dropRecent = "drop table if exists recent";
				String dropHomeScroll = "drop table if exists homescroll";
				String dropHome1 = "drop table if exists homeone";
				String dropHome2 = "drop table if exists hometwo";
				db.execSQL(dropCaoGao);
				db.execSQL(dropColumnSQL);
				db.execSQL(dropCarportSQL);
				db.execSQL(dropRecent);
				// Failures dropping these three tables are printed and do not stop the upgrade, so
				// onCreate still runs.
				try{
					db.execSQL(dropHomeScroll);
					db.execSQL(dropHome1);
					db.execSQL(dropHome2);
				}
				catch (Exception e){
					e.printStackTrace();
				}
				// Recreates the tables that were just dropped; the home tables are not created
				// again.
				onCreate(db);
				break;
			case 2:
				ctColumns = "ALTER TABLE channel ADD COLUMN tag TEXT;";
				db.execSQL(ctColumns);
			// Starting at version 3, only the channel table is dropped and recreated from
			// ChannelItemBean, so its stored rows are cleared.
			case 3:
				dropColumnSQL = "drop table if exists channel";
				db.execSQL(dropColumnSQL);
				StringBuilder sb = new StringBuilder();
				sb.append("create table channel(_id INTEGER PRIMARY KEY AUTOINCREMENT,");
				sb.append(EntityReflect.createTableSQL(ChannelItemBean.class));
				sb.append(");");
				String createColumnTable = sb.toString();
				db.execSQL(createColumnTable);
				break;
			// Any other old version, such as 4, changes nothing.
			default:
				break;
		}
	}
}
