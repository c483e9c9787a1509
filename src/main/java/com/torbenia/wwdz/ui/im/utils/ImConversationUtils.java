/*
 * Decides from IM SDK conversation and message objects, plus IMConfigHelper settings, whether a
 * conversation or message qualifies for handling or display, and classifies message type strings
 * and int result codes. The conversation checks look only at a single or first entry and branch on
 * group versus other types. They then test the peer for "GROUP", against the hidden system IDs, or
 * against the child session IDs. shouldShowMessage parses the custom payload of a live message or
 * a history record into IMCusMsg. It then filters by showUserIds and, for type 2223, by opType and
 * user IDs. The type and code helpers only compare against the constants declared here.
 */
package com.torbenia.wwdz.ui.im.utils;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CusSystemBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.model.IMHistoryMsgModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

/**
 * IM 会话（Conversation）与消息类型的判定方法集合
 * 边界：方法仅读取入参与配置进行计算，不写入持久化。
 * 设计：可能抛异常的分支加入 try-catch，调用现场 e.printStackTrace() 打印。
 */
public class ImConversationUtils {
    // ============== 常量定义 ==============
    private static final String SPECIAL_MSG_TYPE_2231 = "2231";
    private static final String SPECIAL_MSG_TYPE_2249 = "2249";
    private static final String SPECIAL_MSG_TYPE_2250 = "2250";
    private static final String SPECIAL_MSG_TYPE_2252 = "2252";
    private static final String SPECIAL_MSG_TYPE_2257 = "2257";
    private static final String SPECIAL_MSG_TYPE_2230 = "2230";
    private static final String SPECIAL_MSG_TYPE_0 = "0";
    private static final String SPECIAL_MSG_TYPE_1 = "1";
    private static final String SPECIAL_MSG_TYPE_2 = "2";
    private static final String SPECIAL_MSG_TYPE_3 = "3";
    private static final String SPECIAL_MSG_TYPE_2223 = "2223";
    private static final String SPECIAL_MSG_TYPE_2254 = "2254";
    private static final String SPECIAL_MSG_TYPE_2241 = "2241";
    private static final String SPECIAL_MSG_TYPE_2242 = "2242";
    private static final String SPECIAL_MSG_TYPE_2233 = "2233";
    private static final String SPECIAL_MSG_TYPE_2246 = "2246";
    private static final String SPECIAL_MSG_TYPE_2232 = "2232";
    private static final String SPECIAL_MSG_TYPE_2243 = "2243";
    private static final String SPECIAL_MSG_TYPE_2244 = "2244";
    private static final String SPECIAL_MSG_TYPE_2247 = "2247";
    private static final String SPECIAl_MSG_TYPE_2222 = "2222";
    private static final String SPECIAL_MSG_TYPE_10015 = "10015";
    private static final String SPECIAL_MSG_TYPE_10010 = "10010";
    private static final String SPECIAL_MSG_TYPE_10011 = "10011";
    private static final String SPECIAL_MSG_TYPE_10017 = "10017";
    private static final String SPECIAL_MSG_TYPE_20000 = "20000";
    private static final String SPECIAL_MSG_TYPE_20001 = "20001";

    /**
     * 120001 is both an exact revoke code and the lower bound of the 120001 to 130000 range, so a
     * code of 120001 passes isRevokeCode and isCodeInRange120001To130000.
     */
    private static final int REVOKED_CODE_120007 = 120007;
    // 代码范围（10100~10200）
    private static final int SPECIAL_CODE_10100 = 10100;
    private static final int SPECIAL_CODE_10200 = 10200;

    private static final int SPECIAl_CODE_9501 = 9501;
    private static final int SPECIAl_CODE_9520 = 9520;

    private static final int SPECIAl_CODE_120001 = 120001;
    private static final int SPECIAl_CODE_130000 = 130000;

    private static final int SPECIAl_CODE_6014 = 6014;
    private static final int SPECIAl_CODE_7508 = 7508;

