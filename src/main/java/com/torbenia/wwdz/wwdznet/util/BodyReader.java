package com.torbenia.wwdz.wwdznet.util;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Reads a request body into a String without consuming the original request.
 */
public class BodyReader {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Returns null when the request has no body or it cannot be read.
     */
    public static String read(Request request) {
        if (request == null) {
            return null;
        }
        RequestBody body = request.body();
        if (body == null) {
            return null;
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            return buffer.readString(charset);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
