/*
 * Models the seller centre page as one tree of plain beans. The root holds shop and user ids plus
 * sections for base data, shop identity, order groups, reminders, stall state and traffic
 * structure. Each section is a static nested class with getters and setters. Apart from a few
 * getters that turn null into "", the classes add no logic, so an unset section or field reads as
 * null. Several nested types repeat the same jumpUrl and text pair under different names but share
 * no supertype, so code written for one cannot take another. Unlike SellerStallDataBean, this root
 * and the classes nested in it do not implement Serializable.
 */
package com.torbenia.wwdz.ui.seller.model;

import java.util.List;

public class ShopSellerCenterInfoBean {

    /**
     * Wraps the list of ShopBaseDataBean cells together with a section title. It is null if the
     * section was never set.
     */
    private ShopBaseDataListBean shopBaseData;
    private ShopBaseInfoBean shopBaseInfo;
    /**
     * Stored separately from ShopBaseInfoBean.shopId. Setting one does not update the other, so
     * the two can disagree.
     */
    private String shopId;
    private ShopOrderDataBean shopOrderData;
    private ShopRemindDataBean shopRemindData;
    /**
     * Reuses SellerStallDataBean, whose nested getters already supply defaults for empty stall
     * texts.
     */
    private SellerStallDataBean stallData;
    private TrafficStructureDataBean trafficStructureData;
    /**
     * Like shopId, independent of the userId inside ShopBaseInfoBean.
     */
    private String userId;

    public ShopBaseDataListBean getShopBaseData() {
        return shopBaseData;
    }

    public ShopBaseInfoBean getShopBaseInfo() {
        return shopBaseInfo;
    }

    public String getShopId() {
        return shopId;
    }

    public ShopOrderDataBean getShopOrderData() {
        return shopOrderData;
    }

    public ShopRemindDataBean getShopRemindData() {
        return shopRemindData;
    }

    public SellerStallDataBean getStallData() {
        return stallData;
    }

