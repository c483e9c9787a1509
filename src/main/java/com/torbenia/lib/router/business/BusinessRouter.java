package com.torbenia.lib.router.business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * The business pages by name: goods and auction details, live rooms, orders, community content,
 * the user's own pages and web pages. Each opens through WWDZRouterJump or, for a url,
 * RouteUtils (scheme urls by route, web urls in the H5 container).
 */
public class BusinessRouter {

    private BusinessRouter() {
    }

    /* ----------------------------- urls ----------------------------- */

    /**
     * Opens a scheme or web url.
     */
    public static boolean openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return RouteUtils.route(context, url);
    }

    /**
     * @param checkAppUrl for a web url: when true, a url that already is an H5 container route
     *                    opens as it is (see WWDZRouterJump.toWebH5)
     */
    public static boolean openUrl(Context context, String url, boolean checkAppUrl) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return WWDZRouterJump.toWebH5(context, url.trim(), checkAppUrl);
        }
        return RouteUtils.route(context, url);
    }

    public static boolean open(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean open(Context context, String url, boolean checkAppUrl) {
        return openUrl(context, url, checkAppUrl);
    }

    public static boolean navigate(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean navigateTo(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean jump(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean jumpByUrl(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean route(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean route(Context context, String url, boolean checkAppUrl) {
        return openUrl(context, url, checkAppUrl);
    }

    public static boolean routeTo(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean routeUrl(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean routeForResult(Context context, String url, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return RouteUtils.route(context, url, requestCode);
    }

    public static boolean openPage(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean openWebPage(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean openWebUrl(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean openWebUrl(Context context, String url, boolean checkAppUrl) {
        return openUrl(context, url, checkAppUrl);
    }

    public static boolean openWebView(Context context, String url, boolean checkAppUrl) {
        return openUrl(context, url, checkAppUrl);
    }

    public static boolean toWeb(Context context, String url, boolean checkAppUrl) {
        return openUrl(context, url, checkAppUrl);
    }

    public static boolean toWebView(Context context, String url) {
        return openUrl(context, url);
    }

    /**
     * Opens a shop page by its url.
     */
    public static boolean toShop(Context context, String shopUrl) {
        return openUrl(context, shopUrl);
    }

    public static boolean toEditUrl(Context context, String editUrl) {
        return openUrl(context, editUrl);
    }

    /* ----------------------------- goods ----------------------------- */

    public static boolean openGoodsDetail(Context context, String itemId) {
        return WWDZRouterJump.toGoodsDetail(context, itemId);
    }

    public static boolean openGoodsDetail(Context context, String itemId, int publicFlow, String shopId) {
        return WWDZRouterJump.toGoodsDetail(context, itemId, publicFlow, shopId);
    }

    public static boolean openGoodsDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId, TraceQRQMBean traceBean) {
        return WWDZRouterJump.toGoodsDetail(context, itemId, isShare, publicFlow, shopId, traceBean);
    }

    public static boolean toGoodsDetail(Context context, String itemId, int publicFlow, String shopId) {
        return WWDZRouterJump.toGoodsDetail(context, itemId, publicFlow, shopId);
    }

    public static boolean toGoodsDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId) {
        return WWDZRouterJump.toGoodsDetail(context, itemId, isShare, publicFlow, shopId, null);
    }

    public static boolean toGoodsDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId, TraceQRQMBean traceBean) {
        return WWDZRouterJump.toGoodsDetail(context, itemId, isShare, publicFlow, shopId, traceBean);
    }

    public static boolean openItemDetail(Context context, String itemId, int publicFlow, String shopId) {
        return WWDZRouterJump.toGoodsDetail(context, itemId, publicFlow, shopId);
    }

    public static boolean toItemDetail(Context context, String itemId, int publicFlow, String shopId) {
        return WWDZRouterJump.toGoodsDetail(context, itemId, publicFlow, shopId);
    }

    public static boolean openItem(Context context, String itemId, int publicFlow, String shopId, TraceQRQMBean traceBean) {
        return WWDZRouterJump.toGoodsDetail(context, itemId, false, publicFlow, shopId, traceBean);
    }

    public static boolean openItem(Context context, String itemId, boolean isShare, int publicFlow, String shopId, TraceQRQMBean traceBean) {
        return WWDZRouterJump.toGoodsDetail(context, itemId, isShare, publicFlow, shopId, traceBean);
    }

    public static boolean openGoods(Context context, String itemId, boolean isShare, int publicFlow, String shopId, TraceQRQMBean traceBean) {
        return WWDZRouterJump.toGoodsDetail(context, itemId, isShare, publicFlow, shopId, traceBean);
    }

    /**
     * The goods detail of the item just set up (e.g. after saving its auction settings).
     */
    public static boolean openUrlWithCode(Context context, String itemId, int publicFlow, String shopId) {
        return WWDZRouterJump.toGoodsDetail(context, itemId, publicFlow, shopId);
    }

    /**
     * Auction detail.
     */
    public static boolean toAuctionDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId) {
        return WWDZRouterJump.toAuctionDetail(context, itemId, isShare, publicFlow, shopId);
    }

    /**
     * Goods detail opened to share the item.
     */
    public static boolean openShare(Context context, String itemId, boolean isShare, int publicFlow, String shopId) {
        return WWDZRouterJump.toGoodsDetail(context, itemId, isShare, publicFlow, shopId, null);
    }

    public static boolean toShare(Context context, String itemId, boolean isShare, int publicFlow, String shopId) {
        return WWDZRouterJump.toGoodsDetail(context, itemId, isShare, publicFlow, shopId, null);
    }

    /* ----------------------------- auction ----------------------------- */

    public static boolean openAuctionDetail(Context context, String itemId, int publicFlow, String shopId) {
        return WWDZRouterJump.toAuctionDetail(context, itemId, publicFlow, shopId);
    }

    public static boolean openAuctionDetail(Context context, String itemId, int publicFlow, String shopId, TraceQRQMBean traceBean) {
        return WWDZRouterJump.toAuctionDetail(context, itemId, publicFlow, shopId, traceBean);
    }

    public static boolean toAuctionDetail(Context context, String itemId, int publicFlow, String shopId) {
        return WWDZRouterJump.toAuctionDetail(context, itemId, publicFlow, shopId);
    }

    public static boolean toAuctionDetail(Context context, String itemId, int publicFlow, String shopId, TraceQRQMBean traceBean) {
        return WWDZRouterJump.toAuctionDetail(context, itemId, publicFlow, shopId, traceBean);
    }

    public static boolean openAuction(Context context, String itemId, boolean isShare, int publicFlow, String shopId, TraceQRQMBean traceBean) {
        return WWDZRouterJump.toAuctionDetail(context, itemId, isShare, publicFlow, shopId, traceBean);
    }

    /* ----------------------------- live ----------------------------- */

    /**
     * The live room; requestCode is kept by the callers' contract but a room opens without a
     * result.
     */
    public static boolean openLiveRoom(Context context, String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return false;
        }
        WWDZRouterJump.toLiveRoom(context, roomId);
        return true;
    }

    public static boolean openLiveRoom(Context context, String roomId, int requestCode) {
        return openLiveRoom(context, roomId);
    }

    public static boolean openLive(Context context, String roomId, int requestCode) {
        return openLiveRoom(context, roomId);
    }

    public static boolean openLivePage(Context context, String roomId, int requestCode) {
        return openLiveRoom(context, roomId);
    }

    public static boolean openLiveRoomPage(Context context, String roomId, int requestCode) {
        return openLiveRoom(context, roomId);
    }

    public static boolean openRoom(Context context, String roomId, int requestCode) {
        return openLiveRoom(context, roomId);
    }

    public static boolean openRoomDetail(Context context, String roomId, int requestCode) {
        return openLiveRoom(context, roomId);
    }

    public static boolean routeToLiveRoom(Context context, String roomId, int requestCode) {
        return openLiveRoom(context, roomId);
    }

    public static boolean toLiveRoom(Context context, String roomId, int requestCode) {
        return openLiveRoom(context, roomId);
    }

    public static boolean toLiveRoomPage(Context context, String roomId, int requestCode) {
        return openLiveRoom(context, roomId);
    }

    public static boolean toRoomPage(Context context, String roomId, int requestCode) {
        return openLiveRoom(context, roomId);
    }

    /**
     * The live list.
     */
    public static boolean openLive(Context context) {
        return WWDZRouterJump.toLivList(context);
    }

    public static boolean openLivePage(Context context) {
        return WWDZRouterJump.toLivList(context);
    }

    public static boolean openLiveList(Context context) {
        return WWDZRouterJump.toLivList(context);
    }

    /* ----------------------------- orders ----------------------------- */

    public static boolean openOrderDetail(Context context, String orderId, int showTab) {
        return WWDZRouterJump.toOrderDetail(context, orderId, showTab);
    }

    public static boolean toOrderDetail(Context context, String orderId, int showTab) {
        return WWDZRouterJump.toOrderDetail(context, orderId, showTab);
    }

    public static boolean openOrderList(Context context, int type) {
        return WWDZRouterJump.toOrderList(context, type);
    }

    /**
     * Seller order list opened on the tab named by the order-type key ("waitPay", "waitSend",
     * "waitReceive", ...), as the seller centre's order panel passes it. Type 0 of the int version
     * is the shop's list.
     */
    public static boolean openOrderList(Context context, String tab) {
        return WWDZRouterJump.toOrderList(context, 0, tab);
    }

    public static boolean openOrderList(Context context, int type, int tab) {
        return WWDZRouterJump.toOrderList(context, type, String.valueOf(tab));
    }

    public static boolean routeToOrderList(Context context, int type, int tab) {
        return openOrderList(context, type, tab);
    }

    public static boolean toOrderList(Context context, int type, int tab) {
        return openOrderList(context, type, tab);
    }

    public static boolean openLogistics(Context context, Bundle bundle) {
        return WWDZRouterJump.toLogistics(context, bundle);
    }

    public static boolean openApplyRefund(Context context, Bundle bundle, int requestCode) {
        return WWDZRouterJump.toApplyRefund(context, bundle, requestCode);
    }

    public static boolean openApplyAfterSale(Context context, Bundle bundle, int requestCode) {
        return WWDZRouterJump.toSaleApplyRefund(context, bundle, requestCode);
    }

    /**
     * The buyer's return shipment: the delivery page in its type 1 (address only), as the buyer order list's 退货发货 opens it.
     */
    public static boolean openReturnShipping(Context context, Bundle bundle, int requestCode) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/order/delivery"), bundle, requestCode);
    }

    /**
     * The unified cashier for the order.
     */
    public static boolean openPay(Context context, String orderNo, String payResultHandle) {
        return WWDZRouterJump.toUnifyPay(context, orderNo, payResultHandle);
    }

    public static boolean jumpToPay(Context context, String orderNo, String payResultHandle) {
        return WWDZRouterJump.toUnifyPay(context, orderNo, payResultHandle);
    }

    /* ----------------------------- community ----------------------------- */

    public static boolean openCommunityDetail(Context context, Bundle bundle, int type) {
        return WWDZRouterJump.toCommunityDetail(context, bundle, type);
    }

    public static boolean openContentDetail(Context context, Bundle bundle, int type) {
        return WWDZRouterJump.toCommunityDetail(context, bundle, type);
    }

    public static boolean openVideoDetail(Context context, Bundle bundle, int type) {
        return WWDZRouterJump.toCommunityDetail(context, bundle, type);
    }

    public static boolean toVideoDetail(Context context, Bundle bundle, int type) {
        return WWDZRouterJump.toCommunityDetail(context, bundle, type);
    }

    public static boolean navigate(Context context, Bundle bundle, int type) {
        return WWDZRouterJump.toCommunityDetail(context, bundle, type);
    }

    public static boolean openVideoDetail(Context context, Bundle bundle) {
        return RouteUtils.route(context, RouteUtils.getRouteURL(RouteConstants.PATH_COMMUNITY_VIDEO_DETAIL), bundle);
    }

    public static boolean openImageDetail(Context context, Bundle bundle) {
        return WWDZRouterJump.toCommunityPicDetail(context, bundle, 0, null);
    }

    public static boolean openChangeImage(Context context, Bundle bundle) {
        return WWDZRouterJump.toChangeImage(context, bundle);
    }

    public static boolean openRelateGoods(Context context, Bundle bundle) {
        return WWDZRouterJump.toRelationGoods(context, bundle);
    }

    public static boolean openImageTextPublish(Context context, Bundle bundle) {
        return WWDZRouterJump.uploadImage(context, bundle);
    }

    public static boolean openVideoPublish(Context context, Bundle bundle) {
        return WWDZRouterJump.uploadVideo(context, bundle);
    }

    public static boolean openPageWithBundle(Context context, Bundle bundle) {
        return WWDZRouterJump.toVideoManager(context, bundle);
    }

    public static boolean toAppraisalDetail(Context context, String appraisalId) {
        return WWDZRouterJump.toVodPlayRoom(context, appraisalId);
    }

    /* ----------------------------- user, shop ----------------------------- */

    public static boolean openHome(Context context) {
        return WWDZRouterJump.toMainTab(context);
    }

    public static boolean toHome(Context context) {
        return WWDZRouterJump.toMainTab(context);
    }

    public static boolean openChat(Context context, Bundle bundle) {
        return WWDZRouterJump.toMessageActivity(context, bundle);
    }

    public static boolean toChat(Context context, Bundle bundle) {
        return WWDZRouterJump.toMessageActivity(context, bundle);
    }

    public static boolean openCoupon(Context context) {
        return WWDZRouterJump.toCouponList(context);
    }

    public static boolean openFootprint(Context context) {
        return WWDZRouterJump.toFootprint(context, "");
    }

    public static boolean openAppraiseResult(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL(RouteConstants.APPRAISAL_RESULT));
    }

    public static boolean openShopEdit(Context context) {
        return WWDZRouterJump.toShopEdit(context);
    }

    /**
     * The fans lucky bag: the seller's red-package create page (RouteConstants.RED_PACKAGE_CREATE_AUTO).
     */
    public static boolean toFansLuckyBag(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL(RouteConstants.RED_PACKAGE_CREATE_AUTO));
    }

    /**
     * Platform goods picking (平台选货 in the shop's add-goods dialog): the VIP goods list that the platform
     * offers for resale. The list has a single page, so the page type is not passed on.
     */
    public static void openGoodsSelection(Context context, int type) {
        ARouter.getInstance().build("/app/player/vip").navigation(context);
    }

    public static boolean toBlackList(Context context) {
        return WWDZRouterJump.toBlackListActivity(context);
    }

    public static boolean toQualityShopVerify(Context context) {
        return WWDZRouterJump.toQualityShop(context);
    }

    public static boolean toActivityApply(Context context) {
        return WWDZRouterJump.toActivityList(context);
    }

    public static boolean toSearch(Context context) {
        return WWDZRouterJump.toSearch(context, "");
    }

    public static boolean toDraftSetting(Context context, boolean isHidePublishedDraft, boolean isOneKeyPublish) {
        return WWDZRouterJump.toDraftSetting(context, isHidePublishedDraft, isOneKeyPublish);
    }

    public static boolean openGroupSend(Context context) {
        return WWDZRouterJump.toBatchSend(context);
    }

    public static boolean toGroupSend(Context context) {
        return WWDZRouterJump.toBatchSend(context);
    }

    public static boolean openCollection(Context context, String tab) {
        Map<String, String> map = new HashMap<>();
        map.put("tab", tab == null ? "" : tab);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mine/collect", map));
    }

    /**
     * The auction list of the shop; type preselects its tab.
     */
    public static boolean openAuctionManager(Context context, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        return RouteUtils.route(context, RouteUtils.getRouteURL("/app/auction/list", map));
    }

    /**
     * The user's auction record.
     */
    public static boolean openAuctionRecord(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/app/auction/record"));
    }

    /**
     * The user's own lottery draws ("my prizes").
     */
    public static boolean openMyPrize(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL(RouteConstants.USER_DRAW_AUTO));
    }

    public static boolean openSubAccountSetting(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL(RouteConstants.SELLER_SUB_ACCOUNT_AUTO));
    }

    /**
     * Seller order list on the given status tab ("waitSend", "waitReceive", "refund", "end",
     * "all"; "end" exists only among the shop tabs). Used by the system messages.
     */
    public static boolean openStatusPage(Context context, String status) {
        return WWDZRouterJump.toSellerOrderList(context, status);
    }

    /** Bottom tabs of the main page in display order; firstTab indexes this list. */
    private static final String[] MAIN_TABS = {"home", "community", "live", "mine"};

    /**
     * Main page on bottom tab {@code firstTab} (0 home, 1 community, 2 live, 3 mine). The second
     * level tab is left to the page's default (no caller passes anything but 0).
     */
    public static boolean jumpToTab(Context context, int firstTab, int secondTab) {
        if (firstTab < 0 || firstTab >= MAIN_TABS.length) {
            return WWDZRouterJump.toMainTab(context);
        }
        return WWDZRouterJump.toMainTab(context, MAIN_TABS[firstTab]);
    }
}
