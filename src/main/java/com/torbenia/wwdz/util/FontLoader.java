/*
 * Lazily loads app typefaces and caches each one in its own static field, so each font is built at
 * most once after a load succeeds. Seven fonts come from the APK assets. The Songti font comes
 * from a file in the cache directory and is used only when useLocalFontCache is on and the file
 * passes FileChecker.verify. Every getter returns Typeface.DEFAULT instead of throwing, and a
 * failed load is not cached, so the next call tries again. AppContextHolder must already hold the
 * application.
 */
package com.torbenia.wwdz.util;

import android.graphics.Typeface;

import java.io.File;

public class FontLoader {
    /**
     * While false, getLocalFontFile returns null without touching disk, so getLocalSongtiTypeface
     * falls back to the default typeface.
     */
    public static boolean useLocalFontCache = false;

    /**
     * Null until the matching getter first loads it; never reset afterwards.
     */
    private static Typeface arialBlackTypeface;
    private static Typeface brownBoldTypeface;
    private static Typeface brownLightTypeface;
    private static Typeface brownRegularTypeface;
    private static Typeface dinProBoldTypeface;
    private static Typeface dinProMediumTypeface;
    private static Typeface dinProRegularTypeface;
    private static Typeface localSongtiTypeface;

    public static Typeface getArialBlackTypeface() {
        try {
            if (arialBlackTypeface == null) {
                arialBlackTypeface = Typeface.createFromAsset(AppContextHolder.getApplication().getAssets(), "fonts/Arial-Black-2.ttf");
            }
            return arialBlackTypeface;
        } catch (Exception e) {
            e.printStackTrace();
            // The field stays null here, so a later call retries the asset load.
            return Typeface.DEFAULT;
        }
    }

    public static Typeface getBrownBoldTypeface() {
        try {
            if (brownBoldTypeface == null) {
                // Asset paths are relative to the APK assets root; this font and the following
                // ones are under the flutter_assets folder.
                brownBoldTypeface = Typeface.createFromAsset(AppContextHolder.getApplication().getAssets(), "flutter_assets/assets/fonts/BROWN-BOLD.otf");
            }
            return brownBoldTypeface;
        } catch (Exception e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    public static Typeface getBrownLightTypeface() {
        try {
            if (brownLightTypeface == null) {
                brownLightTypeface = Typeface.createFromAsset(AppContextHolder.getApplication().getAssets(), "flutter_assets/assets/fonts/BROWN-LIGHT.otf");
            }
            return brownLightTypeface;
        } catch (Exception e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    public static Typeface getBrownRegularTypeface() {
        try {
            if (brownRegularTypeface == null) {
                brownRegularTypeface = Typeface.createFromAsset(AppContextHolder.getApplication().getAssets(), "flutter_assets/assets/fonts/BROWN-REGULAR.otf");
            }
            return brownRegularTypeface;
        } catch (Exception e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    public static Typeface getDinProBoldTypeface() {
        try {
            if (dinProBoldTypeface == null) {
                dinProBoldTypeface = Typeface.createFromAsset(AppContextHolder.getApplication().getAssets(), "flutter_assets/assets/fonts/DINPro-Bold.otf");
            }
            return dinProBoldTypeface;
        } catch (Exception e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    public static Typeface getDinProMediumTypeface() {
        try {
            if (dinProMediumTypeface == null) {
                dinProMediumTypeface = Typeface.createFromAsset(AppContextHolder.getApplication().getAssets(), "flutter_assets/assets/fonts/DINPro-Medium.otf");
            }
            return dinProMediumTypeface;
        } catch (Exception e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    public static Typeface getDinProRegularTypeface() {
        try {
            if (dinProRegularTypeface == null) {
                dinProRegularTypeface = Typeface.createFromAsset(AppContextHolder.getApplication().getAssets(), "flutter_assets/assets/fonts/DINPro-Regular.otf");
            }
            return dinProRegularTypeface;
        } catch (Exception e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    public static Typeface getLocalSongtiTypeface() {
        try {
            if (localSongtiTypeface == null) {
                File localFontFile = getLocalFontFile();
                // Nothing is cached on this branch, so once the flag is set and a valid file
                // appears, a later call picks it up.
                if (localFontFile == null) {
                    return Typeface.DEFAULT;
                }
                // createFromFile errors are caught below and return the default without caching.
                localSongtiTypeface = Typeface.createFromFile(localFontFile);
            }
            return localSongtiTypeface;
        } catch (Exception e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    private static File getLocalFontFile() {
        try {
            if (!useLocalFontCache) {
                return null;
            }
            // Resolves to <cacheDir>/font_local_cache/STSongti-SC-Black-01.ttf.
            File file = new File(AppContextHolder.getApplication().getCacheDir() + "/font_local_cache", "STSongti-SC-Black-01.ttf");
            // The file is used only if it exists and FileChecker.verify accepts it with this fixed
            // value; otherwise null sends the caller to the default.
            if (file.exists() && FileChecker.verify(file, "8708665968180db22bf7866f0d2b4993")) {
                return file;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
