/*
 * Turns each screen request into a call on RouteUtils, mostly in one pattern: string parameters go
 * into an ArrayMap, RouteUtils.getRouteURL combines them with a route path, and RouteUtils.route
 * receives that URL, sometimes with a Bundle for typed or Serializable extras and a request code,
 * and its boolean result is returned. Short overloads fill in defaults and delegate to longer
 * ones, so most calls end in one full form per screen. The IM red-packet methods instead pass a
 * raw path and Bundle to RouteUtils.navigation. toMessageActivity resolves the ARouter postcard
 * and starts the Activity itself. Every member is static and the class keeps no fields, so calls
 * share no state and need no order.
 */
package com.torbenia.lib.router.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torbenia.lib.router.util.Urls;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.StringUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * ARouter跳转工具类
 */
public class WWDZRouterJump {
    /********************************** 首页模块 HomeModule **********************************/
    /**
     * 闪屏
     */
    public static boolean toSplash(Context context) {
        // The splash route takes no parameters, so getRouteURL gets only the path, and the boolean
        // from RouteUtils.route is passed back unchanged, as in most methods here.
        return RouteUtils.route(context, RouteUtils.getRouteURL("/splash"));
    }

    /**
     * 首页
     */
    public static boolean toMainTab(Context context) {
        // Delegates with "home" as the first-level tab; the next overload then adds an empty
        // second-level tab, so both tab keys are always sent.
        return toMainTab(context, "home");
    }

    /**
     * 首页
     *
     * @param firstTabType 一级TAB
     */
    public static boolean toMainTab(Context context, String firstTabType) {
        // An empty string rather than null is passed as the second tab, so the "secondTabType"
        // entry exists with an empty value.
        return toMainTab(context, firstTabType, "");
    }

    /**
     * 首页
     *
     * @param firstTabType  一级TAB
     * @param secondTabType 二级TAB
     */
    public static boolean toMainTab(Context context, String firstTabType, String secondTabType) {
        // Values go into the map exactly as given; a null firstTabType becomes a null map value,
        // and getRouteURL decides what to do with it.
        Map<String, String> map = new ArrayMap<>();
        map.put("firstTabType", firstTabType);
        map.put("secondTabType", secondTabType);
        // Example: toMainTab(ctx) arrives here with firstTabType "home" and secondTabType "" and
        // routes "/main" with those two parameters.
        return RouteUtils.route(context, RouteUtils.getRouteURL("/main", map));
    }

    /**
     * 主页 > 社区 > 圈子
     */
    public static void toMainCommunityCircle(Context context) {
        // The query is written into the path literal rather than built from a map, so getRouteURL
        // receives the parameters already attached and the route result is dropped.
        RouteUtils.route(context, RouteUtils.getRouteURL("/home?firstTabType=community&secondTabType=circle"));
    }

    /**
     * Web H5
     *
     * @param url URL地址
     */
    public static boolean toWebH5(Context context, String url) {
        // Delegates to the three-argument overload with isCheckAppUrl set to true.
        return toWebH5(context, url, true);
    }

    /**
     * Web H5
     *
     * @param url URL地址
     */
    public static boolean toWebH5(Context context, String url, boolean isCheckAppUrl) {
        // 已经是带 appUrl 的 webview 路由时直接跳转
        if (TextUtils.equals(Urls.getPath(url), "/webview") && url.contains("appUrl")) {
            // A URL that is already a /webview route carrying appUrl is routed untouched, so it is
            // not wrapped inside a second /webview route; the && short-circuits, so contains is
            // evaluated only once the path matches.
            return RouteUtils.route(context, url);
        } else {
            // Any other URL, for example a plain web page address, becomes the appUrl parameter of
            // a new /webview route.
            Map<String, String> map = new ArrayMap<>();
            // The target goes through RouteUtils.encodeStr before it becomes the appUrl value; the
            // "" + prefix turns a null result from encodeStr into the four-character text "null".
            map.put("appUrl", "" + RouteUtils.encodeStr(url));
            return RouteUtils.route(context, RouteUtils.getRouteURL("/webview", map));
        }
    }

    /**
     * 不再打开页面，仅获取 FragmentManager
     */
    @Deprecated
    public static void toWeexPage(Context context, String pageUrl) {
        try {
            ((FragmentActivity) context).getSupportFragmentManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 升级
     */
    public static boolean toForceUpdate(Context context) {
        // The update route is opened with no parameters and no Bundle.
        return RouteUtils.route(context, RouteUtils.getRouteURL("/app/update"));
    }

    /********************************** 商品模块 GoodsModule **********************************/
    /**
     * 品质店铺
     */
    public static boolean toQualityShop(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/quality/store"));
    }

    /**
     * 商品详情
     *
     * @param itemId 商品ID
     */
    public static boolean toGoodsDetail(Context context, String itemId) {
        // Fills in the defaults publicFlow 1, shopId null and no trace bean, so the route later
        // goes out without a Bundle.
        return toGoodsDetail(context, itemId, 1, null);
    }

    /**
     * 商品详情
     *
     * @param itemId     商品ID
     * @param publicFlow 流量来源
     * @param shopId     店铺ID
     */
    public static boolean toGoodsDetail(Context context, String itemId, int publicFlow, String shopId) {
        // Adds isShare false and a null trace bean; the six-argument overload then fixes
        // home_recommend_position at "-1".
        return toGoodsDetail(context, itemId, false, publicFlow, shopId, null);
    }

    /**
     * 商品详情
     *
     * @param itemId     商品ID
     * @param isShare    是否共享商品
     * @param publicFlow 流量来源
     * @param shopId     店铺ID
     */
    public static boolean toGoodsDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId, TraceQRQMBean traceBean) {
        // shopId can be null here, because the two-argument overload passes null, and it is stored
        // as a null map value, while the numeric and boolean fields are turned into text.
        Map<String, String> map = new ArrayMap<>();
        map.put("itemId", itemId);
        map.put("shopId", shopId);
        // Example: publicFlow 1 and isShare false become "1" and "false" through string
        // concatenation.
        map.put("isPublicFlow", "" + publicFlow);
        map.put("isShare", "" + isShare);
        // This overload has no position parameter, so "-1" is always written for
        // home_recommend_position.
        map.put("home_recommend_position", "-1");
        // With a trace bean, the extras travel in a Bundle next to the URL. Without one, the route
        // overload that takes no Bundle is used, so no empty Bundle is sent.
        if (traceBean != null) {
            Bundle bundle = new Bundle();
            // putSerializable accepts only Serializable values, so TraceQRQMBean must implement
            // Serializable for this to compile; the receiver reads it back under the same
            // "trace_id_object" key.
            bundle.putSerializable("trace_id_object", traceBean);
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/normal", map), bundle);
        } else {
            // Same path and map as the Bundle branch; only the extras differ.
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/normal", map));
        }
    }

    /**
     * 商品详情
     *
     * @param itemId                商品ID
     * @param isShare               是否共享商品
     * @param publicFlow            流量来源
     * @param shopId                店铺ID
     * @param homeRecommendPosition 首页推荐位
     * @param requestCode           请求码
     */
    public static boolean toGoodsDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId, TraceQRQMBean traceBean,
                                        int homeRecommendPosition, int requestCode) {
        // Supplies an empty goodDetailFromType so the nine-argument overload always writes that
        // key.
        return toGoodsDetail(context, itemId, isShare, publicFlow, shopId, traceBean, homeRecommendPosition, requestCode, "");
    }

