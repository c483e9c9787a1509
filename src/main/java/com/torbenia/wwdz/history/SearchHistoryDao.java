/*
 * Reads and writes search-history keywords in the tab_history and sale_search_history tables of
 * the database that HistoryDbHelper opens. Each table keeps one keyword per row in a column named
 * tab_history. Adding first deletes equal keywords and then inserts, so a keyword written only
 * through these methods appears at most once per table. Lists are read with a plain SELECT of
 * every row.
 */
package com.torbenia.wwdz.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.torbenia.wwdz.util.LogConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史的读写
 */
public class SearchHistoryDao {
    private final SQLiteDatabase database;

    public SearchHistoryDao(Context context) {
        // Opening the writable database here creates or upgrades the schema on first use, and this
        // one handle serves every later call.
        database = new HistoryDbHelper(context).getWritableDatabase();
    }

    /**
     * 查询数据库内容
     *
     * @return cursor
     */
    private Cursor querySaleSearchHistory() {
        String historySql = "SELECT * FROM sale_search_history";
        return database.rawQuery(historySql, null);
    }

    private Cursor queryTabHistory() {
        String historySql = "SELECT * FROM tab_history";
        return database.rawQuery(historySql, null);
    }

    /**
     * 添加内容
     *
     * @param keyword 关键字
     */
    public void addTabHistory(String keyword) {
        // Null, empty and whitespace-only keywords are ignored; for example, "  " trims to empty
        // and is not stored.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        removeTabHistory(keyword);
        // Passing null for _id lets SQLite assign the row id.
        database.execSQL("INSERT INTO tab_history VALUES( ?,?)", new Object[]{null,
                keyword});
    }

    public void addSaleSearchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        removeSaleSearchHistory(keyword);
        database.execSQL("INSERT INTO sale_search_history VALUES( ?,?)", new Object[]{null,
                keyword});
    }


    public void clearTabHistory() {
        try {
            // An empty where clause deletes every row of the table.
            database.delete("tab_history", "", new String[]{});
        } catch (Exception e) {
            LogConfig.logWarn("删除异常");
        }
    }

    public void removeTabHistory(String keyword) {
        // Matches rows whose text equals the keyword exactly.
        database.delete("tab_history", "tab_history=?", new String[]{keyword});
    }

    public void removeSaleSearchHistory(String keyword) {
        database.delete("sale_search_history", "tab_history=?", new String[]{keyword});
    }


    /**
     * 删除所有的搜索历史
     */
    public void clearSaleSearchHistory() {
        try {
            database.delete("sale_search_history", "", new String[]{});
        } catch (Exception e) {
            LogConfig.logWarn("删除异常");
        }
    }

    public List<String> getTabHistoryList() {
        try {
            List<String> list = new ArrayList<>();
            Cursor cursor = queryTabHistory();
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("tab_history")));
            }
            cursor.close();
            return list;
        } catch (Exception e) {
            // Callers get null on a read failure but an empty list when the table simply has no
            // rows.
            return null;
        }
    }

    public List<String> getSaleSearchHistoryList() {
        try {
            List<String> list = new ArrayList<>();
            Cursor cursor = querySaleSearchHistory();
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("tab_history")));
            }
            cursor.close();
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
