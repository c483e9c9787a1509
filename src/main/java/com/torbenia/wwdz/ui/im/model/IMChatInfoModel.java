/*
 * Serializable chat-session info returned with an IM result code. It extends IMBaseInfoModel, so
 * code, message and isIMEnable come from the base, and adds the customer and session names,
 * display flags, a bargain item, and nested beans for the right icon, quick words, live state,
 * tools, blacklist notice and buttons. Nested beans are static classes with their own getters and
 * setters and are held by reference. List getters, including those in the nested beans, return an
 * immutable empty list when unset, getTemplate returns a fresh empty HashMap, and the other object
 * getters may return null.
 */
package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inherits code and message; the fields below are set only through setters and carry no defaults
 * beyond Java's false, null and 0.
 */
public class IMChatInfoModel extends IMBaseInfoModel implements Serializable {

    private String customerId;
    private String customerName;
    private String sessionName;
    /**
     * Accessed through isOfficial() and setOfficial(boolean); the setter name drops the is prefix.
     */
    private boolean isOfficial;
    private boolean showAvatar;
    private boolean showMoreIcon;
    private boolean showForceIcon;
    /**
     * Type comes from C2CInfoModel; this class only stores and returns it, possibly null.
     */
    private C2CInfoModel.ItemInfoBean bargainItem;
    private RightIconBean rightIconVO;
    private QuickInfoBean quickInfo;
    private boolean showRecommendItem;
    private LiveInfoBean liveInfo; //直播的相关内容
    private ToolInfoBean toolInfo; //聊天的快捷工具
    private BlackInfoBean blackInfo;//黑名单提示
    /**
     * Kept by reference; setButtons(null) makes getButtons fall back to an empty list.
     */
    private List<ButtonsBean> buttons;

    /**
     * Held as given; unset reads as an empty immutable list, so test isEmpty() rather than null.
     */
    private List<String> childSessionIds;
    /**
     * A String that may be null; getShopId adds no default.
     */
    private String shopId;
    private Map<String, String> template;
    private String customAlertSound;
    private String chatTopTips;//会话顶部tips
    private String chatTopJumpUrl;//会话顶部tips跳转链接

    public C2CInfoModel.ItemInfoBean getBargainItem() {
        return bargainItem;
    }

    public BlackInfoBean getBlackInfo() {
        // Returns the stored bean or null; unlike the list getters there is no empty default, and
        // the same holds for the other bean getters here.
        return blackInfo;
    }

    public List<ButtonsBean> getButtons() {
        // Collections.emptyList() is immutable: add on the result throws
        // UnsupportedOperationException while buttons is unset, whereas a set list is returned
        // itself and can be changed through it.
        return buttons == null ? Collections.emptyList() : buttons;
    }

    public String getChatTopJumpUrl() {
        return chatTopJumpUrl;
    }

    public String getChatTopTips() {
        return chatTopTips;
    }

    public List<String> getChildSessionIds() {
        // Same empty-list rule as getButtons.
        return childSessionIds == null ? Collections.emptyList() : childSessionIds;
    }