    /**
     * 商品详情
     *
     * @param itemId     商品ID
     * @param isShare    是否共享商品
     * @param publicFlow 流量来源
     * @param shopId     店铺ID
     */
    public static boolean toGoodsDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId, TraceQRQMBean traceBean,
                                        int homeRecommendPosition, int requestCode, String goodDetailFromType) {
        // Writes the same keys as the six-argument overload, plus the caller's own position and a
        // goodDetailFromType entry.
        Map<String, String> map = new ArrayMap<>();
        map.put("itemId", itemId);
        map.put("shopId", shopId);
        map.put("isPublicFlow", "" + publicFlow);
        map.put("isShare", "" + isShare);
        // Example: position 3 becomes "3"; passing -1 gives the same "-1" that the shorter
        // overload hard-codes.
        map.put("home_recommend_position", "" + homeRecommendPosition);
        map.put("goodDetailFromType", goodDetailFromType);
        if (traceBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("trace_id_object", traceBean);
            // requestCode is forwarded in both branches, even when it is -1; this overload never
            // picks the route without a code, which differs from the toAuctionDetail forms below.
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/normal", map), bundle, requestCode);
        } else {
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/normal", map), requestCode);
        }
    }

    /**
     * 商品详情
     *
     * @param itemId       商品ID
     * @param isShare      是否共享商品
     * @param publicFlow   流量来源
     * @param shopId       店铺ID
     * @param homeRefer    主页H5来源
     * @param homeRefercdn 主页H5来源编号
     */
    public static boolean toGoodsDetail(Context context, String itemId, boolean isShare, boolean isPublish, int publicFlow, String shopId,
                                        String homeRefer, String homeRefercdn, TraceQRQMBean traceBean) {
        // Passes null for showSharePanel, an empty type and a null request code into the
        // twelve-argument overload, which turns that null into the text "null" and the missing
        // code into -1.
        return toGoodsDetail(context, null, itemId, isShare, isPublish, publicFlow, shopId, homeRefer, homeRefercdn, "", traceBean, null);
    }

    /**
     * 商品详情
     *
     * @param itemId        商品ID
     * @param isShare       是否共享商品
     * @param publicFlow    流量来源
     * @param shopId        店铺ID
     * @param pbH5Refer     主页H5来源
     * @param pbH5Reffercdn 主页H5来源编号
     */
    public static boolean toGoodsDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId,
                                        String pbH5Refer, String pbH5Reffercdn, TraceQRQMBean traceBean) {
        // Goes through the ten-argument overload with showSharePanel null and type "", and that
        // overload adds isPublish false and a null request code.
        return toGoodsDetail(context, null, itemId, isShare, publicFlow, shopId, pbH5Refer, pbH5Reffercdn, "", traceBean);
    }

    /**
     * 商品详情
     *
     * @param showSharePanel 是否自动显示分享面板
     * @param itemId         商品ID
     * @param isShare        是否共享商品
     * @param publicFlow     流量来源
     * @param shopId         店铺ID
     * @param pbH5Refer      主页H5来源
     * @param pbH5Reffercdn  主页H5来源编号
     */
    public static boolean toGoodsDetail(Context context, String showSharePanel, String itemId, boolean isShare, int publicFlow, String shopId,
                                        String pbH5Refer, String pbH5Reffercdn, String type, TraceQRQMBean traceBean) {
        // Fixes isPublish at false and requestCode at null, then reaches the full overload.
        return toGoodsDetail(context, showSharePanel, itemId, isShare, false, publicFlow, shopId, pbH5Refer, pbH5Reffercdn, type, traceBean, null);
    }

    /**
     * 商品详情
     *
     * @param itemId       商品ID
     * @param isShare      是否共享商品
     * @param publicFlow   流量来源
     * @param shopId       店铺ID
     * @param h5Refer      主页H5来源
     * @param h5Reffercdn  主页H5来源编号
     * @param traceBean    traceId
     * @param requestCode  请求码
     */
    public static boolean toGoodsDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId,
                                        String h5Refer, String h5Reffercdn, String type, TraceQRQMBean traceBean, Integer requestCode) {
        // Same as the twelve-argument overload with showSharePanel null and isPublish false; a
        // null requestCode is mapped to -1 there.
        return toGoodsDetail(context, null, itemId, isShare, false, publicFlow, shopId, h5Refer, h5Reffercdn, type, traceBean, requestCode);
    }

    /**
     * 商品详情
     *
     * @param showSharePanel 是否自动显示分享面板
     * @param itemId         商品ID
     * @param isShare        是否共享商品
     * @param publicFlow     流量来源
     * @param shopId         店铺ID
     * @param h5Refer        主页H5来源
     * @param h5Reffercdn    主页H5来源编号
     * @param type           商品详情类型
     * @param traceBean      traceId
     * @param requestCode    请求码
     */
    public static boolean toGoodsDetail(Context context, String showSharePanel, String itemId, boolean isShare, boolean isPublish, int publicFlow, String shopId,
                                        String h5Refer, String h5Reffercdn, String type, TraceQRQMBean traceBean, Integer requestCode) {
        // Every goods-detail overload with h5 refer parameters ends here; all keys except the
        // refer pair are written unconditionally.
        Map<String, String> map = new ArrayMap<>();
        map.put("itemId", itemId);
        map.put("shopId", shopId);
        map.put("isPublicFlow", "" + publicFlow);
        map.put("isShare", "" + isShare);
        map.put("type", type);
        map.put("isPublish", "" + isPublish);
        // "" + showSharePanel turns a null into the string "null", so the key is always present,
        // even for callers that pass null.
        map.put("showSharePanel", "" + showSharePanel);
        // TextUtils.isEmpty is true for both null and "", so the refer pair is added only for a
        // real h5Refer. h5Reffercdn is not checked, and a null there becomes "null".
        if (!TextUtils.isEmpty(h5Refer)) {
            map.put("pb_h5_refer", "" + h5Refer);
            // The cdn value is sent under the key pb_h5_rtpUrl.
            map.put("pb_h5_rtpUrl", "" + h5Reffercdn);
        }
        if (traceBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("trace_id_object", traceBean);
            // A null Integer is replaced by -1 before it would be unboxed, so no
            // NullPointerException can arise here; example: null gives -1 and 100 gives 100.
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/normal", map), bundle, requestCode == null ? -1 : requestCode);
        } else {
            // The Bundle-free branch applies the same -1 fallback for a null request code.
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/normal", map), requestCode == null ? -1 : requestCode);
        }
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId     商品ID
     * @param isShare    是否共享商品
     * @param publicFlow 流量来源
     * @param shopId     店铺ID
     * @param traceBean  traceId
     */
    public static boolean toAuctionDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId, TraceQRQMBean traceBean) {
        // Unlike the goods-detail forms, this overload writes no home_recommend_position entry.
        Map<String, String> map = new ArrayMap<>();
        map.put("itemId", itemId);
        map.put("shopId", shopId);
        map.put("isPublicFlow", "" + publicFlow);
        map.put("isShare", "" + isShare);
        if (traceBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("trace_id_object", traceBean);
            // Both branches open "/detail/auction" with the same map; only the presence of the
            // trace Bundle differs.
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map), bundle);
        } else {
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map));
        }
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId                商品ID
     * @param isShare               是否共享商品
     * @param publicFlow            流量来源
     * @param shopId                店铺ID
     * @param traceBean             traceId
     * @param homeRecommendPosition 首页推荐位
     * @param requestCode           请求码，-1 表示不需要
     */
    public static boolean toAuctionDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId, TraceQRQMBean traceBean,
                                          int homeRecommendPosition, int requestCode) {
        // Same keys as the six-argument auction overload, plus home_recommend_position; a -1
        // position is still written as "-1".
        Map<String, String> map = new ArrayMap<>();
        map.put("itemId", itemId);
        map.put("shopId", shopId);
        map.put("isPublicFlow", "" + publicFlow);
        map.put("isShare", "" + isShare);
        map.put("home_recommend_position", "" + homeRecommendPosition);
        if (traceBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("trace_id_object", traceBean);
            // -1 is the sentinel for no request code and selects the route overload without a
            // code; any other value, including 0, is forwarded as a real request code.
            if (requestCode == -1) {
                return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map), bundle);
            }
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map), bundle, requestCode);
        } else {
            // Same sentinel check on the path without a trace bean; example: toAuctionDetail(ctx,
            // id, 1, shop) arrives with -1 and takes the plain route.
            if (requestCode == -1) {
                return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map));
            }
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map), requestCode);
        }
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId                商品ID
     * @param isShare               是否共享商品
     * @param publicFlow            流量来源
     * @param shopId                店铺ID
     * @param traceBean             traceId
     * @param homeRecommendPosition 首页推荐位
     * @param requestCode           请求码，-1 表示不需要
     * @param goodDetailFromType    详情来源类型
     */
    public static boolean toAuctionDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId, TraceQRQMBean traceBean,
                                          int homeRecommendPosition, int requestCode, String goodDetailFromType) {
        // Adds goodDetailFromType on top of the eight-argument overload's keys; the -1
        // request-code rule is unchanged.
        Map<String, String> map = new ArrayMap<>();
        map.put("itemId", itemId);
        map.put("shopId", shopId);
        map.put("isPublicFlow", "" + publicFlow);
        map.put("isShare", "" + isShare);
        map.put("home_recommend_position", "" + homeRecommendPosition);
        // goodDetailFromType is stored as given, so a null stays a null map value here instead of
        // becoming text.
        map.put("goodDetailFromType", goodDetailFromType);
        if (traceBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("trace_id_object", traceBean);
            if (requestCode == -1) {
                return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map), bundle);
            }
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map), bundle, requestCode);
        } else {
            if (requestCode == -1) {
                return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map));
            }
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map), requestCode);
        }
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId       商品ID
     * @param isShare      是否共享商品
     * @param isPublish    是否发布
     * @param publicFlow   流量来源
     * @param shopId       店铺ID
     * @param traceBean    traceId
     */
    public static boolean toAuctionDetail(Context context, String itemId, boolean isShare, boolean isPublish, int publicFlow, String shopId, TraceQRQMBean traceBean) {
        // isPublish is the only key added to the basic auction set; this overload has no
        // request-code parameter.
        Map<String, String> map = new ArrayMap<>();
        map.put("itemId", itemId);
        map.put("shopId", shopId);
        map.put("isPublicFlow", "" + publicFlow);
        map.put("isShare", "" + isShare);
        map.put("isPublish", "" + isPublish);
        if (traceBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("trace_id_object", traceBean);
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map), bundle);
        } else {
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map));
        }
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId          商品ID
     * @param publicFlow      流量来源
     * @param shopId          店铺ID
     * @param traceBean       traceId
     * @param showOfferPrice  是否显示出价弹窗
     */
    public static boolean toAuctionDetail(Context context, String itemId, int publicFlow, String shopId, TraceQRQMBean traceBean, boolean showOfferPrice) {
        Map<String, String> map = new ArrayMap<>();
        map.put("itemId", itemId);
        map.put("shopId", shopId);
        map.put("isPublicFlow", "" + publicFlow);
        // showOfferPrice is sent as "true" or "false"; this overload does not write isShare at
        // all.
        map.put("showOfferPrice", "" + showOfferPrice);
        if (traceBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("trace_id_object", traceBean);
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map), bundle);
        } else {
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map));
        }
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId       商品ID
     * @param isShare      是否共享商品
     * @param publicFlow   流量来源
     * @param shopId       店铺ID
     * @param homeRefer    主页H5来源
     * @param homeRefercdn 主页H5来源编号
     * @param traceBean    traceId
     */
    public static boolean toAuctionDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId,
                                          String homeRefer, String homeRefercdn, TraceQRQMBean traceBean) {
        // Fills in an empty type and delegates. isPublish is not a parameter here, so the
        // nine-argument overload sets it to false further down.
        return toAuctionDetail(context, itemId, isShare, publicFlow, shopId, homeRefer, homeRefercdn, "", traceBean);
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId       商品ID
     * @param isShare      是否共享商品
     * @param isPublish    是否发布
     * @param publicFlow   流量来源
     * @param shopId       店铺ID
     * @param homeRefer    主页H5来源
     * @param homeRefercdn 主页H5来源编号
     * @param traceBean    traceId
     */
    public static boolean toAuctionDetail(Context context, String itemId, boolean isShare, boolean isPublish, int publicFlow, String shopId,
                                          String homeRefer, String homeRefercdn, TraceQRQMBean traceBean) {
        // Fills in an empty type and goes straight to the ten-argument auction overload.
        return toAuctionDetail(context, itemId, isShare, isPublish, publicFlow, shopId, homeRefer, homeRefercdn, "", traceBean);
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId       商品ID
     * @param isShare      是否共享商品
     * @param publicFlow   流量来源
     * @param shopId       店铺ID
     * @param homeRefer    主页H5来源
     * @param homeRefercdn 主页H5来源编号
     * @param type         商品详情类型
     * @param traceBean    traceId
     */
    public static boolean toAuctionDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId,
                                          String homeRefer, String homeRefercdn, String type, TraceQRQMBean traceBean) {
        // Adds isPublish false; the chain ends in the ten-argument overload.
        return toAuctionDetail(context, itemId, isShare, false, publicFlow, shopId, homeRefer, homeRefercdn, type, traceBean);
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId        商品ID
     * @param isShare       是否共享商品
     * @param isPublish     是否发布
     * @param publicFlow    流量来源
     * @param shopId        店铺ID
     * @param homeRefer     主页H5来源
     * @param homeRefercdn  主页H5来源编号
     * @param type          商品详情类型
     * @param traceBean     traceId
     */
    public static boolean toAuctionDetail(Context context, String itemId, boolean isShare, boolean isPublish, int publicFlow, String shopId,
                                          String homeRefer, String homeRefercdn, String type, TraceQRQMBean traceBean) {
        // The ten-argument auction form that the refer overloads end in; type is stored as given
        // and the flags as text.
        Map<String, String> map = new ArrayMap<>();
        map.put("itemId", itemId);
        map.put("shopId", shopId);
        map.put("isPublicFlow", "" + publicFlow);
        map.put("isShare", "" + isShare);
        map.put("type", type);
        map.put("isPublish", "" + isPublish);
        // Same refer rule as the goods detail: the pair is added only for a non-empty homeRefer,
        // and a null homeRefercdn becomes "null".
        if (!TextUtils.isEmpty(homeRefer)) {
            map.put("pb_h5_refer", "" + homeRefer);
            map.put("pb_h5_rtpUrl", "" + homeRefercdn);
        }
        if (traceBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("trace_id_object", traceBean);
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map), bundle);
        } else {
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map));
        }
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId          商品ID
     * @param isShare         是否共享商品
     * @param isPublish       是否发布
     * @param publicFlow      流量来源
     * @param shopId          店铺ID
     * @param homeRefer       主页H5来源
     * @param h5ReferCdn      主页H5来源编号
     * @param type            商品详情类型
     * @param traceBean       traceId
     * @param showOfferPrice  是否需要直接弹窗出价
     * @param showSharePanel  是否自动显示分享面板
     */
    public static boolean toAuctionDetail(Context context, String itemId, boolean isShare, boolean isPublish, int publicFlow, String shopId,
                                          String homeRefer, String h5ReferCdn, String type, TraceQRQMBean traceBean, boolean showOfferPrice, String showSharePanel) {
        // The fullest auction form; it takes no request code and always routes "/detail/auction"
        // with or without the trace Bundle.
        Map<String, String> map = new ArrayMap<>();
        map.put("itemId", itemId);
        map.put("shopId", shopId);
        map.put("isPublicFlow", "" + publicFlow);
        map.put("isShare", "" + isShare);
        map.put("type", type);
        map.put("isPublish", "" + isPublish);
        map.put("showOfferPrice", "" + showOfferPrice);
        // As in the goods-detail form, a null showSharePanel is written as the text "null".
        map.put("showSharePanel", "" + showSharePanel);
        if (!TextUtils.isEmpty(homeRefer)) {
            map.put("pb_h5_refer", "" + homeRefer);
            map.put("pb_h5_rtpUrl", "" + h5ReferCdn);
        }
        if (traceBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("trace_id_object", traceBean);
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map), bundle);
        } else {
            return RouteUtils.route(context, RouteUtils.getRouteURL("/detail/auction", map));
        }
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId                  商品ID
     * @param publicFlow              流量来源
     * @param shopId                  店铺ID
     * @param traceBean               traceId
     * @param homeRecommendPosition   首页推荐位
     * @param requestCode             请求码
     */
    public static boolean toAuctionDetail(Context context, String itemId, int publicFlow, String shopId,
                                          TraceQRQMBean traceBean, int homeRecommendPosition, int requestCode) {
        // Forwards isShare false; the eight-argument overload then compares requestCode with -1.
        return toAuctionDetail(context, itemId, false, publicFlow, shopId, traceBean, homeRecommendPosition, requestCode);
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId     商品ID
     * @param publicFlow 流量来源
     * @param shopId     店铺ID
     */
    public static boolean toAuctionDetail(Context context, String itemId, int publicFlow, String shopId, TraceQRQMBean traceBean) {
        // Uses -1 for both position and request code, so the route goes out without a code and
        // with "-1" as the position.
        return toAuctionDetail(context, itemId, false, publicFlow, shopId, traceBean, -1, -1);
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId     商品ID
     * @param isShare    是否共享商品
     * @param publicFlow 流量来源
     * @param shopId     店铺ID
     */
    public static boolean toAuctionDetail(Context context, String itemId, boolean isShare, int publicFlow, String shopId) {
        // With no trace bean, the eight-argument overload takes the Bundle-free branch, and -1
        // selects the route without a code.
        return toAuctionDetail(context, itemId, isShare, publicFlow, shopId, null, -1, -1);
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId     商品ID
     * @param publicFlow 流量来源
     * @param shopId     店铺ID
     */
    public static boolean toAuctionDetail(Context context, String itemId, int publicFlow, String shopId) {
        // Same as the previous overload with isShare fixed at false.
        return toAuctionDetail(context, itemId, false, publicFlow, shopId, null, -1, -1);
    }

    /**
     * 拍卖商品详情
     *
     * @param itemId     商品ID
     * @param isShare    是否共享商品
     * @param isPublish  是否发布
     * @param publicFlow 流量来源
     * @param shopId     店铺ID
     */
    public static boolean toAuctionDetail(Context context, String itemId, boolean isShare, boolean isPublish, int publicFlow, String shopId) {
        // A null trace bean means the seven-argument overload sends no Bundle.
        return toAuctionDetail(context, itemId, isShare, isPublish, publicFlow, shopId, null);
    }

    public static void toHotCircle() {
    }

    public static void toHotTopic() {
    }

    /**
     * 商品图片编辑
     *
     * @param bundle 截图初始参数
     */
    public static boolean toChangeImage(Context context, Bundle bundle) {
        // The caller's Bundle is passed along as it is; the route URL carries no parameters.
        return RouteUtils.route(context, RouteUtils.getRouteURL("/change/image"), bundle);
    }

    /**
     * 店铺编辑
     */
    public static boolean toShopEdit(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/shop_edit"));
    }

    /**
     * 活动商品上传
     *
     * @param activityId    活动ID
     * @param itemType      商品类型
     */
    public static boolean toUploadGood(Context context, String activityId, String itemType) {
        // activityId is always written, even when it is null.
        Map<String, String> map = new ArrayMap<>();
        map.put("activityId", activityId);
        // StringUtil.isNotEmpty decides here; when it rejects itemType, the key is left out
        // entirely instead of being sent empty.
        if (StringUtil.isNotEmpty(itemType)) {
            map.put("itemType", itemType);
        }
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mall/activityUpload", map));
    }

    /********************************** 主播模块 AnchorModule **********************************/

    /**
     * 直播列表（首页）
     */
    public static boolean toLivList(Context context) {
        // There is no separate live-list route here: it opens the main screen on the "home" tab,
        // the same as toMainTab(context).
        return toMainTab(context, "home");
    }

    /**
     * 直播间
     *
     * @param map 直播间参数
     */
    public static void routeLiveRoom(Context context, Map<String, String> map) {
        // Every toLiveRoom overload ends here; the caller's map goes with "/live/userRoomRefactor"
        // into getRouteURL, and the boolean from route is dropped, so nothing is returned.
        RouteUtils.route(context, RouteUtils.getRouteURL("/live/userRoomRefactor", map));
    }

    /**
     * 直播间
     *
     * @param roomId            直播间ID
     */
    public static void toLiveRoom(Context context, String roomId) {
        // roomImage defaults to an empty string.
        toLiveRoom(context, roomId, "");
    }

    /**
     * 直播间
     *
     * @param roomId    直播间ID
     * @param roomImage 直播间封面
     */
    public static void toLiveRoom(Context context, String roomId, String roomImage) {
        // inviteCode defaults to "", so all three keys of the next overload are always sent.
        toLiveRoom(context, roomId, roomImage, "");
    }

    /**
     * 直播间
     *
     * @param roomId        直播间ID
     * @param roomImage     直播间封面
     * @param inviteCode    邀请码
     */
    public static void toLiveRoom(Context context, String roomId, String roomImage, String inviteCode) {
        Map<String, String> map = new ArrayMap<>();
        map.put("roomId", roomId);
        map.put("roomImage", roomImage);
        map.put("inviteCode", inviteCode);
        routeLiveRoom(context, map);
    }

    /**
     * 直播间
     *
     * @param roomId              直播间ID
     * @param cateId              分类ID
     * @param secondCateId        二级分类ID
     * @param pageIndex           直播间所在页码
     * @param position            被点击的直播间在列表中的位置
     * @param extraInfo           额外信息
     * @param sourceType          来源类型
     * @param suspendedWindowFlag 直播间是否有小窗进行中
     */
    public static void toLiveRoom(Context context, String roomId, String cateId, String secondCateId, String pageIndex, String position, String extraInfo,
                                  String sourceType, boolean suspendedWindowFlag) {
        // Writes a different key set from the four-argument overload: roomImage and inviteCode are
        // not sent, while category, paging and source keys are.
        Map<String, String> map = new ArrayMap<>();
        map.put("roomId", roomId);
        map.put("cateId", cateId);
        map.put("secondCateId", secondCateId);
        map.put("pageIndex", pageIndex);
        map.put("position", position);
        map.put("extraInfo", extraInfo);
        map.put("sourceType", sourceType);
        // Only the boolean needs conversion, giving "true" or "false"; every other value is
        // already a String and goes in unchanged.
        map.put("suspendedWindowFlag", "" + suspendedWindowFlag);
        routeLiveRoom(context, map);
    }

    /**
     * 直播红包管理
     */
    public static boolean toLiveRedPackageManager(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/live/red_package/manager"));
    }

    /**
     * 直播红包详情
     *
     * @param couponId 卡券ID
     */
    public static boolean toLiveRedPackageDetail(Context context, String couponId) {
        // couponId is the only parameter of the red-package detail route.
        Map<String, String> map = new ArrayMap<>();
        map.put("couponId", couponId);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/live/red_package/detail", map));
    }

    /**
     * 申请直播
     */
    public static boolean toApplyLive(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/apply/live"));
    }

    /**
     * 直播预览
     *
     * @param roomId  直播间ID
     */
    @Deprecated
    public static boolean toLivePreview(Context context, String roomId) {
        // The default type 9002 is passed on untouched, and the chain continues with
        // roomIsSettingSuccess false.
        return toLivePreview(context, roomId, 9002);
    }

    /**
     * 直播预览
     *
     * @param roomId  直播间ID
     * @param type    直播方式
     */
    @Deprecated
    public static boolean toLivePreview(Context context, String roomId, int type) {
        // Adds false for roomIsSettingSuccess and no refer parameters.
        return toLivePreview(context, roomId, type, false);
    }

    /**
     * 直播预览
     *
     * @param roomId   直播间ID
     * @param type     直播方式
     * @param h5Refer  h5Refer
     * @param h5RtpUrl h5RtpUrl
     */
    @Deprecated
    public static boolean toLivePreview(Context context, String roomId, int type, String h5Refer, String h5RtpUrl) {
        // Keeps the refer values and sets roomIsSettingSuccess to false.
        return toLivePreview(context, roomId, type, false, h5Refer, h5RtpUrl);
    }

    /**
     * 直播预览
     *
     * @param roomId               直播间ID
     * @param type                 直播方式
     * @param roomIsSettingSuccess 直播信息是否已设置
     */
    @Deprecated
    public static boolean toLivePreview(Context context, String roomId, int type, boolean roomIsSettingSuccess) {
        // type and the setting flag are turned into text; for example, 9002 and false become
        // "9002" and "false".
        Map<String, String> map = new ArrayMap<>();
        map.put("roomId", roomId);
        map.put("type", "" + type);
        map.put("room_is_setting_success", "" + roomIsSettingSuccess);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/live_preview", map));
    }

    /**
     * 直播预览
     *
     * @param roomId               直播间ID
     * @param type                 直播方式
     * @param roomIsSettingSuccess 直播信息是否已设置
     * @param h5Refer              h5Refer
     * @param h5RtpUrl             h5RtpUrl
     */
    @Deprecated
    public static boolean toLivePreview(Context context, String roomId, int type, boolean roomIsSettingSuccess, String h5Refer, String h5RtpUrl) {
        Map<String, String> map = new ArrayMap<>();
        map.put("roomId", roomId);
        map.put("type", "" + type);
        map.put("room_is_setting_success", "" + roomIsSettingSuccess);
        // Same refer rule as the detail pages: only a non-empty h5Refer adds the pair, and a null
        // h5RtpUrl becomes "null".
        if (!TextUtils.isEmpty(h5Refer)) {
            map.put("pb_h5_refer", "" + h5Refer);
            map.put("pb_h5_rtpUrl", "" + h5RtpUrl);
        }
        return RouteUtils.route(context, RouteUtils.getRouteURL("/live_preview", map));
    }

    /**
     * 直播预览
     *
     * @param roomId    直播间ID
     * @param previewId 预览ID
     * @param type      类型
     */
    public static boolean toLivePreview(Context context, String roomId, String previewId, int type) {
        // This overload sends previewId in place of room_is_setting_success; String.valueOf(type)
        // yields the same text as "" + type.
        Map<String, String> map = new ArrayMap<>();
        map.put("roomId", roomId);
        map.put("type", String.valueOf(type));
        map.put("previewId", previewId);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/live_preview", map));
    }

    /**
     * 点播播放页
     */
    public static boolean toVodPlayRoom(Context context, String appraisalId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("appraisalId", appraisalId);
        // appraisalId is the only parameter of "/vod/player".
        return RouteUtils.route(context, RouteUtils.getRouteURL("/vod/player", map));
    }

    /**
     * 鉴定首页
     */
    public static boolean toAppraisal(Context context) {
        // Here getRouteURL receives a null map rather than an empty one; toIdentifyHome, by
        // contrast, passes a new empty ArrayMap.
        return RouteUtils.route(context, RouteUtils.getRouteURL("/live/appraisalMain", null));
    }

    /******************************************* 消息模块 MessageModule ********************************************/
    /**
     * WWIM相关路由
     */
    // 路由到红包-发红包页面
    public static void toImSendRedPacket(String receiverId) {
        // The IM routes use neither Context nor getRouteURL: the raw path and a Bundle go to
        // RouteUtils.navigation, and any value it returns is ignored.
        Bundle bundle = new Bundle();
        bundle.putString("red_packet_receiver_id", receiverId);
        RouteUtils.navigation("/WwIm/sendRedPacket", bundle);
    }

    // 路由到红包-打开红包页面
    public static void toImOpenRedPacket(String redPacketModelStr) {
        Bundle bundle = new Bundle();
        bundle.putString("red_packet_model_str", redPacketModelStr);
        // The red-packet model travels as a single string under red_packet_model_str.
        RouteUtils.navigation("/WwIm/openRedPacket", bundle);
    }

    // 路由到红包-红包领取详情页面
    public static void toImRedPacketDetail(String redPacketId, boolean isFromRecord) {
        Bundle bundle = new Bundle();
        bundle.putString("red_packet_id", redPacketId);
        // from_record is stored as a real boolean, while the URL-based methods turn flags into
        // text.
        bundle.putBoolean("from_record", isFromRecord);
        RouteUtils.navigation("/WwIm/redPacketDetail", bundle);
    }

    // 路由到红包-红包记录页面
    public static void toImRedPacketRecord() {
        // Navigation by path only, with no extras.
        RouteUtils.navigation("/WwIm/redPacketRecord");
    }

    /**
     * 会话
     */
    public static boolean toMessageActivityRepeat(Context context, Bundle bundle) {
        // Uses the normal route path, while toMessageActivity below starts the same
        // "/ext/conversation" destination with its own Intent flags.
        return RouteUtils.route(context, RouteUtils.getRouteURL("/ext/conversation"), bundle);
    }

    public static boolean toMessageActivity(Context context, Bundle bundle) {
        try {
            // build creates a postcard for the path, and LogisticsCenter.completion fills in its
            // destination class from the ARouter route table, which the Intent constructor needs;
            // an unregistered path makes completion throw, and the catch below takes it.
            Postcard postcard = ARouter.getInstance().build("/ext/conversation");
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(context, postcard.getDestination());
            // FLAG_ACTIVITY_NEW_TASK lets the Activity start from a non-Activity Context.
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing conversation instance in the task and
            // finishes those above it, rather than stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception, such as a missing route or a failed launch, is only printed.
            e.printStackTrace();
        }
        // true is returned on every path, so callers cannot use the result to tell whether the
        // screen opened.
        return true;
    }

    /**
     * 消息中心
     */
    public static boolean toMessageCenter(Context context) {
        // The message-list routes from here to toOfficialMessage share one pattern: a fixed path,
        // no parameters, and the route result returned.
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mine/messageCenter"));
    }

    /**
     * 物流通知消息列表
     */
    public static boolean toLogisticMessage(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mine/logisticMessage"));
    }

    /**
     * 历史消息列表
     */
    public static boolean toLogisticHistoryMessage(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mine/logisticHistoryMessage"));
    }

    /**
     * 系统通知消息列表
     */
    public static boolean toSystemMessage(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mine/systemMessage"));
    }

    /**
     * 官方通知消息列表
     */
    public static boolean toOfficialMessage(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mine/officialMessage"));
    }

    /**
     * 通用消息提醒列表
     *
     * @param title  标题
     */
    public static boolean toCommonMessage(Context context, String itemId, String title) {
        Map<String, String> map = new ArrayMap<>();
        // The itemId argument is sent under the key chatId.
        map.put("chatId", itemId);
        map.put("title", title);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mine/commonMessage", map));
    }

    /******************************************* 社区模块 CommunityModule ********************************************/
    /**
     * 上传视频
     */
    public static boolean uploadVideo(Context context, Bundle bundle) {
        // A null bundle selects the route overload without extras rather than passing null along.
        if (bundle == null) {
            return RouteUtils.route(context, RouteUtils.getRouteURL("/video_upload"));
        }
        return RouteUtils.route(context, RouteUtils.getRouteURL("/video_upload"), bundle);
    }

    /**
     * 上传图文
     */
    public static boolean uploadImage(Context context, Bundle bundle) {
        // Same rule as uploadVideo: a null bundle falls back to the route without extras.
        if (bundle == null) {
            return RouteUtils.route(context, RouteUtils.getRouteURL("/community/graphicUpload"));
        }
        return RouteUtils.route(context, RouteUtils.getRouteURL("/community/graphicUpload"), bundle);
    }

    /**
     * 发布
     */
    public static void publishNew(Context context, Bundle bundle) {
        // The route result is dropped, and this method returns nothing.
        RouteUtils.route(context, RouteUtils.getRouteURL("/community/publish"), bundle);
    }

    /**
     * 视频管理
     */
    public static boolean toVideoManager(Context context, Bundle bundle) {
        // Same null-bundle fallback as the upload methods.
        if (bundle == null) {
            return RouteUtils.route(context, RouteUtils.getRouteURL("/video_manager"));
        }
        return RouteUtils.route(context, RouteUtils.getRouteURL("/video_manager"), bundle);
    }

    /**
     * 更多功能
     */
    public static boolean toPlayerExtend(Context context, Bundle bundle) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/more/function"), bundle);
    }

    /**
     * 社区消息
     */
    public static boolean toCommunityMessage(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/community/msg"));
    }

    /**
     * 社区图文详情
     *
     * @param bundleData     bundle
     * @param type           详情类型，为 2 时来源标记为鉴定
     * @param communityInfo  社区消息实体
     */
    public static boolean toCommunityPicDetail(Context context, Bundle bundleData, int type, String communityInfo) {
        String url;
        // Only type 2 marks the source as appraisal; the target is "/community/picDetail" whatever
        // the type.
        if (type == 2) {
            bundleData.putString("from", "appraisal");
        }
        bundleData.putString("preJumpUrl",
                bundleData.getString("preJumpUrl"));
        // The caller's Bundle is changed in place, so the added keys stay in it after return; a
        // null bundleData throws NullPointerException before any route is attempted.
        bundleData.putString("communityInfo", communityInfo);
        // type travels as a String, so 2 becomes "2".
        bundleData.putString("type", String.valueOf(type));
        url = "/community/picDetail";
        return RouteUtils.route(context, RouteUtils.getRouteURL(url), bundleData);
    }

    /**
     * 社区详情
     *
     * @param bundleData     bundle
     * @param type           详情类型，偶数为视频详情，奇数为图文详情
     */
    public static boolean toCommunityDetail(Context context, Bundle bundleData, int type) {
        // communityInfo defaults to an empty string.
        return toCommunityDetail(context, bundleData, type, "");
    }

    /**
     * 社区详情
     *
     * @param bundleData     bundle
     * @param type           详情类型，偶数为视频详情，奇数为图文详情
     * @param communityInfo  社区消息实体
     */
    public static boolean toCommunityDetail(Context context, Bundle bundleData, int type, String communityInfo) {
        String url;
        // In Java, % keeps the sign of the left operand, so negative odd types give -1 and fall
        // into the picture branch; examples: 0 and 2 go to video, while 3 and -3 go to picture.
        if (type % 2 == 0) {
            url = "/community/videoDetail";
        } else {
            url = "/community/picDetail";
        }
        // Type 2 is even, so it takes the video route and is also tagged from=appraisal.
        if (type == 2) {
            bundleData.putString("from", "appraisal");
        }
        bundleData.putString("preJumpUrl",
                bundleData.getString("preJumpUrl"));
        // The Bundle is mutated in place here as well, and the type is stored as text.
        bundleData.putString("type", String.valueOf(type));
        bundleData.putString("communityInfo", communityInfo);
        return RouteUtils.route(context, RouteUtils.getRouteURL(url), bundleData);
    }

    /**
     * 关联商品
     *
     * @param bundleData 关联参数
     */
    public static boolean toRelationGoods(Context context, Bundle bundleData) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/community/relationGoods"), bundleData);
    }

    /********************************************** 搜索模块 SearchModule **********************************************/
    /**
     * 搜索
     *
     * @param searchTab 搜索页显示的tab
     */
    public static boolean toSearch(Context context, String searchTab) {
        Map<String, String> map = new ArrayMap<>();
        map.put("searchTab", searchTab);
        // searchTab goes in as given, even when it is null or empty.
        return RouteUtils.route(context, RouteUtils.getRouteURL("/search", map));
    }

    /**
     * 搜索
     *
     * @param searchTab       搜索页显示的tab
     * @param searchTabPreKey 搜索页界面预填充关键字
     */
    public static boolean toSearch(Context context, String searchTab, String searchTabPreKey) {
        Map<String, String> map = new ArrayMap<>();
        map.put("searchTab", searchTab);
        // The prefilled keyword is sent only when non-empty, under the key searchTab_preKey.
        if (!TextUtils.isEmpty(searchTabPreKey)) {
            map.put("searchTab_preKey", searchTabPreKey);
        }
        return RouteUtils.route(context, RouteUtils.getRouteURL("/search", map));
    }

    /********************************************** 实名模块 **********************************************/
    /**
     * 实名认证
     */
    public static boolean toIdentityVerify(Context context, Bundle bundle) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/identity_verify"), bundle);
    }

    /********************************************** 优惠模块 **********************************************/
    /**
     * 邀请有礼管理
     */
    public static boolean toInvitationManager(Context context) {
        // Opens the first tab, index 0.
        return toInvitationManager(context, 0);
    }

    /**
     * 邀请有礼管理
     *
     * @param tabPosition TAB索引
     */
    public static boolean toInvitationManager(Context context, int tabPosition) {
        Map<String, String> map = new ArrayMap<>();
        // Example: tabPosition 2 is sent as "2" under tab_position.
        map.put("tab_position", "" + tabPosition);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/invitation/manager", map));
    }

    /********************************************** 支付模块 PayModule **********************************************/
    /**
     * 支付
     *
     * @param orderNo          订单号
     * @param payResultHandle  支付结果处理方式
     */
    public static boolean toUnifyPay(Context context, String orderNo, String payResultHandle) {
        // false makes this call resolve to the boolean overload with isLiveLuckyBag false, not to
        // the overload that takes operateType.
        return toUnifyPay(context, orderNo, payResultHandle, false);
    }

    /**
     * 支付
     *
     * @param orderNo          订单号
     * @param operateType      操作类型
     * @param payResultHandle  支付结果处理方式
     */
    public static boolean toUnifyPay(Context context, String orderNo, String operateType, String payResultHandle) {
        // Mind the parameter order: operateType comes between orderNo and payResultHandle here,
        // while the other overloads take payResultHandle third.
        Map<String, String> map = new ArrayMap<>();
        map.put("orderNo", orderNo);
        map.put("pay_result_handle", payResultHandle);
        // This overload always sends is_live_lucky_bag as "false".
        map.put("is_live_lucky_bag", "false");
        map.put("operateType", operateType);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/unify_pay", map));
    }

    /**
     * 支付
     *
     * @param orderNo          订单号
     * @param payResultHandle  支付结果处理方式
     */
    public static boolean toUnifyPay(Context context, String orderNo, String payResultHandle, boolean isLiveLuckyBag) {
        Map<String, String> map = new ArrayMap<>();
        map.put("orderNo", orderNo);
        map.put("pay_result_handle", payResultHandle);
        // Example: isLiveLuckyBag true becomes "true"; no operateType key is written.
        map.put("is_live_lucky_bag", "" + isLiveLuckyBag);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/unify_pay", map));
    }

    /**
     * 支付
     *
     * @param orderNo              订单号
     * @param payResultHandle      支付结果处理方式
     * @param payWayList           支付方式
     * @param payResultNoOperation 支付结果是否另外处理
     */
    public static boolean toUnifyPay(Context context, String orderNo, String payResultHandle, ArrayList<Integer> payWayList, boolean payResultNoOperation) {
        // A Bundle is used because the Map<String, String> form cannot hold an ArrayList<Integer>;
        // the URL itself carries no parameters.
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putString("pay_result_handle", payResultHandle);
        bundle.putIntegerArrayList("payWayList", payWayList);
        // payResultNoOperation is stored as the text "true" or "false", not as a boolean, so it
        // has to be read with getString.
        bundle.putString("payResultNoOperation", "" + payResultNoOperation);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/unify_pay"), bundle);
    }

    /**
     * 支付
     *
     * @param orderNo              订单号
     * @param payResultHandle      支付结果处理方式
     * @param payWayList           支付方式
     * @param payResultNoOperation 支付结果是否另外处理
     * @param operateType          操作类型
     */
    public static boolean toUnifyPay(Context context, String orderNo, String payResultHandle, ArrayList<Integer> payWayList, boolean payResultNoOperation, String operateType) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putString("pay_result_handle", payResultHandle);
        bundle.putIntegerArrayList("payWayList", payWayList);
        bundle.putString("payResultNoOperation", "" + payResultNoOperation);
        // Same as the previous overload plus operateType, which is stored as given.
        bundle.putString("operateType", operateType);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/unify_pay"), bundle);
    }

    /**
     * 金额充值
     *
     * @param forceShowPublicTransferPay    是否只展示公对私充值
     * @param defaultMoney                  默认充值金额
     */
    public static boolean toRecharge(Context context, boolean forceShowPublicTransferPay, long defaultMoney) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("forceShowPublicTransferPay", forceShowPublicTransferPay);
        // Both values keep their types, a boolean and a long, and are read back with getBoolean
        // and getLong.
        bundle.putLong("defaultMoney", defaultMoney);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/pay/recharge"), bundle);
    }

    /********************************************* 物流模块 DeliveryModule ********************************************/

    /**
     * 物流信息
     *
     * @param bundle 物流查询参数
     */
    public static boolean toLogistics(Context context, Bundle bundle) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/order/logistics"), bundle);
    }

    /******************************************* 订单模块 OrderModule *********************************************/

    /**
     * 订单列表(店铺视角)
     */
    public static boolean toSellerOrderList(Context context, String tab) {
        Map<String, String> map = new ArrayMap<>();
        map.put("tab", tab);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/order/shopList", map));
    }

    /**
     * 订单详情
     *
     * @param orderId 订单ID
     * @param showTab 为 1 时进入买家订单详情，否则进入店铺订单详情
     */
    public static boolean toOrderDetail(Context context, String orderId, int showTab) {
        // An empty string is passed as the order state.
        return toOrderDetail(context, orderId, showTab, "");
    }

    /**
     * 订单详情
     *
     * @param orderId 订单ID
     * @param showTab 为 1 时进入买家订单详情，否则进入店铺订单详情
     * @param from    订单状态
     */
    public static boolean toOrderDetail(Context context, String orderId, int showTab, String from) {
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        // The from argument is sent under the key orderState.
        map.put("orderState", from);
        // showTab 1 opens "/order/orderDetail"; any other value, including 0 or 2, opens
        // "/order_shop" with the same map.
        return RouteUtils.route(context, RouteUtils.getRouteURL(showTab == 1 ?
                "/order/orderDetail" : "/order_shop", map));
    }

    /**
     * 订单搜索
     */
    public static boolean toOrderSearch(Context context) {
        // Defaults to type 0 and an empty business type, which the four-argument overload then
        // leaves out; isCanBatchSend ends up true.
        return toOrderSearch(context, 0, "");
    }

    /**
     * 订单搜索
     *
     * @param type 订单类型
     */
    public static boolean toOrderSearch(Context context, int type) {
        // Passes "" as businessType, so that key is left out, and allows batch sending.
        return toOrderSearch(context, type, "", true);
    }

    /**
     * 订单搜索
     *
     * @param type          订单类型
     * @param businessType  业务类型，为空时不传递
     */
    public static boolean toOrderSearch(Context context, int type, String businessType) {
        return toOrderSearch(context, type, businessType, true);
    }

    /**
     * 订单搜索
     *
     * @param type           订单类型
     * @param businessType   业务类型，为空时不传递
     * @param isCanBatchSend 是否能进行批量发货
     */
    public static boolean toOrderSearch(Context context, int type, String businessType, boolean isCanBatchSend) {
        // Bundle extras keep their types: type stays an int and isCanBatchSend a boolean.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isCanBatchSend", isCanBatchSend);
        // TextUtils.isEmpty is true for both null and "", so either one leaves businessType out of
        // the Bundle.
        if (!TextUtils.isEmpty(businessType)) {
            bundle.putString("businessType", businessType);
        }
        return RouteUtils.route(context, RouteUtils.getRouteURL("/order/search"), bundle);

    }

    /**
     * 订单列表
     *
     * @param type 为 1 时进入买家订单列表，否则进入店铺订单列表
     */
    public static boolean toOrderList(Context context, int type) {
        // The default tab is "all".
        return toOrderList(context, type, "all");
    }

    /**
     * 订单列表
     *
     * @param type 为 1 时进入买家订单列表，否则进入店铺订单列表
     * @param tab  选中的tab
     */
    public static boolean toOrderList(Context context, int type, String tab) {
        Map<String, String> map = new ArrayMap<>();
        map.put("tab", tab);
        // Example: type 1 opens "/order/list" with tab "all"; type 2, or any value other than 1,
        // opens "/order/shopList".
        return RouteUtils.route(context, RouteUtils.getRouteURL(type == 1 ?
                "/order/list" : "/order/shopList", map));
    }

    /**
     * 批量发货
     */
    public static boolean toBatchSend(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/batch/send"));
    }

    /**
     * 批量发货
     *
     * @param titleName 标题
     */
    public static boolean toBatchSend(Context context, String titleName) {
        Map<String, String> map = new ArrayMap<>();
        map.put("title_name", titleName);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/batch/send", map));
    }

    /**
     * 批量发货记录
     */
    public static boolean toBatchSendRecord(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/batch_send/record"));
    }

    /**
     * 批量发货商品
     *
     * @param orderIds orderId的集合
     */
    public static boolean toBatchSendGoods(Context context, ArrayList<String> orderIds) {
        // A null batchOrderFrom means that key is left out of the Bundle.
        return toBatchSendGoods(context, orderIds, null);
    }

    /**
     * 批量发货商品
     *
     * @param orderIds orderId的集合
     */
    public static boolean toBatchSendGoods(Context context, ArrayList<String> orderIds, String batchOrderFrom) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("orderIds", orderIds);
        // ValueUtils.isNotEmpty decides whether batchOrderFrom is written.
        if (ValueUtils.isNotEmpty(batchOrderFrom)) {
            bundle.putString("batchOrderFrom", batchOrderFrom);
        }
        return RouteUtils.route(context, RouteUtils.getRouteURL("/batch_delivery_goods"), bundle);
    }

    /**
     * 批量发货商品
     *
     * @param orderId 订单ID
     */
    public static boolean toBatchSendGoods(Context context, String orderId) {
        Bundle bundle = new Bundle();
        // Here "orderIds" holds one String, while the list overload stores an ArrayList<String>
        // under the same key, so the value type the receiver gets depends on which overload was
        // called.
        bundle.putString("orderIds", orderId);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/batch_delivery_goods"), bundle);
    }

    /**
     * 买家订单列表
     *
     * @param type         tab 索引
     * @param titleName    买家订单的列表title
     * @param buyerId      买家的id
     */
    public static boolean toBuyerOrderList(Context context, int type, String titleName, String buyerId, int scene) {
        Map<String, String> map = new ArrayMap<>();
        // type is sent as tab_position, and scene is turned into text with String.valueOf.
        map.put("tab_position", "" + type);
        map.put("title_name", titleName);
        map.put("buyer_id", buyerId);
        map.put("scene", String.valueOf(scene));
        return RouteUtils.route(context, RouteUtils.getRouteURL("/order_buyer_list", map));
    }

    /**
     * 申请退款
     *
     * @param bundle   退款参数
     * @param reqCode  请求码
     */
    public static boolean toApplyRefund(Context context, Bundle bundle, Integer reqCode) {
        // reqCode is handed straight to RouteUtils.route, without the null check that
        // toSaleRecords makes.
        return RouteUtils.route(context, RouteUtils.getRouteURL("/order/applyRefund"), bundle, reqCode);
    }

    /**
     * 售后服务
     *
     * @param bundle   退款参数
     * @param reqCode  请求码
     */
    public static boolean toSaleApplyRefund(Context context, Bundle bundle, Integer reqCode) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/order/afterSale"), bundle, reqCode);
    }

    /**
     * 售后记录
     *
     * @param bundle   参数
     * @param reqCode  请求码
     */
    public static boolean toSaleRecords(Context context, Bundle bundle, Integer reqCode) {
        // A null reqCode selects the route overload without a request code; otherwise the value is
        // unboxed and sent.
        if (reqCode != null) {
            return RouteUtils.route(context, RouteUtils.getRouteURL("/order/salesRecord"), bundle, reqCode);
        }
        return RouteUtils.route(context, RouteUtils.getRouteURL("/order/salesRecord"), bundle);
    }

    /**
     * 订单发货
     *
     * @param bundle   发货参数
     */
    public static boolean toDelivery(Context context, Bundle bundle) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/order/delivery"), bundle);
    }

    /**
     * 批量发货列表
     *
     * @param tabPosition  类型
     * @param userId       用户ID
     */
    public static boolean toBatchSendGoodsList(Context context, int tabPosition, String userId) {
        Map<String, String> map = new ArrayMap<>();
        // The tab position is sent under the key "type".
        map.put("type", "" + tabPosition);
        map.put("userId", userId);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/batch_delivery_goods_list", map));
    }

    /**
     * 批量发货列表
     *
     * @param tabPosition    类型
     * @param userId         用户ID
     * @param batchOrderFrom 标记批量发货来源
     */
    public static boolean toBatchSendGoodsList(Context context, int tabPosition, String userId, String batchOrderFrom) {
        Map<String, String> map = new ArrayMap<>();
        map.put("type", "" + tabPosition);
        map.put("userId", userId);
        // batchOrderFrom is written even when it is null, whereas toBatchSendGoods leaves it out.
        map.put("batchOrderFrom", batchOrderFrom);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/batch_delivery_goods_list", map));
    }

    /**
     * 批量发货列表
     *
     * @param tabPosition    类型
     * @param userId         用户ID
     * @param batchOrderFrom 标记批量发货来源
     * @param params         额外参数
     */
    public static boolean toBatchSendGoodsList(Context context, int tabPosition, String userId, String batchOrderFrom, Map<String, String> params) {
        Map<String, String> map = new ArrayMap<>();
        map.put("type", "" + tabPosition);
        map.put("userId", userId);
        map.put("batchOrderFrom", batchOrderFrom);
        // putAll runs last, so an entry in params named type, userId or batchOrderFrom replaces
        // the value set above; params must not be null, since putAll reads it.
        map.putAll(params);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/batch_delivery_goods_list", map));
    }

    /**********************************************   发红包页面  RedPackageModule **********************************************/
    /**
     * 创建红包
     */
    public static boolean toRedPackageCreate(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/redpackage_create"));
    }

    /**
     * 红包记录
     */
    public static boolean toRedPackageRecord(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/redpackage_record"));
    }
    /********************************************** 个人中心模块 MemberModule **********************************************/
    /**
     * 登录
     *
     * @param isCleanUserInfo 是否要清除用户信息
     */
    public static boolean toLogin(Context context, boolean isCleanUserInfo) {
        Map<String, String> map = new ArrayMap<>();
        // The flag travels as "true" or "false".
        map.put("isCleanUserInfo", "" + isCleanUserInfo);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mine/login", map));
    }

    /**
     * web H5 半弹窗
     *
     * @param path 加载的URL地址
     */
    public static boolean toH5HalfDialogActivity(Context context, String path) {
        Map<String, String> map = new ArrayMap<>();
        // The page address is sent under the key "url" as given, without the encodeStr step that
        // toWebH5 applies.
        map.put("url", path);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mine/h5HalfDialog", map));
    }

    public static boolean toShowTreasure(Context context, Bundle bundle) {
        // The caller's Bundle is passed along with a route that has no URL parameters.
        return RouteUtils.route(context, RouteUtils.getRouteURL("/show/treasure"), bundle);
    }


    /**
     * 创建分享
     */
    public static boolean toCreateShare(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/create/share"));
    }


    /**
     * 收益
     */
    public static boolean toNewIncome(Context context, int incomeType) {
        Map<String, String> map = new ArrayMap<>();
        // incomeType + "" gives, for example, "1" for 1.
        map.put("incomeType", incomeType + "");
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mine/newIncome", map));
    }

    /**
     * 优惠券
     */
    public static boolean toCouponList(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mine/coupon"));
    }

    /**
     * 收益明细
     */
    public static boolean toNewIncomeItemDetail(Context context, String incomeDetailId, int incomeType) {
        Map<String, String> map = new ArrayMap<>();
        map.put("incomeDetailId", incomeDetailId);
        // Both the detail ID and the income type are sent, the type as text.
        map.put("incomeType", incomeType + "");
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mine/newIncomeItemDetail", map));
    }

    /**
     * 黑名单
     */
    public static boolean toBlackListActivity(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/black/list"));
    }

    /**
     * 拍卖管理
     */
    public static boolean toAuctionTab(Context context, int type) {
        Map<String, String> map = new ArrayMap<>();
        // The management type is sent as text under "type".
        map.put("type", "" + type);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/auction/manager", map));
    }

    /**
     * 足迹
     */
    public static boolean toFootprint(Context context, String tabName) {
        Map<String, String> map = new ArrayMap<>();
        // tabName is sent as given, even when it is null.
        map.put("tabName", tabName);
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mine/footprint", map));
    }

    /**
     * 活动列表
     */
    public static boolean toActivityList(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/activity/signup"));
    }


    /**
     * 选择连线鉴定师
     */
    public static boolean toChooseConnectAppriser(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/choose/appriser"));
    }

    public static boolean toShortcutSet(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/mine/shortcutSet"));
    }

    /**********************************************   草稿箱模块  DraftModule **********************************************/
    public static boolean toDraftSetting(Context context, boolean isHidePublishedDraft, boolean isOneKeyPublish) {
        Map<String, String> map = new ArrayMap<>();
        // Flags become "1" or "0" rather than "true" or "false"; for example, hide true and
        // one-key false give hide_after_publish=1 and one_key_publish=0.
        map.put("hide_after_publish", isHidePublishedDraft ? "1" : "0");
        map.put("one_key_publish", isOneKeyPublish ? "1" : "0");
        return RouteUtils.route(context, RouteUtils.getRouteURL("/draft/draftsetting", map));
    }

    // 视频号
    public static Fragment getCommunityTvFragment() {
        // navigation's result is cast to Fragment. A null result passes the cast, while an object
        // of another type would throw ClassCastException.
        return (Fragment) RouteUtils.navigation("/community/fragment/tv");
    }

    /**
     * 鉴定首页
     */
    @Deprecated
    public static boolean toIdentifyHome(Context context) {
        // Passes a new empty ArrayMap rather than null, as toIdentifyRecordList does too.
        return RouteUtils.route(context, RouteUtils.getRouteURL("/identify/home", new ArrayMap<>()));
    }

    /**
     * 鉴定记录列表
     */
    public static boolean toIdentifyRecordList(Context context) {
        return RouteUtils.route(context, RouteUtils.getRouteURL("/identify/recordlist", new ArrayMap<>()));
    }

    /**
     * 鉴定直播间
     */
    public static boolean toIdentifyLiveRoom(Context context, String roomId, int identifyRole) {

        Map<String, String> map = new ArrayMap<>();
        map.put("roomId", roomId);
        // identifyRole is sent under the key overall_type, turned into text.
        map.put("overall_type", identifyRole + "");

        return RouteUtils.route(context, RouteUtils.getRouteURL("/identify_live_slide_room", map));
    }
}
