/*
 * Carries one system event in a chat. opType selects the event: silence switches, batch greeting,
 * plain tips, red packet or coupon receipt, or chat-room speech and video rules. It comes with the
 * acting user, the affected users, an object id, and placeholder text or a rich-text list for
 * display. The getter for the user list never returns null; the getter for the rich-text list can.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class CusSystemBody implements Serializable {

    /**
     * Values for opType. The unset default of 0 matches none of them.
     */
    public static final int TYPE_OPEN_ALL_SILENCE = 1; // 开启全体禁言
    public static final int TYPE_CLOSE_ALL_SILENCE = 2; // 关闭全体禁言
    public static final int TYPE_OPEN_BATCH_SEND = 3; // 开启批量问候
    public static final int TYPE_CLOSE_BATCH_SEND = 4; // 关闭批量问候
    public static final int TYPE_ONLY_TIPS = 5; // 单纯信息提醒
    public static final int TYPE_RED_PACKET_RECEIVED = 6; // 领取红包
    public static final int TYPE_CHAT_TURN_7 = 7; // 聊天室申请说话
    public static final int TYPE_CHAT_TURN_8 = 8; // 聊天室恢复禁言
    public static final int TYPE_CHAT_TURN_9 = 9; // 聊天室禁止所有人说话
    public static final int TYPE_CHAT_TURN_10 = 10; // 聊天室允许所有人说话
    private String objectId;
    private int opType;
    private String opUserId;
    /**
     * The raw field may be null; read it through getOperatoredUserList.
     */
    private List<String> operatoredUserList;
    private String placeholder;
    private List<IMRichText.RichTextItem> richPlaceholder;


    /**
     * Numbering for opType picks up again here at 14.
     */
    public static final int TYPE_COUPON_RECEIVED = 14; // 领取优惠券
    public static final int TYPE_CHAT_TURN_15 = 15; // 聊天室禁止视频通话
    public static final int TYPE_CHAT_TURN_16 = 16; // 聊天室允许视频通话

    public String getObjectId() {
        return objectId;
    }

    public int getOpType() {
        return opType;
    }

    public String getOpUserId() {
        return opUserId;
    }

    /**
     * Returns an immutable empty list when unset, so callers can loop without a null check but
     * must not add to the result. A list that was set is returned as is, not copied.
     */
    public List<String> getOperatoredUserList() {
        return operatoredUserList == null ? Collections.emptyList() : operatoredUserList;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    /**
     * Unlike the user list, this returns null when unset, so check for null before iterating.
     */
    public List<IMRichText.RichTextItem> getRichPlaceholder() {
        return richPlaceholder;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    public void setOperatoredUserList(List<String> operatoredUserList) {
        this.operatoredUserList = operatoredUserList;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setRichPlaceholder(List<IMRichText.RichTextItem> richPlaceholder) {
        this.richPlaceholder = richPlaceholder;
    }
}
