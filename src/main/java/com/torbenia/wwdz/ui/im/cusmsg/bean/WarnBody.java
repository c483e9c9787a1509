package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

/**
 * Body of the risk warning card: the buyer it is shown to.
 */
public class WarnBody implements Serializable {

    private String buyerId;

    public String getBuyerId() {
        return buyerId;
    }
}
