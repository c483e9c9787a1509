package com.torbenia.wwdz.ui.community.model.model;

import java.io.Serializable;
import java.util.List;

/**
 * Web page info of the sale order list.
 */
public class SaleisWebModel implements Serializable {
    private String itemId;

    public String getItemId() {
        return itemId;
    }
}
