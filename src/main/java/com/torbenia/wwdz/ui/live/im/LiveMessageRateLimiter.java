/*
 * Decides per incoming batch whether a live room's messages are shown, and adapts how strict it is
 * to the arrival rate. All state is static and shared: shouldAccept re-reads the QPS limit from
 * config, classifies the batch by the first message's custom JSON, checks it against every rule up
 * to the current level, then feeds the decision to updateRate. updateRate raises the level when a
 * one-second window fills and lowers it after ten quiet windows. reset() returns to level 0 with
 * no window open.
 */
package com.torbenia.wwdz.ui.live.im;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.GoodsDescModel;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 直播间消息的频控与分级：根据实时到达速率在 Level 0~4 间自动升降，对不同消息类型做不同频率卡点。
 */
public class LiveMessageRateLimiter {

    /** 每秒允许的最大消息数，由配置 live_im_grade_qps_android 决定，0 表示不限流 */
    private static int maxQps = 0;

    /** 当前限流等级 0~4，1-4 时启用分级过滤 */
    private static int level = 0;

    /** 降级倒计时：低速率的秒数累计到该值时降一级 */
    private static int stepCountdown = 10;

    /** 本秒内累计接受的消息批次数 */
    private static int messageCount = 0;

    /** 上一秒开始的时间戳，用于判断是否跨秒并重算 messageCount */
    private static long lastCheckTime = 0;

