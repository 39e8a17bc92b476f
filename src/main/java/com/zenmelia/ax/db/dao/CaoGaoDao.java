/*
 * Writes drafts as rows of the caogao table and reads them back as CaoGaoBean objects through
 * SQLiteDBHelperImp. toValues maps a bean to its ten data columns for both insert and update, and
 * listAllBean reads those columns back by name, together with _id, filtered to the logged-in user.
 * Every method takes a writable database and closes it in a finally block, so no connection stays
 * open between calls, even when a call throws.
 */
package com.zenmelia.ax.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmelia.ax.bussiness.entity.bean.CaoGaoBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.db.SQLiteDBHelperImp;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱: the drafts of the logged-in user in the caogao table. Each method opens the database
 * and closes it when done.
 */
public class CaoGaoDao {

    /**
     * Created once per DAO; each method asks it for a fresh database.
     */
    private SQLiteDBHelperImp mHelper;

    public CaoGaoDao(Context context) {
        mHelper = new SQLiteDBHelperImp(context);
    }

    /**
     * Stores the draft as a new row and returns its _id, or -1 when it could not be stored.
     */
    public long insertNewBean(CaoGaoBean bean) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            return db.insert(DBConifg.TABLE_CAOGAO, null, toValues(bean));
        } finally {
            db.close();
        }
    }

    /**
     * Replaces the row whose _id is bean.getId() with the bean's values.
     */
    public void update(CaoGaoBean bean) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            // _id is not among the values, so the row keeps its id; if no row has bean.getId(),
            // nothing changes and no error is raised.
            db.update(DBConifg.TABLE_CAOGAO, toValues(bean), DBConifg._ID + "=?",
                    new String[]{String.valueOf(bean.getId())});
        } finally {
            db.close();
        }
    }

    /**
     * The drafts of the logged-in user (UserAccount.getLoginUid()), oldest first.
     */
    public List<CaoGaoBean> listAllBean() {
        List<CaoGaoBean> list = new ArrayList<CaoGaoBean>();
        String uid = UserAccount.getLoginUid();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            // A null uid becomes the empty string, so only rows whose uid is stored as "" match,
            // and no null argument is bound.
            cursor = db.query(DBConifg.TABLE_CAOGAO, null, DBConifg.UID + "=?",
                    new String[]{uid == null ? "" : uid}, null, null, DBConifg._ID + " ASC");
            while (cursor.moveToNext()) {
                CaoGaoBean bean = new CaoGaoBean();
                // Columns are looked up by name, so their order in the table does not matter here.
                bean.setId(cursor.getInt(cursor.getColumnIndex(DBConifg._ID)));
                bean.setUid(cursor.getString(cursor.getColumnIndex(DBConifg.UID)));
                bean.setName(cursor.getString(cursor.getColumnIndex(DBConifg.NAME)));
                bean.setTheme(cursor.getString(cursor.getColumnIndex(DBConifg.THEME)));
                bean.setFile(cursor.getString(cursor.getColumnIndex(DBConifg.FILE)));
                bean.setTime(cursor.getString(cursor.getColumnIndex(DBConifg.TIME)));
                bean.setTousername(cursor.getString(cursor.getColumnIndex(DBConifg.TOUSERNAME)));
                bean.setIsselected(cursor.getString(cursor.getColumnIndex(DBConifg.ISSELECTED)));
                bean.setFid(cursor.getString(cursor.getColumnIndex(DBConifg.FID)));
                bean.setContent(cursor.getString(cursor.getColumnIndex(DBConifg.CONTENT)));
                bean.setType(cursor.getString(cursor.getColumnIndex(DBConifg.TYPE)));
                list.add(bean);
            }
        } finally {
            // The cursor is still null when query threw, so only an opened cursor is closed.
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * _id is left out, so insert leaves the id to the database and update never changes it; a null
     * getter stores a null value.
     */
    private static ContentValues toValues(CaoGaoBean bean) {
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
        return cv;
    }
}
