/*
 * Reports whether a directory holds the file for a library name whose MD5 matches the value that
 * SoPreLoad.findSoInfo records for that name.
 */
package com.torbenia.wwdz.util.soloader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.util.FileChecker;

import java.io.File;

public class SoFileChecker {
    public static boolean checkSoFileExist(@NonNull String dirPath, @NonNull String soName) {
        try {
            File dir = new File(dirPath);
            // The directory is created even when the answer ends up false.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            SoInfo info = SoPreLoad.findSoInfo(soName);
            if (info == null) {
                return false;
            }
            String mapLibraryName = System.mapLibraryName(soName);
            if (TextUtils.isEmpty(mapLibraryName)) {
                return false;
            }

            File file = new File(dir, mapLibraryName);
            // System.mapLibraryName turns x into libx.so on Android; a hash mismatch reads the
            // same as a missing file.
            return file.exists() && FileChecker.checkMd5(file, info.getRealMd5());
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report("checkSoFileExist异常", e);
            return false;
        }
    }
}
