/*
 * Records recently browsed items in the recent table, using CaoGaoBean only as a carrier for fid
 * and name. insertNewBean adds a row only when isExistFid finds no row with the same fid.
 * listAllBeans returns the stored fid and name pairs. clearFeedTable empties the table and resets
 * its counter through revertSeq. Every database call opens the shared mDatabase and closes it
 * before returning.
 */
package com.zenmelia.ax.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenmelia.ax.bussiness.entity.bean.BaseBean;
import com.zenmelia.ax.entity.bean.CaoGaoBean;

import java.util.ArrayList;
import java.util.List;

public class RecentBrowseStorage extends BasicStorage {

	public RecentBrowseStorage(Context cxt) {
		super(cxt);
	}

	@Override
	protected long insertNewBean(BaseBean bean) {
		return 0;
	}

	public long insertNewBean(CaoGaoBean bean) {
		mDatabase = mHelper.getWritableDatabase();
		if (!isExistFid(bean.getFid())) {
			// isExistFid closes mDatabase in its finally block, so a fresh handle is needed before
			// inserting.
			mDatabase = mHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			// Only fid and name are stored, so the other columns of the row stay null.
			cv.put(DBConifg.FID, bean.getFid());
			cv.put(DBConifg.NAME, bean.getName());
			mDatabase.insert(DBConifg.TABLE_RECENT, null, cv);
			if (mDatabase != null) {
				mDatabase.close();
			}
		}
		return 0;
	}

	/**
	 * 判断该 fid 在最近浏览表中是否存在
	 */
	private boolean isExistFid(String id) {
		// Returns true when at least one row has this fid. If the query throws, it returns false,
		// so the caller goes on to insert.
		boolean exist = false;
		mDatabase = mHelper.getWritableDatabase();
		try {
			Cursor cursor = mDatabase.query(false, DBConifg.TABLE_RECENT,
					new String[] { "*" }, "fid = ?", new String[] { id }, null, null,
					null, null);
			exist = cursor.moveToNext();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mDatabase != null) {
				mDatabase.close();
			}
		}
		return exist;
	}

	@Override
	protected List<BaseBean> queryAllBeans(String order) {
		return null;
	}

	/**
	 * Fills only fid and name on each bean. The other fields keep their defaults.
	 */
	public List<CaoGaoBean> listAllBeans() {
		List<CaoGaoBean> list = new ArrayList<CaoGaoBean>();
		mDatabase = mHelper.getWritableDatabase();
		try {
			Cursor cursor = mDatabase.query(false, DBConifg.TABLE_RECENT,
					new String[] { "*" }, null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				CaoGaoBean plateCollection = new CaoGaoBean();
				plateCollection
						.setFid(cursor.getString(cursor.getColumnIndex(DBConifg.FID)));
				plateCollection
						.setName(cursor.getString(cursor.getColumnIndex(DBConifg.NAME)));
				list.add(plateCollection);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mDatabase != null) {
				mDatabase.close();
			}
		}
		return list;
	}

	/**
	 * 删除表数据
	 */
	@Override
	public void clearFeedTable(String selectionValues) {
		// Deletes every recent row with no filter. selectionValues is not used.
		String sql = "DELETE FROM " + DBConifg.TABLE_RECENT;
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
	@Override
	public void revertSeq() {
		// Resets the recent table's AUTOINCREMENT counter, so the next _id in an emptied table is
		// 1.
		String sql = "update sqlite_sequence set seq = 0 where name = 'recent'";
		mDatabase = mHelper.getWritableDatabase();
		mDatabase.execSQL(sql);
		if (mDatabase != null) {
			mDatabase.close();
		}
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

}
