/*
 * Serializable holder for an address name, a jump URL, and latitude and longitude kept as strings.
 * Only getAddressName replaces null or empty with "", so the coordinates and URL may come back
 * null, and callers must parse the coordinates before using them as numbers.
 */
package com.torbenia.wwdz.ui.live.model;

import android.text.TextUtils;

import java.io.Serializable;

public class StoreMapBean implements Serializable {

    private String addressName;
    private String jumpUrl;
    private String latitude;
    private String longitude;

    public String getAddressName() {
        return TextUtils.isEmpty(addressName) ? "" : addressName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
