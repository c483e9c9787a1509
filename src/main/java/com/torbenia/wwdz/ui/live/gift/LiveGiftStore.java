/*
 * Declares a gift store type with no fields or methods.
 */
package com.torbenia.wwdz.ui.live.gift;

public class LiveGiftStore {
}
