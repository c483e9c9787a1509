/*
 * A serializable push message: a title, body texts and an OtherDataBean that says where a click
 * should lead. The receivers take it out of an Intent Bundle and pass it to PushJumpHelper, which
 * switches on OtherDataBean.msgType. Each branch reads only the nested payload its type needs,
 * such as itemInfo for 1, roomInfo for 2 or jumpUrl for -100. msgContent also becomes the
 * tracker's load-type detail, and the whole bean is turned into JSON for the click report.
 */
package com.torbenia.wwdz.ui.push.bean;

import com.torbenia.wwdz.model.BannerModel;

public class PushMsgBean extends GeTuiBaseBean {

    private String title;
    private String content;
    private String msgContent;
    private OtherDataBean otherData;

    public String getContent() {
        return content;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public OtherDataBean getOtherData() {
        return otherData;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOtherData(OtherDataBean otherData) {
        this.otherData = otherData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "PushMsgBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", otherData=" + otherData +
                '}';
    }

    /**
     * The routing payload of a push: msgType picks the branch in PushJumpHelper.dispatchClick, and
     * only the field that branch reads has to be set, so the others may stay null.
     */
    public static class OtherDataBean extends GeTuiBaseBean {

        /**
         * -100-跳转URL
         * 0-普通页面跳转
         * 1-商品详情（0-一口价，3-拍卖）
         * 2-直播间（跳转到直播间）
         * 3-活动html5
         * 4-消息中心
         * 5-订单详情（买家）
         * 6-订单详情（卖家）
         * 7-系统消息中心
         * 8-优惠券列表
         * 9-买家-待支付页面
         * 10-买家-待发货页面
         * 11-买家-待收货页面
         * 12-买家-退款/售后页面
         * 13-买家-全部
         * 14-卖家-待发货页面
         * 15-卖家-待收货页面
         * 16-卖家-退款/售后页面
         * 17-卖家-全部页面
         * 18-卖家-交易历史页面
         * 20-直播预告列表
         * 30-寄拍信息收集页面
         * 31-居拍收款页面
         * 32-新版收益页面
         * 100-消息中心列表
         */
        private Integer msgType;
        /**
         * 消息跳转链接，msgType=-100时
         */
        private String jumpUrl;
        /**
         * This is read for msgType 1 and dereferenced with no null check, so a type-1 message
         * needs it, with a non-null itemType.
         */
        private GeTuiItemDO itemInfo;
        /**
         * This is read for msgType 2 and dereferenced directly, and its liveingFlag must be
         * non-null because it is compared as an int.
         */
        private GeTuiRoomDO roomInfo;
        /**
         * This is read for msgType 3 and handed as-is to SchemeUtil.jumpByBanner.
         */
        private BannerModel activityInfo;
        /**
         * This is read for msgType 4, and its h5Url is opened through toWebH5.
         */
        private GeTuiCenterDO msgCenterInfo;
        /**
         * This supplies the order id for msgType 5, opened with role 1, and for msgType 6, opened
         * with role 2.
         */
        private GeTuiOrderInfo geTuiOrderInfo;
        private String smallImageUrl; // 消息中心小图
        private String bigImageUrl; // 消息中心大图

        public BannerModel getActivityInfo() {
            return activityInfo;
        }

        public String getBigImageUrl() {
            return bigImageUrl;
        }

        public GeTuiOrderInfo getGeTuiOrderInfo() {
            return geTuiOrderInfo;
        }

        public GeTuiItemDO getItemInfo() {
            return itemInfo;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public GeTuiCenterDO getMsgCenterInfo() {
            return msgCenterInfo;
        }

        public Integer getMsgType() {
            return msgType;
        }

        public GeTuiRoomDO getRoomInfo() {
            return roomInfo;
        }

        public String getSmallImageUrl() {
            return smallImageUrl;
        }

        private boolean forceNotice;

        public boolean isForceNotice() {
            return forceNotice;
        }

        public void setBigImageUrl(String bigImageUrl) {
            this.bigImageUrl = bigImageUrl;
        }

        public void setGeTuiOrderInfo(GeTuiOrderInfo geTuiOrderInfo) {
            this.geTuiOrderInfo = geTuiOrderInfo;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMsgType(Integer msgType) {
            this.msgType = msgType;
        }

        public void setRoomInfo(GeTuiRoomDO roomInfo) {
            this.roomInfo = roomInfo;
        }

        public void setSmallImageUrl(String smallImageUrl) {
            this.smallImageUrl = smallImageUrl;
        }

        /**
         * Nested beans print through their own toString, so one log line shows the full payload.
         */
        @Override
        public String toString() {
            return "OtherDataBean{" +
                    "msgType=" + msgType +
                    ", jumpUrl='" + jumpUrl + '\'' +
                    ", itemInfo=" + itemInfo +
                    ", roomInfo=" + roomInfo +
                    ", activityInfo=" + activityInfo +
                    ", msgCenterInfo=" + msgCenterInfo +
                    ", geTuiOrderInfo=" + geTuiOrderInfo +
                    ", smallImageUrl='" + smallImageUrl + '\'' +
                    ", bigImageUrl='" + bigImageUrl + '\'' +
                    ", forceNotice=" + forceNotice +
                    '}';
        }
    }
}
