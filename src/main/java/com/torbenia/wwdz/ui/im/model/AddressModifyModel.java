package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

/**
 * Result of acting on an address-change card: status 1 confirmed, 2 modified; otherwise url is the
 * page to continue on.
 */
public class AddressModifyModel implements Serializable {

    private int status;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
