package com.zenmelia.ax.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmelia.ax.bussiness.entitys.ChannelItemBean;
import com.zenmelia.ax.db.SQLiteDBHelperImp;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道缓存: the rows of the channel table (columns channelId, channelName, sort, custom). Each
 * method opens the database and closes it when done. Selections are a where clause with ?
 * placeholders and their values.
 */
public class ColumnDao {

    private SQLiteDBHelperImp mHelper;

    public ColumnDao(Context context) {
        mHelper = new SQLiteDBHelperImp(context);
    }

    /**
     * Inserts the channel as a new row; true when it was stored.
     */
    public boolean addCache(ChannelItemBean channel) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("channelId", channel.channelId);
            cv.put("channelName", channel.channelName);
            cv.put("sort", channel.sort);
            cv.put("custom", channel.custom);
            // SQLiteDatabase.insert returns -1 on failure instead of throwing.
            return db.insert(DBContact.TABLE_CHANNEL, null, cv) != -1;
        } finally {
            db.close();
        }
    }

    /**
     * Deletes the matching rows; true when at least one was deleted.
     */
    public boolean deleteCache(String whereClause, String[] whereArgs) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            // A null whereClause deletes every row.
            return db.delete(DBContact.TABLE_CHANNEL, whereClause, whereArgs) > 0;
        } finally {
            db.close();
        }
    }

    /**
     * The first matching channel, or null when none matches.
     */
    public ChannelItemBean queryCache(String whereClause, String[] whereArgs) {
        // The limit "1" reads at most one row. The first one by _id is the one returned.
        List<ChannelItemBean> list = query(whereClause, whereArgs, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The matching channels in the order they were stored.
     */
    public List<ChannelItemBean> listCache(String whereClause, String[] whereArgs) {
        return query(whereClause, whereArgs, null);
    }

    /**
     * Deletes every channel.
     */
    public void clearFeedTable() {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            // A null where clause matches every row.
            db.delete(DBContact.TABLE_CHANNEL, null, null);
        } finally {
            db.close();
        }
    }

    private List<ChannelItemBean> query(String whereClause, String[] whereArgs, String limit) {
        List<ChannelItemBean> list = new ArrayList<ChannelItemBean>();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(DBContact.TABLE_CHANNEL, null, whereClause, whereArgs, null, null,
                    DBContact._ID + " ASC", limit);
            while (cursor.moveToNext()) {
                ChannelItemBean channel = new ChannelItemBean();
                channel.channelId = cursor.getInt(cursor.getColumnIndex("channelId"));
                channel.channelName = cursor.getString(cursor.getColumnIndex("channelName"));
                channel.sort = cursor.getInt(cursor.getColumnIndex("sort"));
                channel.custom = cursor.getInt(cursor.getColumnIndex("custom"));
                list.add(channel);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Closed on every path, also when the query throws.
            db.close();
        }
        return list;
    }
}
