/*
 * Creates and versions the SQLite database wwdz.db that holds search-history keywords. A fresh
 * install runs onCreate, which builds three identical tables (tab, live and sale search history).
 * Each table has an auto-assigned integer _id and a TEXT column named tab_history. An install at
 * version 1 reaches version 2 through onUpgrade, which adds only the sale search table.
 */
package com.torbenia.wwdz.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "wwdz.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion, so
     * each new version needs a matching case there.
     */
    private static final int DB_VERSION = 2;
    private StringBuffer tabHistorySql;
    private StringBuffer liveSearchHistorySql;
    private StringBuffer saleSearchHistorySql;

    public HistoryDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // search history
        tabHistorySql = new StringBuffer();
        tabHistorySql.append("CREATE TABLE [tab_history] (");
        tabHistorySql.append("[_id] integer primary key,");
        tabHistorySql.append("[tab_history] TEXT)");
        db.execSQL(tabHistorySql.toString());

        // 直播搜索
        liveSearchHistorySql = new StringBuffer();
        liveSearchHistorySql.append("CREATE TABLE [live_search_history] (");
        liveSearchHistorySql.append("[_id] integer primary key,");
        liveSearchHistorySql.append("[tab_history] TEXT)");
        db.execSQL(liveSearchHistorySql.toString());

        // 售卖搜索
        saleSearchHistorySql = new StringBuffer();
        saleSearchHistorySql.append("CREATE TABLE [sale_search_history] (");
        saleSearchHistorySql.append("[_id] integer primary key,");
        saleSearchHistorySql.append("[tab_history] TEXT)");
        db.execSQL(saleSearchHistorySql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Example: a database stored at version 1 and opened with version 2 runs case 1 and gains
        // sale_search_history; any other old version changes nothing.
        switch (oldVersion) {
            case 1:
                // 售卖搜索
                saleSearchHistorySql = new StringBuffer();
                saleSearchHistorySql.append("CREATE TABLE [sale_search_history] (");
                saleSearchHistorySql.append("[_id] integer primary key,");
                saleSearchHistorySql.append("[tab_history] TEXT)");
                db.execSQL(saleSearchHistorySql.toString());
                break;

            default:
                break;
        }
    }
}
