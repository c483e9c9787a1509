/*
 * Serializable bag of base IM configuration: encryption flags for chat and live text,
 * seller-account display flags, a compression switch with its size limit, lists of system ids to
 * hide or put on top, the official-customer and mute sub-configs, and a custom alert sound. Every
 * field is independent; no getter computes from another field. The two id lists read as immutable
 * empty lists when unset, while the sub-configs and the sound come back as stored, possibly null.
 */
package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 通用基础配置
 */
public class IMBaseConfigModel implements Serializable {

    private boolean imTextEncrypt;
    private boolean liveTextEncrypt;
    private boolean ifShowTradeSellerAccount;
    private boolean ifShowC2CTradeSellerAccount;
    private boolean imServerSession;
    /**
     * needCompress and compressionLimitSize are stored apart; nothing here checks one against the
     * other, so a limit of 0 is kept even with compression on.
     */
    private boolean needCompress;
    private boolean newMessageCenter;
    private long compressionLimitSize;
    private List<String> hiddenSystemId;
    private List<String> topSystemId;
    /**
     * Both sub-configs may be null; their getters return null rather than a default object, so
     * callers must check before use.
     */
    private OfficialCustomerConfig officialCustomerConfig;
    private MuteConfig muteConfig;

    private boolean openCustomAlert;//是否开启定制提示音
    private String customAlertSound;//语音地址

    public long getCompressionLimitSize() {
        return compressionLimitSize;
    }

    /**
     * Returns null when unset; this value is separate from the customAlertSound field of
     * IMChatInfoModel, and nothing here falls back from one to the other.
     */
    public String getCustomAlertSound() {
        return customAlertSound;
    }

    public List<String> getHiddenSystemId() {
        // Collections.emptyList() is immutable, so calling add on the result while the field is
        // unset throws UnsupportedOperationException; once set, the stored list itself is returned
        // and edits through it change this model.
        return hiddenSystemId == null ? Collections.emptyList() : hiddenSystemId;
    }

    public MuteConfig getMuteConfig() {
        return muteConfig;
    }

    public OfficialCustomerConfig getOfficialCustomerConfig() {
        return officialCustomerConfig;
    }

    public List<String> getTopSystemId() {
        // Same rule as getHiddenSystemId: an immutable empty list when unset, otherwise the stored
        // list.
        return topSystemId == null ? Collections.emptyList() : topSystemId;
    }

    public boolean isIfShowC2CTradeSellerAccount() {
        return ifShowC2CTradeSellerAccount;
    }

    public boolean isIfShowTradeSellerAccount() {
        return ifShowTradeSellerAccount;
    }

    public boolean isImServerSession() {
        return imServerSession;
    }

    public boolean isImTextEncrypt() {
        return imTextEncrypt;
    }

    public boolean isLiveTextEncrypt() {
        return liveTextEncrypt;
    }

    public boolean isNeedCompress() {
        return needCompress;
    }

    public boolean isNewMessageCenter() {
        return newMessageCenter;
    }

    public boolean isOpenCustomAlert() {
        return openCustomAlert;
    }

    public void setCompressionLimitSize(long compressionLimitSize) {
        this.compressionLimitSize = compressionLimitSize;
    }

    public void setCustomAlertSound(String customAlertSound) {
        this.customAlertSound = customAlertSound;
    }

    public void setHiddenSystemId(List<String> hiddenSystemId) {
        this.hiddenSystemId = hiddenSystemId;
    }

    public void setIfShowC2CTradeSellerAccount(boolean ifShowC2CTradeSellerAccount) {
        this.ifShowC2CTradeSellerAccount = ifShowC2CTradeSellerAccount;
    }

    public void setIfShowTradeSellerAccount(boolean ifShowTradeSellerAccount) {
        this.ifShowTradeSellerAccount = ifShowTradeSellerAccount;
    }

    public void setImServerSession(boolean imServerSession) {
        this.imServerSession = imServerSession;
    }

    public void setImTextEncrypt(boolean imTextEncrypt) {
        this.imTextEncrypt = imTextEncrypt;
    }

    public void setLiveTextEncrypt(boolean liveTextEncrypt) {
        this.liveTextEncrypt = liveTextEncrypt;
    }

    public void setMuteConfig(MuteConfig muteConfig) {
        this.muteConfig = muteConfig;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    public void setNewMessageCenter(boolean newMessageCenter) {
        this.newMessageCenter = newMessageCenter;
    }

    public void setOfficialCustomerConfig(OfficialCustomerConfig officialCustomerConfig) {
        this.officialCustomerConfig = officialCustomerConfig;
    }

    public void setOpenCustomAlert(boolean openCustomAlert) {
        this.openCustomAlert = openCustomAlert;
    }

    public void setTopSystemId(List<String> topSystemId) {
        this.topSystemId = topSystemId;
    }
}
