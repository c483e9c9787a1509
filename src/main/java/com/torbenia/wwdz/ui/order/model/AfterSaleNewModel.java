package com.torbenia.wwdz.ui.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * After-sale record of an order (SalesRecordsActivity): the request (return type and reason,
 * photos), its state, the deadline (text of a timestamp; may be empty or "null"), the tip shown
 * before confirming, the seller's handling opinions, the progress timeline and the pay time.
 */
public class AfterSaleNewModel implements Serializable {
    private String returnType;
    private String returnReason;
    private String state;
    private String deadline;
    private String sureTips;
    private List<String> returnImg;
    private List<String> sellerhandleOpinion;
    private List<TimeAfterSaleTimeList> timeAfterSaleTimeList;
    private long payTime;

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getSureTips() {
        return sureTips;
    }

    public List<String> getReturnImg() {
        return returnImg;
    }

    public List<String> getSellerhandleOpinion() {
        return sellerhandleOpinion;
    }

    public List<TimeAfterSaleTimeList> getTimeAfterSaleTimeList() {
        return timeAfterSaleTimeList;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    /** One line of the after-sale timeline: label and value. */
    public static class TimeAfterSaleTimeList implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
