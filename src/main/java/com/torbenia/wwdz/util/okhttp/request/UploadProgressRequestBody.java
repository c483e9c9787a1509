/*
 * Wraps another request body so that upload progress is reported while OkHttp writes it. writeTo
 * places a CountingSink between OkHttp's sink and the wrapped body. Each chunk written through
 * that sink is forwarded, then added to an UploadProgress whose total comes from contentLength.
 * The callback receives every update through postUploadProgress. Length and content type are
 * passed through from the wrapped body.
 */
package com.torbenia.wwdz.util.okhttp.request;

import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadProgressRequestBody<T> extends RequestBody {

    private final RequestBody requestBody;
    private final JsonCallback2<T> callback;

    public UploadProgressRequestBody(RequestBody requestBody, JsonCallback2<T> callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    /**
     * With a null callback, progress updates are silently dropped.
     */
    private void onProgress(UploadProgress progress) {
        if (this.callback != null) {
            callback.postUploadProgress(progress);
        }
    }

    @Override
    public long contentLength() {
        try {
            // On an I/O failure this returns -1, OkHttp's value for an unknown length, and the
            // progress total becomes -1.
            return requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public okhttp3.MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        CountingSink countingSink = new CountingSink(sink);
        // The wrapped body writes into this buffer. The flush is needed, otherwise bytes still
        // held in it never reach the counting sink and the final progress updates are lost.
        BufferedSink buffer = Okio.buffer(countingSink);
        requestBody.writeTo(buffer);
        buffer.flush();
    }

    private final class CountingSink extends ForwardingSink {

        /**
         * A new progress object is made for each writeTo call, so a rewritten body counts again
         * from zero.
         */
        private final UploadProgress progress = new UploadProgress();

        CountingSink(Sink sink) {
            super(sink);
            progress.totalSize = contentLength();
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            // Bytes are forwarded before counting, so progress reflects only chunks accepted
            // downstream; if this write throws, that chunk is never counted.
            super.write(source, byteCount);
            UploadProgress.changeProgress(progress, byteCount, new UploadProgress.Action() {
                @Override
                public void call(UploadProgress progress) {
                    UploadProgressRequestBody.this.onProgress(progress);
                }
            });
        }
    }
}
