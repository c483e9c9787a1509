/*
 * Holds the activity section of an auction item's detail data as a tree of plain serializable
 * beans. The top-level object carries flags, URLs and icon text, and points to optional nested
 * parts for the auction house, a seckill activity and a share-reduce offer. No method computes
 * anything: each getter returns its field as stored and each setter overwrites it, so nulls, empty
 * lists and zero ints pass through unchanged. Every nested class is static, so each can be created
 * and filled on its own. All of them implement Serializable, so the whole graph can go through
 * Java serialization.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder. Any of its object fields may be null when not set, and no getter here
 * substitutes a default, so readers must check before descending into nested parts.
 */
public class ActivityBean implements Serializable {
    /**
     * Named for two coupons, but the list is stored as given, so its size is never checked and it
     * may be any length, empty or null. Java serialization of this object also needs the assigned
     * List implementation to be serializable.
     */
    private List<String> bestTwoCoupons;
    private AuctionHouseBean auctionHouse;
    //1房间活动  2 品牌专场活动
    private int activityStatus;
    private String amongUrl;
    private SeckillActivityBean seckillActivity;
    private ShareReduceVOBean shareReduceVO;
    /**
     * Icon URL and its description are independent strings, and neither getter replaces null.
     */
    private String iconUrl;
    private String iconDesc;
    /**
     * Primitive boolean, so an unset value reads false rather than null.
     */
    private boolean decorationEnable;

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getAmongUrl() {
        return amongUrl;
    }

    public AuctionHouseBean getAuctionHouse() {
        return auctionHouse;
    }

    public List<String> getBestTwoCoupons() {
        return bestTwoCoupons;
    }

