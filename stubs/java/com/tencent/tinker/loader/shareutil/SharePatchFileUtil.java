// Stand-in for the Tinker hot-fix SDK: no patch is ever loaded or applied; the app runs as shipped.
package com.tencent.tinker.loader.shareutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** File checks used on patch files. */
public class SharePatchFileUtil {
    /** True when the file exists and its MD5 (lower-case hex) equals md5. */
    public static boolean verifyFileMd5(File file, String md5) {
        if (file == null || md5 == null || !file.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                digest.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return md5.equalsIgnoreCase(sb.toString());
        } catch (Exception e) {
            return false;
        }
    }
}
