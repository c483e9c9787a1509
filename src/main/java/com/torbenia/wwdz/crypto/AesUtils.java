/*
 * Encrypts a string with AES and returns the result as Base64 text, or an empty string when any
 * step fails.
 */
package com.torbenia.wwdz.crypto;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.security.encoding.Base64Util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具类
 */
public class AesUtils {

    /**
     * 加密
     *
     * @param content 待加密字符串
     * @param key     加密串
     * @return 加密为Base64后的内容
     */
    public static String encrypt(@NonNull String content, @NonNull String key) {
        // An empty IV selects the branch of encryptWithIv that uses the provider's default AES
        // transformation, with no IV.
        return encryptWithIv(content, key, "");
    }

    /**
     * 加密
     *
     * @param content 待加密字符串
     * @param key     加密串
     * @param iv      加密向量
     * @return 加密为Base64后的内容
     */
    @SuppressLint("GetInstance")
    public static String encryptWithIv(@NonNull String content, @NonNull String key, @NonNull String iv) {
        try {
            // Key and IV bytes come from the platform default charset. AES accepts only 16-, 24-
            // or 32-byte keys, and CBC needs a 16-byte IV; otherwise init throws and the catch
            // returns an empty string.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher;
            if (TextUtils.isEmpty(iv)) {
                // 创建cipher  
                cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            } else {
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            }
            return Base64Util.encode(cipher.doFinal(content.getBytes()), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures reach the caller only as this empty string, never as an exception.
            return "";
        }
    }
}
