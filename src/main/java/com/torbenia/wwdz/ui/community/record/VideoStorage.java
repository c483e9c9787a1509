package com.torbenia.wwdz.ui.community.record;

import android.content.Context;

import com.torbenia.wwdz.App;

import java.io.File;

/**
 * Where recorded videos and their section cache are written: a "record" folder in the app's
 * external files (its internal files when there is no external storage). DIRECTORY ends with "/",
 * so a file name can be appended to it.
 */
public class VideoStorage {
    public static final String DIRECTORY = directory(App.getInstance());

    private static String directory(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "record");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
