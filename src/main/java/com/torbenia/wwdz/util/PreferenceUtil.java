/*
 * Wraps MMKV key-value stores in one process-wide instance. init saves the Application, starts
 * MMKV and opens the default store. Every named-store method goes through getStore, which caches
 * each opened MMKV by name and, the first time a store is empty, copies in the SharedPreferences
 * file of the same name. Methods without a store name use the default store. Before init they
 * write nothing, and reads return the caller's default or 0, false or an empty string.
 */
package com.torbenia.wwdz.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.ConcurrentHashMap;

/**
 * xml文件管理类
 *
 */
public class PreferenceUtil {

    /**
     * SharedPreferences handles keyed by file name and filled by getSharedPreferences; getStore
     * reads them as import sources.
     */
    private ConcurrentHashMap<String, SharedPreferences> spCache = new ConcurrentHashMap<>();

    /**
     * Opened stores keyed by name. An entry is added only after the store has been checked and, if
     * empty, imported, so later getStore calls skip both steps.
     */
    private ConcurrentHashMap<String, MMKV> mmkvCache = new ConcurrentHashMap<>();

    /**
     * The store named "wwdz", set by init and null until then, which is why each default-store
     * method checks it first.
     */
    private MMKV defaultStore;

    /**
     * Saved by init and read by getSharedPreferences, so a SharedPreferences import needs init to
     * have run.
     */
    private Application application;

    /**
     * The JVM initializes this nested class on the first getInstance call, so the single instance
     * is created lazily and only once, without explicit locking.
     */
    private static final class SingletonHolder {
        private static PreferenceUtil instance = new PreferenceUtil();
    }

    public static PreferenceUtil getInstance() {
        return SingletonHolder.instance;
    }

    private PreferenceUtil() {

    }

    public void putStringInStoreAsync(String storeName, String key, String value){
        MMKV mmkv = getStore(storeName);
        if (mmkv == null){
            return;
        }
        // A null or empty value is stored as an empty string; apply is then called on the editor
        // that putString returns.
        mmkv.putString(key, TextUtils.isEmpty(value) ? "" : value).apply();
    }
    public void removeKey(String key){
        if( null == defaultStore){
            return;
        }

        defaultStore.remove(key);
    }

    public void putConfigValue(Context context, String key, Object value) {
        // Uses the fixed store "wwdz_config_center" and the same type dispatch as putValueInStore.
        putValueInStore(context, "wwdz_config_center", key, value);
    }

