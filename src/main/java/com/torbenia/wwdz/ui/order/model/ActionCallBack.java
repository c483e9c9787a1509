/*
 * Single no-argument callback, invoked to trigger some action.
 */
package com.torbenia.wwdz.ui.order.model;

public interface ActionCallBack {
    void action();
}
