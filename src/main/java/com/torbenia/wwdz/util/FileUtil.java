/*
 * Static file helpers for copying, deleting, reading asset text and writing images to shared
 * storage, with optional media-scanner notification. Most methods catch and print exceptions
 * instead of throwing them. Callers learn of failure only through a return value of null or false,
 * or not at all for copyFile. scanMediaFile is the shared step that registers a written file with
 * the system media database.
 */
package com.torbenia.wwdz.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.torbenia.wwdz.url.WebUrls;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 文件操作工具类
 */

public class FileUtil {
    /**
     * 复制文件
     *
     * @param srcPath          源文件
     * @param destPath         目标地址
     * @param isNotifySysMedia 是否需要通知系统媒体
     */
    public static void copyFile(String srcPath, String destPath, boolean isNotifySysMedia) {
        // Overwrites destPath if it exists. Any failure, including a missing source, is only
        // printed and the method still returns normally.
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            // 被复制文件
            inStream = new FileInputStream(srcPath);
            // 复制到指定的目录文件
            outStream = new FileOutputStream(destPath);
            // Copies in 1 KB chunks, writing only the byte count each read returned so the last
            // partial chunk is not padded.
            byte[] bytes = new byte[1024];
            int temp;
            // 读取原文件，返回-1表示读取结束
            while ((temp = inStream.read(bytes)) != -1) {
                outStream.write(bytes, 0, temp);
            }
            // The scan runs only after the whole loop finished without an exception.
            if (isNotifySysMedia) {
                scanMediaFile(destPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException ie) {
                ie.printStackTrace();
            }
        }
    }

    /**
     * 删除本地文件
     */
    public static void deleteFile(String filePath) {
        // Wraps the single path in a list so the same checks in deleteFiles apply. Null or empty
        // paths do nothing.
        if (!TextUtils.isEmpty(filePath)) {
            List<String> filePathList = new ArrayList<>();
            filePathList.add(filePath);
            deleteFiles(filePathList);
        }
    }

    /**
     * 删除列表中的文件（不删除文件夹）
     */
    public static void deleteFiles(List<String> filePathList) {
        if (filePathList != null && filePathList.size() > 0) {
            for (String path : filePathList) {
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    // Missing paths and directories are skipped, and the result of delete is not
                    // checked.
                    if (file.exists() && file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Deletes the files directly inside WebUrls.videoDir, where the video compressor/transcoder
     * writes its output (MediaPickUtil.transcodeVideo). Sub folders and the folder itself stay.
     */
    public static void clearTempDir() {
        // listFiles returns null when the folder is missing or not a directory, so there is
        // nothing to clear.
        File[] files = new File(WebUrls.videoDir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * 获取保存文件夹目录，不存在时创建
     */
    public static String getSaveDirectory() {
        // Builds the path under external storage root with a trailing slash, so callers can append
        // a file name directly.
        String dir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/示例应用/";
        File externalStorageDir = new File(dir);
        if (!externalStorageDir.exists()) {
            externalStorageDir.mkdirs();
        }
        return dir;
    }

    /**
     * 读取assets下文件文字
     *
     * @param filePath 文件路径
     * @return 文件内容（不含换行），出错时返回 null
     */
    public static String readAssetText(Context activity, String filePath) {
        // Lines are joined with no separator, so "a\nb" becomes "ab". An empty asset gives "", and
        // any open or read error gives null.
        String result = "";
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(
                    activity.getResources().getAssets().open(filePath));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 将 Base64 图片保存到相册
     *
     * @param picBase64 Base64 图片数据，可带 "," 之前的前缀
     * @return 是否写入成功
     */
    public static boolean saveBase64Image(Context context, String picBase64) {
        // When there is no comma, indexOf gives -1 and +1 gives 0, so the whole string is kept.
        // For "data:image/png;base64,AAAA" only "AAAA" is decoded. A null argument throws here.
        String base64 = picBase64.substring(picBase64.indexOf(",") + 1);
        //创建文件目录
        String smdir = String
                .valueOf(Environment.getExternalStorageDirectory())
                + File.separator
                + Environment.DIRECTORY_DCIM
                + File.separator
                + "Camera"
                + File.separator;
        // Names the file by the current millisecond time. The Camera folder is not created, so if
        // it is absent the write throws, is caught, and false is returned.
        File file = new File(smdir, System.currentTimeMillis() + ".png");
        String filename = file.toString();
        byte[] bitmapBytes = Base64.decode(base64, Base64.DEFAULT);
        for (int i = 0; i < bitmapBytes.length; ++i) {
            if (bitmapBytes[i] < 0) {
                bitmapBytes[i] += 256;
            }
        }
        boolean success = false;
        OutputStream os = null;
        try {
            // success becomes true only after write, flush and close all complete; the close in
            // finally then runs a second time.
            os = new FileOutputStream(filename);
            os.write(bitmapBytes);
            os.flush();
            os.close();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            /**
             * 发送广播更新相册
             */
            if (success) {
                // Broadcasts the file URI so the gallery picks up the new image, then shows a
                // confirmation toast.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // This broadcast and the toast run only when the write succeeded.
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
                ToastUtil.showToastMessage("图片已保存在相册中");
            }
        }
        return success;
    }

    /**
     * 扫描指定文件
     */
    public static void scanMediaFile(String filePath) {
        // Empty paths, missing files and directories are ignored. Scanning uses the application
        // context, so no caller context is needed.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File myFile = new File(filePath);
        if (myFile.exists() && myFile.isFile()) {
            // 利用系统功能将文件扫描添加到系统的多媒体数据库中
            MediaScannerConnection.scanFile(
                    AppContextHolder.getApplication(),
                    new String[]{myFile.getAbsolutePath()}, null, null);
        }
    }
}
