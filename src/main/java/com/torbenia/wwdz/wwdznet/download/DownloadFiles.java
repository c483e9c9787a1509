/*
 * Picks where downloaded files are stored and what they are called. The directory is a downloads
 * folder in app-specific external storage or, failing that, one under the cache directory. The
 * file name comes from the URL's last path segment or, failing that, from an MD5 hex string of the
 * URL.
 */
package com.torbenia.wwdz.wwdznet.download;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DownloadFiles {
    private final static Pattern fileNamePattern = Pattern.compile(".*\\\\|/([^\\\\|/|?]*)\\??");

    public static File getConfigFile() {
        // The config file sits in the default download directory, not in a directory set through
        // DownloadSettings.
        return new File(getDownloadDir(), "config.json");
    }

    @NonNull
    public static File getDownloadDir() {
        Context context = DownloadSupport.appContext;
        File externalFilesDir = null;
        // External app storage is used only when the write permission is granted.
        // getExternalFilesDir returns null when shared storage is unavailable, and that case also
        // falls back to cache/Download.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }
        if (externalFilesDir == null) {
            externalFilesDir = new File(context.getCacheDir(), "Download");
        }
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir;
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            // Each byte is masked to 0..255 and padded to two lowercase hex digits, so the result
            // is 32 characters.
            for (byte b : result) {
                int number = (b & 0xff);
                String hex = Integer.toHexString(number);
                if (hex.length() == 1) {
                    sb.append("0").append(hex);
                } else {
                    sb.append(hex);
                }
            }
            return sb.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static File resolveFile(File dir, String url) {
        int queryStart = url.indexOf('?');
        Matcher matcher = fileNamePattern.matcher(queryStart >= 0 ? url.substring(0, queryStart) : url);
        String fileName = null;
        while (matcher.find()) {
            fileName = matcher.group(1);
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = String.format("%s%s", md5(url), ".download");
        }
        File newFile = new File(dir, fileName);
        DownloadSupport.log("newFile: " + newFile.getAbsolutePath());
        return newFile;
    }
}
