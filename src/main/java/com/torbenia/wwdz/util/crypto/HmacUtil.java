/*
 * Computes an HMAC-SHA256 tag over a byte array with a key from the caller and returns it as text
 * through ByteCodec; algorithm and key errors reach the caller as checked exceptions.
 */
package com.torbenia.wwdz.util.crypto;

import com.torbenia.wwdz.util.ByteCodec;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 哈希加密
 */
public class HmacUtil {

    /**
     * Hmac消息鉴别
     *
     * @param content hmac消息
     * @param hmacKey 密钥
     */
    public static String hmacSha256(byte[] content, byte[] hmacKey) throws NoSuchAlgorithmException, InvalidKeyException {
        Key key = new SecretKeySpec(hmacKey, "HmacSHA256");
        Mac hmac = Mac.getInstance("HmacSHA256");
        hmac.init(key);
        // The raw tag is always 32 bytes before ByteCodec encodes it.
        byte[] result1 = hmac.doFinal(content);
        return ByteCodec.encode(result1);

    }

}
