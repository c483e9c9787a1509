/*
 * Callback contract for order action buttons. Most methods each stand for one action and take no
 * arguments; a few carry an order id, a proof id or a sub-order state, and updateView receives the
 * ButtonInfo of a button so the receiver can refresh for it.
 */
package com.torbenia.wwdz.ui.order.adapter;

import com.torbenia.wwdz.ui.order.model.ButtonInfo;

public interface OrderButtonListener {
    void afterSaleDetails(String orderId);

    void logistics();

    void refundLogistics();

    void changeDelivery();

    void refundProgress(int subOrderState);

    void deleteOrder();

    void remindDeliver();

    void applyDelayDeliver();

    void makeUpDifference();

    void deliver();

    void applyCashBack();

    void modifyReturnAddress();

    void alreadyCallPayment();

    void contactOwner();

    void callPayment();

    void cancelOrder();

    void agreeReturn();

    void faceToFaceTransaction();

    void submitDocument();

    void addProof(String id);

    void updateView(ButtonInfo button);
}
