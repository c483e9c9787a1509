/*
 * Classifies files as image or video by the ending of the lower-cased file name alone. The
 * contents of the file and whether it exists are never checked.
 */
package com.torbenia.wwdz.compressor;

import java.io.File;

final class MediaTypeChecker {

    static boolean isImage(File file) {
        // Only the name is used, and it is lower-cased first, so "PHOTO.JPG" still matches.
        String filepath = file.getName().toLowerCase();
        // GIF counts as an image here. With the default filter and MIME check it is then returned
        // unchanged.
        return filepath.endsWith(".jpg") ||
                filepath.endsWith(".jpeg") ||
                filepath.endsWith(".gif") ||
                filepath.endsWith(".bmp") ||
                filepath.endsWith(".png") ||
                filepath.endsWith("webp") ||
                filepath.endsWith(".heif")||
                filepath.endsWith(".heic");
    }

    static boolean isVideo(File file) {
        String filepath = file.getName().toLowerCase();
        // Upper-case literals are lower-cased before the comparison because the name was
        // lower-cased as well. A name matching no suffix here or in isImage makes CompressRequest
        // pass the file through unchanged.
        return filepath.endsWith(".mp4") ||
                filepath.endsWith("mkv") ||
                filepath.endsWith(".flv") ||
                filepath.endsWith(".vob") ||
                filepath.endsWith(".ogv") ||
                filepath.endsWith(".ogg") ||
                filepath.endsWith(".drc") ||
                filepath.endsWith(".mng") ||
                filepath.endsWith(".avi") ||
                filepath.endsWith(".MTS".toLowerCase()) ||
                filepath.endsWith(".M2TS".toLowerCase()) ||
                filepath.endsWith(".TS".toLowerCase()) ||
                filepath.endsWith(".mov") ||
                filepath.endsWith(".qt") ||
                filepath.endsWith(".wmv") ||
                filepath.endsWith(".yuv") ||
                filepath.endsWith("rm") ||
                filepath.endsWith("rmvb") ||
                filepath.endsWith(".asf") ||
                filepath.endsWith(".amw") ||
                filepath.endsWith(".m4p") ||
                filepath.endsWith(".mv4") ||
                filepath.endsWith(".mpg") ||
                filepath.endsWith(".mp2") ||
                filepath.endsWith(".mpeg") ||
                filepath.endsWith(".webm") ||
                filepath.endsWith(".mpv") ||
                filepath.endsWith(".mpg") ||
                filepath.endsWith(".mpeg") ||
                filepath.endsWith(".m2v") ||
                filepath.endsWith(".m4v") ||
                filepath.endsWith(".svi") ||
                filepath.endsWith(".3gp") ||
                filepath.endsWith(".3g2") ||
                filepath.endsWith(".mxf") ||
                filepath.endsWith(".roq") ||
                filepath.endsWith(".nsv") ||
                filepath.endsWith(".f4v") ||
                filepath.endsWith(".f4p") ||
                filepath.endsWith(".f4a") ||
                filepath.endsWith(".f4b");
    }
}
