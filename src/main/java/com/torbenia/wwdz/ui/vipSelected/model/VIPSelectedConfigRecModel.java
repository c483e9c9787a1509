/*
 * Gson-mapped recommendation entry with an icon, a reason text and a type code. The type is kept
 * as a String, so callers compare it with "0" or "1" rather than integers, and a missing key
 * leaves it null. The class is Serializable, so it can go through Java serialization.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VIPSelectedConfigRecModel implements Serializable {

    /**
     * icon  图片
     */
    @SerializedName("icon")
    private String icon;
    /**
     * des  推荐理由
     */
    @SerializedName("des")
    private String des;

    /**
     * type  0寄卖 1代卖
     */
    @SerializedName("type")
    private String type;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
