/*
 * Single-method callback whose apply() takes no arguments and returns nothing.
 */
package com.torbenia.wwdz.ui.callback3;

public interface ApplyCallback {
    void apply();
}
