/*
 * Holds the order group's route table, which the router loads into its shared atlas map the first
 * time a path starting with "/order/" is looked up. loadInto puts one RouteMeta per path, pointing
 * each at an activity or fragment class along with its group and declared parameters. Every key in
 * this method is distinct, so no put here replaces another. Any earlier entry under the same key
 * in the atlas would be overwritten.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torbenia.wwdz.ui.order.activity.SubmitDocumentActivity;

import java.util.HashMap;
import java.util.Map;
import com.torbenia.wwdz.ui.live.activity.OrderDetailUniversalActivity;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace block builds an anonymous HashMap subclass that declares itemId as an
    // injectable extra with type code 8. Every other entry in this method passes null and declares
    // no parameters.
    atlas.put("/order/submitDocument", RouteMeta.build(RouteType.ACTIVITY, SubmitDocumentActivity.class, "/order/submitdocument", "order", new HashMap<String, Integer>(){{put("itemId", 8); }}, -1, Integer.MIN_VALUE));
    // This activity class sits in a live package yet is routed under the order group, because only
    // the path's first segment decides which group holds a route.
    atlas.put("/order/detail/universal", RouteMeta.build(RouteType.ACTIVITY, OrderDetailUniversalActivity.class, "/order/detail/universal", "order", null, -1, Integer.MIN_VALUE));
    // Routes of further @Route-annotated screens.
    atlas.put("/order/c2cOrderList", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.order.activity.C2CSellOrderListActivity.class, "/order/c2cOrderList", "order", null, -1, Integer.MIN_VALUE));
    // The buyer order detail route names the full page: OrderDetailNewActivity (its @Route) is an empty shell, and
    // OrderDetailActivity reads this route's orderId.
    atlas.put("/order/orderDetail", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.order.activity.OrderDetailActivity.class, "/order/orderDetail", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/searchResult", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.order.activity.OrderSearchResultActivity.class, "/order/searchResult", "order", null, -1, Integer.MIN_VALUE));
    // WWDZRouterJump.toApplyRefund (the buyer detail's 申请退款) routes here with ApplyRefundActivity's extras.
    atlas.put("/order/applyRefund", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.order.activity.ApplyRefundActivity.class, "/order/applyRefund", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/afterSale", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.order.activity.SalesApplyRefundActivity.class, "/order/afterSale", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/salesRecord", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.order.activity.SalesRecordsActivity.class, "/order/salesRecord", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/shopList", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.order.activity.ShopOrderActivity.class, "/order/shopList", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/deliveryManager", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.delivery.activity.DeliveryManagerActivity.class, "/order/deliveryManager", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/delivery", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.shop.activity.DeliveryActivity.class, "/order/delivery", "order", null, -1, Integer.MIN_VALUE));
    // SaleOrder and c2cOrderListFragment are FRAGMENT routes. Navigating to them yields an
    // instance of the class rather than starting an activity, so the caller must place the
    // fragment itself.
    atlas.put("/order/SaleOrder", RouteMeta.build(RouteType.FRAGMENT, com.torbenia.wwdz.ui.order.fragment.SaleOrderFragment.class, "/order/SaleOrder", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/c2cOrderListFragment", RouteMeta.build(RouteType.FRAGMENT, com.torbenia.wwdz.ui.order.fragment.C2CSellOrderListFragment.class, "/order/c2cOrderListFragment", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/orderModifyPrice", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.order.activity.ModifySellerOrderDialog.class, "/order/orderModifyPrice", "order", null, -1, Integer.MIN_VALUE));
    // Paths are case-sensitive map keys, so "/order/SaleOrder" and "/order/logistics" must be
    // requested with exactly this casing or the lookup misses.
    atlas.put("/order/logistics", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.wwdz.ui.order.activity.LogisticsActivity.class, "/order/logistics", "order", null, -1, Integer.MIN_VALUE));
  }
}
