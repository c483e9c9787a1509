package com.torbenia.wwdz.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text for binary values (keys, IVs, ciphertexts, signatures) on one line, without line
 * breaks, as the server reads them in signed request tokens.
 */
public class ByteCodec {

    private ByteCodec() {
    }

    public static String encode(byte[] data) {
        return new String(Base64.encode(data, Base64.NO_WRAP), StandardCharsets.US_ASCII);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
