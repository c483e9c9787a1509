/*
 * Holds the appraisal and warehouse settings that Gson fills in from JSON, with @SerializedName
 * binding the later fields to fixed keys. The class has no logic beyond getters and a few setters.
 * Several getters turn a null field into an empty string or an empty list so callers can use the
 * result directly, while others return the raw field, which may be null. It is Serializable, so
 * serializing an instance also writes the warehouse list elements, and their type must be
 * Serializable as well.
 */
package com.torbenia.wwdz.ui.goods.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.shop.service.SourceWarehouseResponse;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AppraisalCheckModel implements Serializable {
    private String appraisalFeeExplain;
    private String appraisalName;
    private String appraisalExplain;
    /**
     * The fee and price amounts stay as the strings received; nothing here parses or checks them
     * as numbers.
     */
    private String businessFeeYuan;
    private String userFeeYuan;
    private String lowerPriceYuan;
    private String showPlatformIdentImg;
    private String showPlatformIdentUrl;
    /**
     * These primitive ints read 0 when the JSON omits the key, so an absent value looks the same
     * as an explicit 0.
     */
    private int platformIsAppraisal;
    private int switchType;

    private String closeAppraisalTips;
    @SerializedName("appointAppraisalName")
    private String appointAppraisalName;
    @SerializedName("firstSetAppraisalTips")
    private String firstSetAppraisalTips;
    @SerializedName("subSetWarehouseTips")
    private String subSetWarehouseTips;
    @SerializedName("masterSetWarehouseTips")
    private String masterSetWarehouseTips;
    /**
     * The key is spelled maserWarehouseList and must match the server's key exactly. If the keys
     * differ, Gson leaves the field null and the getter returns an empty list.
     */
    @SerializedName("maserWarehouseList")
    private List<SourceWarehouseResponse.SubWarehouseListBean> maserWarehouseList;
    @SerializedName("subWarehouseList")
    private List<SourceWarehouseResponse.SubWarehouseListBean> subWarehouseList;
    @SerializedName("maserWarehouseExplain")
    private String maserWarehouseExplain;
    @SerializedName("subWarehouseExplain")
    private String subWarehouseExplain;
    @SerializedName("firstAppraisalExplain")
    private String firstAppraisalExplain;
    @SerializedName("secondAppraisalExplain")
    private String secondAppraisalExplain;
    @SerializedName("defaultSelectType")
    private String defaultSelectType;
    @SerializedName("appraisalCloseTitle")
    private String appraisalCloseTitle;
    /**
     * Like the other ints, sendSelf reads 0 when the key is absent.
     */
    @SerializedName("sendSelf")
    private int sendSelf;
    @SerializedName("defaultWarehouseName")
    private String defaultWarehouseName;
    @SerializedName("defaultWarehouseId")
    private String defaultWarehouseId;
    public String getAppointAppraisalName() {
        return appointAppraisalName;
    }

    public String getAppraisalCloseTitle() {
        return appraisalCloseTitle;
    }

    public String getAppraisalExplain() {
        return appraisalExplain;
    }

    public String getAppraisalFeeExplain() {
        return appraisalFeeExplain;
    }

    public String getAppraisalName() {
        return appraisalName;
    }

    public String getBusinessFeeYuan() {
        return businessFeeYuan;
    }

    public String getCloseAppraisalTips() {
        return closeAppraisalTips;
    }

    public String getDefaultSelectType() {
        return defaultSelectType;
    }

    /**
     * Unlike getDefaultWarehouseName, this getter passes null through, so callers must check for
     * it.
     */
    @Nullable
    public String getDefaultWarehouseId() {
        return defaultWarehouseId;
    }

    public String getDefaultWarehouseName() {
        // Only null is replaced. An empty string from the server comes back unchanged.
        return defaultWarehouseName == null ? "" : defaultWarehouseName;
    }

    public String getFirstAppraisalExplain() {
        return firstAppraisalExplain == null? "" : firstAppraisalExplain;
    }

    public String getFirstSetAppraisalTips() {
        // A null value falls back to the string App.getInstance().getString gives for this fixed
        // id, so the app instance must already exist. An empty string from the server is kept as
        // it is.
        return firstSetAppraisalTips == null ? App.getInstance().getString(2131820792) : firstSetAppraisalTips;
    }

    public String getLowerPriceYuan() {
        return lowerPriceYuan;
    }

    public String getMaserWarehouseExplain() {
        return maserWarehouseExplain == null ? "" : maserWarehouseExplain;
    }

    public List<SourceWarehouseResponse.SubWarehouseListBean> getMaserWarehouseList() {
        // When the field is null this returns Collections.emptyList(), which throws
        // UnsupportedOperationException on add. Otherwise it returns the stored list itself, so
        // changes made through it alter this model.
        return maserWarehouseList == null ? Collections.emptyList() : maserWarehouseList;
    }

    public String getMasterSetWarehouseTips() {
        return masterSetWarehouseTips == null ? "" : masterSetWarehouseTips;
    }

    public int getPlatformIsAppraisal() {
        return platformIsAppraisal;
    }

    public String getSecondAppraisalExplain() {
        return secondAppraisalExplain == null ? "" : secondAppraisalExplain;
    }

    public int getSendSelf() {
        return sendSelf;
    }

    public String getShowPlatformIdentImg() {
        return showPlatformIdentImg;
    }

    public String getShowPlatformIdentUrl() {
        // TextUtils.isEmpty is true for both null and "", so either case gives "". In effect only
        // null is swapped.
        return TextUtils.isEmpty(showPlatformIdentUrl) ? "" : showPlatformIdentUrl;
    }

    public String getSubSetWarehouseTips() {
        // Unlike getMasterSetWarehouseTips, this returns the raw field, which is null when the key
        // is absent.
        return subSetWarehouseTips;
    }

    public String getSubWarehouseExplain() {
        return subWarehouseExplain == null ? "" : subWarehouseExplain;
    }

    public List<SourceWarehouseResponse.SubWarehouseListBean> getSubWarehouseList() {
        return subWarehouseList == null ? Collections.emptyList() : subWarehouseList;
    }

    public int getSwitchType() {
        return switchType;
    }

    public String getUserFeeYuan() {
        return userFeeYuan;
    }

    /**
     * Setters exist for only some fields. The warehouse lists, tips and explain texts are set only
     * by deserialization.
     */
    public void setAppraisalExplain(String appraisalExplain) {
        this.appraisalExplain = appraisalExplain;
    }

    public void setAppraisalFeeExplain(String appraisalFeeExplain) {
        this.appraisalFeeExplain = appraisalFeeExplain;
    }

    public void setAppraisalName(String appraisalName) {
        this.appraisalName = appraisalName;
    }

    public void setBusinessFeeYuan(String businessFeeYuan) {
        this.businessFeeYuan = businessFeeYuan;
    }

    public void setCloseAppraisalTips(String closeAppraisalTips) {
        this.closeAppraisalTips = closeAppraisalTips;
    }

    public void setDefaultWarehouseId(String defaultWarehouseId) {
        this.defaultWarehouseId = defaultWarehouseId;
    }

    public void setDefaultWarehouseName(String defaultWarehouseName) {
        this.defaultWarehouseName = defaultWarehouseName;
    }

    public void setLowerPriceYuan(String lowerPriceYuan) {
        this.lowerPriceYuan = lowerPriceYuan;
    }

    public void setPlatformIsAppraisal(int platformIsAppraisal) {
        this.platformIsAppraisal = platformIsAppraisal;
    }

    public void setShowPlatformIdentImg(String showPlatformIdentImg) {
        this.showPlatformIdentImg = showPlatformIdentImg;
    }

    public void setShowPlatformIdentUrl(String showPlatformIdentUrl) {
        this.showPlatformIdentUrl = showPlatformIdentUrl;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public void setUserFeeYuan(String userFeeYuan) {
        this.userFeeYuan = userFeeYuan;
    }

}
