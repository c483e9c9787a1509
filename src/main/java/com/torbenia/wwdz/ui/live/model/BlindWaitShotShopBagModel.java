/*
 * Serializable holder for a single URL; setUrl returns this so calls can be chained.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;

/**
 * 购物袋
 */
public class BlindWaitShotShopBagModel implements Serializable {
    private String url;


    public String getUrl() {
        return url;
    }


    public BlindWaitShotShopBagModel setUrl(String url) {
        this.url = url;
        return this;
    }
}
