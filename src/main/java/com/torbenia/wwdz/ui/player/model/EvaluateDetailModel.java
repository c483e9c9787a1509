/*
 * Holds a store evaluation summary: header fields such as title, praise rate and evaluation count,
 * a list of keyword tags, and a list of evaluation entries. Each entry carries item and order ids,
 * a score, a user and nested content objects. The outer class and its nested classes are plain
 * holders that are filled through setters and read through getters, with no logic linking the
 * fields. Most String getters turn a null field into an empty string, and both list getters turn a
 * null list into an empty one, so readers need no null checks there. Getters for nested objects
 * and for int or boolean fields return the stored value as it is.
 */
package com.torbenia.wwdz.ui.player.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluateDetailModel implements Serializable {
    private boolean allTag;
    private int defaultNum;
    private String jumpUrl;
    /**
     * Read through getKeyWords, which substitutes an empty list when this field is null.
     */
    private List<KeyWordsDTO> keyWords;
    private String praiseRate;
    private String shopOrderEvaluationCount;
    private List<StoreEvaluationItemListDTO> storeEvaluationItemList;
    private String title;
    private int titleType;
    private String url;

    /**
     * An int has no null case, so an unset defaultNum reads as 0 and cannot be told apart from a 0
     * that was set.
     */
    public int getDefaultNum() {
        return defaultNum;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }

    /**
     * When the field is null, each call builds a new ArrayList that is not stored back, so items
     * added to the returned list are lost; call setKeyWords to keep a list.
     */
    public List<KeyWordsDTO> getKeyWords() {
        return keyWords == null ? new ArrayList<>() : keyWords;
    }

    public String getPraiseRate() {
        return praiseRate == null ? "" : praiseRate;
    }

    public String getShopOrderEvaluationCount() {
        return shopOrderEvaluationCount == null ? "" : shopOrderEvaluationCount;
    }

    public List<StoreEvaluationItemListDTO> getStoreEvaluationItemList() {
        // Follows the same rule as getKeyWords: when the field is null, each call makes a fresh
        // empty list that is not stored.
        return storeEvaluationItemList == null ? new ArrayList<>() : storeEvaluationItemList;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getTitleType() {
        return titleType;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    /**
     * Reads false when never set.
     */
    public boolean isAllTag() {
        return allTag;
    }

    public void setAllTag(boolean allTag) {
        this.allTag = allTag;
    }

    public void setDefaultNum(int defaultNum) {
        this.defaultNum = defaultNum;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setKeyWords(List<KeyWordsDTO> keyWords) {
        this.keyWords = keyWords;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public void setShopOrderEvaluationCount(String shopOrderEvaluationCount) {
        this.shopOrderEvaluationCount = shopOrderEvaluationCount;
    }

    public void setStoreEvaluationItemList(List<StoreEvaluationItemListDTO> storeEvaluationItemList) {
        this.storeEvaluationItemList = storeEvaluationItemList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One keyword tag. num is kept as a String, so any arithmetic on it needs parsing by the
     * caller, and every String getter returns "" in place of null.
     */
    public static class KeyWordsDTO {
        private String id;
        private String num;
        private int type;
        private String word;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getNum() {
            return num == null ? "" : num;
        }

        public int getType() {
            return type;
        }

        public String getWord() {
            return word == null ? "" : word;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }

    /**
     * One evaluation entry. Its String getters return "" for null, but addContentVO,
     * simpleCommentVO, simpleContentVO and user come back null when absent and must be checked
     * before use.
     */
    public static class StoreEvaluationItemListDTO {
        private AddContentVODTO addContentVO;
        private String id;
        private String itemId;
        private String itemName;
        private String orderId;
        private String orderScore;
        private SimpleCommentVODTO simpleCommentVO;
        private SimpleContentVODTO simpleContentVO;
        private UserDTO user;

        /**
         * Returns null when no additional content was set.
         */
        public AddContentVODTO getAddContentVO() {
            return addContentVO;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getItemId() {
            return itemId == null ? "" : itemId;
        }

        public String getItemName() {
            return itemName == null ? "" : itemName;
        }

        public String getOrderId() {
            return orderId == null ? "" : orderId;
        }

        public String getOrderScore() {
            return orderScore == null ? "" : orderScore;
        }

        public SimpleCommentVODTO getSimpleCommentVO() {
            return simpleCommentVO;
        }

        public SimpleContentVODTO getSimpleContentVO() {
            return simpleContentVO;
        }

        /**
         * Returns null when unset; unlike the Strings inside UserDTO, this field has no empty
         * default.
         */
        public UserDTO getUser() {
            return user;
        }

        public void setAddContentVO(AddContentVODTO addContentVO) {
            this.addContentVO = addContentVO;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderScore(String orderScore) {
            this.orderScore = orderScore;
        }

        public void setSimpleCommentVO(SimpleCommentVODTO simpleCommentVO) {
            this.simpleCommentVO = simpleCommentVO;
        }

        public void setSimpleContentVO(SimpleContentVODTO simpleContentVO) {
            this.simpleContentVO = simpleContentVO;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        /**
         * Author of the entry. avatar and unick read as "" when null, and level reads as 0 when
         * unset.
         */
        public static class UserDTO {
            private String avatar;
            private int level;
            private String unick;

            public String getAvatar() {
                return avatar == null ? "" : avatar;
            }

            public int getLevel() {
                return level;
            }

            public String getUnick() {
                return unick == null ? "" : unick;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setUnick(String unick) {
                this.unick = unick;
            }
        }

        /**
         * Main text of an entry. created is an int, so its getter returns 0 when unset.
         */
        public static class SimpleContentVODTO {
            private int created;
            private String title;

            public int getCreated() {
                return created;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setCreated(int created) {
                this.created = created;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Declares no fields or accessors, so an instance carries no data beyond being present or
         * null.
         */
        public static class SimpleCommentVODTO {
        }

        /**
         * Has the same shape as SimpleContentVODTO, but is a separate type used for the entry's
         * additional content.
         */
        public static class AddContentVODTO {
            private int created;
            private String title;

            public int getCreated() {
                return created;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setCreated(int created) {
                this.created = created;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
