/*
 * A mutable address record that can be written with Java serialization. Its type is set in the
 * constructor and can be changed later through setType. The four text getters turn null or empty
 * fields into "", while getAddressId returns the stored value as is.
 */
package com.torbenia.wwdz.ui.me.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @Description: 地址Model
 */
public class AddressModel implements Serializable {
    private String userName;
    private String userPhone;
    private String area;
    private String address;
    private String addressId;
    private int type;
    private int isDefault;

    /**
     * There is no no-argument constructor, so code that creates an address must always pass a
     * type.
     */
    public AddressModel(int type) {
        this.type = type;
    }

    public String getAddress() {
        // TextUtils.isEmpty is true for null or zero length, so a null address comes back as ""
        // and callers can append it without a null check.
        return TextUtils.isEmpty(address)?"":address;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getArea() {
        return TextUtils.isEmpty(area)?"":area;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return TextUtils.isEmpty(userName)?"":userName;
    }

    public String getUserPhone() {
        return TextUtils.isEmpty(userPhone)?"":userPhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
