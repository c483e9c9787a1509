/*
 * Deprecated Dialog subclass with a protected no-argument constructor and an unsupportedOperation
 * method.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import android.app.Dialog;

@Deprecated
public class PlaceholderDialog extends Dialog {
    protected PlaceholderDialog() {
        super(null);
    }

    public void unsupportedOperation(String operation) {
        throw null;
    }
}
