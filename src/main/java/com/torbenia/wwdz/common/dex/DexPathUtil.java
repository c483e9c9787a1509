package com.torbenia.wwdz.common.dex;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Paths of the app's split APKs (API 21+), whose dex files hold classes too. Empty when the app is
 * not split.
 */
public final class DexPathUtil {

    private DexPathUtil() {
    }

    public static List<String> getSourcePaths(ApplicationInfo appInfo) {
        List<String> paths = new ArrayList<>();
        if (appInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && appInfo.splitSourceDirs != null) {
            paths.addAll(Arrays.asList(appInfo.splitSourceDirs));
        }
        return paths;
    }
}
