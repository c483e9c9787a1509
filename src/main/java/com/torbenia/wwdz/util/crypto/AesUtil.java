/*
 * Encrypts bytes with AES in CBC mode with PKCS5 padding and returns the ciphertext as text
 * through ByteCodec; encrypt is the public entry and fixes the cipher mode before calling the
 * shared helper.
 */
package com.torbenia.wwdz.util.crypto;

import com.torbenia.wwdz.util.ByteCodec;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密类
 */
public class AesUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The key and IV are used as given. A 16, 24 or 32 byte key selects AES-128, 192 or 256. The
     * IV must be 16 bytes, otherwise init throws and this method returns null.
     */
    private static String aesCbcCrypt(byte[] content, byte[] key, byte[] iv, int mode) {
        try {
            Key key2 = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key2, ivParameterSpec);
            byte[] result2 = cipher.doFinal(content);
            return ByteCodec.encode(result2);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encrypt(byte[] content, byte[] key, byte[] iv) {
        return aesCbcCrypt(content, key, iv, Cipher.ENCRYPT_MODE);
    }

}
