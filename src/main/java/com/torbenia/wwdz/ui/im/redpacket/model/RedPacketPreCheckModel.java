/*
 * Holds the limits checked before sending a red packet. These are the per-packet limit, the day's
 * remaining amount and the day's total, all in cents as strings, plus a footer remark and a rule
 * text. Getters for the amounts fall back to fixed defaults when a field is null. The two Format
 * getters pass those amounts through StringNumberUtil.centsToYuanTwoDecimals.
 */
package com.torbenia.wwdz.ui.im.redpacket.model;

import com.torbenia.wwdz.util.StringNumberUtil;

public class RedPacketPreCheckModel {

    //单个红包限额,单位分
    private String limitAmount;
    //当日剩余总额,单位分
    private String remainAmount;
    //底部提示文字
    private String remark;
    //当日总额,单位分
    private String dayLimitAmount;

    //规则
    private String rule;


    public String getDayLimitAmount() {
        // A null day limit falls back to "200000" cents, which is 2000.00 yuan.
        return dayLimitAmount == null ? "200000" : dayLimitAmount;
    }

    public String getDayLimitAmountFormat() {
        // This uses getDayLimitAmount, so the default also applies here: a null field is formatted
        // from "200000".
        return StringNumberUtil.centsToYuanTwoDecimals(getDayLimitAmount());
    }

    public String getLimitAmount() {
        // A null per-packet limit falls back to "50000" cents, which is 500.00 yuan, and
        // getLimitAmountFormat formats that same value.
        return limitAmount == null ? "50000" : limitAmount;
    }

    public String getLimitAmountFormat() {
        return StringNumberUtil.centsToYuanTwoDecimals(getLimitAmount());
    }

    public String getRemainAmount() {
        // A null remaining amount falls back to "200000", the same as the default day limit.
        return remainAmount == null ? "200000" : remainAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getRule() {
        return rule;
    }

    public void setDayLimitAmount(String dayLimitAmount) {
        this.dayLimitAmount = dayLimitAmount;
    }

    public void setLimitAmount(String limitAmount) {
        this.limitAmount = limitAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
