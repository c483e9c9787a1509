package com.torbenia.wwdz.util.crypto;

import com.torbenia.wwdz.util.ByteCodec;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypted detail requests of community content: the request JSON goes out AES/CBC encrypted
 * with a fresh key and IV, and the answer comes back encrypted with the same pair. Ciphertexts
 * travel as Base64 text (ByteCodec).
 */
public class CryptoUtils {

    private CryptoUtils() {
    }

    /** Random alphanumeric text of the given length, for one-off keys and IVs. */
    public static String randomString(int size) {
        return RequestSigner.randomString(size);
    }

    /** Encrypts UTF-8 text; null when the key or IV has a wrong length. */
    public static String encrypt(String text, byte[] key, byte[] iv) {
        return AesUtil.encrypt(text.getBytes(StandardCharsets.UTF_8), key, iv);
    }

    /** Decrypts Base64 ciphertext back to UTF-8 text; null when it cannot be decrypted. */
    public static String decrypt(String encoded, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new String(cipher.doFinal(ByteCodec.decode(encoded)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
