package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;
import java.util.List;

/**
 * Shop info of a stroll (short video) post.
 */
public class ShopInfoData implements Serializable {
    private String shopId;

    public String getShopId() {
        return shopId;
    }
}
