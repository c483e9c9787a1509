/*
 * Groups two optional action buttons on the item detail, each described by the same
 * ButtonContentBean shape: icon, link, title and an int type. Getters return what was set with no
 * defaults, so either button or any of its strings may be null.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;

public class ButtonVOBean  implements Serializable {
    private ButtonContentBean massSendAssistantButton;
    private ButtonContentBean shareItemButton;

    public ButtonContentBean getMassSendAssistantButton() {
        return massSendAssistantButton;
    }

    public ButtonContentBean getShareItemButton() {
        return shareItemButton;
    }

    public void setMassSendAssistantButton(ButtonContentBean massSendAssistantButton) {
        this.massSendAssistantButton = massSendAssistantButton;
    }


    public void setShareItemButton(ButtonContentBean shareItemButton) {
        this.shareItemButton = shareItemButton;
    }

    /**
     * Button content shared by both buttons. type reads 0 when unset, and no values are
     * interpreted here.
     */
    public static class ButtonContentBean implements Serializable {
        private String iconUrl;
        private String jumpUrl;
        private String title;
        private int type;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
