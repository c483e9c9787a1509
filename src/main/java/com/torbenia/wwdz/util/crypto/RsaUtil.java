/*
 * Parses an encoded X.509 public key string into an RSAPublicKey and encrypts short byte arrays
 * with it under PKCS#1 v1.5 padding, returning text through ByteCodec.
 */
package com.torbenia.wwdz.util.crypto;

import com.torbenia.wwdz.util.ByteCodec;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

//RSA加密算法
public class RsaUtil {

    /**
     * RSA公钥解析
     *
     * @param pubStr 公钥字符串
     */
    public static RSAPublicKey parsePublicKey(String pubStr) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // ByteCodec decodes the string first, so the key must be stored in the same encoding that
        // ByteCodec produces.
        X509EncodedKeySpec pubSpec = new X509EncodedKeySpec(ByteCodec.decode(pubStr));
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPublicKey) keyFactory.generatePublic(pubSpec);
    }

    /**
     * RSA随机向量加密
     *
     * @param vecRaw 随机向量
     * @param pubKey 公钥
     */
    public static String encryptWithPublicKey(byte[] vecRaw, RSAPublicKey pubKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding"); //其加密算法的全名取决于所必须的反馈模式以及填充方案
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // With PKCS#1 padding the input may be at most the modulus length in bytes minus 11.
            // Longer input makes doFinal throw, and that surfaces as a RuntimeException.
            byte[] result = cipher.doFinal(vecRaw);
            return ByteCodec.encode(result);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
