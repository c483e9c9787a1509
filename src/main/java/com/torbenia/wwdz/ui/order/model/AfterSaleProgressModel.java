package com.torbenia.wwdz.ui.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * Progress of a return: the steps, newest first as the server sends them.
 */
public class AfterSaleProgressModel implements Serializable {
    private List<AfterSaleProgressItem> dataList;

    public List<AfterSaleProgressItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<AfterSaleProgressItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * One step: state text, time (timestamp as text), the express company and number of the
     * return, or the reason / description when there is no parcel.
     */
    public static class AfterSaleProgressItem implements Serializable {
        private String state;
        private String time;
        private String company;
        private String expressNumber;
        private String returnReason;
        private String description;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getExpressNumber() {
            return expressNumber;
        }

        public String getReturnReason() {
            return returnReason;
        }

        public void setReturnReason(String returnReason) {
            this.returnReason = returnReason;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
