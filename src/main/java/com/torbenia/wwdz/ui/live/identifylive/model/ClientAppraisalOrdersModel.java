package com.torbenia.wwdz.ui.live.identifylive.model;

import java.util.List;

/**
 * 图文鉴别记录列表：用户提交的图文鉴别订单，每条是一个 {@link DataListBean}。
 */
public class ClientAppraisalOrdersModel {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * 一条图文鉴别订单。result 取 ImageAppraiseState 的 state 值；created 为时间戳（秒或毫秒，
     * 由 WwdzDateUtils.formatTimestamp 按长度判断）；showReseller 为 1 时可一键转卖。
     */
    public static class DataListBean {
        private String appraisalId;
        private List<String> pics;
        private int result;
        private String resultCategory;
        private String resultDetailDesc;
        private String orderStatus;
        private String remindCloseTime;
        private long created;
        private String appraiserUnick;
        private String appraiserAvatar;
        private String payButtonTitle;
        private String shareButtonTitle;
        private int showReseller;
        private String jumpUrl;
        private String orderCertificateInfoUrl;
        private String orderInfoUrl;

        public String getAppraisalId() {
            return appraisalId;
        }

        public void setAppraisalId(String appraisalId) {
            this.appraisalId = appraisalId;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getResultCategory() {
            return resultCategory;
        }

        public void setResultCategory(String resultCategory) {
            this.resultCategory = resultCategory;
        }

        public String getResultDetailDesc() {
            return resultDetailDesc;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getRemindCloseTime() {
            return remindCloseTime;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public String getAppraiserUnick() {
            return appraiserUnick;
        }

        public String getAppraiserAvatar() {
            return appraiserAvatar;
        }

        public String getPayButtonTitle() {
            return payButtonTitle;
        }

        public String getShareButtonTitle() {
            return shareButtonTitle;
        }

        public int getShowReseller() {
            return showReseller;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getOrderCertificateInfoUrl() {
            return orderCertificateInfoUrl;
        }

        public String getOrderInfoUrl() {
            return orderInfoUrl;
        }
    }
}
