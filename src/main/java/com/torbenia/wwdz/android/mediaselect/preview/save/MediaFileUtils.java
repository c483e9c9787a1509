/*
 * Static file helpers for saving media: a plain byte copy between two paths, a DCIM/Camera
 * directory on external storage that is created on demand, and a request for the media scanner to
 * index a saved file.
 */
package com.torbenia.wwdz.android.mediaselect.preview.save;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaFileUtils {

    /**
     * 文件拷贝
     * @param src 源文件
     * @param target 目标文件
     * @param scan true表示拷贝后会进行刷新
     */
    public static void copyFile(Context context, String src, String target, boolean scan) {
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(src);
            output = new FileOutputStream(target);
            byte[] buf = new byte[1024];
            int len;
            while ((len = input.read(buf)) != -1) {
                output.write(buf, 0, len);
            }
            if (scan) {
                scanMediaFile(context, target);
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 相机存放目录
     */
    public static String getCameraDirectory() {
        // The mkdirs result is not checked. The returned path ends with a separator, so callers
        // can append a file name directly.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * 资料库刷新
     */
    public static void scanMediaFile(Context context, String target) {
        // A null or empty path, a null context, or a path that is missing or not a regular file is
        // skipped. The scan passes no MIME types and no completion callback.
        if (!TextUtils.isEmpty(target) && context != null) {
            File mediaFile = new File(target); // 指定文件路径
            if (!mediaFile.exists() || !mediaFile.isFile()) {
                return ;
            }
            MediaScannerConnection.scanFile(context,
                    new String[]{ mediaFile.getAbsolutePath() }, null, null);
        }
    }
}
