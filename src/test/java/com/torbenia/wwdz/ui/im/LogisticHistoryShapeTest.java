package com.torbenia.wwdz.ui.im;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.ui.im.helper.ComMsgDataHelper;
import com.torbenia.wwdz.ui.im.model.IMComMsgModel;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogisticHistoryShapeTest extends AppTestBase {

    /** A history page in the shape the chat reads (content = the IM element): its custom message is one row, for the account asked for. */
    @Test
    public void customElementOfTheHistoryIsOneRow() throws Exception {
        signIn();
        backend.answer("/im/message/getHistoryMessage", "{\"lastMsgKey\":\"k2\",\"messageList\":["
                + historyMsg("u2", "TIMCustomElem", "Data", "{\"type\":\"2242\",\"body\":{\"title\":\"您的订单已发货\",\"content\":\"中通快递 7700123\"}}")
                + "," + historyMsg("u1", "TIMTextElem", "Text", "hi") + "]}");
        List<IMComMsgModel> rows = new ArrayList<>();
        boolean[] done = new boolean[1];
        ComMsgDataHelper.loadHistoryMessages("23631201", "", "", "", new ComMsgDataHelper.ComMsgHistoryCallback() {
            @Override
            public void onMessagesLoaded(List<IMComMsgModel> messages, boolean hasMore) {
                rows.addAll(messages);
                done[0] = true;
            }

            @Override
            public void onLoadError(WwdzNetErrorType errorType, WwdzNetResponse response) {
                done[0] = true;
            }

            @Override
            public void onPageInfo(String key, String token, long time) {
            }
        });
        assertTrue(waitFor(() -> done[0]));
        assertEquals(1, rows.size());
        assertEquals("您的订单已发货", rows.get(0).getRichTextSmallBody().getTitle());
        assertEquals("23631201", backend.received("/im/message/getHistoryMessage").getAsJsonObject().get("toUserId").getAsString());
    }

    /** A history message whose content is the IM element {"MsgType":type,"MsgContent":{field:value}}. */
    private static String historyMsg(String uniqueId, String type, String field, String value) {
        JsonObject msgContent = new JsonObject();
        msgContent.addProperty(field, value);
        JsonObject element = new JsonObject();
        element.addProperty("MsgType", type);
        element.add("MsgContent", msgContent);
        JsonObject msg = new JsonObject();
        msg.addProperty("uniqueId", uniqueId);
        msg.addProperty("content", element.toString());
        return msg.toString();
    }
}
