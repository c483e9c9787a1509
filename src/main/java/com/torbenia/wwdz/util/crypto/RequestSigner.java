/*
 * Builds an encrypted, signed request token. Fresh random AES and HMAC keys are wrapped with the
 * RSA public key through RsaUtil, and the payload is encrypted with AesUtil. The encoded IV and
 * ciphertext are then signed with HmacUtil, and all parts are joined with '$' behind a fixed
 * prefix. Any exception yields null.
 */
package com.torbenia.wwdz.util.crypto;

import com.torbenia.wwdz.util.ByteCodec;

import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.Random;

public class RequestSigner {

    /** The app's RSA public key, which wraps the per-request keys for the server (CryptoUtils too). */
    static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDQ3rAXo+UYfUFy1xk4egQTpMZFAnWS7kTPUfTJic/GNyfUZqGrRDyXiFlkbtNWLHMEENY+5KDs7kLPWonfiBNvQ+3ojFOcM8spammymjn6pv3Q4fn2UpZ2rE98qSW3DUdIKd8UblYcT+SvjuIavre5eSNmEQhmknOhrM51UjCuxQIDAQAB";

    // 格式：前缀$RSA(hmac密钥)$RSA(aes密钥)$iv$AES(数据)$HMAC签名
    public static String buildSignedToken(String paylod) {
        try {
            // The values are alphanumeric, so each character takes one byte under Android's
            // default UTF-8. That makes 32 characters a 32-byte AES-256 key and 16 characters the
            // 16-byte CBC IV.
            byte[] aesKey = randomString(32).getBytes();
            byte[] hmacKey = randomString(32).getBytes();
            byte[] iv = randomString(16).getBytes();
            RSAPublicKey pubKey = RsaUtil.parsePublicKey(PUBLIC_KEY);
            String encryptedAesKey = RsaUtil.encryptWithPublicKey(aesKey, pubKey);
            String encryptedHmacKey = RsaUtil.encryptWithPublicKey(hmacKey, pubKey);
            String encryptedData = AesUtil.encrypt(paylod.getBytes(), aesKey, iv);
            String encryptInfo =  ByteCodec.encode(iv)+ "$" +
                    encryptedData;
            // The HMAC covers the IV text and ciphertext text exactly as joined with '$', so the
            // receiver must verify over that same string.
            String sign = HmacUtil.hmacSha256(encryptInfo.getBytes(), hmacKey);
            return "wwdz_android_1.0" + '$' + encryptedHmacKey + '$' + encryptedAesKey + '$' + encryptInfo + '$' + sign;
        } catch (Exception e) {
        	e.printStackTrace();
            return null;
        }
    }

    /**
     * Picks each character uniformly from 62 digits and letters with SecureRandom; a size of 0
     * gives an empty string.
     */
    public static String randomString(int size) {
        String alphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuffer sb = new StringBuffer();
        Random rnd = new SecureRandom();
        for (int i = 0; i < size; i++) {
            sb.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
        }
        return sb.toString();
    }
}
