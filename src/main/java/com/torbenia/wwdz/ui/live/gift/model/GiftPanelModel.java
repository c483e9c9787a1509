/*
 * Holds the gift panel response: a coin value as text and the list of gifts on offer. Text getters
 * turn a null or empty field into "", while getLiveGiftList, getAnimation and getId return fields
 * as stored.
 */
package com.torbenia.wwdz.ui.live.gift.model;

import android.text.TextUtils;

import java.util.List;

public class GiftPanelModel {
    private String coin;
    private List<LiveGiftList> liveGiftList;

    public String getCoin() {
        return TextUtils.isEmpty(coin) ? "" : coin ;
    }

    /**
     * May return null when the list was never filled, so check it before iterating.
     */
    public List<LiveGiftList> getLiveGiftList() {
        return liveGiftList;
    }

    public static class LiveGiftList {
        private String animation;
        private String icon;
        private String price;
        private String name;
        private String id;
        private String cornerIcon;
        private String desc;
        private int batterFlag;
        private String priceName;

        public String getAnimation() {
            return animation;
        }

        public String getIcon() {
            return TextUtils.isEmpty(icon) ? "" : icon;
        }

        public String getPrice() {
            return TextUtils.isEmpty(price) ? "": price;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public String getId() {
            return id;
        }

        public String getCornerIcon() {
            return TextUtils.isEmpty(cornerIcon) ? "" : cornerIcon;
        }

        public String getDesc() {
            return TextUtils.isEmpty(desc) ? "" : desc;
        }

        /**
         * Returns the raw int, which is zero when the field was never set.
         */
        public int getBatterFlag() {
            return batterFlag;
        }

        public String getPriceName() {
            return TextUtils.isEmpty(priceName) ? "" : priceName;
        }

        /**
         * The only setter, so a gift entry that already exists can have its animation replaced.
         */
        public void setAnimation(String animation) {
            this.animation = animation;
        }
    }
}
