/*
 * Carries the code that DialogFragmentContainer compares with its own dismiss code.
 */
package com.torbenia.wwdz.hybridflutter.container.dialog;

public class DismissEvent {
    int dismissCode;

    public DismissEvent(int dismissCode) {
        this.dismissCode = dismissCode;
    }
}
