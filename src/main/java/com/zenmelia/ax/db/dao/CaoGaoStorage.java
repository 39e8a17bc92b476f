/*
 * Stores drafts in the caogao table. The working paths are the CaoGaoBean overloads, listAllBean,
 * ClearFeedTable, RevertSeq and update(CaoGaoBean). The abstract BasicStorage overrides return
 * fixed defaults without touching the database. Each working method gets a writable database from
 * mHelper into the shared mDatabase field and closes it before returning. A method that calls
 * another therefore finds the handle closed and must open it again.
 */
package com.zenmelia.ax.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.BaseBean;
import com.zenmelia.ax.entity.bean.CaoGaoBean;

import java.util.ArrayList;
import java.util.List;

public class CaoGaoStorage extends BasicStorage {
	public CaoGaoStorage(Context cxt) {
		super(cxt);
	}

	@Override
	protected long insertNewBean(BaseBean bean) {
		return 0;
	}

	/**
	 * Writes ten columns from the bean. _id is left out, so SQLite assigns it through
	 * AUTOINCREMENT.
	 */
	public long insertNewBean(CaoGaoBean bean) {
		mDatabase = mHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(DBConifg.UID, bean.getUid());
		cv.put(DBConifg.NAME, bean.getName());
		cv.put(DBConifg.THEME, bean.getTheme());
		cv.put(DBConifg.FILE, bean.getFile());
		cv.put(DBConifg.TIME, bean.getTime());
		cv.put(DBConifg.TOUSERNAME, bean.getTousername());
		cv.put(DBConifg.ISSELECTED, bean.getIsselected());
		cv.put(DBConifg.FID, bean.getFid());
		cv.put(DBConifg.CONTENT, bean.getContent());
		cv.put(DBConifg.TYPE, bean.getType());
		// SQLiteDatabase.insert reports failure by returning -1 instead of throwing, and that
		// value is not passed on.
		mDatabase.insert(DBConifg.TABLE_CAOGAO, null, cv);
		if (mDatabase != null) {
			mDatabase.close();
		}
		return 0;
	}

	@Override
	protected List<BaseBean> queryAllBeans(String order) {
		return null;
	}


	@Override
	protected boolean deleteBean(String[] selections, String[] args) {
		return false;
	}

	@Override
	protected boolean deleteBean(String id) {
		return false;
	}

	@Override
	protected long update(String id) {
		return 0;
	}

	@Override
	protected BaseBean queryById(String id) {
		return null;
	}
	
	@Override
	protected void clearFeedTable(String selectionValues) {
		
	}
	
	@Override
	protected void revertSeq() {
		
	}
	/**
	 * Returns only the drafts whose uid column equals the uid stored in
	 * FBApplication.mUserPreferences. When no uid is stored, the default "" matches only rows
	 * saved with an empty uid.
	 */
	public List<CaoGaoBean> listAllBean() {
		List<CaoGaoBean> list = new ArrayList<CaoGaoBean>();
		mDatabase = mHelper.getWritableDatabase();
		try {
			Cursor cursor = mDatabase.query(false, DBConifg.TABLE_CAOGAO,
					new String[] { "*" }, "uid=?", new String[]{FBApplication.mUserPreferences.getString("uid", "")}, null, null, null,
					null);
			while (cursor.moveToNext()) {
				CaoGaoBean bean = new CaoGaoBean();
				// Columns are looked up by name, so the order the reflected schema gives them does
				// not matter.
				bean.setId(cursor.getInt(cursor.getColumnIndex(DBConifg._ID)));
				bean.setContent(cursor.getString(cursor.getColumnIndex(DBConifg.CONTENT)));
				bean.setFid(cursor.getString(cursor.getColumnIndex(DBConifg.FID)));
				bean.setFile(cursor.getString( cursor.getColumnIndex(DBConifg.FILE)));
				bean.setName(cursor.getString( cursor.getColumnIndex(DBConifg.NAME)));
				bean.setTheme(cursor.getString(cursor.getColumnIndex(DBConifg.THEME)));
				bean.setTime(cursor.getString( cursor.getColumnIndex(DBConifg.TIME)));
				bean.setTousername(cursor.getString(cursor.getColumnIndex(DBConifg.TOUSERNAME)));
				bean.setType(cursor.getString(cursor.getColumnIndex(DBConifg.TYPE)));
				bean.setUid(cursor.getString(cursor.getColumnIndex(DBConifg.UID)));
				bean.setIsselected(cursor.getString(cursor.getColumnIndex(DBConifg.ISSELECTED)));
				list.add(bean);
			}
		} catch (Exception e) {
			// An exception part-way through returns the beans read so far, so the list can be
			// partial.
			e.printStackTrace();
		} finally {
			if (mDatabase != null) {
				mDatabase.close();
			}
		}
		return list;
	}

	/**
	 * 删除草稿表数据
	 */
	public void ClearFeedTable(String selectionValues) {
		// There is no WHERE clause, so the drafts of every user are deleted, not just the current
		// one.
		String sql = "DELETE FROM " + DBConifg.TABLE_CAOGAO;
		mDatabase = mHelper.getWritableDatabase();
		mDatabase.execSQL(sql);
		if (mDatabase != null) {
			mDatabase.close();
		}
		revertSeq();
	}
	
	/**
	 * 将数据库自增 ID 恢复从未使用状态
	 */
	public void RevertSeq() {
		// Resets caogao's AUTOINCREMENT counter, so the next _id in an emptied table is 1 again.
		// For example, after rows 1 to 5 are deleted, the next insert gets 1 instead of 6.
		String sql = "update sqlite_sequence set seq = 0 where name = 'caogao'";
		mDatabase = mHelper.getWritableDatabase();
		mDatabase.execSQL(sql);
		if (mDatabase != null) {
			mDatabase.close();
		}
	}
	 /**
	  * Overwrites all ten columns of the row whose _id equals bean.getId(). The id is turned into
	  * a string argument by appending "".
	  */
	 public void update(CaoGaoBean bean){
		   System.out.println("CaoGaoBean===="+bean);
		   mDatabase = mHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(DBConifg.UID, bean.getUid());
			cv.put(DBConifg.NAME, bean.getName());
			cv.put(DBConifg.THEME, bean.getTheme());
			cv.put(DBConifg.FILE, bean.getFile());
			cv.put(DBConifg.TIME, bean.getTime());
			cv.put(DBConifg.TOUSERNAME, bean.getTousername());
			cv.put(DBConifg.ISSELECTED, bean.getIsselected());
			cv.put(DBConifg.FID, bean.getFid());
			cv.put(DBConifg.CONTENT, bean.getContent());
			cv.put(DBConifg.TYPE, bean.getType());
			mDatabase.update(DBConifg.TABLE_CAOGAO, cv, "_id=?", new String[]{bean.getId()+""});
			// Closed before listAllBean, which opens its own handle and prints every draft after
			// the update.
			mDatabase.close();
			List<CaoGaoBean> list = listAllBean();
			System.out.println("<====>"+list);
	   }
}
