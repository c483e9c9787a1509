/*
 * Opens a live room or its preview depending on the live status. Status 1 enters the room, status
 * 0 shows an ended toast, and any other value opens the preview page. Inside routeLive, a scheme
 * URL wins first, then live type 2 goes to the identify room, and every other type goes to the
 * user room, which resets the shared player before routing. routeLiveWithStats instead opens the
 * full room and passes along the category and position fields from the page parameters.
 */
package com.torbenia.wwdz.ui.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;

import java.util.Map;

/**
 * 直播间路由跳转 & 统计工具类
 */
public class LiveRouteHelper {

    /**
     * 跳转直播间
     */
    public static void routeLive(
            Context context,
            int liveType,
            int liveStatus,
            String schemeUrl,
            Map<String, String> params
    ) {
        if (liveStatus == 1) {
            if (!TextUtils.isEmpty(schemeUrl)) {
                SchemeUtil.openUrl(context, schemeUrl);
            } else if (liveType == 2) {
                WWDZRouterJump.toIdentifyLiveRoom(
                        context,
                        params.get("roomId"),
                        0
                );
            } else {
                routeToUserRoom(context, params);
            }

        } else if (liveStatus == 0) {
            ToastUtil.showToastMessage("该直播已结束");
        } else {
            WWDZRouterJump.toLivePreview(
                    context,
                    params.get("roomId"),
                    9002
            );
        }
    }

    /**
     * 无 scheme 跳转
     */
    public static void routeLiveNoScheme(
            Context context,
            int liveType,
            int liveStatus,
            Map<String, String> params
    ) {
        // A null scheme makes routeLive fall through to the routes chosen by live type.
        routeLive(context, liveType, liveStatus, null, params);
    }

    /**
     * 普通用户直播间跳转
     */
    public static void routeToUserRoom(Context context, Map<String, String> params) {
        LivePlayHelper.resetPlayer();
        RouteUtils.route(
                context,
                RouteUtils.getRouteURL("/live/userRoomRefactor", params)
        );
    }

    /**
     * 跳转直播间（带统计参数）
     */
    static void routeLiveWithStats(
            Context context,
            String roomId,
            int liveStatus,
            Map<String, Object> pageParams
    ) {
        try {
            // Each field defaults to empty when it is absent. A value that is not a String throws
            // ClassCastException, which the catch below only logs, so no room is opened.
            String cateId =  pageParams.get("cateId") == null ? "" :  (String) pageParams.get("cateId");
            String secondCateId =  pageParams.get("secondCateId") == null ? "" : (String) pageParams.get("secondCateId");
            String pageIndex =  pageParams.get("pageIndex") == null ? "" : (String) pageParams.get("pageIndex");
            String position =  pageParams.get("position") == null ? "" : (String) pageParams.get("position");
            String extraInfo =  pageParams.get("extraInfo") == null ? "" : (String) pageParams.get("extraInfo");

            if (liveStatus == 1) {
                CommonUtil.openLiveRoomFull(
                        context,
                        roomId,
                        "",
                        -1,
                        cateId,
                        secondCateId,
                        pageIndex,
                        position + "",
                        extraInfo,
                        "",
                        false
                );
            } else if (liveStatus == 0) {
                ToastUtil.showToastMessage("该直播已结束");
            } else {
                WWDZRouterJump.toLivePreview(
                        context,
                        roomId,
                        9002
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
