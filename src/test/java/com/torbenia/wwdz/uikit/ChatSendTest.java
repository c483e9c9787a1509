package com.torbenia.wwdz.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbenia.wwdz.download.IMMessageConverter;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.uikit.modules.chat.ChatManager;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatMessageDataSource;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;

import backend.LocalBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {

    @BeforeClass
    public static void backend() throws Exception {
        LocalBackend.start();
    }

    /** A text sent by u1 in the chat with u2 (IM stand-in) is read by u2 in the chat with u1. */
    @Test
    public void textSentByOneUserIsReadByTheOther() {
        IMDataUtils.init();
        UIKit.setUserInfo("u1", "sig-u1", null);
        ChatManager chat = ChatManager.getKitInstance();
        chat.setChatInfo(new ChatInfo("u2"));
        MessageInfo sent = IMMessageConverter.buildTextMessage("hello u2");
        final Object[] result = new Object[1];
        chat.sendMessage(sent, false, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                result[0] = "sent";
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                result[0] = errCode + " " + errMsg;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sent", result[0]);
        assertEquals(2, sent.getStatus());
        // Refused: empty text makes no message.
        assertNull(IMMessageConverter.buildTextMessage(""));

        UIKit.setUserInfo("u2", "sig-u2", null);
        chat.setChatInfo(new ChatInfo("u1"));
        chat.loadChatMessages(null, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                result[0] = data;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                result[0] = errCode + " " + errMsg;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(result[0]);
        List<MessageInfo> got = ((ChatMessageDataSource) result[0]).getDataSource();
        assertEquals(1, got.size());
        assertEquals(sent.getTimMessage().getMsgId(), got.get(0).getTimMessage().getMsgId());
        assertEquals("hello u2", String.valueOf(got.get(0).getExtra()));
    }
}
