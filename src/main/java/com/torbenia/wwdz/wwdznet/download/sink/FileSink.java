/*
 * Random-access file writer for downloads. It opens the file through the ContentResolver in
 * read-write mode, buffers writes in memory, and lets callers move to any offset before writing.
 * The buffered stream, its FileOutputStream and the FileChannel all share one descriptor, so the
 * channel position decides where the buffered bytes land.
 */
package com.torbenia.wwdz.wwdznet.download.sink;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileSink implements Sink2 {
    private final ParcelFileDescriptor descriptor;
    private final FileOutputStream stream;
    private final FileChannel channel;
    private final BufferedOutputStream buffer;

    public FileSink(Context context, File file, int bufferSize) throws FileNotFoundException {
        Uri uri = Uri.fromFile(file);
        descriptor = context.getContentResolver().openFileDescriptor(uri, "rw");
        stream = new FileOutputStream(descriptor.getFileDescriptor());
        channel = stream.getChannel();
        buffer = new BufferedOutputStream(stream, bufferSize);
    }

    @Override
    public void seek(long offset) throws IOException {
        // Flushing first writes any pending bytes at the old position; moving the channel without
        // this would put them at the new offset.
        buffer.flush();
        channel.position(offset);
    }

    @Override
    public void close() throws IOException {
        try {
            buffer.close();
            stream.close();
        } finally {
            // Runs in finally, so the descriptor is closed even when closing the streams throws.
            descriptor.close();
        }
    }

    @Override
    public void flush() throws IOException {
        buffer.flush();
        // Pushes the buffered bytes to the descriptor first, then sync forces them out to the
        // storage device.
        descriptor.getFileDescriptor().sync();
    }

    @Override
    public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        this.buffer.write(buffer, byteOffset, byteCount);
    }
}
