/*
 * Asks the application class loader, cast to PathClassLoader, where a native library name
 * resolves. It gives null for a null context, an empty name, or any thrown error, which is printed
 * and passed to ErrorReporter.
 */
package com.torbenia.wwdz.util.soloader;

import android.content.Context;
import android.text.TextUtils;

import dalvik.system.PathClassLoader;

public class LibraryPathFinder {
    public static String findLibraryPath(Context context, String soName) {
        if (context == null) return null;
        try {
            if (TextUtils.isEmpty(soName)) {
                return null;
            }
            PathClassLoader classLoader = (PathClassLoader) context.getApplicationContext().getClassLoader();
            return classLoader.findLibrary(soName);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report("findLibraryPath异常", e);
            return null;
        }
    }


}
