/*
 * Callback interface with one method, execute, which takes no arguments and returns nothing.
 */
package com.torbenia.wwdz.ui.action;

public interface ActionCallback {
    void execute();
}
