/*
 * Encrypts and decrypts strings with DES and exchanges the ciphertext as Base64 text. Both public
 * methods delegate to one private cipher method, which builds the key and the cipher and then
 * branches on the mode. Any failure yields an empty string instead of an exception.
 */
package com.torbenia.wwdz.crypto;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.security.encoding.Base64Util;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密工具类
 */
public class DesUtils {

    /**
     * 解密
     *
     * @param content 待解密的Base64字符串
     * @param key     解密串
     * @return 解密后的内容
     */
    public static String decrypt(@NonNull String content, @NonNull String key) {
        return cipher(content, key, Cipher.DECRYPT_MODE);
    }

    /**
     * Only Cipher.ENCRYPT_MODE takes the encrypt branch; any other mode goes down the
     * decode-and-decrypt path.
     */
    private static String cipher(@NonNull String content, @NonNull String key, int mode) {
        try {
            // 生成一个可信任的随机数源  
            SecureRandom sr = new SecureRandom();
            // 从原始密钥数据创建DESKeySpec对象  
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // DESKeySpec reads the first 8 bytes of the key and throws if there are fewer, which
            // ends in the empty-string return. Longer keys are cut to 8 bytes, so two keys that
            // share those bytes give the same result.
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象  
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

            // Cipher对象实际完成加解密操作
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(mode, secretKey, sr);
            if (mode == Cipher.ENCRYPT_MODE) {
                // 正式执行加密操作  
                return Base64Util.encode(cipher.doFinal(content.getBytes()), Base64.NO_WRAP);
            } else {
                // 正式执行解密操作  
                byte[] byteFina = Base64Util.decode(content.getBytes(), Base64.NO_WRAP);
                return new String(cipher.doFinal(byteFina), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 加密
     *
     * @param content 待加密字符串
     * @param key     加密串
     * @return 加密为Base64后的内容
     */
    public static String encrypt(@NonNull String content, @NonNull String key) {
        return cipher(content, key, Cipher.ENCRYPT_MODE);
    }
}
