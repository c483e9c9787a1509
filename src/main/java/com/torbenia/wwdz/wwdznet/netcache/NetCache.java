/*
 * Stores and looks up raw response text in SQLite, keyed by request path and an optional params
 * string, through one shared instance. init must run before put, query or clear; until then they
 * reach a null helper, the exception is caught, put and clear do nothing, and query returns null.
 * put replaces any row with the same key and stamps it with the current time. query returns the
 * first matching row as a CacheRecord, and buildParams flattens a map into the params string that
 * callers pass in. The three database methods are synchronized on the instance, so one put's
 * delete and insert are not interleaved with another call.
 */
package com.torbenia.wwdz.wwdznet.netcache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 网络缓存
 */
public class NetCache {

    /**
     * The holder class delays creating the instance until the first getInstance call, and class
     * initialization guarantees a single instance across threads.
     */
    private static final class SingletonHolder {
        private static final NetCache instance = new NetCache();
    }

    public static NetCache getInstance() {
        return SingletonHolder.instance;
    }

    private CacheDbHelper dbHelper;
    private boolean debug = false;

    /**
     * Each call replaces the helper. The database itself is opened only when a method asks for it.
     */
    public void init(Context context) {
        dbHelper = new CacheDbHelper(context);
    }

    /**
     * 数据保存,path 或 responseData 为空时保存失败
     *
     * @param path         请求地址
     * @param params       请求参数
     * @param responseData 返回数据
     */
    public synchronized void put(@NonNull String path, @NonNull String params, @NonNull String responseData) {
        try {
            // params is not checked here, so an empty params string is accepted and stored as it
            // is.
            if (TextUtils.isEmpty(path) || TextUtils.isEmpty(responseData)) {
                Log.e("WwdzRetrofitProxy", "数据保存失败，存在空参数");
                return;
            }
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            String where = "path = ? and params = ?";
            String[] whereParams = new String[]{path, params};
            // With empty params the delete matches every row for the path, whatever params those
            // rows hold. For example, put("/a", "", x) also removes rows for "/a" stored with
            // params "p1" or "p2".
            if (TextUtils.isEmpty(params)) {
                where = "path = ?";
                whereParams = new String[]{path};
            }

            // Deleting first keeps a single row per key, because the table has no unique
            // constraint that an insert could replace.
            sqLiteDatabase.delete("cache_table", where, whereParams);
            ContentValues values = new ContentValues();
            values.put("path", path);
            values.put("params", params);
            values.put("response_data", responseData);
            values.put("update_time", System.currentTimeMillis());
            sqLiteDatabase.insert("cache_table", null, values);
            sqLiteDatabase.close();
            if (debug) {
                Log.i("WwdzRetrofitProxy", "保存数据成功>path:" + path + " params:" + params + "\n responseData Size:" + responseData.length());
            }
        } catch (Exception e) {
            if (debug) {
                Log.e("WwdzRetrofitProxy", "保存数据失败>");
                e.printStackTrace();
            }
        }
    }

    /**
     * 查询一条数据，如果params存在，根据两个参数查询
     *
     * @param path   请求地址
     * @param params 请求参数
     */
    @Nullable
    public synchronized CacheRecord query(@NonNull String path, @NonNull String params) {
        // Stays null when path is empty, when no row matches, or when any exception occurs.
        CacheRecord cacheRecord = null;
        try {
            if (TextUtils.isEmpty(path)) {
                Log.e("WwdzRetrofitProxy", "数据查找失败，存在空参数");
                return null;
            }
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

            String selection = "path = ? and params = ?";
            String[] selectionArgs = new String[]{path, params};
            // Empty params matches on path alone, so it can return a row that was stored with any
            // params.
            if (TextUtils.isEmpty(params)) {
                selection = "path = ?";
                selectionArgs = new String[]{path};
            }
            Cursor cursor = sqLiteDatabase.query("cache_table", null, selection, selectionArgs, null, null, null);
            // Only the first row the cursor yields is read. The query sets no ordering, so when
            // several rows match, SQLite decides which one comes back.
            if (cursor.moveToNext()) {
                cacheRecord = new CacheRecord();
                cacheRecord.setId(cursor.getInt(cursor.getColumnIndex("id")));
                cacheRecord.setPath(cursor.getString(cursor.getColumnIndex("path")));
                cacheRecord.setParams(cursor.getString(cursor.getColumnIndex("params")));
                cacheRecord.setUpdateTime(cursor.getLong(cursor.getColumnIndex("update_time")));
                cacheRecord.setResponseData(cursor.getString(cursor.getColumnIndex("response_data")));
            }
            cursor.close();
            sqLiteDatabase.close();
            if (debug) {
                Log.i("WwdzRetrofitProxy", "获取数据成功>path:" + path + " params:" + params + " ResponseData:" + (cacheRecord != null));
            }
        } catch (Exception e) {
            if (debug) {
                Log.e("WwdzRetrofitProxy", "获取数据失败>path:" + path + " params:" + params);
                e.printStackTrace();
            }
        }

        return cacheRecord;
    }

    /**
     * 删除所有的数据
     */
    public synchronized void clear() {
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            // A null where clause deletes every row. A failure is logged only in debug mode.
            sqLiteDatabase.delete("cache_table", null, null);
        } catch (Exception e) {
            if (debug) {
                Log.i("WwdzRetrofitProxy", "删除所有数据失败");
            }
        }
    }

    /**
     * Appends each key followed by its value, with no separators, in the map's iteration order; a
     * map iterating a→1 then b→2 yields "a1b2". A null or empty map gives an empty string, which
     * put and query treat as no params.
     */
    public String buildParams(Map keyValues) {
        if (keyValues == null || keyValues.isEmpty()) {
            return "";
        }
        StringBuilder paramsBuild = new StringBuilder();
        try {
            for (Object key : keyValues.entrySet()) {
                Map.Entry entry = (Map.Entry) key;
                // A key that is not a String throws ClassCastException, which is swallowed, so the
                // result keeps only the pairs appended before it. A null value appends the text
                // null.
                paramsBuild.append((String) entry.getKey());
                paramsBuild.append(entry.getValue());
            }
        } catch (Exception e) {
        }
        String params = paramsBuild.toString();
        return params;
    }

    private NetCache() {
    }
}
