/*
 * Turns a push message click into navigation. dispatchClick first records the message content as
 * the tracker's load type. It then sends a logged-out user to the splash screen, unless the
 * context is already the SplashActivity. Otherwise it switches on OtherDataBean.msgType and calls
 * the matching router, reading only the nested payload that type needs. A null bean, null
 * otherData or null msgType returns early and skips the click report; a completed dispatch,
 * including the splash redirect and unknown types, ends by reporting the whole bean as JSON.
 */
package com.torbenia.wwdz.ui.push.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.push.bean.GeTuiItemDO;
import com.torbenia.wwdz.ui.push.bean.GeTuiRoomDO;
import com.torbenia.wwdz.ui.push.bean.PushMsgBean;
import com.torbenia.wwdz.ui.splash.SplashActivity;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.SchemeUtil;

/**
 * 推送消息相关操作跳转
 */

@Deprecated
public class PushJumpHelper {

    /**
     * 处理推送消息点击，activityState 表示应用是否已启动
     */
    public static void dispatchClick(Context context, PushMsgBean bean, boolean activityState) {
        // This runs before any check, so even an ignored click sets the load type; a null bean
        // sends an empty string.
        TrackUtil.get().setLoadType("101", bean == null ? "" : bean.getMsgContent());
        try {
            // Because of the SplashActivity exception, a call from the splash screen routes the
            // message even when the user is logged out, instead of starting the splash screen
            // again.
            if (!AccountUtil.isLogin() && !(context instanceof SplashActivity)) {
                WWDZRouterJump.toSplash(context);
            } else {
                if (bean == null || bean.getOtherData() == null) {
                    return;
                }
                // Returning here also skips the click report at the end of the method.
                Integer msgType = bean.getOtherData().getMsgType();
                if (msgType == null) {
                    return;
                }
                // The value is unboxed only after the null check; a type with no case, such as 19,
                // falls to default, and only the report runs.
                switch (msgType) {
                    case 0:
                        // 普通页面
                        WWDZRouterJump.toMainTab(context, "home");
                        break;
                    case 1:
                        // itemInfo and its itemType must be non-null because the comparison
                        // unboxes; itemType 3 opens the auction page and any other value, such as
                        // 0, opens goods detail, both with 1 and an empty string.
                        GeTuiItemDO item = bean.getOtherData().getItemInfo();
                        if (item.getItemType() == 3) {
                            // 拍卖
                            WWDZRouterJump.toAuctionDetail(context, item.getItemId(), 1, "");
                        } else {
                            // 普通商品详情
                            WWDZRouterJump.toGoodsDetail(context, item.getItemId(), 1, "");
                        }
                        break;
                    case 100: // 消息中心
                        WWDZRouterJump.toMessageCenter(context);
                        break;
                    case 2:
                        // roomInfo and liveingFlag must be non-null: 1 opens the room, 0 brings
                        // the current activity forward and shows a toast, and any other value,
                        // such as 2, opens the preview with 9002.
                        GeTuiRoomDO tuiRoomDO = bean.getOtherData().getRoomInfo();
                        Integer liveingFlag = tuiRoomDO.getLiveingFlag();
                        if (liveingFlag == 1) {
                            CommonUtil.openLiveRoom(context, tuiRoomDO.getRoomId());
                        } else if (liveingFlag == 0) {
                            // FLAG_ACTIVITY_SINGLE_TOP delivers the intent to the existing
                            // instance when it is already at the top instead of creating another;
                            // when no activity is tracked, only the toast is shown.
                            Activity activity = ActivityStack.getInstance().currentActivity();
                            if (activity != null) {
                                Intent intent = new Intent(context, activity.getClass());
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                context.startActivity(intent);
                            }
                            ToastUtil.showToastMessage("\u8be5\u76f4\u64ad\u5df2\u7ed3\u675f");
                        } else {
                            WWDZRouterJump.toLivePreview(context, tuiRoomDO.getRoomId(), 9002);
                        }
                        break;
                    case 20: // 直播预告列表
                        WWDZRouterJump.toLivList(context);
                        break;
                    case 3:
                        SchemeUtil.jumpByBanner(context, bean.getOtherData().getActivityInfo());
                        break;
                    case 4:
                        // msgCenterInfo must be non-null here, and a null h5Url is passed on
                        // unchanged.
                        WWDZRouterJump.toWebH5(context, bean.getOtherData().getMsgCenterInfo().getH5Url());
                        break;
                    case 5: // 买家订单详情
                        // The last argument tells the buyer view (1) from the seller view (2),
                        // matching msgType 5 and 6.
                        WWDZRouterJump.toOrderDetail(context, bean.getOtherData().getGeTuiOrderInfo().getOrderId(), 1);
                        break;
                    case 6: // 卖家订单详情
                        WWDZRouterJump.toOrderDetail(context, bean.getOtherData().getGeTuiOrderInfo().getOrderId(), 2);
                        break;
                    case 7: // 系统消息列表
                        WWDZRouterJump.toSystemMessage(context);
                        break;
                    case 8: // 优惠券列表
                        WWDZRouterJump.toCouponList(context);
                        break;
                    case 9:
                        // 买家-待支付页面
                        openOrderList(context, "waitPay");
                        break;
                    case 10:
                        // 买家-待发货页面
                        openOrderList(context, "waitSend");
                        break;
                    case 11:
                        // 买家-待收货页面
                        openOrderList(context, "waitReceive");
                        break;
                    case 12:
                        // 买家-退款/售后页面
                        openOrderList(context, "refund");
                        break;
                    case 13:
                        // 买家-全部
                        openOrderList(context, "all");
                        break;
                    // Seller lists 14 to 17 reuse the buyer filter names; 18 uses end, which has
                    // no buyer counterpart.
                    case 14:
                        // 卖家-待发货页面
                        openSellerOrderList(context, "waitSend");
                        break;
                    case 15:
                        // 卖家-待收货页面
                        openSellerOrderList(context, "waitReceive");
                        break;
                    case 16:
                        // 卖家-退款/售后页面
                        openSellerOrderList(context, "refund");
                        break;
                    case 17:
                        // 卖家-全部页面
                        openSellerOrderList(context, "all");
                        break;
                    case 18:
                        // 卖家-交易历史页面
                        openSellerOrderList(context, "end");
                        break;
                    case 30:
                        // 寄拍信息收集页面
                        WWDZRouterJump.toMainTab(context, "mine", "seller");
                        break;
                    case 31:
                        // 居拍收款页面
                        WWDZRouterJump.toAuctionTab(context, 1);
                        break;
                    case 32:
                        // 收益页面
                        WWDZRouterJump.toNewIncome(context, 2);
                        break;
                    // Example: with activityState true, page?x=1 becomes page?x=1&launchMode=1;
                    // with false, page becomes page?launchMode=2. An empty or null URL falls back
                    // to the home tab.
                    case -100:
                        String jumpUrl = bean.getOtherData().getJumpUrl();
                        if (TextUtils.isEmpty(jumpUrl)) {
                            // 普通页面
                            WWDZRouterJump.toMainTab(context, "home");
                        } else {
                            if (jumpUrl.contains("?")) {
                                jumpUrl += "&" + "launchMode=" + (activityState ? "1" : "2");
                            } else {
                                jumpUrl += "?" + "launchMode=" + (activityState ? "1" : "2");
                            }
                            SchemeUtil.openUrl(context, jumpUrl);
                        }
                        break;
                    default:
                        break;
                }
            }
            // This is reached only when the branch above finishes without an exception, because
            // any throw jumps to the catch and skips the report.
            TrackUtil.get().report().doReport().addPushClickEvent(JsonUtils.toJsonNoHtmlEscape(bean)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every buyer filter goes to toOrderList with the same fixed 1.
     */
    private static void openOrderList(Context context, String operation) {
        WWDZRouterJump.toOrderList(context, 1, operation);
    }

    /**
     * The seller list takes only the filter name.
     */
    private static void openSellerOrderList(Context context, String operation) {
        WWDZRouterJump.toSellerOrderList(context, operation);
    }
}