    public void putValueInStore(Context context, String storeName, String key, Object value) {
        // The setter is chosen by the runtime class's simple name. For example, 5L gives "Long"
        // and goes to putLong. A type outside the five branches below, such as Double, matches
        // nothing and is not written.
        String type = value.getClass().getSimpleName();
        MMKV mmkv = getStore(storeName);
        if (mmkv == null){
            return;
        }
        if ("String".equals(type)){
            mmkv.putString(key, (String) value);
        } else if ("Integer".equals(type)){
            mmkv.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)){
            mmkv.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)){
            mmkv.putFloat(key, (Float) value);
        } else if ("Long".equals(type)){
            mmkv.putLong(key, (Long) value);
        }
    }

    public Boolean getBoolean(String key) {
        // Returns false both before init and for an absent key, so neither case can be told apart
        // from a stored false.
        if(defaultStore == null)
            return false;

        return defaultStore.getBoolean(key, false);
    }
    public Boolean getBooleanInStore(String store, String key , boolean defaultValue) {
        // If getStore returns null (an empty name, or a failure before init), defaultValue is
        // returned; after a failure following init, the read goes to the default store.
        MMKV mmkv = getStore(store);
        if (mmkv == null){
            return defaultValue;
        }
        return mmkv.getBoolean(key, defaultValue);
    }

    public Boolean getBooleanOrDefault(String key ,boolean value) {
        if(defaultStore == null)
            return value;

        return defaultStore.getBoolean(key, value);
    }

    public Integer getInt(String key) {
        if(defaultStore == null)
            return 0;

        return defaultStore.getInt(key, 0);
    }
    public Integer getIntOrDefault(String key ,int value) {
        if(defaultStore == null)
            return value;

        return defaultStore.getInt(key, value);
    }

    public Integer getIntInStore(String store,String key , int defaultValue) {
        MMKV mmkv = getStore(store);
        if (mmkv == null){
            return defaultValue;
        }
        return mmkv.getInt(key, defaultValue);
    }

    public Long getLong(String key) {
        if(defaultStore == null)
            return 0L;

        return defaultStore.getLong(key, 0);
    }

    public Long getLongOrDefault(String key ,long value) {
        if(defaultStore == null)
            return value;

        return defaultStore.getLong(key, value);
    }

    public Long getLongInStore(String store,String key , long defaultValue) {
        MMKV mmkv = getStore(store);
        if (mmkv == null){
            return defaultValue;
        }
        return mmkv.getLong(key, defaultValue);
    }
    /**
     * An empty name returns null, and callers then use their default or skip the write. The
     * emptiness check runs only when a store is first opened in this process, so later calls
     * return the cached store as it is. Any exception returns defaultStore instead, so writes can land in
     * the default store, or nowhere before init.
     */
    public MMKV getStore(String store){
        try{
            if (TextUtils.isEmpty(store)){
                return null;
            }
            // A cached store is returned at once, without a count check or import.
            MMKV mmkv = mmkvCache.get(store);
            if (mmkv != null){
                return mmkv;
            }
            mmkv = MMKV.mmkvWithID(store);
            long count = mmkv.count();
            // A store that already holds keys counts as migrated, so it is cached without
            // importing.
            if (count > 0){
                mmkvCache.put(store, mmkv);
                return mmkv;
            }
            // An empty store is filled from the SharedPreferences file of the same name and cached
            // even if nothing was copied, so the import is never retried in this process.
            mmkv.importFromSharedPreferences(getSharedPreferences(store));
            mmkvCache.put(store, mmkv);
            return mmkv;
        } catch (Exception e){
            e.printStackTrace();
            return defaultStore;
        }
    }

    public SharedPreferences getSharedPreferences(String name){
        // This check-then-put is not atomic, so two threads may both fetch the handle for a new
        // name; the later put wins.
        SharedPreferences res = spCache.get(name);
        if(res == null) {
            res = application.getSharedPreferences(name, Context.MODE_PRIVATE);
            spCache.put(name, res);
        }
        return res;
    }

    public String getString(String key) {
        if(defaultStore == null)
            return "";

        return defaultStore.getString(key, "");
    }

    public String getStringOrDefault(String key ,String value) {
        if(defaultStore == null)
            return value;

        return defaultStore.getString(key, value);
    }

    public String getStringInStore(String storeName, String key , String defaultValue ) {
        MMKV mmkv = getStore(storeName);
        if (mmkv == null){
            return defaultValue;
        }
        return mmkv.getString(key, defaultValue);
    }

    public void openStore(String store){
        // Opens a store ahead of use, so its one-time import runs now rather than on the first
        // read or write.
        getStore(store);
    }

    public void init(Application app) {
        // The order matters: application must be set before getStore("wwdz") can import through
        // getSharedPreferences, and MMKV.initialize must run before any store is opened.
        this.application = app;
        MMKV.initialize(app);
        defaultStore = getStore("wwdz");
    }

    public void putBoolean(String key, Boolean value) {
        if(null == defaultStore){
            return;
        }
        defaultStore.putBoolean(key, value);
    }

    public void putBooleanInStore(String storeName ,String key ,Boolean value){
        MMKV mmkv = getStore(storeName);
        if (mmkv == null){
            return;
        }
        mmkv.putBoolean(key, value);
    }

    public void putInt(String key, Integer value) {
        if(null == defaultStore){
            return;
        }
        defaultStore.putInt(key, value);
    }

    public void putIntInStore(String storeName, String key, Integer value){
        MMKV mmkv = getStore(storeName);
        if (mmkv == null){
            return;
        }
        mmkv.putInt(key, value);
    }

    public void putLong(String key, Long value) {
        if(null == defaultStore){
            return;
        }
        defaultStore.putLong(key, value);
    }

    public void putLongInStore(String storeName , String key , Long value){
        MMKV mmkv = getStore(storeName);
        if (mmkv == null){
            return;
        }
        mmkv.putLong(key, value);
    }

    public void putString(String key, String value) {
        if(null == defaultStore){
            return;
        }
        defaultStore.putString(key, value);
    }

    public void putStringInStore(String storeName , String key ,String value){
        MMKV mmkv = getStore(storeName);
        if (mmkv == null){
            return;
        }
        mmkv.putString(key, value);
    }

    public void putStringAsync(String key, String value){
        if(null == defaultStore){
            return;
        }
        // Same empty-string rule as putStringInStoreAsync, applied to the default store.
        defaultStore.putString(key, TextUtils.isEmpty(value) ? "" : value).apply();
    }

}
