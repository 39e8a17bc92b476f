/*
 * Caches CarTypeBean records in the carportlist table. saveAllBeans appends each bean as a row,
 * and listAllBeans reads every row back. clearFeedTable empties the table and then resets its
 * AUTOINCREMENT counter through revertSeq. Column names here are literal strings. They must stay
 * in step with the columns ZenmeliaDBHelper reflects from CarTypeBean, or the inserts and lookups
 * miss. The remaining overrides return fixed defaults.
 */
package com.zenmelia.ax.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenmelia.ax.bussiness.entity.bean.BaseBean;
import com.zenmelia.ax.entity.bean.CarTypeBean;

import java.util.ArrayList;
import java.util.List;

public class CarPortStorage extends BasicStorage {

	public CarPortStorage(Context cxt) {
		super(cxt);
	}

	@Override
	protected long insertNewBean(BaseBean bean) {
		return 0;
	}

	/**
	 * Appends and never replaces. Saving the same list twice stores duplicate rows unless
	 * clearFeedTable runs in between. An empty list opens and closes the database without
	 * inserting anything.
	 */
	public void saveAllBeans(List<CarTypeBean> infoItems) {
		mDatabase = mHelper.getWritableDatabase();
		for (int i = 0; i < infoItems.size(); i++) {
			CarTypeBean mCarTypeBean = infoItems.get(i);
			ContentValues cv = new ContentValues();
			// "id" is the bean's own identifier. It is separate from the _id column that SQLite
			// assigns.
			cv.put("id", mCarTypeBean.getId());
			cv.put("name", mCarTypeBean.getName());
			cv.put("pid", mCarTypeBean.getPid());
			cv.put("groupid", mCarTypeBean.getGroupid());
			cv.put("type", mCarTypeBean.getType());
			cv.put("carfrom", mCarTypeBean.getCarfrom());
			cv.put("fwords", mCarTypeBean.getFwords());
			cv.put("words", mCarTypeBean.getWords());
			cv.put("nwords", mCarTypeBean.getNwords());
			cv.put("series_price_min", mCarTypeBean.getSeries_price_min());
			cv.put("series_price_max", mCarTypeBean.getSeries_price_max());
			cv.put("size", mCarTypeBean.getSize());
			cv.put("price_range", mCarTypeBean.getPrice_range());
			cv.put("price", mCarTypeBean.getPrice());
			cv.put("carnum", mCarTypeBean.getCarnum());
			cv.put("picnum", mCarTypeBean.getPicnum());
			cv.put("content", mCarTypeBean.getContent());
			cv.put("area", mCarTypeBean.getArea());
			cv.put("photo", mCarTypeBean.getPhoto());
			cv.put("url", mCarTypeBean.getUrl());
			// No transaction is opened, so each insert commits on its own. A failing insert
			// returns -1 and the loop moves on to the next bean.
			mDatabase.insert("carportlist", null, cv);
		}
		if (mDatabase != null) {
			mDatabase.close();
		}
	}

	/**
	 * Reads every row without an ORDER BY, so the order is whatever SQLite returns.
	 */
	public List<CarTypeBean> listAllBeans() {
		List<CarTypeBean> list = new ArrayList<CarTypeBean>();
		mDatabase = mHelper.getWritableDatabase();
		try {
			Cursor cursor = mDatabase.query(false, "carportlist",
					new String[] { "*" }, null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				CarTypeBean mCarTypeBean = new CarTypeBean();
				// Every field is read back as a string, whatever value was stored.
				mCarTypeBean.setId(cursor.getString(cursor.getColumnIndex("id")));
				mCarTypeBean.setName(cursor.getString(cursor.getColumnIndex("name")));
				mCarTypeBean.setPid(cursor.getString(cursor.getColumnIndex("pid")));
				mCarTypeBean.setGroupid(cursor.getString(cursor.getColumnIndex("groupid")));
				mCarTypeBean.setType(cursor.getString(cursor.getColumnIndex("type")));
				mCarTypeBean.setCarfrom(cursor.getString(cursor.getColumnIndex("carfrom")));
				mCarTypeBean.setFwords(cursor.getString(cursor.getColumnIndex("fwords")));
				mCarTypeBean.setWords(cursor.getString(cursor.getColumnIndex("words")));
				mCarTypeBean.setNwords(cursor.getString(cursor.getColumnIndex("nwords")));
				mCarTypeBean.setSeries_price_min(cursor.getString(cursor.getColumnIndex("series_price_min")));
				mCarTypeBean.setSeries_price_max(cursor.getString(cursor.getColumnIndex("series_price_max")));
				mCarTypeBean.setSize(cursor.getString(cursor.getColumnIndex("size")));
				mCarTypeBean.setPrice_range(cursor.getString(cursor.getColumnIndex("price_range")));
				mCarTypeBean.setPrice(cursor.getString(cursor.getColumnIndex("price")));
				mCarTypeBean.setCarnum(cursor.getString(cursor.getColumnIndex("carnum")));
				mCarTypeBean.setPicnum(cursor.getString(cursor.getColumnIndex("picnum")));
				mCarTypeBean.setContent(cursor.getString(cursor.getColumnIndex("content")));
				mCarTypeBean.setArea(cursor.getString(cursor.getColumnIndex("area")));
				mCarTypeBean.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
				mCarTypeBean.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				list.add(mCarTypeBean);
			}
		} catch (Exception e) {
			// An exception while reading returns the beans built so far.
			e.printStackTrace();
		} finally {
			if (mDatabase != null) {
				mDatabase.close();
			}
		}
		return list;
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
	public void clearFeedTable(String selectionValues) {
		// Removes every cached car row, with no filter. The selectionValues argument is not used
		// in this statement.
		String sql = "DELETE FROM carportlist";
		mDatabase = mHelper.getWritableDatabase();
		mDatabase.execSQL(sql);
		if (mDatabase != null) {
			mDatabase.close();
		}
		// Runs after the close above. revertSeq opens its own writable handle.
		revertSeq();
	}

	@Override
	public void revertSeq() {
		// Sets carportlist's AUTOINCREMENT counter back to 0, so the next _id starts at 1.
		String sql = "update sqlite_sequence set seq=0 where name='carportlist'";
		mDatabase = mHelper.getWritableDatabase();
		mDatabase.execSQL(sql);
		if (mDatabase != null) {
			mDatabase.close();
		}
	}
}
