/*
 * Serializable holder of a stock count and a freight string; stock reads 0 and freight reads null
 * until set.
 */
package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

public class SalePreviewModel implements Serializable {

    private int stock;
    private String freight;

    public String getFreight() {
        return freight;
    }

    public int getStock() {
        return stock;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
