/*
 * Single-method callback interface taking no arguments and returning nothing.
 */
package com.torbenia.wwdz.dialog;

public interface DismissListener {
    void onDismiss();
}
