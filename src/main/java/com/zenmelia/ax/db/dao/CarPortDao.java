/*
 * Stores and reads CarTypeBean rows in the car port table, mapping each bean property to a column
 * of the same name. saveAllBeans inserts one row per bean and listAllBeans reads every row back
 * into new beans. clearFeedTable deletes all rows and then calls revertSeq to reset the table's
 * autoincrement counter. Each public method reopens a writable database through the inherited
 * helper and closes it before returning, so no call relies on a connection left open by another.
 * The remaining abstract hooks are placeholders that return 0, false or null.
 */
package com.zenmelia.ax.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenmelia.ax.bussiness.entity.bean.BaseBean;
import com.zenmelia.ax.bussiness.entity.bean.CarTypeBean;

import java.util.ArrayList;
import java.util.List;

public class CarPortDao extends BasicStorage {

	public CarPortDao(Context context) {
		super(context);
	}
	
	/**
	 * Inserts the items one at a time without a transaction, in list order. An empty list still
	 * opens and closes the database. A failed insert returns -1, which is ignored, so the loop
	 * moves on to the next item.
	 */
	public  void saveAllBeans( List<CarTypeBean> infoItems) {
		// Reopened on every call because the methods of this class close the database when they
		// finish.
		mDatabase = mHelper.getWritableDatabase();
		for (int i = 0; i < infoItems.size(); i++) {
			CarTypeBean mCarTypeBean = infoItems.get(i);
			ContentValues cv = new ContentValues();
			// These keys must match the column names that listAllBeans reads back, or the values
			// will not round-trip.
			cv.put("id", mCarTypeBean.getId());
			cv.put(DBContact.NAME, mCarTypeBean.getName());
			cv.put("pid", mCarTypeBean.getPid());
			cv.put("groupid", mCarTypeBean.getGroupid());
			cv.put(DBContact.TYPE, mCarTypeBean.getType());
			cv.put("carfrom", mCarTypeBean.getCarfrom());
			cv.put("fwords", mCarTypeBean.getFwords());
			cv.put("words", mCarTypeBean.getWords());
			cv.put("nwords", mCarTypeBean.getNwords());
			cv.put("series_price_min",
					mCarTypeBean.getSeries_price_min());
			cv.put("series_price_max",
					mCarTypeBean.getSeries_price_max());
			cv.put("size", mCarTypeBean.getSize());
			cv.put("price_range", mCarTypeBean.getPrice_range());
			cv.put("price", mCarTypeBean.getPrice());
			cv.put("carnum", mCarTypeBean.getCarnum());
			cv.put("picnum", mCarTypeBean.getPicnum());
			cv.put(DBContact.CONTENT, mCarTypeBean.getContent());
			cv.put("area", mCarTypeBean.getArea());
			cv.put("photo", mCarTypeBean.getPhoto());
			cv.put("url", mCarTypeBean.getUrl());
			mDatabase.insert(DBContact.TABLE_CARPORT, null, cv);
		}
		if (mDatabase != null) {
			mDatabase.close();
		}
	}
	
    /**
     * Returns a new list with one bean per row, which is empty when the table has no rows. Any
     * exception is printed and swallowed, so the caller may get only the rows read before the
     * failure. The database is closed in the finally block whether or not the query succeeds.
     */
    public List<CarTypeBean> listAllBeans()  {

		List<CarTypeBean> listBean = new ArrayList<CarTypeBean>();
		mDatabase = mHelper.getWritableDatabase();
		try {
			// Not distinct, selects all columns, and has no selection, grouping, ordering or
			// limit, so row order is whatever SQLite returns.
			Cursor cursor = mDatabase.query(false, DBContact.TABLE_CARPORT,
					new String[] { "*" }, null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				CarTypeBean mCarTypeBean = new CarTypeBean();
				
				mCarTypeBean.setId(cursor.getString(cursor
						.getColumnIndex("id")));
				mCarTypeBean.setName(cursor.getString(cursor
						.getColumnIndex(DBContact.NAME)));
				mCarTypeBean.setPid(cursor.getString(cursor
						.getColumnIndex("pid")));
				mCarTypeBean.setGroupid(cursor.getString(cursor
						.getColumnIndex("groupid")));
				mCarTypeBean.setType(cursor.getString(cursor
						.getColumnIndex(DBContact.TYPE)));
				mCarTypeBean.setCarfrom(cursor.getString(cursor
						.getColumnIndex("carfrom")));
				mCarTypeBean.setFwords(cursor.getString(cursor
						.getColumnIndex("fwords")));
				mCarTypeBean.setWords(cursor.getString(cursor
						.getColumnIndex("words")));
				mCarTypeBean.setNwords(cursor.getString(cursor
						.getColumnIndex("nwords")));
				mCarTypeBean.setSeries_price_min(cursor.getString(cursor
						.getColumnIndex("series_price_min")));
				mCarTypeBean.setSeries_price_max(cursor.getString(cursor
						.getColumnIndex("series_price_max")));
				mCarTypeBean.setSize(cursor.getString(cursor
						.getColumnIndex("size")));
				mCarTypeBean.setPrice_range(cursor.getString(cursor
						.getColumnIndex("price_range")));
				mCarTypeBean.setPrice(cursor.getString(cursor
						.getColumnIndex("price")));
				mCarTypeBean.setCarnum(cursor.getString(cursor
						.getColumnIndex("carnum")));
				mCarTypeBean.setPicnum(cursor.getString(cursor
						.getColumnIndex("picnum")));
				mCarTypeBean.setContent(cursor.getString(cursor
						.getColumnIndex(DBContact.CONTENT)));
				mCarTypeBean.setArea(cursor.getString(cursor
						.getColumnIndex("area")));
				mCarTypeBean.setPhoto(cursor.getString(cursor
						.getColumnIndex("photo")));
				mCarTypeBean.setUrl(cursor.getString(cursor
						.getColumnIndex("url")));
				listBean.add(mCarTypeBean);

			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mDatabase != null) {
				mDatabase.close();
			}
		}
		return listBean;
	}
	
	/**
	 * Placeholder hooks: none of them touches the database, and each returns 0, false or null.
	 */
	@Override
	protected long insertNewBean(BaseBean bean) {
		return 0;
	}

	@Override
	protected List<BaseBean> queryAllBeans(String orderBy) {
		return null;
	}

	@Override
	protected boolean deleteBean(String[] selections, String[] selectionArgs) {
		return false;
	}

	@Override
	protected boolean deleteBean(String selection) {
		return false;
	}

	@Override
	protected long update(String selection) {
		return 0;
	}

	@Override
	protected BaseBean queryById(String id) {
		return null;
	}

	@Override
	public void clearFeedTable(String arg0) {
		String sql = "DELETE FROM " + DBContact.TABLE_CARPORT;
		mDatabase = mHelper.getWritableDatabase();
		mDatabase.execSQL(sql);
		if (mDatabase != null) {
			mDatabase.close();
		}
		// revertSeq runs after this connection is closed and opens its own.
		revertSeq();
	}

	@Override
	public void revertSeq() {
		// sqlite_sequence stores the last AUTOINCREMENT key for each table. Setting seq to 0 makes
		// the next generated key 1 again. If the table has no row there, the update matches
		// nothing.
		String sql = "update sqlite_sequence set seq=0 where name='"
				+ DBContact.TABLE_CARPORT + "\'";
		mDatabase = mHelper.getWritableDatabase();
		mDatabase.execSQL(sql);
		if (mDatabase != null) {
			mDatabase.close();
		}
	}

}
