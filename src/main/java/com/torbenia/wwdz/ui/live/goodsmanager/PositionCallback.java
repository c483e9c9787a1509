/*
 * Callback that receives the index of a selected item.
 */
package com.torbenia.wwdz.ui.live.goodsmanager;

public interface PositionCallback {
    void onIndexSelected(int index);
}
