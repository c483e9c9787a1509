/*
 * Reports a payment outcome: a new pay number with its pay method, or a result message.
 */
package com.torbenia.wwdz.ui.order.adapter;

public interface OrderStatusCallback {
    void onStatusChange(String newPayno, int payMethod);

    void onPayResult(String msg);
}
