/*
 * Offers a static method that takes an OptionListener and does nothing with it.
 */
package com.torbenia.wwdz.ui.item.auction.view.title;

public final class TitleBarListeners {
    /**
     * 空实现
     */
    public static void ignoreListener(OptionListener l){
    }
}
