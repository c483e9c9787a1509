package com.torbenia.wwdz.flutter.intercept;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.lib.router.util.Urls;
import com.torbenia.wwdz.hybridflutter.container.router.RouteHandler;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.me.activity.RealNameAuthActivity;
import com.torbenia.wwdz.ui.me.activity.SettingPayCodeActivity;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.CustomerServiceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;

import java.util.Map;

public class FlutterRouteInterceptor extends RouteHandler {

    @Override
    public boolean handle(Context context, String url, Map<String, Object> params, int requestCode, Map<String, Object> nativeParams) {
        Log.d("FlutterInterceptor", "url:" + url + " params:" + GsonUtil.toJson4(params) + " requestCode" + requestCode);
        // Only the part before the first "?" is compared, so query parameters on the route itself
        // do not affect the match.
        String[] split = url.split("\\?");
        if (TextUtils.equals(split[0], "zdwh://wwdz/flutter/native/page")) {
            String routeUrl = (String) params.get("routeUrl");
            if (TextUtils.isEmpty(routeUrl))
                return false;

            if (nativeParams != null) {
                //非flutter传来的数据 在这里做处理
                params.putAll(nativeParams);
            }
            // Order matters: an http routeUrl whose path contains "realname/auth" reaches the
            // real-name branch, never the web branch, because the contains checks run first.
            if (routeUrl.contains("contact/custom/service")) {
                CustomerServiceUtil.openService(context);

            } else if (routeUrl.contains("realname/auth")) {
                RealNameAuthActivity.goRealNameAuth(false);

            } else if (routeUrl.contains("setup/modify/paypwd")) {
                SettingPayCodeActivity.goSettingPayCode();

            } else if (routeUrl.contains("flutter/detail/normal")) {
                // Goods detail takes its values from routeUrl's own query, not from params.
                openGoodsDetail(context, Urls.getParams(routeUrl), requestCode);

            } else if (routeUrl.startsWith("http://") || routeUrl.startsWith("https://")) {
                // With an Activity context the web page is started for a result with requestCode;
                // otherwise it opens without one.
                if (context instanceof Activity) {
                    WebH5Activity.toWebH5Token((Activity) context, routeUrl, requestCode);
                } else {
                    WebH5Activity.toWebH5Token(routeUrl);
                }

            } else {
                if (routeUrl.contains("/live_room")) {
                    // 跳转直播间
                    try {
                        // Exceptions here, such as a roomId that is not a String, are swallowed
                        // and the route still counts as handled.
                        String roomId = (String) params.get("roomId");
                        if (!TextUtils.isEmpty(roomId)) {
                            CommonUtil.openLiveRoom(context, roomId);
                            // 上报小窗视频动作
                            TrackUtil.get().report().uploadVideoWindow("1", roomId, 2, false, false);
                        } else {
                            return false;
                        }
                    } catch (Throwable e) {
                        // 无操作
                    }
                } else {
                    // Params are copied as strings only when nativeParams was given; routeUrl
                    // itself is skipped so it is not appended to itself.
                    SimpleArrayMap<String, String> flutterParams = new ArrayMap<>();
                    if (nativeParams != null) {
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            if (TextUtils.equals("routeUrl", entry.getKey())) {
                                continue;
                            }
                            flutterParams.put(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }

                    if (context instanceof Activity) {
                        boolean isStartForResult = false;
                        if (!TextUtils.isEmpty(routeUrl)) {
                            ArrayMap<String, String> urlParams = Urls.getParams(routeUrl);
                            // startForResult=1 in routeUrl's query selects openUrlForResult with
                            // requestCode, and this is only honoured with an Activity context.
                            if (urlParams.containsKey("startForResult") && ValueUtils.equalsSafe("1", urlParams.get("startForResult"))) {
                                isStartForResult = true;
                            }
                        }

                        if (!isStartForResult) {
                            SchemeUtil.openUrl(context, UrlUtil.appendParams(routeUrl, flutterParams));

                        } else {
                            SchemeUtil.openUrlForResult(context, UrlUtil.appendParams(routeUrl, flutterParams), requestCode);
                        }

                    } else {
                        SchemeUtil.openUrl(context, UrlUtil.appendParams(routeUrl, flutterParams));
                    }
                }
            }

            // 按参数关闭当前页面
            try {
                // Runs after every dispatch that did not return early; "true" matches in any
                // letter case, and a failure such as a missing top activity is ignored.
                if (params.containsKey("_closeCurrentPage") && params.get("_closeCurrentPage").toString().equalsIgnoreCase("true")) {
                    com.blankj.utilcode.util.ActivityUtils.getTopActivity().finish();
                }
            } catch (Throwable ignore) {}

            return true;
        }
        return false;
    }

    /**
     * Maps query values to the goods-detail jump. itemId and fromShopId default to "0"; refer,
     * rtpUrl and auctionType default to ""; isPublicFlow is 0 when empty, and "1" becomes 1
     * through parseIntSafe. The trace fields go into TraceQRQMBean as given, so they can be null.
     * requestCode is passed only for an Activity context.
     */
    public void openGoodsDetail(Context context, Map<String, String> flutterParams, Integer requestCode) {
        String itemId = flutterParams.containsKey("itemId") ? flutterParams.get("itemId") : "0";
        String fromShopId = flutterParams.containsKey("fromShopId") ? flutterParams.get("fromShopId") : "0";
        String refer = flutterParams.containsKey("refer") ? flutterParams.get("refer") : "";
        String rtpUrl = flutterParams.containsKey("rtpUrl") ? flutterParams.get("rtpUrl") : "";
        String auctionType = flutterParams.containsKey("auctionType") ? flutterParams.get("auctionType") : "";
        int isPublicFlow = !TextUtils.isEmpty(flutterParams.get("isPublicFlow")) ? ValueUtils.parseIntSafe(flutterParams.get("isPublicFlow")) : 0;
        TraceQRQMBean qrqmBean = new TraceQRQMBean();
        qrqmBean.setScene_id(flutterParams.get("scene_id"));
        qrqmBean.setTrace_id(flutterParams.get("trace_id"));
        qrqmBean.setTrace_info(flutterParams.get("trace_info"));

        WWDZRouterJump.toGoodsDetail(
                context, itemId, false, isPublicFlow,
                fromShopId, refer, rtpUrl, auctionType, qrqmBean,
                context instanceof Activity ? requestCode : null);
    }

}
