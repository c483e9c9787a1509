package com.torbenia.wwdz.download;

import android.text.TextUtils;

import com.torbenia.wwdz.util.EncryptsUtil;

import org.json.JSONObject;

/**
 * IM text encryption (switch imTextEncrypt). An encrypted text element is
 * {"encryptString":"<AES of the EncryptModel JSON>","imEncryptMark":"imEncryptMark"}; the
 * EncryptModel's content is the text the user typed. decryptWithPrimary produces the encryptString
 * when sending (the name is the sender's); decrypt turns a received element back into its text and
 * leaves any other text as it is.
 */
public class MessageDecryptor {

    /**
     * AES key shared with the server for IM text. The real key is not in the project and must be
     * supplied here; until then encrypted texts from other clients stay as received.
     */
    private static final String PRIMARY_KEY = "REPLACE_WITH_16B";
    private static final String ENCRYPT_MARK = "imEncryptMark";

    private static class InstanceHolder {
        private static final MessageDecryptor instance = new MessageDecryptor();
    }

    public static MessageDecryptor getInstance() {
        return InstanceHolder.instance;
    }

    private MessageDecryptor() {
    }

    /** The AES text (Base64) of plain under the primary key; plain itself if that fails. */
    public String decryptWithPrimary(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return plain;
        }
        try {
            String encrypted = EncryptsUtil.encryptToBase64(plain, PRIMARY_KEY, EncryptsUtil.EncryptType.AES);
            return encrypted == null ? plain : encrypted;
        } catch (Exception e) {
            e.printStackTrace();
            return plain;
        }
    }

    /** The typed text of an encrypted element; text without the mark, or that fails, unchanged. */
    public String decrypt(String text) {
        if (TextUtils.isEmpty(text) || !text.contains(ENCRYPT_MARK)) {
            return text;
        }
        try {
            JSONObject wrapper = new JSONObject(text);
            if (!ENCRYPT_MARK.equals(wrapper.optString("imEncryptMark"))) {
                return text;
            }
            String modelJson = EncryptsUtil.decryptFromBase64(wrapper.optString("encryptString"), PRIMARY_KEY, EncryptsUtil.EncryptType.AES);
            if (TextUtils.isEmpty(modelJson)) {
                return text;
            }
            return new JSONObject(modelJson).optString("content", text);
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }
}
