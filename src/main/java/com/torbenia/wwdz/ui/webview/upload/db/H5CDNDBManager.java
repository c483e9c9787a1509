/*
 * Persists CDN responses in SQLite by resource key through one process-wide instance that init
 * must give a Context. Until init runs the helper is null, and each call fails inside its try
 * block, doing nothing or returning null. Every data method is synchronized on the instance and
 * catches its own exceptions, so callers see a missing result rather than a thrown error. Saving
 * replaces the key's earlier row, and rows can be purged by key, by age or all at once.
 */
package com.torbenia.wwdz.ui.webview.upload.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class H5CDNDBManager {

    private static final String TAG = "H5CDNCacheManager";
    private H5CDNDBHelper mH5CDNDBHelper;
    private boolean showLog;

    public static H5CDNDBManager get() {
        return H5CDNDBManager.Holder.instance;
    }

    private H5CDNDBManager() {
        showLog = false;
    }

    /**
     * The JVM initializes Holder on the first get() call, creating the instance exactly once
     * without explicit locking.
     */
    private static final class Holder {
        private static final H5CDNDBManager instance = new H5CDNDBManager();
    }


    /**
     * Each call replaces the helper. SQLiteOpenHelper opens the file only on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public void init(Context context) {
        mH5CDNDBHelper = new H5CDNDBHelper(context);
    }

    public synchronized void saveCacheData(@NonNull String keyId, @NonNull String responseData) {
        try {
            // This empty-argument error is logged even when showLog is false.
            if (TextUtils.isEmpty(keyId) || TextUtils.isEmpty(responseData)) {
                Log.e(TAG, "数据保存失败，存在空参数");
                return;
            }
            SQLiteDatabase db = mH5CDNDBHelper.getWritableDatabase();
            // Delete-then-insert keeps one row per key for saves made here. For example, saving
            // key k twice leaves a single row holding the second responseData and a fresh update
            // time.
            db.delete(H5CDNDBHelper.TABLE_NAME, H5CDNDBHelper.FILED_KEY_ID + " = ?", new String[]{keyId});
            ContentValues values = new ContentValues();
            values.put(H5CDNDBHelper.FILED_KEY_ID, keyId);
            values.put(H5CDNDBHelper.FILED_DATA, responseData);
            // This timestamp is what deleteOldData compares against its cutoff.
            values.put(H5CDNDBHelper.FILED_UPDATE_TIME, System.currentTimeMillis());
            db.insert(H5CDNDBHelper.TABLE_NAME, null, values);
            db.close();
            if (showLog)
                Log.i(TAG, "保存数据成功>keyId:" + keyId + "\n responseData Size:" + responseData.length());
        } catch (Exception ignored) {
            if (showLog) {
                Log.e(TAG, "保存数据失败>");
                ignored.printStackTrace();
            }
        }
    }


    @Nullable
    public synchronized H5CDNDBData findCacheData(@NonNull String keyId) {
        H5CDNDBData data = null;
        try {
            if (TextUtils.isEmpty(keyId)) {
                Log.e(TAG, "数据查找失败，存在空参数");
                return null;
            }
            SQLiteDatabase db = mH5CDNDBHelper.getReadableDatabase();
            Cursor cursor = db.query(H5CDNDBHelper.TABLE_NAME,
                    null,
                    H5CDNDBHelper.FILED_KEY_ID + " = ?",
                    new String[]{keyId},
                    null, null, null);
            // Only the first matching row is read. getColumnIndex must find each name, so these
            // constants have to match the columns created in onCreate.
            if (cursor.moveToNext()) {
                data = new H5CDNDBData();
                data.setId(cursor.getInt(cursor.getColumnIndex(H5CDNDBHelper.FILED_ID)));
                data.setKeyId(cursor.getString(cursor.getColumnIndex(H5CDNDBHelper.FILED_KEY_ID)));
                data.setResponseData(cursor.getString(cursor.getColumnIndex(H5CDNDBHelper.FILED_DATA)));
                data.setUpdateTime(cursor.getLong(cursor.getColumnIndex(H5CDNDBHelper.FILED_UPDATE_TIME)));
            }
            cursor.close();
            db.close();
            if (showLog)
                Log.i(TAG, "获取数据成功>keyId:" + keyId + " ResponseData:" + (data != null));
        } catch (Exception ignored) {
            if (showLog) {
                Log.e(TAG, "获取数据失败>keyId:" + keyId);
                ignored.printStackTrace();
            }
        }
        // The result is null when the key is empty, nothing matches, or any step throws, so
        // callers cannot tell a miss from a failure.
        return data;
    }

    public synchronized void deleteCacheData(@NonNull String keyId) {
        try {
            if (TextUtils.isEmpty(keyId)) {
                Log.e(TAG, "数据删除失败，存在空参数");
                return;
            }
            SQLiteDatabase db = mH5CDNDBHelper.getWritableDatabase();
            db.delete(H5CDNDBHelper.TABLE_NAME, H5CDNDBHelper.FILED_KEY_ID + " = ?", new String[]{keyId});
            if (showLog)
                Log.i(TAG, "删除数据成功>keyId:" + keyId);
        } catch (Exception ignored) {
            if (showLog)
                Log.i(TAG, "删除数据失败>keyId:" + keyId);
        }
    }

    // 根据时间条件删除数据
    public synchronized void deleteOldData(long maxAgeMillis) {
        try {
            long currentTime = System.currentTimeMillis();
            // For example, with now at 10,000,000 and maxAgeMillis at 3,600,000, the cutoff is
            // 6,400,000, and rows updated earlier than that are deleted. A negative maxAge puts
            // the cutoff in the future and removes every row.
            long cutoffTime = currentTime - maxAgeMillis;
            SQLiteDatabase db = mH5CDNDBHelper.getWritableDatabase();
            // The cutoff is bound as a string. The column's numeric affinity converts it, so the
            // comparison is numeric. Unlike the other methods, a failure here prints its stack
            // trace regardless of showLog.
            db.delete(H5CDNDBHelper.TABLE_NAME, H5CDNDBHelper.FILED_UPDATE_TIME + " < ?", new String[]{String.valueOf(cutoffTime)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void deleteAllCacheData() {
        try {
            SQLiteDatabase db = mH5CDNDBHelper.getWritableDatabase();
            // A null where clause deletes every row, while the table itself is kept.
            db.delete(H5CDNDBHelper.TABLE_NAME, null, null);
        } catch (Exception ignored) {
            if (showLog)
                Log.i(TAG, "删除所有数据失败");
        }
    }

    /**
     * Only gates the success and failure logs. Empty-argument errors and deleteOldData's stack
     * trace are printed either way.
     */
    public void toggleLog(boolean showLog) {
        this.showLog = showLog;
    }

}
