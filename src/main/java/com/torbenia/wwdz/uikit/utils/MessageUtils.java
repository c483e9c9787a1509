/*
 * Chat helpers that copy text to the system clipboard with a toast, or post text to be sent as a
 * message. Sending wraps the text in a SendMessageBean inside an EventMessage with code 1051 and
 * posts it through EventBusUtils. sendEncodedMessage first passes the text through
 * IMMessageConverter.buildTextMessage.
 */
package com.torbenia.wwdz.uikit.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.torbenia.wwdz.download.IMMessageConverter;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.uikit.model.SendMessageBean;
import com.torbenia.wwdz.util.ToastUtil;

public class MessageUtils {

    /**
     * Any exception, such as a missing clipboard service, is printed, and no toast is shown.
     */
    public static void copyToClipboard(CharSequence data) {
        try {
            ClipboardManager cmb = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", data));
            ToastUtil.showToastMessage("已复制内容到剪贴板");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendMessage(String text) {
        // Null or empty text posts no event, and the same holds in sendEncodedMessage.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EventMessage<SendMessageBean> eventMessage = new EventMessage<>(1051, new SendMessageBean(text));
        EventBusUtils.postEvent(eventMessage);
    }

    public static void sendEncodedMessage(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        EventMessage<SendMessageBean> eventMessage = new EventMessage<>(1051, new SendMessageBean(IMMessageConverter.buildTextMessage(data)));
        EventBusUtils.postEvent(eventMessage);
    }
}
