/*
 * Groups two optional sections of similar-item data, online items and sold items, each with its
 * own nested Serializable item beans. The outer getters return the two sections as stored, so
 * either may be null, while the nested getters mostly map a null string to "" and a null list to a
 * fresh empty ArrayList. Numeric fields are primitives and read 0 when absent. Readers walk from
 * SimilarBean to a section, its item list, an item and, for sold items, its buyer; only the outer
 * getters, getBuyer and getAgentTraceInfo_ can hand back null.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimilarBean implements Serializable {
    private SimilarOnlineDTO similarOnline;
    private SimilarSoldDTO similarSold;

    /**
     * Returns null when this section was never set, so callers must check before reading its
     * fields.
     */
    public SimilarOnlineDTO getSimilarOnline() {
        return similarOnline;
    }
    public SimilarSoldDTO getSimilarSold() {
        return similarSold;
    }
    public void setSimilarOnline(SimilarOnlineDTO similarOnline) {
        this.similarOnline = similarOnline;
    }
    public void setSimilarSold(SimilarSoldDTO similarSold) {
        this.similarSold = similarSold;
    }

    /**
     * visible is a primitive boolean, so a section built without it reads as not visible.
     */
    public static class SimilarOnlineDTO implements Serializable {
        private String moreSimilarUrl;
        private List<SimilarOnlineItemsDTO> similarOnlineItems;
        private boolean visible;

        public String getMoreSimilarUrl() {
            return moreSimilarUrl==null?"":moreSimilarUrl;
        }

        public List<SimilarOnlineItemsDTO> getSimilarOnlineItems() {
            // When the field is null a new empty ArrayList is built on every call and never
            // stored, so items added to that returned list are lost; use setSimilarOnlineItems to
            // attach a list. When a list is stored, that same instance is returned and changes to
            // it are shared.
            return similarOnlineItems==null?new ArrayList<>():similarOnlineItems;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setMoreSimilarUrl(String moreSimilarUrl) {
            this.moreSimilarUrl = moreSimilarUrl;
        }

        public void setSimilarOnlineItems(List<SimilarOnlineItemsDTO> similarOnlineItems) {
            this.similarOnlineItems = similarOnlineItems;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        /**
         * Each online item keeps its prices only as strings; every string getter returns "" when
         * missing, so an item with just an itemId reads with empty title, image and prices.
         */
        public static class SimilarOnlineItemsDTO implements Serializable {
            private String appraisePriceEndY;
            private String appraisePriceStartY;
            private String image;
            private String itemId;
            /**
             * last and now are independent longs with no ordering enforced here, and both read 0
             * when never set.
             */
            private long last;
            private long now;
            private String showPrice;
            private String showPriceY;
            private String title;

            public String getAppraisePriceEndY() {
                return appraisePriceEndY==null?"":appraisePriceEndY;
            }

            public String getAppraisePriceStartY() {
                return appraisePriceStartY==null?"":appraisePriceStartY;
            }

            public String getImage() {
                return image==null?"":image;
            }

            public String getItemId() {
                return itemId==null?"":itemId;
            }

            public long getLast() {
                return last;
            }

            public long getNow() {
                return now;
            }

            public String getShowPrice() {
                return showPrice==null?"":showPrice;
            }

            public String getShowPriceY() {
                return showPriceY==null?"":showPriceY;
            }

            public String getTitle() {
                return title==null?"":title;
            }

            public void setAppraisePriceEndY(String appraisePriceEndY) {
                this.appraisePriceEndY = appraisePriceEndY;
            }

            public void setAppraisePriceStartY(String appraisePriceStartY) {
                this.appraisePriceStartY = appraisePriceStartY;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setLast(long last) {
                this.last = last;
            }

            public void setNow(long now) {
                this.now = now;
            }

            public void setShowPrice(String showPrice) {
                this.showPrice = showPrice;
            }

            public void setShowPriceY(String showPriceY) {
                this.showPriceY = showPriceY;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Unlike SimilarOnlineDTO this section has no visibility flag; moduleName reads "" and a null
     * item list reads as an empty list.
     */
    public static class SimilarSoldDTO implements Serializable {
        private String moduleName;
        private List<SimilarSoldItemsDTO> similarSoldItems;

        public String getModuleName() {
            return moduleName==null?"":moduleName;
        }

        public List<SimilarSoldItemsDTO> getSimilarSoldItems() {
            // Same fallback as getSimilarOnlineItems: a fresh empty list that is not stored, so
            // adding to it does not change this section.
            return similarSoldItems==null?new ArrayList<>():similarSoldItems;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setSimilarSoldItems(List<SimilarSoldItemsDTO> similarSoldItems) {
            this.similarSoldItems = similarSoldItems;
        }
        /**
         * Sold items carry prices twice, as ints (appraisePriceStart, appraisePriceEnd, showPrice)
         * and as strings in the ...Y fields; each is set on its own and nothing here keeps the two
         * forms in step.
         */
        public static class SimilarSoldItemsDTO implements Serializable{
            private String agentTraceInfo_;
            private int appraisePriceEnd;
            private String appraisePriceEndY;
            private int appraisePriceStart;
            private String appraisePriceStartY;
            private BuyerDTO buyer;
            private String image;
            private int showPrice;
            private String showPriceY;
            private String title;
            private List<String> topImages;

            public String getAgentTraceInfo_() {
                // Returns null when unset, unlike the neighbouring string getters that map null to
                // "".
                return agentTraceInfo_;
            }

            public int getAppraisePriceEnd() {
                return appraisePriceEnd;
            }

            public String getAppraisePriceEndY() {
                return appraisePriceEndY==null?"":appraisePriceEndY;
            }

            public int getAppraisePriceStart() {
                return appraisePriceStart;
            }

            public String getAppraisePriceStartY() {
                return appraisePriceStartY==null?"":appraisePriceStartY;
            }

            public BuyerDTO getBuyer() {
                // Returns null when no buyer was set, so check it before calling any BuyerDTO
                // getter.
                return buyer;
            }

            public String getImage() {
                return image==null?"":image;
            }

            public int getShowPrice() {
                return showPrice;
            }

            public String getShowPriceY() {
                return showPriceY==null?"":showPriceY;
            }

            public String getTitle() {
                return title==null?"":title;
            }

            public List<String> getTopImages() {
                // Same fresh-list fallback for topImages; it is separate from the single image
                // string, which has its own "" fallback.
                return topImages==null?new ArrayList<>():topImages;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setAppraisePriceEnd(int appraisePriceEnd) {
                this.appraisePriceEnd = appraisePriceEnd;
            }

            public void setAppraisePriceEndY(String appraisePriceEndY) {
                this.appraisePriceEndY = appraisePriceEndY;
            }

            public void setAppraisePriceStart(int appraisePriceStart) {
                this.appraisePriceStart = appraisePriceStart;
            }

            public void setAppraisePriceStartY(String appraisePriceStartY) {
                this.appraisePriceStartY = appraisePriceStartY;
            }

            public void setBuyer(BuyerDTO buyer) {
                this.buyer = buyer;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setShowPrice(int showPrice) {
                this.showPrice = showPrice;
            }

            public void setShowPriceY(String showPriceY) {
                this.showPriceY = showPriceY;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTopImages(List<String> topImages) {
                this.topImages = topImages;
            }

            /**
             * Buyer details for one sold item; every string getter maps null to "" and level reads
             * 0 when unset.
             */
            public static class BuyerDTO implements Serializable {
                private String avatar;
                private String cleanAvatar;
                private String cleanUnick;
                private int level;
                private String userLevelImage;
                private String userLevelName;

                public String getAvatar() {
                    return avatar==null?"":avatar;
                }

                public String getCleanAvatar() {
                    return cleanAvatar==null?"":cleanAvatar;
                }

                public String getCleanUnick() {
                    return cleanUnick==null?"":cleanUnick;
                }

                public int getLevel() {
                    return level;
                }

                public String getUserLevelImage() {
                    return userLevelImage==null?"":userLevelImage;
                }

                public String getUserLevelName() {
                    return userLevelName==null?"":userLevelName;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setCleanAvatar(String cleanAvatar) {
                    this.cleanAvatar = cleanAvatar;
                }

                public void setCleanUnick(String cleanUnick) {
                    this.cleanUnick = cleanUnick;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setUserLevelImage(String userLevelImage) {
                    this.userLevelImage = userLevelImage;
                }

                public void setUserLevelName(String userLevelName) {
                    this.userLevelName = userLevelName;
                }
            }
        }
    }
}
