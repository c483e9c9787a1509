package com.torbenia.wwdz.ui.im.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.RichTextBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.RichTextSmallBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.TextLinkBody;
import com.torbenia.wwdz.ui.im.model.IMComMsgModel;
import com.torbenia.wwdz.ui.im.model.IMHistoryMsgModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data of the structured-message accounts (logistics, common notices): their history pages from
 * the server, conversion of their custom messages to IMComMsgModel, read marks and unread counts.
 * The logistics card sums the seller and buyer logistics accounts (one pair for the C2C center, one
 * for the normal center, in the same order as LogisticMessageActivity's tabs).
 */
public class ComMsgDataHelper {

    private static final int PAGE_SIZE = 20;
    private static final String[] LOGISTIC_IDS = {"23631201", "23631198"};
    private static final String[] LOGISTIC_IDS_C2C = {"30873986", "30874007"};

    private ComMsgDataHelper() {
    }

    /** Receives one history page. */
    public interface ComMsgHistoryCallback {

        /** The page's messages (newest first, as the server sends them); hasMore is false for an empty page. */
        void onMessagesLoaded(List<IMComMsgModel> messages, boolean hasMore);

        void onLoadError(WwdzNetErrorType errorType, WwdzNetResponse response);

        /** The cursor to pass to the next loadHistoryMessages call; called before onMessagesLoaded. */
        void onPageInfo(String key, String token, long time);
    }

    /** The newest message of a set of conversations: preview text and time in milliseconds. */
    public static class LatestMessageData {
        private final String content;
        private final long timeMillis;

        public LatestMessageData(String content, long timeMillis) {
            this.content = content;
            this.timeMillis = timeMillis;
        }

        public String getContent() {
            return content;
        }

        public long getTimeMillis() {
            return timeMillis;
        }
    }

    /**
     * Loads the history page of chatId after the cursor (key, token and time all empty for the first
     * page), 20 messages per page.
     */
    public static void loadHistoryMessages(String chatId, String key, String token, String time,
                                           final ComMsgHistoryCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", chatId);
        params.put("lastMsgKey", key == null ? "" : key);
        params.put("lastMsgSeqNo", token == null ? "" : token);
        params.put("lastMsgTime", time == null ? "" : time);
        params.put("pageSize", PAGE_SIZE);
        WwdzNet.getInstance().createService(IMApiService.class)
                .getHistoryMessage(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<IMHistoryMsgModel>>(null) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IMHistoryMsgModel> response) {
                        if (callback == null) {
                            return;
                        }
                        IMHistoryMsgModel data = response.getData();
                        if (data == null) {
                            callback.onMessagesLoaded(new ArrayList<>(), false);
                            return;
                        }
                        callback.onPageInfo(data.getLastMsgKey(), data.getLastMsgSeqNo(), data.getLastMsgTime());
                        List<IMComMsgModel> messages = new ArrayList<>();
                        for (IMHistoryMsgModel.HistoryMsg historyMsg : data.getMessageList()) {
                            IMCusMsg cusMsg = cusMsgOf(historyMsg.getContent());
                            IMComMsgModel model = buildComMsgModel(historyMsg.getUniqueId(), cusMsg);
                            if (model != null) {
                                messages.add(model);
                            }
                        }
                        callback.onMessagesLoaded(messages, !data.getMessageList().isEmpty());
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<IMHistoryMsgModel> response) {
                        if (callback != null) {
                            callback.onLoadError(type, response);
                        }
                    }
                });
    }

    /**
     * The custom message a history message carries: its content is the IM element as
     * IMMessageConverter reads it, {"MsgType":"TIMCustomElem","MsgContent":{"Data":"<IMCusMsg json>"}}.
     * Null for other element types and for content that is not JSON.
     */
    private static IMCusMsg cusMsgOf(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject contentObj = new JSONObject(content);
            JSONObject msgContent = contentObj.optJSONObject("MsgContent");
            if (!"TIMCustomElem".equals(contentObj.optString("MsgType")) || msgContent == null) {
                return null;
            }
            return GsonUtil.fromJson2(msgContent.optString("Data"), IMCusMsg.class);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The structured message carried by a received custom message, null for other types. */
    public static IMComMsgModel buildComMsgModel(TIMMessage msg, IMCusMsg cusMsg) {
        return buildComMsgModel(IMDataUtils.getMessageUniqueId(msg), cusMsg);
    }

    private static IMComMsgModel buildComMsgModel(String uniqueId, IMCusMsg cusMsg) {
        if (cusMsg == null || TextUtils.isEmpty(cusMsg.getType())) {
            return null;
        }
        int type;
        try {
            type = Integer.parseInt(cusMsg.getType());
        } catch (NumberFormatException e) {
            return null;
        }
        IMComMsgModel model = new IMComMsgModel(type).setUniqueId(uniqueId);
        switch (type) {
            case IMComMsgModel.TYPE_RICH_TEXT_SMALL:
                return model.setRichTextSmallBody(GsonUtil.fromJson2(cusMsg.getBody(), RichTextSmallBody.class));
            case IMComMsgModel.TYPE_RICH_TEXT:
                return model.setRichTextBody(GsonUtil.fromJson2(cusMsg.getBody(), RichTextBody.class));
            case IMComMsgModel.TYPE_TEXT_LINK:
                return model.setTextLinkBody(GsonUtil.fromJson2(cusMsg.getBody(), TextLinkBody.class));
            default:
                return null;
        }
    }

    /** Marks the one-to-one conversation with chatId read, up to msg (everything when msg is null). */
    public static void markConversationRead(String chatId, TIMMessage msg) {
        if (!IMDataUtils.isLoggedIn()) {
            return;
        }
        TIMConversation conversation = IMDataUtils.getConversation2(TIMConversationType.C2C, chatId);
        if (conversation != null) {
            conversation.setReadMessage(msg, null);
        }
    }

    private static String[] logisticIds(boolean isC2C) {
        return isC2C ? LOGISTIC_IDS_C2C : LOGISTIC_IDS;
    }

    /** The newest message of the logistics accounts ("" and 0 when there is none). */
    public static LatestMessageData getLatestMessageData(boolean isC2C) {
        String content = "";
        long timeMillis = 0;
        for (String id : logisticIds(isC2C)) {
            long time = IMDataUtils.getLastMessageTime(TIMConversationType.C2C, id);
            if (time > timeMillis) {
                timeMillis = time;
                content = IMDataUtils.getLastMessagePreview(TIMConversationType.C2C, id);
            }
        }
        return new LatestMessageData(content, timeMillis);
    }

    /** Unread messages of the logistics accounts together. */
    public static int getLogisticUnReadNum(boolean isC2C) {
        int total = 0;
        if (IMDataUtils.isLoggedIn()) {
            for (String id : logisticIds(isC2C)) {
                total += IMDataUtils.getUnreadCount(TIMConversationType.C2C, id);
            }
        }
        return total;
    }

    /** getLogisticUnReadNum handed to callback.onSuccess as an Integer. */
    public static void getLogisticUnReadNumAsync(boolean isC2C, DataCallback callback) {
        if (callback != null) {
            callback.onSuccess(getLogisticUnReadNum(isC2C));
        }
    }

    /** The unread count of each account, as an int[] in the order of ids, handed to callback.onSuccess. */
    public static void getUnReadNumAsync(String[] ids, DataCallback callback) {
        if (callback == null) {
            return;
        }
        int[] counts = new int[ids == null ? 0 : ids.length];
        if (IMDataUtils.isLoggedIn()) {
            for (int i = 0; i < counts.length; i++) {
                counts[i] = IMDataUtils.getUnreadCount(TIMConversationType.C2C, ids[i]);
            }
        }
        callback.onSuccess(counts);
    }
}
