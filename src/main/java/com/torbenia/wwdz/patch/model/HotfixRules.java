/*
 * Gson-mapped holder for hotfix targeting rules: string arrays of channels, device types, OS types
 * and user ids, plus a toast flag, each filled from the JSON key named in its annotation. Getters
 * return the stored arrays themselves, and any array whose key is absent from the JSON stays null.
 */
package com.torbenia.wwdz.patch.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotfixRules implements Serializable {


    /**
     * channels : ["string"]
     * devicesType : ["string"]
     * osTypes : ["string"]
     * toastEnable : true
     * userId : ["string"]
     */

    @SerializedName("channels")
    private String[] channels;
    @SerializedName("devicesType")
    private String[] devicesType;
    @SerializedName("osTypes")
    private String[] osTypes;
    @SerializedName("toastEnable")
    private boolean toastEnable;
    @SerializedName("userId")
    private String[] userId;

    public String[] getChannels() {
        return channels;
    }

    public String[] getDevicesType() {
        return devicesType;
    }

    public String[] getOsTypes() {
        return osTypes;
    }

    public String[] getUserId() {
        return userId;
    }

    public boolean isToastEnable() {
        return toastEnable;
    }

    public void setChannels(String[] channels) {
        this.channels = channels;
    }

    public void setDevicesType(String[] devicesType) {
        this.devicesType = devicesType;
    }

    public void setOsTypes(String[] osTypes) {
        this.osTypes = osTypes;
    }

    public void setToastEnable(boolean toastEnable) {
        this.toastEnable = toastEnable;
    }

    public void setUserId(String[] userId) {
        this.userId = userId;
    }
}
