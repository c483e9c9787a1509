/*
 * Read-only holder of a description text and two flags; nothing here sets them, and getDesc may
 * return null.
 */
package com.torbenia.wwdz.ui.order.model;

public class OrderEvaluateModel {
    private String desc;
    private boolean isPop;
    private boolean result;

    public String getDesc() {
        return desc;
    }

    public boolean isPop() {
        return isPop;
    }

    public boolean isResult() {
        return result;
    }


}
