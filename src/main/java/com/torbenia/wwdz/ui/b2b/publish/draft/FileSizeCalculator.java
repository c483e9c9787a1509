/*
 * Turns a local file's byte size and a progress fraction into two display strings, uploaded/total
 * size in MB and a percentage, and hands them to a SizeCallback. The builder, formatter and result
 * array are created lazily on first use and reused by later calls. The callback therefore receives
 * the same String[] instance each time, and a caller that keeps it sees its contents change on the
 * next call.
 */
package com.torbenia.wwdz.ui.b2b.publish.draft;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class FileSizeCalculator {

    private StringBuilder builder;
    private double sizeMb; //总文件大小
    private DecimalFormat decimalFormat; //保留x位小数
    private String[] sizeParts;

    /**
     * 获取文件大小
     */
    public static long getFileSize(File file) {
        // A null file counts as size 0, as does a file that does not exist or one whose stream
        // fails to open.
        if (file == null) {
            return 0;
        }
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // The size comes from available() on a freshly opened stream.
                size = fis.available();
                Log.d("==TAG", "大小:" + size / 1024 / 1024);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    public void calculateProgress(double current, String localVideoPath, SizeCallback sizeCallback) {
        File videoSize = new File(localVideoPath);
        long fileSize = getFileSize(videoSize);
        if (sizeParts == null) {
            sizeParts = new String[2];
        }
        // Example: 5,242,880 bytes gives a total of "5.00", and at current 0.5 the size text
        // becomes "2.50MB/5.00MB".
        String totalSizeText = String.valueOf(String.format("%.2f", fileSize / 1024.0 / 1024.0));
        sizeMb = fileSize / 1024.0 / 1024.0;
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("#.00");
        }
        String currentSizeText = decimalFormat.format(sizeMb * current) + "MB";
        currentSizeText = currentSizeText + "/" + totalSizeText + "MB";
        // "#.00" drops the leading zero for values under 1, e.g. 0.5 formats as ".50", so a "0" is
        // put back in front of the whole string.
        if (currentSizeText.startsWith(".")) {
            currentSizeText = "0" + currentSizeText;
        }
        sizeParts[0] = currentSizeText;
        String percentText = "0%";
        if (current < 1) {
            if (builder == null) {
                builder = new StringBuilder();
            }
            builder.delete(0, builder.length());
            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("#.00"); //保留x位小数
            }
            // For current below 1, "#.00" yields ".45" for 0.45, and dropping the first character
            // leaves "45", so the result is "45%". A value that rounds up to "1.00", such as
            // 0.999, is shown as "100%".
            String currentText = decimalFormat.format(current);
            percentText = currentText.startsWith("1") ? "100%"
                    : builder.append(currentText.substring(1)).append("%").toString();
        }
        if (current == 1.0) {
            percentText = "100%";
        }
        // Strips one leading zero: 0.05 formats as ".05", becomes "05%", then "5%".
        if (percentText.length() > 1) {
            if (percentText.startsWith("0")) {
                percentText = percentText.substring(1);
            }
        }
        sizeParts[1] = percentText;
        if (sizeCallback != null) {
            sizeCallback.onProgressReady(sizeParts);
        }
    }

    public interface SizeCallback {
        void onProgressReady(String[] sizeProgress); // 0位文件大小 1位百分比进度
    }

}
