/*
 * Gson-parsed single row of a draw record: who drew (user id, nickname, avatar), for which bag and
 * shop, when, how much, and whether it was the best-luck draw. Display strings come back as ""
 * when null or empty, while the two id getters return raw values.
 */
package com.torbenia.wwdz.ui.live.cashbag.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyBagDrawRecordModel implements Serializable {
    private static final long serialVersionUID = -6374852568056129325L;

    /**
     * bestLuck : int //是否是手气最佳（0 正常红包  1 手气最佳）
     * drawAmount : string //中奖金额
     * drawTime : string //抽奖时间
     * headImg : string //头像
     * luckyBagId : string //红包ID
     * shopLog : string //商户头像
     * shopName : string //商户名称
     * unick : string //用户昵称
     * userId : string //用户标识
     */

    @SerializedName("bestLuck")
    private int bestLuck;
    @SerializedName("drawAmount")
    private String drawAmount;
    @SerializedName("drawTime")
    private String drawTime;
    @SerializedName("headImg")
    private String headImg;
    @SerializedName("luckyBagId")
    private String luckyBagId;
    @SerializedName("shopLog")
    private String shopLog;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("unick")
    private String unick;
    @SerializedName("userId")
    private String userId;


    /**
     * Per the field notes, 1 marks the best-luck draw and 0 a normal one; a missing key also reads
     * as 0.
     */
    public int getBestLuck() {
        return bestLuck;
    }

    public String getDrawAmount() {
        return TextUtils.isEmpty(drawAmount)? "" : drawAmount;
    }

    public String getDrawTime() {
        return TextUtils.isEmpty(drawTime)? "" : drawTime;
    }

    public String getHeadImg() {
        return TextUtils.isEmpty(headImg)? "" : headImg;
    }

    /**
     * luckyBagId and userId skip the "" fallback, so they can be null and need a null check before
     * comparing.
     */
    public String getLuckyBagId() {
        return luckyBagId;
    }

    public String getShopLog() {
        return TextUtils.isEmpty(shopLog)? "" : shopLog;
    }

    public String getShopName() {
        return TextUtils.isEmpty(shopName)? "" : shopName;
    }

    public String getUnick() {
        return TextUtils.isEmpty(unick)? "" : unick;
    }

    public String getUserId() {
        return userId;
    }
}
