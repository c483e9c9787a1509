package com.torbenia.wwdz.wwdzutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a large log file into pieces for upload (CommonUtil.listRecentLogFiles puts the pieces of an
 * IM log over 20 MB into the split folder).
 */
public class FileSplitUtils {

    private static final int BUFFER_SIZE = 64 * 1024;

    private FileSplitUtils() {
    }

    /**
     * Writes the file as count pieces of (nearly) equal size into targetDir, named
     * "<file name>_<n>" with n from 1. An existing piece of the same name is overwritten. The
     * source file is left as it is.
     *
     * @return the paths of the pieces written; empty when the file is missing or count < 1
     */
    public static List<String> splitFile(String filePath, String targetDir, int count) throws IOException {
        List<String> parts = new ArrayList<>();
        File source = new File(filePath);
        if (!source.isFile() || count < 1) {
            return parts;
        }
        File dir = new File(targetDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long total = source.length();
        long partSize = (total + count - 1) / count;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (InputStream in = new FileInputStream(source)) {
            for (int i = 1; i <= count; i++) {
                long remaining = Math.min(partSize, total - (i - 1) * partSize);
                if (remaining <= 0) {
                    break;
                }
                File part = new File(dir, source.getName() + "_" + i);
                try (OutputStream out = new FileOutputStream(part, false)) {
                    while (remaining > 0) {
                        int read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                        if (read < 0) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        remaining -= read;
                    }
                }
                parts.add(part.getAbsolutePath());
            }
        }
        return parts;
    }
}
