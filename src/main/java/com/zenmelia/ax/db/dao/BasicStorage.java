/*
 * Abstract base for SQLite-backed storage classes: the constructor builds a helper from the
 * context and opens a writable database into the two public fields, and subclasses use those
 * fields for their reads and writes. Subclasses must implement the abstract hooks, while
 * saveAllBeans and both queryByMultiArgs forms have defaults that do nothing, the latter returning
 * null.
 */
package com.zenmelia.ax.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenmelia.ax.bussiness.entity.bean.BaseBean;
import com.zenmelia.ax.bussiness.entity.bean.CarTypeBean;
import com.zenmelia.ax.db.SQLiteDBHelperImp;

import java.util.ArrayList;
import java.util.List;

public abstract class BasicStorage {

    protected abstract long insertNewBean(BaseBean bean);
    
    protected abstract boolean deleteBean(String selection);
    
    protected abstract boolean deleteBean(String[] selections, String[] selectionArgs);
    
    protected abstract List<BaseBean> queryAllBeans(String orderBy);
    
    protected abstract long update(String selection);
    
    protected abstract BaseBean queryById(String id);
    
    protected abstract void clearFeedTable(String tablename);
    
    protected abstract void revertSeq();

    /**
     * Empty default taking an ArrayList; a subclass method with the same name but a List parameter
     * is an overload, not an override of this one.
     */
    protected void saveAllBeans(ArrayList<CarTypeBean> beans) {
	}
    
    protected List<BaseBean> queryByMultiArgs(String selection, String orderBy) {
        return null;
    }
    
    protected List<BaseBean> queryByMultiArgs(String[] selections, String[] selectionArgs) {
        return null;
    }
    
    /**
     * Both fields are instance fields that start as null here, so each new instance creates its
     * own helper and opens a writable database.
     */
    public BasicStorage(Context context) {
        if (mHelper == null) {
            mHelper = new SQLiteDBHelperImp(context);
        }
        if (mDatabase == null) {
            mDatabase = mHelper.getWritableDatabase();
        }
    }
    
    public SQLiteDatabase mDatabase;

    public SQLiteDBHelperImp mHelper;

}
