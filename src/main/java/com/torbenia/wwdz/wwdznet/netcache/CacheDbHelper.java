/*
 * Creates and versions the SQLite database net_cache.db, whose single table holds response text
 * per path and params along with an update time. The table has no unique key on path and params;
 * NetCache keeps one row per key by deleting before each insert.
 */
package com.torbenia.wwdz.wwdznet.netcache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

/**
 * 缓存数据，按 path、params 查找
 */
public class CacheDbHelper extends SQLiteOpenHelper {

    public CacheDbHelper(@Nullable Context context) {
        super(context, "net_cache.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS cache_table (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "path TEXT," +
                "params TEXT," +
                "update_time LONG," +
                "response_data TEXT" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every cached row and rebuilds the table empty.
        db.execSQL("drop table if exists cache_table");
        onCreate(db);
    }
}
