/*
 * Gson-parsed state of one lucky bag for a viewer: amounts and counts, shop details, description
 * and rule texts, draw and standard-reached flags, timestamps, and two integer codes whose values
 * match LuckyBagState and LuckyBagViewCode. Text getters replace null or empty with "", but the
 * count getters and getViewTime replace it with "0". Ids, codes, flags and timestamps are returned
 * as parsed.
 */
package com.torbenia.wwdz.ui.live.cashbag.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyBagLeftModel implements Serializable {
    /**
     * "luckyBagId": "string", //"红包id",
     * "bagState": '', //"状态码 0-预展中 1-已开奖 2-已抢完 3-领完消失 4-领取成功"
     * "num": "string",
     * "leftNum": "string",
     * "created": 'long',
     */
    private static final long serialVersionUID = 4684335071844014157L;

    @SerializedName("amount")
    private String amount;
    @SerializedName("anchorUserId")
    private String anchorUserId;
    @SerializedName("bagImg")
    private String bagImg;
    /**
     * Holds the raw code that LuckyBagState.getState() returns, 0 to 4. It stays an int, so any
     * other value from the server is kept unchanged, and a missing key reads as 0, the same as
     * Create.
     */
    @SerializedName("bagState")
    private int bagState;
    @SerializedName("bagStateDesc")
    private String bagStateDesc;
    @SerializedName("created")
    private long created;
    @SerializedName("desc")
    private String desc;
    @SerializedName("drawDesc")
    private String drawDesc;
    @SerializedName("drawFlag")
    private boolean drawFlag;
    @SerializedName("drawNum")
    private String drawNum;
    @SerializedName("inviteDesc")
    private String inviteDesc;
    @SerializedName("inviteLuckyBagDesc")
    private String inviteLuckyBagDesc;
    @SerializedName("leftNum")
    private String leftNum;
    @SerializedName("luckyBagDesc")
    private String luckyBagDesc;
    @SerializedName("luckyBagId")
    private String luckyBagId;
    /**
     * Matches LuckyBagViewCode.getState(), which runs 1 to 5; a missing key leaves 0, which no
     * constant carries.
     */
    @SerializedName("luckyBagViewCode")
    private int luckyBagViewCode;
    @SerializedName("nowTime")
    private long nowTime;
    @SerializedName("num")
    private String num;
    @SerializedName("reachStandardFlag")
    private boolean reachStandardFlag;
    @SerializedName("reachStandardNum")
    private String reachStandardNum;
    @SerializedName("shopImg")
    private String shopImg;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("userLuckyBagRule")
    private String userLuckyBagRule;
    @SerializedName("viewTime")
    private String viewTime;

    public String getAmount() {
        return TextUtils.isEmpty(amount)? "" : amount;
    }

    /**
     * anchorUserId, like luckyBagId, has no fallback and can be null.
     */
    public String getAnchorUserId() {
        return anchorUserId;
    }

    public String getBagImg() {
        return TextUtils.isEmpty(bagImg)? "" : bagImg;
    }

    public int getBagState() {
        return bagState;
    }

    public String getBagStateDesc() {
        return TextUtils.isEmpty(bagStateDesc)? "" : bagStateDesc;
    }

    public long getCreated() {
        return created;
    }

    public String getDesc() {
        return TextUtils.isEmpty(desc)? "" : desc;
    }

    public String getDrawDesc() {
        return TextUtils.isEmpty(drawDesc)? "" : drawDesc;
    }

    public boolean isDrawFlag() {
        return drawFlag;
    }

    /**
     * drawNum, leftNum, num and reachStandardNum fall back to "0", so the result stays a valid
     * input to Integer.parseInt when the key is absent; for example a null leftNum yields "0" and
     * parses to 0.
     */
    public String getDrawNum() {
        return TextUtils.isEmpty(drawNum)? "0" : drawNum;
    }

    public String getInviteDesc() {
        return TextUtils.isEmpty(inviteDesc)? "" : inviteDesc;
    }

    public String getInviteLuckyBagDesc() {
        return TextUtils.isEmpty(inviteLuckyBagDesc)? "" : inviteLuckyBagDesc;
    }

    public String getLeftNum() {
        return TextUtils.isEmpty(leftNum)? "0" : leftNum;
    }

    public String getLuckyBagDesc() {
        return TextUtils.isEmpty(luckyBagDesc)? "" : luckyBagDesc;
    }

    public String getLuckyBagId() {
        return luckyBagId;
    }

    public int getLuckyBagViewCode() {
        return luckyBagViewCode;
    }

    public long getNowTime() {
        return nowTime;
    }

    public String getNum() {
        return TextUtils.isEmpty(num)? "0" : num;
    }

    public boolean isReachStandardFlag() {
        return reachStandardFlag;
    }

    public String getReachStandardNum() {
        return TextUtils.isEmpty(reachStandardNum)? "0" :reachStandardNum;
    }

    public String getShopImg() {
        return TextUtils.isEmpty(shopImg)? "" : shopImg;
    }

    public String getShopName() {
        return TextUtils.isEmpty(shopName)? "" : shopName;
    }

    public String getUserLuckyBagRule() {
        return TextUtils.isEmpty(userLuckyBagRule)? "" : userLuckyBagRule;
    }

    /**
     * viewTime falls back to "0" as well, unlike the "" used for viewTime in
     * LuckyBagDrawRecordHeadModel.
     */
    public String getViewTime() {
        return TextUtils.isEmpty(viewTime)? "0" : viewTime;
    }
}
