/*
 * Holds a single static, process-wide boolean, inProgress, which starts false.
 */
package com.torbenia.wwdz.ui.pay;

public class PayState {
    public static boolean inProgress;
}
