/*
 * Serializable holder of a single int show style, which reads 0 until set.
 */
package com.torbenia.wwdz.model;

import java.io.Serializable;

public class PayResourceDetailTypeModel implements Serializable {
    private int showStyle;

    public int getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }
}
