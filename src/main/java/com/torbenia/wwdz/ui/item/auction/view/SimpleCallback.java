/*
 * A callback with one method that takes and returns nothing, so it can serve as a lambda target.
 */
package com.torbenia.wwdz.ui.item.auction.view;

public interface SimpleCallback {
    void execute();
}
