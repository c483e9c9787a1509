/*
 * Gson-parsed header for a lucky bag's draw records: shop name and avatar, description texts,
 * counts, draw flags, two timestamps and the list of winning rows as LuckyBagDrawRecordModel
 * items. Text getters turn null or empty into "", while numbers, flags and the list come back as
 * parsed. Unlike the other model classes here it does not implement Serializable.
 */
package com.torbenia.wwdz.ui.live.cashbag.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LuckyBagDrawRecordHeadModel {
    /**
     * created : long //抽奖开始时间戳
     * drawAmount : string //抽到的红包金额
     * drawDesc : string //中奖记录头部展示
     * drawFlag : boolean //是否已抽奖(true 是 false否)
     * drawRecord : [Object]//中奖记录列表
     * leftNum : string //剩余红包个数
     * luckyBagDesc : string //红包描述
     * nowTime : long //当前时间戳
     * num : string //已抽取个数
     * reachStandardFlag : boolean //是否可以抽取(true 可以抽取 false否)
     * shopImg:string //商户头像
     * shopName:string //商户名称
     * viewTime : string //提示文案
     */

    @SerializedName("created")
    private long created;
    @SerializedName("drawAmount")
    private String drawAmount;
    @SerializedName("drawDesc")
    private String drawDesc;
    @SerializedName("drawFlag")
    private boolean drawFlag;
    /**
     * Stays null when the JSON has no drawRecord key; the getter hands back this same list
     * instance, so a caller that edits it changes the model.
     */
    @SerializedName("drawRecord")
    private List<LuckyBagDrawRecordModel> drawRecord;
    @SerializedName("leftNum")
    private String leftNum;
    @SerializedName("luckyBagDesc")
    private String luckyBagDesc;
    @SerializedName("nowTime")
    private long nowTime;
    @SerializedName("num")
    private String num;
    @SerializedName("reachStandardFlag")
    private boolean reachStandardFlag;
    @SerializedName("shopImg")
    private String shopImg;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("viewTime")
    private String viewTime;

    /**
     * created and nowTime are longs with no fallback, so a missing key leaves 0; check for that
     * before subtracting one from the other.
     */
    public long getCreated() {
        return created;
    }

    public String getDrawAmount() {
        return TextUtils.isEmpty(drawAmount)? "" : drawAmount;
    }

    public String getDrawDesc() {
        return TextUtils.isEmpty(drawDesc)? "" : drawDesc;
    }

    public boolean isDrawFlag() {
        return drawFlag;
    }

    public List<LuckyBagDrawRecordModel> getDrawRecord() {
        return drawRecord;
    }

    public String getLeftNum() {
        return TextUtils.isEmpty(leftNum)? "" : leftNum;
    }

    public String getLuckyBagDesc() {
        return TextUtils.isEmpty(luckyBagDesc)? "" : luckyBagDesc;
    }

    public long getNowTime() {
        return nowTime;
    }

    /**
     * Here num and leftNum fall back to "", not to "0" as in LuckyBagLeftModel, so parsing them as
     * integers needs an empty check first.
     */
    public String getNum() {
        return TextUtils.isEmpty(num)? "" : num;
    }

    public boolean isReachStandardFlag() {
        return reachStandardFlag;
    }

    public String getShopImg() {
        return TextUtils.isEmpty(shopImg)? "" : shopImg;
    }

    public String getShopName() {
        return TextUtils.isEmpty(shopName)? "" : shopName;
    }

    public String getViewTime() {
        return TextUtils.isEmpty(viewTime)? "" : viewTime;
    }
}
