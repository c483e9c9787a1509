package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

/**
 * Answer of the order check (OrderService.orderCloud): the page the order opens on.
 */
public class CheckOrderModel implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