    public String getCustomAlertSound() {
        return customAlertSound;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public LiveInfoBean getLiveInfo() {
        // Returns null when no live info was set, so check before calling isLiving.
        return liveInfo;
    }

    public QuickInfoBean getQuickInfo() {
        return quickInfo;
    }

    public RightIconBean getRightIconVO() {
        return rightIconVO;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getShopId() {
        return shopId;
    }

    public Map<String, String> getTemplate() {
        // When unset, each call builds a new empty HashMap that is never stored, so entries put
        // into it are lost and two calls give different objects; call setTemplate to keep a map.
        return template == null ? new HashMap<>() : template;
    }

    public ToolInfoBean getToolInfo() {
        return toolInfo;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public boolean isShowForceIcon() {
        return showForceIcon;
    }

    public boolean isShowMoreIcon() {
        return showMoreIcon;
    }

    public boolean isShowRecommendItem() {
        return showRecommendItem;
    }

    public void setBargainItem(C2CInfoModel.ItemInfoBean bargainItem) {
        this.bargainItem = bargainItem;
    }

    public void setBlackInfo(BlackInfoBean blackInfo) {
        this.blackInfo = blackInfo;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public void setChatTopJumpUrl(String chatTopJumpUrl) {
        this.chatTopJumpUrl = chatTopJumpUrl;
    }

    public void setChatTopTips(String chatTopTips) {
        this.chatTopTips = chatTopTips;
    }

    public void setChildSessionIds(List<String> childSessionIds) {
        this.childSessionIds = childSessionIds;
    }

    public void setCustomAlertSound(String customAlertSound) {
        this.customAlertSound = customAlertSound;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setLiveInfo(LiveInfoBean liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public void setQuickInfo(QuickInfoBean quickInfo) {
        this.quickInfo = quickInfo;
    }

    public void setRightIconVO(RightIconBean rightIconVO) {
        this.rightIconVO = rightIconVO;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public void setShowForceIcon(boolean showForceIcon) {
        this.showForceIcon = showForceIcon;
    }

    public void setShowMoreIcon(boolean showMoreIcon) {
        this.showMoreIcon = showMoreIcon;
    }

    public void setShowRecommendItem(boolean showRecommendItem) {
        this.showRecommendItem = showRecommendItem;
    }

    public void setTemplate(Map<String, String> template) {
        this.template = template;
    }

    public void setToolInfo(ToolInfoBean toolInfo) {
        this.toolInfo = toolInfo;
    }

    /**
     * Holds a living flag and a room id; the flag defaults to false and the room id to null, so an
     * unset bean reads as not living.
     */
    public static class LiveInfoBean implements Serializable {
        /**
         * isLiving: false
         * roomId:
         */
        private boolean isLiving;
        private String roomId;

        public String getRoomId() {
            return roomId;
        }

        /**
         * The field is isLiving, but its setter is setLiving(boolean).
         */
        public boolean isLiving() {
            return isLiving;
        }

        public void setLiving(boolean living) {
            isLiving = living;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }

    /**
     * Holds a title and content, both returned as stored and possibly null.
     */
    public static class BlackInfoBean implements Serializable {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One button as display text plus a link; neither is checked or given a default.
     */
    public static class ButtonsBean implements Serializable {

        private String text;
        private String link;

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Title and jump URL for the right-hand icon; both may be null.
     */
    public static class RightIconBean implements Serializable {

        private String title;
        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Groups a title, tutorial text and tutorial link with a list of quick words; only the list
     * getter has a null default.
     */
    public static class QuickInfoBean implements Serializable {

        private String tutorialLink;
        private String title;
        private String tutorial;
        private List<String> quickWords;

        public List<String> getQuickWords() {
            // Unset reads as an immutable empty list; otherwise the words come in the stored
            // list's order.
            return quickWords == null ? Collections.emptyList() : quickWords;
        }

        public String getTitle() {
            return title;
        }

        public String getTutorial() {
            return tutorial;
        }

        public String getTutorialLink() {
            return tutorialLink;
        }

        public void setQuickWords(List<String> quickWords) {
            this.quickWords = quickWords;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTutorial(String tutorial) {
            this.tutorial = tutorial;
        }

        public void setTutorialLink(String tutorialLink) {
            this.tutorialLink = tutorialLink;
        }
    }

    /**
     * Tool switches for the chat: five commented show flags plus showOtherItem, an ordered list of
     * quick action strings and a follow tip text.
     */
    public static class ToolInfoBean implements Serializable {
        /**
         * The action codes are Strings from "1" to "5", so compare them with equals, not ==.
         */
        public static final String ACTION_SEND_GOODS = "1";
        public static final String ACTION_SEND_ORDER = "2";
        public static final String ACTION_SEND_COUPON = "3";
        public static final String ACTION_OVER_SERVICE = "4";
        public static final String ACTION_FOLLOW_USER = "5";

        private boolean showSendItem; //发送商品
        private boolean showRate; //红包提醒
        private boolean showSendCoupon; //发送优惠券
        private boolean showSendRedPacket; //发送红包
        private boolean showSelectOrder; //我的订单(发送物品)
        private boolean showOtherItem;
        /**
         * Unset, getQuickActionBar returns an immutable empty list; a set list is returned itself.
         */
        private List<String> quickActionBar;
        /**
         * May be null; getFollowTips adds no default.
         */
        private String followTips;

        public String getFollowTips() {
            return followTips;
        }

        public List<String> getQuickActionBar() {
            return quickActionBar == null ? Collections.emptyList() : quickActionBar;
        }

        public boolean isShowOtherItem() {
            return showOtherItem;
        }

        public boolean isShowRate() {
            return showRate;
        }

        public boolean isShowSelectOrder() {
            return showSelectOrder;
        }

        public boolean isShowSendCoupon() {
            return showSendCoupon;
        }

        public boolean isShowSendItem() {
            return showSendItem;
        }

        public boolean isShowSendRedPacket() {
            return showSendRedPacket;
        }

        public void setFollowTips(String followTips) {
            this.followTips = followTips;
        }

        public void setQuickActionBar(List<String> quickActionBar) {
            this.quickActionBar = quickActionBar;
        }

        public void setShowOtherItem(boolean showOtherItem) {
            this.showOtherItem = showOtherItem;
        }

        public void setShowRate(boolean showRate) {
            this.showRate = showRate;
        }

        public void setShowSelectOrder(boolean showSelectOrder) {
            this.showSelectOrder = showSelectOrder;
        }

        public void setShowSendCoupon(boolean showSendCoupon) {
            this.showSendCoupon = showSendCoupon;
        }

        public void setShowSendItem(boolean showSendItem) {
            this.showSendItem = showSendItem;
        }

        public void setShowSendRedPacket(boolean showSendRedPacket) {
            this.showSendRedPacket = showSendRedPacket;
        }
    }
}
