/*
 * Opens MMKV stores by id and caches them. A store that is empty when first opened is filled from
 * the SharedPreferences file of the same name. Typed values are read and written by choosing the
 * getter or setter from the runtime class of a sample value. init must run first: it records the
 * context used to open SharedPreferences, initializes MMKV, and opens the config-center store that
 * getMmkv returns whenever opening throws. getValue and putValue address that config-center store.
 */
package com.torbenia.wwdz.config.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 统一管理MMKV存储操作，提供单例获取、读取和写入方法。
 */
public class MmkvManager {
    private ConcurrentHashMap<String, SharedPreferences> sharedPrefsCache = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, MMKV> mmkvCache = new ConcurrentHashMap<>();
    // 配置中心mmkv实例
    private MMKV centerMmkv;

    private Context context;

    private static final class SingletonHolder {
        private static MmkvManager instance = new MmkvManager();
    }

    public static MmkvManager getInstance() {
        return SingletonHolder.instance;
    }

    private MmkvManager() {
    }

    /**
     * An empty or null id gives null. Any exception yields centerMmkv, which is null until init
     * has finished.
     */
    public MMKV getMmkv(String id) {
        try {
            if (TextUtils.isEmpty(id)) {
                return null;
            }
            MMKV mmkv = mmkvCache.get(id);
            boolean opened = mmkv != null;
            if (mmkv == null) {
                mmkv = MMKV.mmkvWithID(id);
                // The store is cached before the import, so if the import throws, the next call
                // finds it opened and does not import again.
                mmkvCache.put(id, mmkv);
            }
            // Only an empty instance, when first opened, imports the same-named SharedPreferences;
            // one emptied later by remove does not import again.
            if (opened || mmkv.count() > 0) {
                return mmkv;
            }

            //进行数据的迁移
            SharedPreferences sharedPreferences = getSharedPrefs(id);
            mmkv.importFromSharedPreferences(sharedPreferences);
            return mmkv;
        } catch (Exception e) {
            e.printStackTrace();
            return centerMmkv;
        }
    }

    public Object getValue(Context context, String key, Object targetValue) {
        return getValueIn(context, "wwdz_config_center", key, targetValue);
    }

    public Object getValueIn(Context context, String id, String key, Object targetValue) {
        // targetValue must not be null. Its simple class name picks the typed getter, and any
        // other type gives null. Example: getValueIn(ctx, id, "n", 0) boxes 0 to Integer and calls
        // getInt.
        Class<? extends Object> clazz = targetValue.getClass();
        String type = clazz.getSimpleName();
        MMKV mmkv = getMmkv(id);
        if (null == mmkv) {
            return null;
        }
        if ("String".equals(type)) {
            return mmkv.getString(key, (String) targetValue);
        } else if ("Integer".equals(type)) {
            return mmkv.getInt(key, (int) targetValue);
        } else if ("Boolean".equals(type)) {
            return mmkv.getBoolean(key, (boolean) targetValue);
        } else if ("Float".equals(type)) {
            return mmkv.getFloat(key, (float) targetValue);
        } else if ("Long".equals(type)) {
            return mmkv.getLong(key, (long) targetValue);
        }

        return null;
    }

    public SharedPreferences getSharedPrefs(String name) {
        SharedPreferences sharedPreferences = sharedPrefsCache.get(name);
        if (sharedPreferences == null) {
            // Uses the context recorded by init, not one passed by a caller.
            sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            sharedPrefsCache.put(name, sharedPreferences);
        }
        return sharedPreferences;
    }

    public void init(Context context) {
        this.context = context;
        MMKV.initialize(context);
        // centerMmkv is still null during this call, so a failure here leaves it null.
        this.centerMmkv = getMmkv("wwdz_config_center");
    }

    public void putValue(Context context, String key, Object value) {
        putValueIn(context, "wwdz_config_center", key, value);
    }

    /** Removes key from the store mmkvId (nothing when the store cannot be opened). */
    public void remove(String mmkvId, String key) {
        MMKV mmkv = getMmkv(mmkvId);
        if (null == mmkv) {
            return;
        }
        mmkv.remove(key);
    }

    public void putValueIn(Context context, String mmkvId, String key, Object value) {
        // value must not be null. A type other than String, Integer, Boolean, Float or Long is not
        // written, and no error is raised.
        Class<? extends Object> clazz = value.getClass();
        String type = clazz.getSimpleName();
        MMKV mmkv = getMmkv(mmkvId);
        if (null == mmkv) {
            return;
        }
        if ("String".equals(type)) {
            mmkv.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            mmkv.putInt(key, (int) value);
        } else if ("Boolean".equals(type)) {
            mmkv.putBoolean(key, (boolean) value);
        } else if ("Float".equals(type)) {
            mmkv.putFloat(key, (float) value);
        } else if ("Long".equals(type)) {
            mmkv.putLong(key, (long) value);
        }
    }

}
