/*
 * A model, writable with Java serialization, that holds an active flag, three URLs and a nested
 * guide-tips block with a slideshow string and a jump link. Every getter returns the stored field,
 * so each string and getNewShopGuideTips may be null and callers must check.
 */
package com.torbenia.wwdz.ui.me.model;

import java.io.Serializable;

public class ShopOpenSwitchModel implements Serializable {
    /**
     * 是否开店
     */
    private boolean active;
    private String openUrl;
    private NewShopGuideTips newShopGuideTips;
    private String authUrl;
    private String editUrl;

    public String getAuthUrl() {
        return authUrl;
    }

    public String getEditUrl() {
        return editUrl;
    }

    public NewShopGuideTips getNewShopGuideTips() {
        return newShopGuideTips;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public void setEditUrl(String editUrl) {
        this.editUrl = editUrl;
    }

    public void setNewShopGuideTips(NewShopGuideTips newShopGuideTips) {
        this.newShopGuideTips = newShopGuideTips;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    /**
     * Implements Serializable because the outer model holds it as a field; without it, serializing
     * a ShopOpenSwitchModel with tips set throws NotSerializableException.
     */
    public static class NewShopGuideTips implements Serializable {

        /**
         * slideshow : string
         * jumpUrl : string
         */

        private String slideshow;
        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getSlideshow() {
            return slideshow;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setSlideshow(String slideshow) {
            this.slideshow = slideshow;
        }
    }
}
