package com.torbenia.wwdz.uikit.modules.message;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.torbenia.wwdz.download.IMMessageConverter;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;

/**
 * Builds an outgoing custom message (a card: goods, order, live room) ready for the chat's
 * MessageHandler, in the same shape as IMMessageConverter's text/image builders.
 */
public class MessageBuilder {

    /**
     * @param senderName  the sender's nickname, shown as the name card
     * @param description the summary ("[商品]" ...) used for the push text and the list preview
     * @param data        the card's JSON payload; null or empty gives null
     */
    public static MessageInfo buildCustomMessage(String senderName, String description, byte[] data) {
        TIMMessage tim = IMMessageConverter.buildCustomMessage(description, data);
        if (tim == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setExtra(description);
        info.setMsgTime(tim.timestamp() * 1000);
        info.setSelf(true);
        info.setTimMessage(tim);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setNameCard(senderName);
        info.setMsgType(128);
        return info;
    }
}
