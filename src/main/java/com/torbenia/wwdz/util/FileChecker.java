package com.torbenia.wwdz.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 helpers: checking downloaded files (so libraries, lottie zips, fonts, patches) against the
 * MD5 the server lists, and hashing strings into cache keys and the request "sign" header.
 * Digests are 32 lower-case hex characters; file checks compare ignoring case.
 */
public class FileChecker {

    /** True if the file exists and its MD5 equals the expected one (case ignored). */
    public static boolean checkMd5(File file, String expectedMd5) {
        if (TextUtils.isEmpty(expectedMd5)) {
            return false;
        }
        String md5 = getFileMd5(file);
        return !TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(expectedMd5.trim());
    }

    public static boolean verify(File file, String expectedMd5) {
        return checkMd5(file, expectedMd5);
    }

    /** MD5 of the file's bytes, "" if it can't be read. */
    public static String getFileMd5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** MD5 of the UTF-8 text; "" for null. */
    public static String hash(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Cache file name for a URL (its MD5). */
    public static String toCacheKey(String url) {
        return hash(url);
    }

    /** MD5 of the text, used for the request "sign" header. */
    public static String encrypt(String text) {
        return hash(text);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
