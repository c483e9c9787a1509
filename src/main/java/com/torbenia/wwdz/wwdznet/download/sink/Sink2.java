package com.torbenia.wwdz.wwdznet.download.sink;

import java.io.IOException;

/**
 * Seekable output, where seek sets the position used by the following writes.
 */
public interface Sink2 {
    /**
     * Seek to the given offset from the beginning of the file.
     */
    void seek(long offset) throws IOException;

    void write(byte[] buffer, int byteOffset, int byteCount) throws IOException;

    void close() throws IOException;

    void flush() throws IOException;
}
