/*
 * Reads and writes channel rows through a ColumnDao, using the custom column to split them into
 * selected (1) and unselected (0) groups. One shared instance is created by the first getManager
 * call. The field-based methods build a one-placeholder where clause from a column name and bind
 * the value from args. The save methods either clear the table first or add rows with their custom
 * flag forced.
 */
package com.zenmelia.ax.bussiness.local;

import android.database.SQLException;

import com.zenmelia.ax.bussiness.entitys.ChannelItemBean;
import com.zenmelia.ax.db.SQLiteDBHelperImp;
import com.zenmelia.ax.db.dao.ColumnDao;

import java.util.List;

/**
 * @Description 频道本地数据库表的操作
 */
public class ColumnService {
    private ColumnDao channelDao;
    public static ColumnService channelManage;

    private boolean userExist = false;

    private ColumnService(SQLiteDBHelperImp dbHelper) throws SQLException {
        if (channelDao == null) {
            channelDao = new ColumnDao(dbHelper.getContext());
        }

    }

    /**
     * The first call builds the instance from dbHelper; later calls return that same instance and
     * ignore their argument.
     */
    public static ColumnService getManager(SQLiteDBHelperImp dbHelper)
            throws SQLException {
        if (channelManage == null) {
            channelManage = new ColumnService(dbHelper);
        }
        return channelManage;
    }

    public void deleteAllChannels() {
        channelDao.clearFeedTable();
    }

    /**
     * field is pasted into the where text as a column name and args[0] binds the ?, so ("custom",
     * {"0"}) gives custom=? with 0 and deletes every unselected row.
     */
    public boolean deleteChannelByField(String field, String[] args) {
        return channelDao.deleteCache(field + "=?", args);
    }

    /**
     * True whenever queryCache returns a non-null result for the match.
     */
    public boolean queryChannelByField(String field, String[] args) {
        return (channelDao.queryCache(field + "=?", args) != null);
    }

    /**
     * Loads every matching row only to take the list's size.
     */
    public int countAllPlates(String field, String[] args) {
        return queryAllPlates(field, args).size();
    }

    public List<ChannelItemBean> queryAllPlates(String field, String[] args) {
        return channelDao.listCache(field + " = ?", args);
    }

    public boolean insertChannel(ChannelItemBean channel) {
        return channelDao.addCache(channel);
    }

    /**
     * 获取自定义栏目
     */
    public List<ChannelItemBean> getSelectedChannels() {
        List<ChannelItemBean> channelList = channelDao.listCache("custom = ?", new String[]{"1"});
        // When no selected row exists the table is cleared, but the list fetched before that,
        // still empty, is what gets returned.
        if (channelList.size() <= 0) {
            initDefaultChannel();
        }
        return channelList;
    }

    /**
     * 获取其他栏目
     */
    public List<ChannelItemBean> getUnSelectedChannel() {
        List<ChannelItemBean> channelList = channelDao.listCache("custom = ?", new String[]{"0"});

        return channelList;
    }

    /**
     * 频道管理显示
     *
     * @param channelList
     */
    public void saveUserChannel(List<ChannelItemBean> channelList) {


        for (int i = 0; i < channelList.size(); i++) {
            ChannelItemBean channelItem = channelList.get(i);
            // Sets custom on the caller's own objects before adding them; the table is not cleared
            // first, unlike saveAllChannel.
            channelItem.custom = 1;

            channelDao.addCache(channelItem);
        }
    }


    public void saveAllChannel(List<ChannelItemBean> AllList) {
        // Clears everything first, then adds each item with its custom flag left as given.
        deleteAllChannels();
        for (int i = 0; i < AllList.size(); i++) {

            ChannelItemBean channelItem = AllList.get(i);

            channelDao.addCache(channelItem);
        }
    }

    /**
     * 保存底部频道 custom 为0
     *
     * @param channelList
     */
    public void saveOtherChannel(List<ChannelItemBean> channelList) {
        for (int i = 0; i < channelList.size(); i++) {
            ChannelItemBean channelItem = channelList.get(i);
            channelItem.custom = 0;
            channelDao.addCache(channelItem);
        }
    }

    /**
     * 初始化数据
     */
    private void initDefaultChannel() {
        // Only clears the table; no default rows are inserted here.
        deleteAllChannels();   //删除所有

    }

}
