/*
 * Holds a shop's fan statistics and one page of fan user records. The top-level counts mix types:
 * shopFollowCount and exclusiveFansCount are ints and newShopFollowCount is a string.
 * playersCount, allSalesAmount and normalFansCount are untyped Object values whose runtime type
 * depends on whatever stored them. UserInfosBean holds the paging values together with the list of
 * DataListBean rows. Every field has a setter except shopFollowAdd in DataListBean.
 */
package com.torbenia.wwdz.ui.player.model;

import java.util.List;

public class ShopFansInfoModel {

    private String newShopFollowCount;
    private int shopFollowCount;
    /**
     * Declared as Object, so callers must check the runtime type before casting; the same holds
     * for allSalesAmount and normalFansCount.
     */
    private Object playersCount;
    private int exclusiveFansCount;
    private Object allSalesAmount;
    private Object normalFansCount;
    private UserInfosBean userInfos;

    /**
     * Null becomes "0", so the count can be shown or parsed without a null check; an empty string
     * is returned as is.
     */
    public String getNewShopFollowCount() {
        return newShopFollowCount == null ? "0" : newShopFollowCount;
    }

    public int getShopFollowCount() {
        return shopFollowCount;
    }

    public Object getPlayersCount() {
        return playersCount;
    }

    public int getExclusiveFansCount() {
        return exclusiveFansCount;
    }

    public Object getAllSalesAmount() {
        return allSalesAmount;
    }

    public Object getNormalFansCount() {
        return normalFansCount;
    }

    public UserInfosBean getUserInfos() {
        return userInfos;
    }

    public void setNewShopFollowCount(String newShopFollowCount) {
        this.newShopFollowCount = newShopFollowCount;
    }

    public void setShopFollowCount(int shopFollowCount) {
        this.shopFollowCount = shopFollowCount;
    }

    public void setPlayersCount(Object playersCount) {
        this.playersCount = playersCount;
    }

    public void setExclusiveFansCount(int exclusiveFansCount) {
        this.exclusiveFansCount = exclusiveFansCount;
    }

    public void setAllSalesAmount(Object allSalesAmount) {
        this.allSalesAmount = allSalesAmount;
    }

    public void setNormalFansCount(Object normalFansCount) {
        this.normalFansCount = normalFansCount;
    }

    public void setUserInfos(UserInfosBean userInfos) {
        this.userInfos = userInfos;
    }

    /**
     * One page of fan records: pageIndex, pageSize and lastFollowTime are held beside dataList,
     * and the numbers are 0 when never set.
     */
    public static class UserInfosBean {

        private int pageIndex;
        private int pageSize;
        private long lastFollowTime;
        private List<DataListBean> dataList;

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public long getLastFollowTime() {
            return lastFollowTime;
        }

        /**
         * Null when never set, so callers iterating it need a null check first.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setLastFollowTime(long lastFollowTime) {
            this.lastFollowTime = lastFollowTime;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One fan row: identity and level fields, earnings and commission values, follow and
         * relation times, a shopFollowAdd flag and an untyped commission goods list.
         */
        public static class DataListBean {

            private String userId;
            private String level;
            /**
             * offerEarningInt is a String while offerEarning is an Object, and each is read and
             * written separately.
             */
            private String offerEarningInt;
            private String commissionOrderCount;
            private Object offerEarning;
            private String followTime;
            private String relationTime;
            private String userPlayerLevel;
            private String unick;
            private boolean shopFollowAdd;
            private String avatar;
            /**
             * Untyped Object with no declared element type, so its shape is not fixed by this
             * class.
             */
            private Object commissionGoodsDetailList;

            public String getUserId() {
                return userId;
            }

            public String getLevel() {
                return level;
            }

            public String getOfferEarningInt() {
                return offerEarningInt;
            }

            public String getCommissionOrderCount() {
                return commissionOrderCount;
            }

            public Object getOfferEarning() {
                return offerEarning;
            }

            public String getRelationTime() {
                return relationTime;
            }

            public String getFollowTime() {
                return followTime;
            }

            /**
             * Returns Object even though the field and its setter use String, so callers get a
             * String or null and must cast it to use it as text.
             */
            public Object getUserPlayerLevel() {
                return userPlayerLevel;
            }

            public String getUnick() {
                return unick;
            }

            /**
             * Primitive flag, false when never set, and no setter assigns it in this class.
             */
            public boolean isShopFollowAdd() {
                return shopFollowAdd;
            }

            public String getAvatar() {
                return avatar;
            }

            public Object getCommissionGoodsDetailList() {
                return commissionGoodsDetailList;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setOfferEarningInt(String offerEarningInt) {
                this.offerEarningInt = offerEarningInt;
            }

            public void setCommissionOrderCount(String commissionOrderCount) {
                this.commissionOrderCount = commissionOrderCount;
            }

            public void setOfferEarning(Object offerEarning) {
                this.offerEarning = offerEarning;
            }

            public void setFollowTime(String followTime) {
                this.followTime = followTime;
            }

            public void setRelationTime(String relationTime) {
                this.relationTime = relationTime;
            }

            public void setUserPlayerLevel(String userPlayerLevel) {
                this.userPlayerLevel = userPlayerLevel;
            }

            public void setUnick(String unick) {
                this.unick = unick;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCommissionGoodsDetailList(Object commissionGoodsDetailList) {
                this.commissionGoodsDetailList = commissionGoodsDetailList;
            }
        }
    }
}