    /**
     * 是否“只有一条”且可处理的会话。
     * 群会话：会话 ID 非空且包含 "GROUP"。
     * 其他会话：会话 ID 非空且不在配置的隐藏系统会话 ID 列表中。
     * 发生异常时返回 false。
     */
    public static boolean isSingleConversationEligible(List<TIMConversation> list) {
        try {
            // The size check decides on its own: a list of two or more conversations returns false
            // even if each one would qualify.
            if (null != list && !list.isEmpty() && 1 == list.size()) {
                TIMConversation conversation = list.get(0);
                TIMConversationType timConversationType = conversation.getType();
                String sessionId = conversation.getPeer();
                if (timConversationType == TIMConversationType.Group) {
                    // For group conversations the hidden-ID list is not consulted; the peer must
                    // contain "GROUP", case-sensitive, so "GROUP_abc" qualifies and "group_abc"
                    // does not.
                    return !TextUtils.isEmpty(sessionId) && sessionId.contains("GROUP");
                } else {
                    // Every non-group type passes when the peer is non-empty and is not among
                    // IMConfigHelper's hidden system IDs.
                    return !TextUtils.isEmpty(sessionId) && !IMConfigHelper.getInstance().getHiddenSystemIds().contains(sessionId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否为“子会话”：仅当配置开关开启，且只有一条单聊会话，并且会话ID在配置的子会话ID列表中时返回 true。
     * 与 isSingleConversationEligible 不等价：后者接受单条单聊或群会话，本方法要求单聊且在子会话ID名单内。
     * 发生异常时返回 false。
     */
    public static boolean isChildSessionConversation(List<TIMConversation> list) {
        try {
            // The config switch is checked first, so with it off the list is never inspected.
            if (!IMConfigHelper.getInstance().canUseServiceUid()) {
                return false;
            }
            if (null == list || list.isEmpty()) {
                return false;
            }
            if (list.size() == 1) {
                TIMConversation conversation = list.get(0);
                TIMConversationType timConversationType = conversation.getType();
                String sessionId = conversation.getPeer();
                if (timConversationType == TIMConversationType.C2C) {
                    // Only C2C peers can qualify, and the hidden-system-ID list plays no part
                    // here; if either config lookup throws, the catch returns false.
                    return !TextUtils.isEmpty(sessionId) && IMConfigHelper.getInstance().getOfficialCustomerConfig2().getChildSessionIds().contains(sessionId);
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否为群会话：会话Id非空且包含“GROUP”。
     */
    public static boolean isGroupPeer(String peer) {
        // This is a case-sensitive substring test, so any peer containing "GROUP" anywhere counts.
        return !TextUtils.isEmpty(peer) && peer.contains("GROUP");
    }

    /**
     * 是否为非群消息（取第一条消息所在会话判断）。
     * 判定：非群会话 && peer 非空 && 不在配置的隐藏系统会话 ID 列表中。
     * <p>
     * 发生异常时返回 false
     */
    public static boolean isNonGroupMessage(List<TIMMessage> list) {
        try {
            // Only the first message's conversation is examined and the rest of the list is not
            // looked at; a null or empty list throws inside the try and yields false.
            TIMConversation conversation = list.get(0).getConversation();
            TIMConversationType timConversationType = conversation.getType();
            String sessionId = conversation.getPeer();
            if (timConversationType == TIMConversationType.Group) {
                // Unlike isSingleConversationEligible, this check rejects group conversations
                // whatever their peer is.
                return false;
            } else {
                return !TextUtils.isEmpty(sessionId) && !IMConfigHelper.getInstance().getHiddenSystemIds().contains(sessionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 与 isSingleConversationEligible 判定规则相同。
     * 发生异常时返回 false
     */
    public static boolean isSingleConversationEligibleForSync(List<TIMConversation> list) {
        try {
            // This body is a separate copy of isSingleConversationEligible, so a change to one
            // rule does not carry over to the other.
            if (null != list && !list.isEmpty() && 1 == list.size()) {
                TIMConversation conversation = list.get(0);
                TIMConversationType timConversationType = conversation.getType();
                String sessionId = conversation.getPeer();
                if (timConversationType == TIMConversationType.Group) {
                    return !TextUtils.isEmpty(sessionId) && sessionId.contains("GROUP");
                } else {
                    return !TextUtils.isEmpty(sessionId) && !IMConfigHelper.getInstance().getHiddenSystemIds().contains(sessionId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 消息是否可以展示给当前用户。
     * 支持 TIMMessage 与 IMHistoryMsgModel.HistoryMsg
     * 返回 true 表示不额外限制展示。
     * 发生异常时返回 true。
     */
    public static boolean shouldShowMessage(Object object) {
        IMCusMsg imCusMsg = null;
        try {
            // For a live message, only the first element is parsed, and only when it is a custom
            // element; its bytes are decoded as UTF-8 JSON into IMCusMsg.
            if (object instanceof TIMMessage && 0 < ((TIMMessage) object).getElementCount()) {
                TIMElem timElem = ((TIMMessage) object).getElement(0);
                if (timElem.getType() == TIMElemType.Custom) {
                    TIMCustomElem mTIMMessage = (TIMCustomElem) timElem;
                    imCusMsg = GsonUtil.fromJson2(new String(mTIMMessage.getData(), StandardCharsets.UTF_8), IMCusMsg.class);
                }
            }

            // A history record holds the whole message as JSON, and the custom payload is the
            // MsgContent.Data string when MsgType is TIMCustomElem. Any other history message
            // leaves imCusMsg null and is shown.
            if (object instanceof IMHistoryMsgModel.HistoryMsg && !TextUtils.isEmpty(((IMHistoryMsgModel.HistoryMsg) object).getContent())) {
                JSONObject jsonObject = new JSONObject(((IMHistoryMsgModel.HistoryMsg) object).getContent());
                String msgType = jsonObject.optString("MsgType");
                JSONObject msgContent = jsonObject.optJSONObject("MsgContent");
                if ("TIMCustomElem".equals(msgType) && null != msgContent) {
                    imCusMsg = GsonUtil.fromJson2(msgContent.optString("Data"), IMCusMsg.class);
                }
            }

            // 无自定义体：默认展示
            if (null == imCusMsg) {
                return true;
            }

            // showUserIds 存在但不包含当前用户：不展示
            if (ValueUtils.isNotEmpty(imCusMsg.getShowUserIds()) && !imCusMsg.getShowUserIds().contains(AccountUtil.getInstance().getUserId2())) {
                return false;
            }

            // 特殊类型 2223：按 opType 与操作者列表判断
            if (isSpecialMsgType2223(imCusMsg.getType())) {
                // A body that parses to null shows the message.
                CusSystemBody cusSystemBody = GsonUtil.fromJson2(imCusMsg.getBody(), CusSystemBody.class);
                if (null == cusSystemBody) {
                    return true;
                } else {
                    // opType 7：仅展示给被操作者列表中的第一人
                    if (7 == cusSystemBody.getOpType() && !IMDataUtils.getLoginUserId().equals(cusSystemBody.getOperatoredUserList().get(0))) {
                        return false;
                    }

                    // opType 9：仅展示给操作者或被操作者列表中的第一人
                    if (9 == cusSystemBody.getOpType() && !IMDataUtils.getLoginUserId().equals(cusSystemBody.getOpUserId())) {
                        if (!IMDataUtils.getLoginUserId().equals(cusSystemBody.getOperatoredUserList().get(0))) {
                            return false;
                        }
                    }

                    // opType 10：仅展示给被操作者列表中的第一人
                    if (10 == cusSystemBody.getOpType() && !IMDataUtils.getLoginUserId().equals(cusSystemBody.getOperatoredUserList().get(0))) {
                        return false;
                    }

                    // opType 15：仅展示给操作者或被操作者列表中的第一人
                    if (15 == cusSystemBody.getOpType() &&
                            !IMDataUtils.getLoginUserId().equals(cusSystemBody.getOpUserId())) {
                        if (!IMDataUtils.getLoginUserId().equals(cusSystemBody.getOperatoredUserList().get(0))) {
                            return false;
                        }
                    }

                    // opType 16：仅展示给被操作者列表中的第一人
                    if (16 == cusSystemBody.getOpType() && !IMDataUtils.getLoginUserId().equals(cusSystemBody.getOperatoredUserList().get(0))) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception raised inside, such as a failed parse or get(0) on an empty operatored
            // list, lands here, and the method falls through to returning true.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 是否为下列消息类型之一
     */
    public static boolean isSpecialResultCode(String resultCode) {
        if (TextUtils.isEmpty(resultCode)) {
            return false;
        }
        // A plain chain of equals checks over 25 type strings; 2222 and 2232, which have their own
        // checks, are not part of this set.
        return SPECIAL_MSG_TYPE_2223.equals(resultCode) || SPECIAL_MSG_TYPE_0.equals(resultCode) || SPECIAL_MSG_TYPE_1.equals(resultCode) || SPECIAL_MSG_TYPE_2.equals(resultCode) || SPECIAL_MSG_TYPE_3.equals(resultCode)
                || SPECIAL_MSG_TYPE_2230.equals(resultCode) || SPECIAL_MSG_TYPE_2231.equals(resultCode) || SPECIAL_MSG_TYPE_2233.equals(resultCode) || SPECIAL_MSG_TYPE_2241.equals(resultCode)
                || SPECIAL_MSG_TYPE_2242.equals(resultCode) || SPECIAL_MSG_TYPE_2243.equals(resultCode) || SPECIAL_MSG_TYPE_2244.equals(resultCode) || SPECIAL_MSG_TYPE_2246.equals(resultCode)
                || SPECIAL_MSG_TYPE_2247.equals(resultCode) || SPECIAL_MSG_TYPE_2249.equals(resultCode) || SPECIAL_MSG_TYPE_2250.equals(resultCode) || SPECIAL_MSG_TYPE_2252.equals(resultCode)
                || SPECIAL_MSG_TYPE_2254.equals(resultCode) || SPECIAL_MSG_TYPE_2257.equals(resultCode) || SPECIAL_MSG_TYPE_10010.equals(resultCode) || SPECIAL_MSG_TYPE_10011.equals(resultCode)
                || SPECIAL_MSG_TYPE_10015.equals(resultCode) || SPECIAL_MSG_TYPE_10017.equals(resultCode) || SPECIAL_MSG_TYPE_20000.equals(resultCode) || SPECIAL_MSG_TYPE_20001.equals(resultCode);
    }

    /**
     * 是否为SPEC B
     * {1, 2252, 2254} -> true
     */
    public static boolean isSpecialMsgTypeB(String resultCode) {
        if (TextUtils.isEmpty(resultCode)) {
            return false;
        }
        // All three types are also in isSpecialResultCode's set.
        return SPECIAL_MSG_TYPE_1.equals(resultCode) || SPECIAL_MSG_TYPE_2252.equals(resultCode) || SPECIAL_MSG_TYPE_2254.equals(resultCode);
    }

    /**
     * 是否为特殊消息类型2222
     */
    public static boolean isSpecialMsgType2222(String resultCode) {
        if (TextUtils.isEmpty(resultCode)) {
            return false;
        }
        return SPECIAl_MSG_TYPE_2222.equals(resultCode);
    }

    /**
     * 是否为特殊消息类型2223
     */
    public static boolean isSpecialMsgType2223(String resultCode) {
        if (TextUtils.isEmpty(resultCode)) {
            return false;
        }
        return SPECIAL_MSG_TYPE_2223.equals(resultCode);
    }

    /**
     * 2232
     */
    public static boolean isSpecialMsgType2232(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return SPECIAL_MSG_TYPE_2232.equals(code);
    }

    /**
     * 是否为 120001 或 120007。
     * 注意：本方法为“等值比较”，非区间判断。
     */
    public static boolean isRevokeCode(int resultCode) {
        return resultCode == SPECIAl_CODE_120001 || resultCode == REVOKED_CODE_120007;
    }

    /**
     * 9501 - 9520
     */
    public static boolean isCodeInRange9501To9520(int resultCode) {
        // Closed range with both ends included: 9501 and 9520 return true, while 9500 and 9521
        // return false.
        return resultCode >= SPECIAl_CODE_9501 && resultCode <= SPECIAl_CODE_9520;
    }

    /**
     * 代码区间判断（10100~10200，闭区间）。
     */
    public static boolean isCodeInRange10100To10200(int resultCode) {
        return resultCode >= SPECIAL_CODE_10100 && resultCode <= SPECIAL_CODE_10200;
    }

    /**
     * 120001 - 130000
     */
    public static boolean isCodeInRange120001To130000(int resultCode) {
        // Closed range; 120001 and 120007, the two values isRevokeCode accepts, both lie inside it
        // and pass here too.
        return resultCode >= SPECIAl_CODE_120001 && resultCode <= SPECIAl_CODE_130000;
    }

    /**
     * 6014-7508
     */
    public static boolean isCodeInRange6014To7508(int resultCode) {
        // Closed range of 1495 values, 6014 through 7508 inclusive.
        return resultCode >= SPECIAl_CODE_6014 && resultCode <= SPECIAl_CODE_7508;
    }
}
