/*
 * Groups static helpers that take a ShopOrderItemListener together with an action, or an item id
 * and an optional value.
 */
package com.torbenia.wwdz.ui.order.adapter;

public final class ShopOrderListenerHelper {

    public static void dispatchSingleAction(ShopOrderItemListener listener, String action) {

    }

    public static void dispatchItemAction(ShopOrderItemListener listener, String id) {

    }

    public static void dispatchItemActionWithArgs(ShopOrderItemListener listener, String id, String value) {
    }
}
