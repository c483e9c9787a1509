package com.torbenia.wwdz.security.encoding;

import android.util.Base64;

/**
 * Base64 for the crypto helpers (AesUtils, DesUtils), over android.util.Base64 with its flags
 * (e.g. Base64.NO_WRAP).
 */
public class Base64Util {

    private Base64Util() {
    }

    /**
     * The bytes as Base64 text (ASCII).
     */
    public static String encode(byte[] input, int flags) {
        return new String(Base64.encode(input, flags), java.nio.charset.StandardCharsets.US_ASCII);
    }

    /**
     * The bytes that the Base64 text in input stands for.
     */
    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }
}