    public String getIconDesc() {
        return iconDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public SeckillActivityBean getSeckillActivity() {
        return seckillActivity;
    }

    public ShareReduceVOBean getShareReduceVO() {
        return shareReduceVO;
    }

    public boolean isDecorationEnable() {
        return decorationEnable;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setAmongUrl(String amongUrl) {
        this.amongUrl = amongUrl;
    }

    public void setAuctionHouse(AuctionHouseBean auctionHouse) {
        this.auctionHouse = auctionHouse;
    }

    public void setBestTwoCoupons(List<String> bestTwoCoupons) {
        this.bestTwoCoupons = bestTwoCoupons;
    }

    public void setDecorationEnable(boolean decorationEnable) {
        this.decorationEnable = decorationEnable;
    }

    public void setIconDesc(String iconDesc) {
        this.iconDesc = iconDesc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSeckillActivity(SeckillActivityBean seckillActivity) {
        this.seckillActivity = seckillActivity;
    }

    public void setShareReduceVO(ShareReduceVOBean shareReduceVO) {
        this.shareReduceVO = shareReduceVO;
    }

    /**
     * Auction house details: price range strings, commission text, guarantee status, and nested
     * banner, activity id and label lists, all kept as received with no parsing.
     */
    public static class AuctionHouseBean implements Serializable {


        /**
         * Appraisal price bounds are Strings, not numbers, so no ordering between start and end is
         * checked. The W variants are separate fields, and nothing here keeps them in step with
         * their base fields.
         */
        private String appraisalPriceEnd;
        private String appraisalPriceEndW;

        private String appraisalPriceStart;
        private String appraisalPriceStartW;
        /**
         * Nested objects may be null; their getters return them as stored.
         */
        private AuctionHouseBannerVOBean auctionHouseBannerVO;
        private AuctionHouseSADTOBean auctionHouseSADTO;
        /**
         * Percentage kept as text; nothing converts it to a rate.
         */
        private String commissionRatePercent;
        /**
         * Reads 0 when unset; its codes are not interpreted in this class.
         */
        private int guaranteeStatus;
        /**
         * Both label lists may be null or empty; their items are the nested label beans below.
         */
        private List<HeadShopLabelsBean> headShopLabels;
        private List<PriceLabelsBean> priceLabels;

        public String getAppraisalPriceEnd() {
            return appraisalPriceEnd;
        }

        public String getAppraisalPriceEndW() {
            return appraisalPriceEndW;
        }

        public String getAppraisalPriceStart() {
            return appraisalPriceStart;
        }

        public String getAppraisalPriceStartW() {
            return appraisalPriceStartW;
        }

        public AuctionHouseBannerVOBean getAuctionHouseBannerVO() {
            return auctionHouseBannerVO;
        }

        public AuctionHouseSADTOBean getAuctionHouseSADTO() {
            return auctionHouseSADTO;
        }

        public String getCommissionRatePercent() {
            return commissionRatePercent;
        }

        public int getGuaranteeStatus() {
            return guaranteeStatus;
        }

        public List<HeadShopLabelsBean> getHeadShopLabels() {
            return headShopLabels;
        }

        public List<PriceLabelsBean> getPriceLabels() {
            return priceLabels;
        }

        public void setAppraisalPriceEnd(String appraisalPriceEnd) {
            this.appraisalPriceEnd = appraisalPriceEnd;
        }

        public void setAppraisalPriceEndW(String appraisalPriceEndW) {
            this.appraisalPriceEndW = appraisalPriceEndW;
        }

        public void setAppraisalPriceStart(String appraisalPriceStart) {
            this.appraisalPriceStart = appraisalPriceStart;
        }

        public void setAppraisalPriceStartW(String appraisalPriceStartW) {
            this.appraisalPriceStartW = appraisalPriceStartW;
        }

        public void setAuctionHouseBannerVO(AuctionHouseBannerVOBean auctionHouseBannerVO) {
            this.auctionHouseBannerVO = auctionHouseBannerVO;
        }

        public void setAuctionHouseSADTO(AuctionHouseSADTOBean auctionHouseSADTO) {
            this.auctionHouseSADTO = auctionHouseSADTO;
        }

        public void setCommissionRatePercent(String commissionRatePercent) {
            this.commissionRatePercent = commissionRatePercent;
        }

        public void setGuaranteeStatus(int guaranteeStatus) {
            this.guaranteeStatus = guaranteeStatus;
        }

        public void setHeadShopLabels(List<HeadShopLabelsBean> headShopLabels) {
            this.headShopLabels = headShopLabels;
        }

        public void setPriceLabels(List<PriceLabelsBean> priceLabels) {
            this.priceLabels = priceLabels;
        }

        /**
         * Banner entry with display text, icon and target link, all plain strings with no null
         * defaults.
         */
        public static class AuctionHouseBannerVOBean implements Serializable {
            public String getButtonText() {
                return buttonText;
            }

            public String getIcon() {
                return icon;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getName() {
                return name;
            }

            /**
             * 按钮文案
             */
            private String buttonText;

            /**
             * 专场icon（专拍或非专拍）
             */
            private String icon;

            /**
             * 跳转链接
             */
            private String jumpUrl;

            /**
             * 专场名称
             */
            private String name;

            public void setButtonText(String buttonText) {
                this.buttonText = buttonText;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Wraps only the activity id string, which the getter and setter pass through unchanged.
         */
        public static class AuctionHouseSADTOBean implements Serializable {
            /**
             * 专场的值
             */
            public String getShopActivityId() {
                return shopActivityId;
            }


            private String shopActivityId;

            public void setShopActivityId(String shopActivityId) {
                this.shopActivityId = shopActivityId;
            }

        }

        /**
         * One header label: text plus an icon URL, either of which may be null.
         */
        public static class HeadShopLabelsBean implements Serializable {
            /**
             * 专场标签文字
             */
            private String content;

            public String getContent() {
                return content;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            /**
             * 专场标签icon
             */
            private String iconUrl;

            public void setContent(String content) {
                this.content = content;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }
        }

        /**
         * One price label holding text only.
         */
        public static class PriceLabelsBean implements Serializable {

            /**
             * 价格标签文字
             */
            private String content;

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent() {
                return content;
            }
        }
    }

    /**
     * Seckill activity data: a string id plus two ints for state and stock that read 0 when unset.
     * No method checks stock against state.
     */
    public static class SeckillActivityBean implements Serializable {
        private String activityId;
        private int activityState;
        private int activityStock;

        public String getActivityId() {
            return activityId;
        }

        public int getActivityState() {
            return activityState;
        }

        public int getActivityStock() {
            return activityStock;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityState(int activityState) {
            this.activityState = activityState;
        }

        public void setActivityStock(int activityStock) {
            this.activityStock = activityStock;
        }
    }

    /**
     * Share-reduce entry with a link, a title and an int status that defaults to 0; nothing here
     * decides whether it is shown.
     */
    public static class ShareReduceVOBean implements Serializable {
        private String jumpUrl;
        private String shareReduceTitle;
        private int status;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getShareReduceTitle() {
            return shareReduceTitle;
        }

        public int getStatus() {
            return status;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setShareReduceTitle(String shareReduceTitle) {
            this.shareReduceTitle = shareReduceTitle;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
