// Stand-in for the Qiniu short-video transcoder SDK (an encoder, native in the real SDK): there is
// no video encoder here, so transcoding writes the source unchanged to the destination, on a
// background thread that reports progress, then success, failure (SOURCE_UNREADABLE or
// WRITE_FAILED) or cancellation. The source size is read with MediaMetadataRetriever (0 if unknown).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTranscoder {
    private static final int SOURCE_UNREADABLE = -1;
    private static final int WRITE_FAILED = -2;

    private final String srcPath;
    private final String destPath;
    private volatile boolean cancelled;

    public PLShortVideoTranscoder(Context context, String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public int getSrcWidth() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getSrcHeight() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public void transcode(int width, int height, int bitrate, final PLVideoSaveListener listener) {
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                copy(listener);
            }
        }, "transcoder").start();
    }

    public void cancelTranscode() {
        cancelled = true;
    }

    private void copy(PLVideoSaveListener listener) {
        File src = srcPath == null ? null : new File(srcPath);
        if (src == null || !src.isFile() || destPath == null) {
            listener.onSaveVideoFailed(SOURCE_UNREADABLE);
            return;
        }
        File dest = new File(destPath);
        long size = src.length();
        long done = 0;
        try {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (cancelled) {
                        break;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    listener.onProgressUpdate(size == 0 ? 1f : (float) done / size);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            dest.delete();
            listener.onSaveVideoFailed(WRITE_FAILED);
            return;
        }
        if (cancelled) {
            dest.delete();
            listener.onSaveVideoCanceled();
            return;
        }
        listener.onSaveVideoSuccess(destPath);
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
