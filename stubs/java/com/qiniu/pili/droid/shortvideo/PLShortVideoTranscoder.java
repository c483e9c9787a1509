// Stand-in for the Qiniu short-video transcoder SDK (an encoder, native in the real SDK): there is
// no video encoder here, so a transcode fails, on a background thread, with NO_ENCODER (or
// SOURCE_UNREADABLE when there is no source file), as the SDK does on a device without an encoder.
// The source size is read with MediaMetadataRetriever (0 if unknown).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import java.io.File;

public class PLShortVideoTranscoder {
    private static final int SOURCE_UNREADABLE = -1;
    /** The stand-in's own code: no encoder to transcode with. */
    private static final int NO_ENCODER = -3;

    private final String srcPath;

    public PLShortVideoTranscoder(Context context, String srcPath, String destPath) {
        this.srcPath = srcPath;
    }

    public int getSrcWidth() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getSrcHeight() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public void transcode(int width, int height, int bitrate, final PLVideoSaveListener listener) {
        final int code = srcPath != null && new File(srcPath).isFile() ? NO_ENCODER : SOURCE_UNREADABLE;
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onSaveVideoFailed(code);
            }
        }, "transcoder").start();
    }

    /** Nothing is ever running that could be cancelled. */
    public void cancelTranscode() {
    }

    private int metadata(int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(srcPath);
            String value = retriever.extractMetadata(key);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing to release.
            }
        }
    }
}
