// Stand-in for the address selector's AddressSelector (com.smarttop.library.widget): only its close listener is used.
package com.smarttop.library.widget;

/** Holder of OnDialogCloseListener. */
public class AddressSelector {
    /** Told when the user closes the selector. */
    public interface OnDialogCloseListener {
        void dialogclose();
    }
}
