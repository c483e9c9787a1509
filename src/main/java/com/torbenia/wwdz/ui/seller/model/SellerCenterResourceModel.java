package com.torbenia.wwdz.ui.seller.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One group of seller-centre tools: the group heading (desc) and its tool entries. An unset list
 * reads as null.
 */
public class SellerCenterResourceModel implements Serializable {
    private String desc;
    private ArrayList<SellerResourceItemModel> list;

    public String getDesc() {
        return desc;
    }

    public ArrayList<SellerResourceItemModel> getList() {
        return list;
    }
}
