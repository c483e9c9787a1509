/*
 * A CompressSource base that holds only the latest stream. open closes the previous stream and
 * stores a fresh createStream result. close closes it, ignoring IOException, and clears the
 * reference.
 */
package com.torbenia.wwdz.android.mediaselect.wwdz_compress;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamSource implements CompressSource {

    private InputStream stream;


    @Override
    public void close() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                //ignore
            } finally {
                stream = null;
            }
        }
    }

    @Override
    public InputStream open() throws IOException {
        close();
        return stream = createStream();
    }

    public abstract InputStream createStream() throws IOException;
}
