/*
 * Callbacks a list screen implements to act on order rows. In ShopOrderAdapter, a row tap calls
 * onItemClick with the order id, and the add-material link calls onItemDetailClick with the model.
 * The same listener is also handed to each row's button layout.
 */
package com.torbenia.wwdz.ui.order.adapter;

import com.torbenia.wwdz.ui.order.model.ShopOrderModel;

public interface ShopOrderItemListener {

    void onItemDetailClick(ShopOrderModel item);

    void onLogisticsClick(String orderId);

    void onNoticeClick(ShopOrderModel orderModel);

    void onItemClick(String orderId);

    void onContactOwnerClick(String orderId);

    void onCallPaymentClick(ShopOrderModel orderModel);

    void onCancelOrderClick(ShopOrderModel orderModel);

    void onDeleteOrderClick(String orderId);

    void onPayClick(ShopOrderModel orderModel);

    void onRefundClick(String orderId);

    void onDeliverClick(ShopOrderModel orderModel);

    void onAfterSaleDetailsClick(String orderId,String afterSaleOrderId);

    void onRemindDeliverClick(ShopOrderModel orderModel);

    void onAgreeReturnClick(String orderId);
}