    public TrafficStructureDataBean getTrafficStructureData() {
        return trafficStructureData;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Each root setter replaces the whole section reference; nothing is merged with the previous
     * value.
     */
    public void setShopBaseData(ShopBaseDataListBean shopBaseData) {
        this.shopBaseData = shopBaseData;
    }

    public void setShopBaseInfo(ShopBaseInfoBean shopBaseInfo) {
        this.shopBaseInfo = shopBaseInfo;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopOrderData(ShopOrderDataBean shopOrderData) {
        this.shopOrderData = shopOrderData;
    }

    public void setShopRemindData(ShopRemindDataBean shopRemindData) {
        this.shopRemindData = shopRemindData;
    }

    public void setTrafficStructureData(TrafficStructureDataBean trafficStructureData) {
        this.trafficStructureData = trafficStructureData;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Base data section: a title and a list of cells.
     */
    public static class ShopBaseDataListBean {

        /**
         * Stored and returned by reference, so changes made to the list passed to setBaseDataInfo,
         * or to the list from getBaseDataInfo, show up in this bean. The order of the cells is the
         * list order; nothing here sorts or filters it.
         */
        private List<ShopBaseDataBean> baseDataInfo;
        private String title;

        public List<ShopBaseDataBean> getBaseDataInfo() {
            return baseDataInfo;
        }

        public String getTitle() {
            return title;
        }

        public void setBaseDataInfo(List<ShopBaseDataBean> baseDataInfo) {
            this.baseDataInfo = baseDataInfo;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Shop identity header: avatar decoration, logo, name, level, score, grade and type entries,
     * plus tags and ids. Only getStrictTag, and getText in AvatarDecorationBean, guard against
     * null; every other getter can return null.
     */
    public static class ShopBaseInfoBean {

        private AvatarDecorationBean avatarDecoration;

        /**
         * businessGrade, businessPointType and shopType all reuse ShopTypeBean, so each is a
         * jumpUrl plus text pair of the same type.
         */
        private ShopTypeBean businessGrade;

        private ShopTypeBean businessPointType;

        private String shopId;

        private ShopLevelBean shopLevel;

        private ShopLogoBean shopLogo;

        private ShopNameBean shopName;

        private ShopScoreBean shopScore;

        private ShopTypeBean shopType;

        private String strictTag;

        private String title;

        private String userId;

        public AvatarDecorationBean getAvatarDecoration() {
            return avatarDecoration;
        }

        public ShopTypeBean getBusinessGrade() {
            return businessGrade;
        }

        public ShopTypeBean getBusinessPointType() {
            return businessPointType;
        }

        public String getShopId() {
            return shopId;
        }

        public ShopLevelBean getShopLevel() {
            return shopLevel;
        }

        public ShopLogoBean getShopLogo() {
            return shopLogo;
        }

        public ShopNameBean getShopName() {
            return shopName;
        }

        public ShopScoreBean getShopScore() {
            return shopScore;
        }

        public ShopTypeBean getShopType() {
            return shopType;
        }

        public String getStrictTag() {
            // Checks only for null, so an empty string is returned as is. This differs from the
            // TextUtils.isEmpty checks in SellerStallDataBean, which also replace "".
            return strictTag == null ? "" : strictTag;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatarDecoration(AvatarDecorationBean avatarDecoration) {
            this.avatarDecoration = avatarDecoration;
        }

        public void setBusinessGrade(ShopTypeBean businessGrade) {
            this.businessGrade = businessGrade;
        }

        public void setBusinessPointType(ShopTypeBean businessPointType) {
            this.businessPointType = businessPointType;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopLevel(ShopLevelBean shopLevel) {
            this.shopLevel = shopLevel;
        }

        public void setShopLogo(ShopLogoBean shopLogo) {
            this.shopLogo = shopLogo;
        }

        public void setShopName(ShopNameBean shopName) {
            this.shopName = shopName;
        }

        public void setShopScore(ShopScoreBean shopScore) {
            this.shopScore = shopScore;
        }

        public void setShopType(ShopTypeBean shopType) {
            this.shopType = shopType;
        }

        public void setStrictTag(String strictTag) {
            this.strictTag = strictTag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Avatar image address and its caption.
         */
        public static class AvatarDecorationBean {
            /**
             * avatar : http://xxx...
             * text : xxx
             */

            private String avatar;
            private String text;

            public String getAvatar() {
                return avatar;
            }

            public String getText() {
                // A null caption becomes "" and an empty caption stays empty. getAvatar has no
                // such guard and can return null.
                return text == null ? "" : text;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Link and label pair used for three different ShopBaseInfoBean fields. Changing this
         * class changes all three.
         */
        public static class ShopTypeBean {
            /**
             * jumpUrl : xxx
             * text : xxx
             */

            private String jumpUrl;
            private String text;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getText() {
                return text;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Same shape as ShopTypeBean but a distinct type, so a value cannot move between them
         * without copying both fields.
         */
        public static class ShopNameBean {
            /**
             * jumpUrl : xxx
             * text : xxx
             */

            private String jumpUrl;
            private String text;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getText() {
                return text;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Level label with a jump target. A null text is returned as null.
         */
        public static class ShopLevelBean {
            /**
             * jumpUrl : xxx
             * text : xxx
             */

            private String jumpUrl;
            private String text;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getText() {
                return text;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Logo entry, held as the same jumpUrl and text pair as the other header beans, with no
         * separate image field.
         */
        public static class ShopLogoBean {
            /**
             * jumpUrl : xxx
             * text : xxx
             */

            private String jumpUrl;
            private String text;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getText() {
                return text;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Score kept as a string; the bean never parses or formats it.
         */
        public static class ShopScoreBean {
            /**
             * jumpUrl : xxx
             * text : xxx
             */

            private String jumpUrl;
            private String text;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getText() {
                return text;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    /**
     * Order section with one bean per order group plus a title. AbnormalRecords, AfterSale,
     * ForPayment, ForGoods and ForSend each carry a value field; ForAll does not. Only ForGoods
     * and ForSend hold an AdditionalBean.
     */
    public static class ShopOrderDataBean {

        private AbnormalRecordsBean abnormalRecords;
        private AfterSaleBean afterSale;
        private ForAllBean forAll;
        private ForGoodsBean forGoods;
        private ForPaymentBean forPayment;
        private ForSendBean forSend;
        private String title;

        public AbnormalRecordsBean getAbnormalRecords() {
            return abnormalRecords;
        }

        public AfterSaleBean getAfterSale() {
            return afterSale;
        }

        public ForAllBean getForAll() {
            return forAll;
        }

        public ForGoodsBean getForGoods() {
            return forGoods;
        }

        public ForPaymentBean getForPayment() {
            return forPayment;
        }

        public ForSendBean getForSend() {
            return forSend;
        }

        public String getTitle() {
            return title;
        }

        public void setAbnormalRecords(AbnormalRecordsBean abnormalRecords) {
            this.abnormalRecords = abnormalRecords;
        }

        public void setAfterSale(AfterSaleBean afterSale) {
            this.afterSale = afterSale;
        }

        public void setForAll(ForAllBean forAll) {
            this.forAll = forAll;
        }

        public void setForGoods(ForGoodsBean forGoods) {
            this.forGoods = forGoods;
        }

        public void setForPayment(ForPaymentBean forPayment) {
            this.forPayment = forPayment;
        }

        public void setForSend(ForSendBean forSend) {
            this.forSend = forSend;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Keeps agentTraceInfo_ next to its jumpUrl, text and value, and all four getters return
         * the stored value with no defaults.
         */
        public static class AbnormalRecordsBean {

            private String agentTraceInfo_;
            private String jumpUrl;
            private String text;
            private String value;

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same four fields as AbnormalRecordsBean, in a separate type.
         */
        public static class AfterSaleBean {

            private String agentTraceInfo_;
            private String jumpUrl;
            private String text;
            private String value;

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Has no value field, so unlike its siblings it can hold only text, a link and
         * agentTraceInfo_.
         */
        public static class ForAllBean {

            private String agentTraceInfo_;
            private String jumpUrl;
            private String text;

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getText() {
                return text;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Adds an AdditionalBean on top of the four shared fields. additional stays null when
         * never set, so check it before reading its subtitle.
         */
        public static class ForGoodsBean {

            private AdditionalBean additional;
            private String agentTraceInfo_;
            private String jumpUrl;
            private String text;
            private String value;

            public AdditionalBean getAdditional() {
                return additional;
            }

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public void setAdditional(AdditionalBean additional) {
                this.additional = additional;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Four-field group like AbnormalRecordsBean, with no AdditionalBean.
         */
        public static class ForPaymentBean {

            private String agentTraceInfo_;
            private String jumpUrl;
            private String text;
            private String value;

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same fields as ForGoodsBean, using the same AdditionalBean type for its subtitle.
         */
        public static class ForSendBean {

            private AdditionalBean additional;
            private String agentTraceInfo_;
            private String jumpUrl;
            private String text;
            private String value;

            public AdditionalBean getAdditional() {
                return additional;
            }

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public void setAdditional(AdditionalBean additional) {
                this.additional = additional;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Subtitle text and colour, used by both ForGoodsBean and ForSendBean.
         */
        public static class AdditionalBean {

            private String subTitle;

            private String subTitleColor;

            public String getSubTitle() {
                // Both getters turn null into "". An unset subTitleColor therefore comes back as
                // "", so a caller parsing it as a colour must handle the empty case.
                return subTitle == null ? "" : subTitle;
            }

            public String getSubTitleColor() {
                return subTitleColor == null ? "" : subTitleColor;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setSubTitleColor(String subTitleColor) {
                this.subTitleColor = subTitleColor;
            }
        }
    }

    /**
     * Reminder section holding two lists of FlipperTipsData and a title. Both lists are stored and
     * returned by reference and read null when unset.
     */
    public static class ShopRemindDataBean {

        private List<FlipperTipsData> remindData;
        /**
         * Independent of remindData; the bean never merges, compares or derives one list from the
         * other.
         */
        private List<FlipperTipsData> remindDataWelt;
        private String title;

        public List<FlipperTipsData> getRemindData() {
            return remindData;
        }

        public List<FlipperTipsData> getRemindDataWelt() {
            return remindDataWelt;
        }

        public String getTitle() {
            return title;
        }

        public void setRemindData(List<FlipperTipsData> remindData) {
            this.remindData = remindData;
        }

        public void setRemindDataWelt(List<FlipperTipsData> remindDataWelt) {
            this.remindDataWelt = remindDataWelt;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Traffic breakdown section: a description, a list of explanation entries, three flow entries,
     * a title and a link out.
     */
    public static class TrafficStructureDataBean {
        /**
         * desc : xxx
         * explain : [{"text":"xxx","title":"xxx"}]
         * fansFlow : {"text":"xxx","value":"xxx"}
         * naturalFlow : {"text":"xxx","value":"xxx"}
         * promoteFlow : {"text":"xxx","value":"xxx"}
         * title : xxx
         * toAuction : {"jumpUrl":"xxx","text":"xxx"}
         */

        private String desc;
        /**
         * Returned as stored: null when unset, possibly empty, and the same list object passed to
         * setExplain.
         */
        private List<ExplainBean> explain;
        /**
         * fansFlow, naturalFlow and promoteFlow each hold text and value strings in their own
         * type. The bean does no arithmetic across them, so any total or share has to be computed
         * by the caller from the stored strings.
         */
        private FansFlowBean fansFlow;
        private NaturalFlowBean naturalFlow;
        private PromoteFlowBean promoteFlow;
        private String title;
        private ToAuctionBean toAuction;

        public String getDesc() {
            return desc;
        }

        public List<ExplainBean> getExplain() {
            return explain;
        }

        public FansFlowBean getFansFlow() {
            return fansFlow;
        }

        public NaturalFlowBean getNaturalFlow() {
            return naturalFlow;
        }

        public PromoteFlowBean getPromoteFlow() {
            return promoteFlow;
        }

        public String getTitle() {
            return title;
        }

        public ToAuctionBean getToAuction() {
            return toAuction;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExplain(List<ExplainBean> explain) {
            this.explain = explain;
        }

        public void setFansFlow(FansFlowBean fansFlow) {
            this.fansFlow = fansFlow;
        }

        public void setNaturalFlow(NaturalFlowBean naturalFlow) {
            this.naturalFlow = naturalFlow;
        }

        public void setPromoteFlow(PromoteFlowBean promoteFlow) {
            this.promoteFlow = promoteFlow;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToAuction(ToAuctionBean toAuction) {
            this.toAuction = toAuction;
        }

        /**
         * One explanation entry: a title and its text.
         */
        public static class ExplainBean {
            /**
             * text : xxx
             * title : xxx
             */

            private String text;
            private String title;

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Text and value pair; both getters can return null.
         */
        public static class FansFlowBean {
            /**
             * text : xxx
             * value : xxx
             */

            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same shape as FansFlowBean, in its own type.
         */
        public static class NaturalFlowBean {
            /**
             * text : xxx
             * value : xxx
             */

            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same shape again, kept as a separate type like the other two flow entries.
         */
        public static class PromoteFlowBean {
            /**
             * text : xxx
             * value : xxx
             */

            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Link out of the traffic section: a jumpUrl with its label. It has the same shape as
         * ShopTypeBean but is unrelated to it.
         */
        public static class ToAuctionBean {
            /**
             * jumpUrl : xxx
             * text : xxx
             */

            private String jumpUrl;
            private String text;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getText() {
                return text;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
