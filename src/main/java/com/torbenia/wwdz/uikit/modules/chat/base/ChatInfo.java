package com.torbenia.wwdz.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a chat page is opened with: the peer (user or group), its name, and the goods/order/shop the
 * chat is about. Passed between pages as a Serializable extra.
 */
public class ChatInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /** Peer id: the other user's IM id, or the group id. */
    private String id;
    /** Business chat id the chat was opened with. */
    private String chatId;
    /** Name shown in the title bar. */
    private String chatName;
    private boolean group;
    private TIMConversationType conversationType = TIMConversationType.C2C;
    /** Kind of entry the chat was opened from (e.g. 3). */
    private int type;
    /** Item type of the goods the chat is about. */
    private int chatType;
    private String itemId;
    private String title;
    private String image;
    private String price;
    private String itemPrice;
    private String orderId;
    private String shopId;
    private String buyerId;
    /** Type of the extra card (0: none). */
    private int extraType;
    private String extraId;
    private String extraJson;
    private int isPublicFlow;
    private boolean showTitleView;
    /** Sub-account session ids merged into this chat. */
    private List<String> childSessionIds = new ArrayList<>();
    private int unreadNum;
    /** Text put into the input box when the chat opens. */
    private String fastInput;
    private String draftInput;
    private String from;
    private int fromType;
    private String jumpUrl;

    /** Live room the chat is about (chat type 2). */
    private String roomId;

    public ChatInfo() {
    }

    /** The session id of this chat: the peer id (user or group). */
    public String getSessionId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    public ChatInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
        this.conversationType = group ? TIMConversationType.Group : TIMConversationType.C2C;
    }

    /** Session type the server uses: 2 for a group chat, 1 for a one-to-one chat. */
    public int getSessionType() {
        return group ? 2 : 1;
    }

    public void setTIMConversationType(TIMConversationType type) {
        this.conversationType = type;
        this.group = type == TIMConversationType.Group;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public int getExtraType() {
        return extraType;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }

    public String getExtraId() {
        return extraId;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public int getIsPublicFlow() {
        return isPublicFlow;
    }

    public void setIsPublicFlow(int isPublicFlow) {
        this.isPublicFlow = isPublicFlow;
    }

    public void setShowTitleView(boolean showTitleView) {
        this.showTitleView = showTitleView;
    }

    /** Never null. */
    public List<String> getChildSessionIds() {
        return childSessionIds == null ? new ArrayList<String>() : childSessionIds;
    }

    public void setChildSessionIds(List<String> childSessionIds) {
        this.childSessionIds = childSessionIds;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public String getFastInput() {
        return fastInput;
    }

    public void setFastInput(String fastInput) {
        this.fastInput = fastInput;
    }

    public String getDraftInput() {
        return draftInput;
    }

    public void setDraftInput(String draftInput) {
        this.draftInput = draftInput;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @Override
    public String toString() {
        return "ChatInfo{id='" + id + "', chatName='" + chatName + "', group=" + group + ", itemId='" + itemId + "'}";
    }
}
