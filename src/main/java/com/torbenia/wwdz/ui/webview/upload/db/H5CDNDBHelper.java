/*
 * Defines the single SQLite table that persists CDN responses per resource key. It creates the
 * table when the database file is first opened and rebuilds it on a version change.
 */
package com.torbenia.wwdz.ui.webview.upload.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class H5CDNDBHelper extends SQLiteOpenHelper {


    /*
         表名
     */
    public static final String TABLE_NAME = "cache_table";
    //id
    public static final String FILED_ID = "id";

    //资源 key
    public static final String FILED_KEY_ID = "keyId";
    //CDN 返回数据
    public static final String FILED_DATA = "cdn_response_data";
    //最后修改时间
    public static final String FILED_UPDATE_TIME = "update_time";

    /*
       数据库文件名
     */
    private static final String DB_NAME = "h5_media_cdn.db";

    /*
       数据库版本号
     */
    private static final int DB_VERSION = 1;


    public H5CDNDBHelper(@Nullable Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column name is written literally and must stay equal to FILED_ID, which
        // findCacheData looks up. LONG is not a native SQLite type and gets numeric affinity, so
        // millisecond timestamps compare as numbers.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + FILED_KEY_ID + " TEXT,"
                + FILED_UPDATE_TIME + " LONG,"
                + FILED_DATA + " TEXT"
                + ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it, discarding every cached response
        // instead of migrating it.
        db.execSQL("drop table if exists " + TABLE_NAME);
        onCreate(db);
    }
}
