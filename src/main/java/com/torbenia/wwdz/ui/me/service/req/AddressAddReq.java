package com.torbenia.wwdz.ui.me.service.req;

import java.io.Serializable;
import java.util.List;

/**
 * Request body to add or update a receiving address.
 */
public class AddressAddReq implements Serializable {
    private String address;
    private String addressId;
    private String area;
    private int defaultValue;
    private int type;
    private String userName;
    private String userPhone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getDefault() {
        return defaultValue;
    }

    public void setIsDefault(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