    /**
     * 对一批新消息做判定：根据 maxQps 与当前 level 决定是否接受本批（只看第一条消息）。
     * reset() 后 level=0、messageCount=0，首批消息必通过。
     *
     * @param msgs 本批直播间消息
     * @return true 接受本批，false 丢弃本批
     */
    public static boolean shouldAccept(List<TIMMessage> msgs) {
        //首先判断频控开关（就是判断频控值是否有设置）
        try {
            // Read on every call, so a config change applies to the next batch; zero or negative
            // values turn filtering off and leave the level and counters untouched.
            int val = ValueUtils.parseIntSafe(WwdzConfigHelper.getConfig("live_im_grade_qps_android", "0"));
            maxQps = val;
            if (maxQps <= 0) return true;

            // Each early return below accepts the batch without calling updateRate, so empty
            // lists, non-custom first elements and bodyless payloads never count toward the rate.
            if (ValueUtils.isEmptyList(msgs)) return true;
            TIMMessage msg = msgs.get(0);
            if (msg == null) return true;

            TIMConversation conversation = msg.getConversation();
            if (conversation == null) return true;

            String receiver = conversation.getPeer();
            TIMConversationType type = conversation.getType();
            if (TextUtils.isEmpty(receiver) || type == null) return true;

            TIMElem elem = msg.getElement(0);
            if (elem == null || elem.getType() != TIMElemType.Custom) return true;

            // Decoded as UTF-8, the charset LiveIMManager's senders encode with on Android.
            String strData = new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8);
            if (TextUtils.isEmpty(strData)) return true;

            GoodsDescModel model = new Gson().fromJson(strData, GoodsDescModel.class);
            if (model == null) return true;

            int type2 = ValueUtils.parseIntSafe(model.getType());
            BodyBean body = model.getBody();
            if (type2 == 0 || body == null) return true;

            int bizType = body.getBizType();
            String textContent = TextUtils.isEmpty(body.getText()) ? "" : body.getText();
            int textLength = textContent.length();

            // Rejected batches still reach updateRate: they do not raise messageCount, but they
            // can open a new window and count toward a downgrade.
            boolean isAccept = isAllowedAtCurrentLevel(type2, bizType, textLength);
            updateRate(isAccept);

            return isAccept;
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Level 1：过滤关注、分享、分享进房、进房消息及 bizType 为 4 的群消息。
     */
    private static boolean isAllowedAtLevel1(int type2, int bizType) {
        if (type2 == IMLiveMsgTypeEnum.FavRoomMsg.getCode()) {
            return false;
        } else if (type2 == IMLiveMsgTypeEnum.ShareRoomMsg.getCode()) {
            return false;
        } else if (type2 == IMLiveMsgTypeEnum.ShareEnterLiveRoom.getCode()) {
            return false;
        } else if (type2 == IMLiveMsgTypeEnum.UserIntoLiveRoom.getCode()) {
            return false;
        } else if (type2 == IMLiveMsgTypeEnum.LiveGroupMsg.getCode() && bizType == 4) {
            return false;
        }
        return true;
    }

    /**
     * Level 2：过滤短评论（长度小于 3）及 bizType 为 19 的群消息。
     */
    private static boolean isAllowedAtLevel2(int type2, int bizType, int textLength) {
        if (type2 == IMLiveMsgTypeEnum.LiveTextMsg.getCode() && bizType == 2 && textLength < 3) {
            return false;
        } else if (type2 == IMLiveMsgTypeEnum.LiveGroupMsg.getCode() && bizType == 19) {
            return false;
        }
        return true;
    }

    /**
     * Level 3：过滤短评论（长度小于 11）、购买提示。
     */
    private static boolean isAllowedAtLevel3(int type2, int bizType, int textLength) {
        if (type2 == IMLiveMsgTypeEnum.LiveTextMsg.getCode() && bizType == 2 && textLength < 11) {
            return false;
        } else if (type2 == IMLiveMsgTypeEnum.BuyMsg.getCode()) {
            return false;
        }
        return true;
    }

    /**
     * Level 4 下保留的高优先级类型（置顶/出价/拍卖/秒杀/支付等），不受 QPS 截断。
     */
    private static boolean isHighPriorityType(int type2) {
        return type2 == IMLiveMsgTypeEnum.ItemPutTopMsg.getCode()
                || type2 == IMLiveMsgTypeEnum.ItemOffTopMsg.getCode()
                || type2 == IMLiveMsgTypeEnum.PriceMsg.getCode()
                || type2 == IMLiveMsgTypeEnum.AuctionSuccessMsg.getCode()
                || type2 == IMLiveMsgTypeEnum.AuctionFailMsg.getCode()
                || type2 == IMLiveMsgTypeEnum.SpikeItemMsg.getCode()
                || type2 == IMLiveMsgTypeEnum.CancelSpikeItemMsg.getCode()
                || type2 == IMLiveMsgTypeEnum.InvoiceGoods.getCode()
                || type2 == IMLiveMsgTypeEnum.PayMsg.getCode();
    }

    /**
     * 根据当前 level 逐级判定：Level N 时依次执行 isAllowedAtLevelN，任一级返回 false 即拒绝；
     * Level 4 且非高优类型且本秒消息数 > maxQps 时也拒绝。均通过则 true。
     */
    private static boolean isAllowedAtCurrentLevel(int type2, int bizType, int textLength) {
        // Level 1：过滤关注/分享/进房类消息
        if (level >= 1 && !isAllowedAtLevel1(type2, bizType)) return false;

        // Level 2：过滤短评论及部分群消息
        if (level >= 2 && !isAllowedAtLevel2(type2, bizType, textLength)) return false;

        // Level 3：过滤短评论、购买提示
        if (level >= 3 && !isAllowedAtLevel3(type2, bizType, textLength)) return false;

        // Level 4：超速时过滤所有非高优先级消息
        if (level >= 4) {
            // At level 4 updateRate no longer raises the level, so messageCount keeps growing
            // within the window; with maxQps 3, once four batches are accepted, only high-priority
            // types pass until a later call opens a new window.
            if (!isHighPriorityType(type2) && messageCount > maxQps) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清零 level、stepCountdown、messageCount、lastCheckTime。
     */
    public static void reset() {
        level = 0;
        stepCountdown = 10;
        messageCount = 0;
        lastCheckTime = 0;
    }

    /**
     * 同一秒内：若本批被接受则 messageCount 加一，messageCount > maxQps 时升一级。
     * 跨秒：若上一秒消息数 < maxQps/2 则降级倒计时减一（减到 0 降一级），
     * 再清零 messageCount 并更新 lastCheckTime。
     */
    private static void updateRate(boolean accepted) {
        long now = System.currentTimeMillis();

        // Windows start at lastCheckTime, not on clock seconds. Right after reset lastCheckTime is
        // 0, so the first call takes the else branch, opens a window at now and does not count its
        // own batch.
        if (now - lastCheckTime < 1000) {
            // 还在同一秒，累计消息数
            if (accepted) {
                messageCount++;
            }
            // 超过限制，考虑升级
            if (messageCount > maxQps && level < 4) {
                level++;
                stepCountdown = 10; // 重置降级倒计时
                messageCount = 0;
                lastCheckTime = now;
            }
        } else {
            // 跨秒了，看是否可以降级
            if (messageCount * 2 < maxQps && level > 0) {
                stepCountdown--;
                if (stepCountdown <= 0) {
                    level--;
                    if (level < 0) level = 0;
                    stepCountdown = 10;
                }
            }
            messageCount = 0;
            lastCheckTime = now;
        }
    }
}
