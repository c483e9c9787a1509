/*
 * Holds a message list's heading data in five groups: community, income, logistics, offical and
 * system. Each group has a string, a count and a time stored as int. The class is Serializable, so
 * instances can be written with Java serialization. Its fields are plain, with no validation or
 * derived values.
 */
package com.torbenia.wwdz.ui.im.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MsgListHeadBean implements Serializable {
    /**
     * Because this field is static, Java serialization skips it and writes only the instance
     * fields below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String community;
    /**
     * Each count and time defaults to 0, and each string defaults to null, until a value is set.
     */
    private int communityNum;
    private int communityTime;
    private String income;
    private int incomeNum;
    private int incomeTime;
    private String logistics;
    private int logisticsNum;
    private int logisticsTime;
    private String offical;
    private int officalNum;
    private int officalTime;
    private String system;
    private int systemNum;
    private int systemTime;

    /**
     * The community group has getters but no setters, unlike the other four groups.
     */
    public String getCommunity() {
        return this.community;
    }

    public int getCommunityNum() {
        return this.communityNum;
    }

    public int getCommunityTime() {
        return this.communityTime;
    }

    public String getOffical() {
        return this.offical;
    }

    public void setOffical(String offical) {
        this.offical = offical;
    }

    public int getOfficalNum() {
        return this.officalNum;
    }

    /**
     * Setters store values as given, so a negative count is not rejected.
     */
    public void setOfficalNum(int officalNum) {
        this.officalNum = officalNum;
    }

    public int getOfficalTime() {
        return this.officalTime;
    }

    public void setOfficalTime(int officalTime) {
        this.officalTime = officalTime;
    }

    public String getLogistics() {
        return this.logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public int getLogisticsNum() {
        return this.logisticsNum;
    }

    public void setLogisticsNum(int logisticsNum) {
        this.logisticsNum = logisticsNum;
    }

    public int getLogisticsTime() {
        return this.logisticsTime;
    }

    public void setLogisticsTime(int logisticsTime) {
        this.logisticsTime = logisticsTime;
    }

    public String getIncome() {
        return this.income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public int getIncomeNum() {
        return this.incomeNum;
    }

    public void setIncomeNum(int incomeNum) {
        this.incomeNum = incomeNum;
    }

    public int getIncomeTime() {
        return this.incomeTime;
    }

    public void setIncomeTime(int incomeTime) {
        this.incomeTime = incomeTime;
    }

    public String getSystem() {
        return this.system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public int getSystemNum() {
        return this.systemNum;
    }

    public void setSystemNum(int systemNum) {
        this.systemNum = systemNum;
    }

    public int getSystemTime() {
        return this.systemTime;
    }

    public void setSystemTime(int systemTime) {
        this.systemTime = systemTime;
    }
}
