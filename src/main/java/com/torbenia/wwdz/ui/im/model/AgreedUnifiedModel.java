package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

/**
 * Result of accepting an agreed price: the order that was created.
 */
public class AgreedUnifiedModel implements Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
