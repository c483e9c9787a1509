/*
 * Holds the top-of-page data for the sale home screen: a block of user entries, each with an
 * avatar image and role text, plus a link; a block of distributed items with background and header
 * images plus a link; and a strategy link. Only getters are declared, so no code in these classes
 * assigns the fields. Null handling differs by field: avatarImage, roleText and presentPrice come
 * back as empty strings, while every other getter, including the list getters, can return null.
 */
package com.torbenia.wwdz.ui.static_sale.model;

import android.text.TextUtils;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;
import java.util.List;

public class SaleHomeTopMessageModel implements Serializable {
    private DistributedForMakeMoneyVOBean distributedForMakeMoneyOfFirstPageVO;
    private DistributedNewItemsVOBean distributedNewItemsVO;
    private String distributedStrategyJumpUrl;

    public DistributedForMakeMoneyVOBean getDistributedForMakeMoneyOfFirstPageVO() {
        return distributedForMakeMoneyOfFirstPageVO;
    }

    public DistributedNewItemsVOBean getDistributedNewItemsVO() {
        return distributedNewItemsVO;
    }

    public String getDistributedStrategyJumpUrl() {
        return distributedStrategyJumpUrl;
    }

    public static class DistributedForMakeMoneyVOBean implements Serializable {
        private List<CycleInfosBean> cycleInfos;
        private String jumpUrl;

        /**
         * Returns null when unset, unlike the defaulting String getters of the entries below, so
         * check before iterating.
         */
        public List<CycleInfosBean> getCycleInfos() {
            return cycleInfos;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public static class CycleInfosBean implements Serializable {
            private String avatarImage;
            private String roleText;

            /**
             * TextUtils.isEmpty treats both null and an empty string as empty, so this getter
             * never returns null.
             */
            public String getAvatarImage() {
                return TextUtils.isEmpty(avatarImage) ? "" : avatarImage;
            }

            public String getRoleText() {
                return TextUtils.isEmpty(roleText) ? "" : roleText;
            }
        }
    }

    public static class DistributedNewItemsVOBean implements Serializable {
        private ImageBean bgImage;
        private List<DistributedItemsBean> distributedItems;
        private ImageBean headImage;
        private String jumpUrl;

        public ImageBean getBgImage() {
            return bgImage;
        }

        /**
         * Can return null when no items were set; unlike the list getters in SaleConfigModel and
         * SaleResourceModel, there is no empty-list default here.
         */
        public List<DistributedItemsBean> getDistributedItems() {
            return distributedItems;
        }

        public ImageBean getHeadImage() {
            return headImage;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public static class DistributedItemsBean implements Serializable {
            private String agentTraceInfo_;
            private ImageBean image;
            private String itemId;
            private String presentPrice;
            /**
             * A numeric price held alongside the string forms salePriceY and presentPrice; of the
             * three, only presentPrice gets an empty-string default.
             */
            private int salePrice;
            private String salePriceY;
            private String title;

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public ImageBean getImage() {
                return image;
            }

            public String getItemId() {
                return itemId;
            }

            public String getPresentPrice() {
                return TextUtils.isEmpty(presentPrice) ? "" : presentPrice;
            }

            public int getSalePrice() {
                return salePrice;
            }

            public String getSalePriceY() {
                return salePriceY;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
