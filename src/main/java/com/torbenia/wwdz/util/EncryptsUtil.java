/*
 * Symmetric encryption helpers that run bytes through a javax.crypto Cipher named by an
 * EncryptType value. They also offer string wrappers: one encodes text as UTF-8, encrypts it and
 * passes the bytes to ByteCodec.encode; the other runs ByteCodec.decode and then decrypts. The
 * string methods substitute a fixed key when key is null and then delegate to the byte methods.
 * Every method first asks PatchProxy whether changeQuickRedirect handles its method id; if so,
 * that result is returned and the body is skipped.
 */
package com.torbenia.wwdz.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类
 * <p>
 * 提供常用的加密、解密，支持 DES/DESede/AES 加密方式。
 */
public class EncryptsUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 加密方式
     */
    public enum EncryptType {
        DES, /* DES 加解密 */
        DESede, /* DES 3 次加解密 */
        AES; /* AES 加解密 */

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    static public byte[] encrypt(byte[] input, byte[] key, EncryptType cryptType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input, key, cryptType}, null, changeQuickRedirect, true, 14846,
                new Class[]{byte[].class, byte[].class, EncryptType.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // The enum constant name serves as both the Cipher transformation and the key algorithm,
        // so mode and padding are left to the provider's defaults. Renaming a constant changes
        // which cipher is requested.
        String transform = cryptType.name();
		try {
			Cipher cipher = Cipher.getInstance(transform);
			SecretKeySpec keySpec = new SecretKeySpec(key, transform);
			cipher.init(Cipher.ENCRYPT_MODE, keySpec);
			return cipher.doFinal(input);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return null;
    }

    static public byte[] decrypt(byte[] input, byte[] key, EncryptType cryptType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input, key, cryptType}, null, changeQuickRedirect, true, 14847,
                new Class[]{byte[].class, byte[].class, EncryptType.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        String transform = cryptType.name();
        try {
            Cipher cipher = Cipher.getInstance(transform);
            SecretKeySpec keySpec = new SecretKeySpec(key, transform);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return cipher.doFinal(input);
        } catch (Exception e) {
            return null;
        }
    }

    static public String encryptToBase64(String input, String key, EncryptType cryptType)
            throws UnsupportedEncodingException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input, key, cryptType}, null, changeQuickRedirect, true, 14848,
                new Class[]{String.class, String.class, EncryptType.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (input == null || cryptType == null) {
            return null;
        }
        if (key == null) {
            // A null key becomes this fixed string in both string methods, so text encrypted here
            // with a null key decrypts in decryptFromBase64 with a null key.
            key = "REPLACE_WITH_24_BYTE_KEY"; // default key
        }
        return ByteCodec.encode(encrypt(input.getBytes("UTF-8"), key.getBytes("UTF-8"), cryptType));
    }

    static public String decryptFromBase64(String input, String key, EncryptType cryptType)
            throws UnsupportedEncodingException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input, key, cryptType}, null, changeQuickRedirect, true, 14849,
                new Class[]{String.class, String.class, EncryptType.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (input == null || cryptType == null) {
            return null;
        }
        if (key == null) {
            key = "REPLACE_WITH_24_BYTE_KEY";
        }
        return new String(decrypt(ByteCodec.decode(input), key.getBytes("UTF-8"), cryptType));
    }

}
