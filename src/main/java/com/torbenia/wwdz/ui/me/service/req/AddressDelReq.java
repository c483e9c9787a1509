package com.torbenia.wwdz.ui.me.service.req;

import java.io.Serializable;
import java.util.List;

/**
 * Request body to delete a receiving address.
 */
public class AddressDelReq implements Serializable {
    private String addressId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
