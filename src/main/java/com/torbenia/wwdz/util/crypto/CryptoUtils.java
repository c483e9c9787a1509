package com.torbenia.wwdz.util.crypto;

import com.torbenia.wwdz.util.ByteCodec;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypted detail requests of community content: the request JSON goes out AES/CBC encrypted
 * with a fresh key and IV, and the answer comes back encrypted with the same pair. The request
 * hands the pair to the server as RequestSigner does: RSA(key)$iv$AES(data), the key wrapped with
 * the app's RSA public key. Binary parts travel as Base64 text (ByteCodec).
 */
public class CryptoUtils {

    private CryptoUtils() {
    }

    /** Random alphanumeric text of the given length, for one-off keys and IVs. */
    public static String randomString(int size) {
        return RequestSigner.randomString(size);
    }

    /** The envelope with a fresh key and IV of its own, for a request whose answer comes back plain. */
    public static String encrypt(String text) {
        return encrypt(text, randomString(32).getBytes(), randomString(16).getBytes());
    }

    /** The envelope RSA(key)$iv$AES(text); null when the key or IV has a wrong length. */
    public static String encrypt(String text, byte[] key, byte[] iv) {
        String data = AesUtil.encrypt(text.getBytes(StandardCharsets.UTF_8), key, iv);
        if (data == null) {
            return null;
        }
        try {
            String wrappedKey = RsaUtil.encryptWithPublicKey(key, RsaUtil.parsePublicKey(RequestSigner.PUBLIC_KEY));
            return wrappedKey + "$" + ByteCodec.encode(iv) + "$" + data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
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
