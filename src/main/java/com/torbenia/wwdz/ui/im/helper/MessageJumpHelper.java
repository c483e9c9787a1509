/*
 * Maps a numeric IM message jump type to a navigation call, so that tapping a message opens the
 * page it refers to. jump switches on the type and passes targetId or target to router helpers.
 * Buyer and seller order lists go through two private helpers that pass only a state string. Type
 * -100 treats target as a URL: settlement-page links that carry an orderId open order detail
 * directly, and every other URL goes to the generic URL opener. Types with no case do nothing.
 */
package com.torbenia.wwdz.ui.im.helper;

import android.content.Context;
import android.text.TextUtils;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.lib.router.util.Urls;
import com.torbenia.wwdz.ui.order.service.OrderJumpUtils;
import com.torbenia.wwdz.ui.player.activity.PlayerActivity;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;

import java.util.Map;

public class MessageJumpHelper {

    /**
     * 跳转
     * @param type  跳转类型
     * @param targetId  跳转目标的ID
     * @param target 跳转目标
     */
    public static void jump(Context context, int type, String targetId, String target) {
        switch (type) {
            case 1:     // 竞拍详情
                WWDZRouterJump.toAuctionDetail(context, targetId, 0, "");
                break;
            case 2:     // 竞拍tab
                // Types 2 and 27 open the same auction tab route and differ only in the index
                // passed, 2 here and 1 for type 27.
                WWDZRouterJump.toAuctionTab(context, 2);
                break;
            case 3:     // 卖家待发货
                // Type 3 and type 20 lead to the same seller waitSend list.
                jumpSellerOrderList(context, "waitSend");
                break;
            case 4:     // 订单详情
                // Types 4 and 8 both open order detail for targetId and differ only in the
                // trailing argument, 1 here and 2 for type 8.
                WWDZRouterJump.toOrderDetail(context, targetId, 1);
                break;
            case 5:     // 首页
                WWDZRouterJump.toMainTab(context, "home");
                break;
            case 6:
                // This type uses none of the context, targetId or target arguments.
                PlayerActivity.enterActivity();
                break;
            case 7:     // targetId is taken as a live room id
                CommonUtil.openLiveRoom(context, targetId);
                break;
            case 8:     // 订单详情
                WWDZRouterJump.toOrderDetail(context, targetId, 2);
                break;
            case 9:     // 商品详情
                WWDZRouterJump.toGoodsDetail(context, targetId, 0, null);
                break;
            case 13:    // 优惠券列表
                WWDZRouterJump.toCouponList(context);
                break;
            case 15:    // 买家待支付
                jumpOrderList(context, "waitPay");
                break;
            case 16:    // 买家待发货
                jumpOrderList(context, "waitSend");
                break;
            case 17:    // 买家待收货
                jumpOrderList(context, "waitReceive");
                break;
            case 18:    // 买家退款
                jumpOrderList(context, "refund");
                break;
            case 19:    // 买家全部订单
                jumpOrderList(context, "all");
                break;
            case 20:    // 卖家待发货
                jumpSellerOrderList(context, "waitSend");
                break;
            case 21:    // 卖家待收货
                jumpSellerOrderList(context, "waitReceive");
                break;
            case 22:    // 卖家退款
                jumpSellerOrderList(context, "refund");
                break;
            case 23:    // 卖家已完成
                jumpSellerOrderList(context, "end");
                break;
            case 24:    // 卖家全部订单
                jumpSellerOrderList(context, "all");
                break;
            case 25:    // H5页面（target为页面url）
                // The page URL comes from target here, and targetId is not read.
                WWDZRouterJump.toWebH5(context, target, true);
                break;
            case 26:    // 我的 - 卖家tab
                WWDZRouterJump.toMainTab(context, "mine", "seller");
                break;
            case 27:    // 竞拍tab
                WWDZRouterJump.toAuctionTab(context, 1);
                break;
            case 32:    // 收益页
                WWDZRouterJump.toNewIncome(context, 2);
                break;
            case -100:
                // A null or empty target makes type -100 a no-op.
                if (!TextUtils.isEmpty(target)) {
                    // Example: if a target containing /order/orderSettlement parses to params with
                    // orderId=123, order detail opens for 123. The same path without a non-empty
                    // orderId falls through to the generic URL opener below.
                    if (target.contains("/order/orderSettlement")) {
                        //结算页要单独处理
                        Map<String, String> paramMap = Urls.getParams(target);
                        if (!TextUtils.isEmpty(paramMap.get("orderId"))) {
                            OrderJumpUtils.openOrderDetail(context,paramMap.get("orderId"));
                            // This break leaves the whole switch, so SchemeUtil.openUrl is skipped
                            // for settlement links that carry an orderId.
                            break;
                        }
                    }

                    SchemeUtil.openUrl(context, target);
                }
                break;
            // Unlisted types such as 10, 14 or 28 reach here and trigger no navigation.
            default:
        }
    }

    /**
     * 买家订单列表
     */
    private static void jumpOrderList(Context context, String state) {
        // Buyer lists pass a constant 1 together with the state, while seller lists use a separate
        // route that takes only the state.
        WWDZRouterJump.toOrderList(context, 1, state);
    }

    /**
     * 卖家订单列表
     */
    private static void jumpSellerOrderList(Context context, String state) {
        WWDZRouterJump.toSellerOrderList(context, state);
    }
}
