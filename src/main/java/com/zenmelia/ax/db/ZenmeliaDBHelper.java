/*
 * Creates and migrates the app's SQLite database at schema version 3. onCreate builds seven
 * tables, each from a fixed prefix plus the column list EntityReflect.createSQL produces for a
 * bean class. onUpgrade branches on the stored version. From version 1 it drops all seven tables
 * and rebuilds them through onCreate. From version 2 it only adds a tag column to the channel
 * table.
 */
package com.zenmelia.ax.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmelia.ax.commons.EntityReflect;

/**
 * Owns the schema of zenmelia_db; each table's columns come from the reflected fields of its bean
 * class.
 */
public class ZenmeliaDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "zenmelia_db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. A higher value triggers
     * onUpgrade, which receives the stored value as oldVersion.
     */
    private static final int DB_VERSION = 3;
    public final static String TABLE_CHANNEL = "channel";
    public final static String TABLE_CARPORT = "carportlist";
    private Context context;

    public ZenmeliaDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The reflected column list is spliced in after the _id column and its comma.
        String columnSQL = "create table " + TABLE_CHANNEL + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + EntityReflect.createSQL("com.zenmelia.ax.entity.bean.ChannelItemBean") + ");";

        String carportSQL = "create table " + TABLE_CARPORT + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + EntityReflect.createSQL("com.zenmelia.ax.entity.bean.CarTypeBean") + ");";

        String createCaoGao = "create table caogao(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + EntityReflect.createSQL("com.zenmelia.ax.entity.bean.CaoGaoBean") + ");";
        // recent gets exactly the same reflected columns as caogao, because both use CaoGaoBean.
        String createRecent = "create table recent(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + EntityReflect.createSQL("com.zenmelia.ax.entity.bean.CaoGaoBean") + ");";
        // homescroll, homeone and hometwo have no _id column, so they carry only the reflected
        // fields.
        String createHomeScroll = "create table homescroll("
                + EntityReflect.createSQL("com.zenmelia.ax.entity.bean.HomePageScrollBean") + ");";

        String createHome1 = "create table homeone("
                + EntityReflect.createSQL("com.zenmelia.ax.entity.bean.HomePageBean2") + ");";

        // hometwo adds an extra path TEXT column after the fields of HomePageBean1.
        String createHome2 = "create table hometwo("
                + EntityReflect.createSQL("com.zenmelia.ax.entity.bean.HomePageBean1") + ",path TEXT);";

        db.execSQL(createCaoGao);
        db.execSQL(columnSQL);
        db.execSQL(carportSQL);
        db.execSQL(createRecent);
        db.execSQL(createHomeScroll);
        db.execSQL(createHome1);
        db.execSQL(createHome2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each case ends in break. Rebuilding from version 1 therefore does not also run the
        // version 2 ALTER. Any other old version changes nothing.
        switch (oldVersion) {
            case 1:
                String columnSQL = "drop table if exists " + TABLE_CHANNEL;
                String carportSQL = "drop table if exists " + TABLE_CARPORT;
                String createCaoGao = "drop table if exists caogao";
                String createRecent = "drop table if exists recent";
                String createHomeScroll = "drop table if exists homescroll";
                String createHome1 = "drop table if exists homeone";
                String createHome2 = "drop table if exists hometwo";
                db.execSQL(createCaoGao);
                db.execSQL(columnSQL);
                db.execSQL(carportSQL);
                db.execSQL(createRecent);
                // A failure dropping the three home tables is logged, and the rebuild below still
                // runs.
                try {
                    db.execSQL(createHomeScroll);
                    db.execSQL(createHome1);
                    db.execSQL(createHome2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Recreates every table empty, so all rows stored under version 1 are lost.
                onCreate(db);
                break;
            case 2:
                // Moving from 2 to 3 keeps existing rows. Each one gets a tag column that is null
                // until written.
                String addTagToChannel = "ALTER TABLE " + TABLE_CHANNEL + " ADD COLUMN tag TEXT;";

                db.execSQL(addTagToChannel);
                break;
            default:
                break;
        }
    }
}
