/*
 * Describes a link card that shows different content to each side of a chat: a sender view and a
 * receiver view, each with a title, text, a content link and a button, plus the two user ids. The
 * getters for the two views never return null and fall back to an empty ContentBean instead.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class CardLinkBody extends MsgCheckBody implements Serializable {

    private ContentBean receiver; // 接收方
    private String receiverId;
    private ContentBean sender;  // 发送方
    private String senderId;

    /**
     * When no receiver is set, returns a new empty ContentBean without storing it, so edits made
     * on that returned object are lost; call setReceiver to keep a view.
     */
    public ContentBean getReceiver() {
        return receiver == null ? new ContentBean() : receiver;
    }

    public String getReceiverId() {
        return receiverId;
    }

    /**
     * Same fallback as getReceiver: a fresh, unstored empty ContentBean when unset.
     */
    public ContentBean getSender() {
        return sender == null ? new ContentBean() : sender;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setReceiver(ContentBean receiver) {
        this.receiver = receiver;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setSender(ContentBean sender) {
        this.sender = sender;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    /**
     * Every field is a String that stays null until set, so the empty fallback from the getters
     * has all fields null.
     */
    public static class ContentBean implements Serializable {
        /**
         * Colour kept as text; turning it into a colour value is left to the caller.
         */
        private String buttonBackColor;
        private String buttonImage;
        private String buttonLink;
        private String content;
        private String contentLink;
        private String title;

        public String getButtonBackColor() {
            return buttonBackColor;
        }

        public String getButtonImage() {
            return buttonImage;
        }

        public String getButtonLink() {
            return buttonLink;
        }

        public String getContent() {
            return content;
        }

        public String getContentLink() {
            return contentLink;
        }

        public String getTitle() {
            return title;
        }

        public void setButtonBackColor(String buttonBackColor) {
            this.buttonBackColor = buttonBackColor;
        }

        public void setButtonImage(String buttonImage) {
            this.buttonImage = buttonImage;
        }

        public void setButtonLink(String buttonLink) {
            this.buttonLink = buttonLink;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentLink(String contentLink) {
            this.contentLink = contentLink;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
