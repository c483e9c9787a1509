// Stand-in for the MMKV key-value store (whose real classes only call a native library): each store
// is a properties file on this machine, under the app's files dir, rewritten on every change.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** A named store of typed values. Values are kept as "type:text" so each getter finds its own type. */
public class MMKV {
    private static File rootDir;
    private static final Map<String, MMKV> OPEN = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (Exception ignored) {
                // an unreadable file counts as an empty store
            }
        }
    }

    /** Sets the folder of all stores (files/mmkv of the app) and returns its path. */
    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    /** The store named id; throws IllegalStateException before initialize, as the real one does. */
    public static synchronized MMKV mmkvWithID(String id) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = OPEN.get(id);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, id));
            OPEN.put(id, kv);
        }
        return kv;
    }

    private synchronized MMKV put(String key, char type, String text) {
        values.setProperty(key, type + ":" + text);
        save();
        return this;
    }

    private synchronized String get(String key, char type) {
        String v = values.getProperty(key);
        return v != null && v.length() >= 2 && v.charAt(0) == type ? v.substring(2) : null;
    }

    private void save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (Exception e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    public MMKV putString(String key, String value) {
        if (value == null) {
            return remove(key);
        }
        return put(key, 's', value);
    }

    public MMKV putInt(String key, int value) {
        return put(key, 'i', Integer.toString(value));
    }

    public MMKV putLong(String key, long value) {
        return put(key, 'l', Long.toString(value));
    }

    public MMKV putFloat(String key, float value) {
        return put(key, 'f', Float.toString(value));
    }

    public MMKV putBoolean(String key, boolean value) {
        return put(key, 'b', Boolean.toString(value));
    }

    public String getString(String key, String defValue) {
        String v = get(key, 's');
        return v != null ? v : defValue;
    }

    public int getInt(String key, int defValue) {
        String v = get(key, 'i');
        return v != null ? Integer.parseInt(v) : defValue;
    }

    public long getLong(String key, long defValue) {
        String v = get(key, 'l');
        return v != null ? Long.parseLong(v) : defValue;
    }

    public float getFloat(String key, float defValue) {
        String v = get(key, 'f');
        return v != null ? Float.parseFloat(v) : defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        String v = get(key, 'b');
        return v != null ? Boolean.parseBoolean(v) : defValue;
    }

    public synchronized MMKV remove(String key) {
        if (values.remove(key) != null) {
            save();
        }
        return this;
    }

    /** Every change is written at once, so there is nothing left to apply. */
    public void apply() {
    }

    public synchronized long count() {
        return values.size();
    }

    /** Copies every value of preferences into this store; returns how many were copied. */
    public int importFromSharedPreferences(SharedPreferences preferences) {
        int n = 0;
        for (Map.Entry<String, ?> e : preferences.getAll().entrySet()) {
            Object v = e.getValue();
            String k = e.getKey();
            if (v instanceof String) {
                putString(k, (String) v);
            } else if (v instanceof Integer) {
                putInt(k, (Integer) v);
            } else if (v instanceof Long) {
                putLong(k, (Long) v);
            } else if (v instanceof Float) {
                putFloat(k, (Float) v);
            } else if (v instanceof Boolean) {
                putBoolean(k, (Boolean) v);
            } else {
                continue;
            }
            n++;
        }
        return n;
    }
}
