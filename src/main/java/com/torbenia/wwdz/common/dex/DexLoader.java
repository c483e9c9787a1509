package com.torbenia.wwdz.common.dex;

import android.content.Context;

import java.util.Set;

/**
 * Finds the app's classes by package from its dex files: initialize with a context, name the
 * packages with filterPackage, let clearCache (re)scan or reload the stored result, then read the
 * class names of a package.
 */
public interface DexLoader {

    DexLoader initialize(Context context);

    DexLoader filterPackage(String packageName);

    /** Rescans (or reloads the stored scan) for the packages given so far. */
    void clearCache();

    /** The class names found under packageName; null before a scan or for an unknown package. */
    Set<String> getClassNamesByPackage(String packageName);
}
