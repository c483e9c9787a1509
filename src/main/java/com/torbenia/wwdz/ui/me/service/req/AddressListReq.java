package com.torbenia.wwdz.ui.me.service.req;

import java.io.Serializable;
import java.util.List;

/**
 * Request body to list receiving addresses.
 */
public class AddressListReq implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
