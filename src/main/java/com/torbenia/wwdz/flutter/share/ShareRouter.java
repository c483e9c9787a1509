/*
 * Maps a native share type and scene to a Flutter dialog page opened over the top activity.
 * shareByType copies shareParams into a new map and adds a "type" entry, plus "scene" in several
 * branches. It then opens "shareBridgePage", "shareDialog" or "sharePage" and returns true. It
 * returns false when no branch matches or a required config switch is off, so the caller can tell
 * that nothing was opened.
 */
package com.torbenia.wwdz.flutter.share;

import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 分享路由
 */
public class ShareRouter {

    /**
     * 根据分享类型跳转至分享页面
     */
    public static boolean shareByType(int shareType, int scene, Map<String, String> shareParams) {
        // Null params are treated as empty.
        if (shareParams == null) {
            shareParams = new HashMap<>();
        }
        // Copied so the puts below never modify the caller's map.
        Map<String, Object> params = new HashMap<>(shareParams);
        // Config switches default to enabled; when one is off, its branch is skipped and later
        // branches are tried. Example: type 4 with its switch off matches nothing else and returns
        // false.
        if (shareType == 4 && WwdzConfigHelper.switchEnable("flutterGoodsDetailShareEnable", true)) {
            // 商品分享
            params.put("type", String.valueOf(4));
            params.put("scene", String.valueOf(scene));
            FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "shareBridgePage", params);
            return true;
        } else if (shareType == 2
                && scene == 1 && WwdzConfigHelper.switchEnable("flutterLiveShareEnable", true)) {
            // 直播分享
            params.put("type", String.valueOf(shareType));
            params.put("scene", String.valueOf(scene));
            params.put("androidDialogStyle", true + "");
            // A second switch chooses between the two dialog pages; when enabled or unset it picks
            // "shareBridgePage".
            if (WwdzConfigHelper.switchEnable("flutterLiveShareNewEnable", true)) {
                FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "shareBridgePage", params);
            } else {
                FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "shareDialog", params);
            }
            return true;
        } else if (shareType == 1
                && scene == 2 && WwdzConfigHelper.switchEnable("flutterShopCardShareEnable", true)) {
            //店铺分享
            params.put("type", String.valueOf(shareType));
            params.put("scene", String.valueOf(scene));
            params.put("shareBanner", true + "");
            params.put("isBusiness", true + "");
            // Same page choice as the live branch, under its own switch.
            if (WwdzConfigHelper.switchEnable("flutterShopShareNewEnable", true)) {
                FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "shareBridgePage", params);
            } else {
                FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "shareDialog", params);
            }
            return true;
        } else if (shareType == 1
                && scene == 3
                && WwdzConfigHelper.switchEnable("flutterSellerCenterScreenshotShareEnable", true)) {
            //卖家中心截图分享
            params.put("type", "7");
            // Here share type 1 in scene 3 is sent as type "7" and always opens "shareDialog".
            params.put("scene", String.valueOf(scene));
            params.put("shareBanner", true + "");
            // A present shareUrl is percent-decoded with Uri.decode, e.g. "a%3Fb" becomes "a?b".
            if (params.get("shareUrl") != null) {
                params.put("shareUrl", Uri.decode(String.valueOf(params.get("shareUrl"))));
            }
            params.put("isBusiness", true + "");
            FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "shareDialog", params);
            return true;
        } else if (shareType == 9 && scene == 1) {
            params.put("type", "9");
            params.put("scene", String.valueOf(scene));
            FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "shareDialog", params);
            return true;
        } else if (shareType == 11) {
            params.put("type", "11");
            FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "shareBridgePage", params);
            return true;
        } else if (shareType == -1) {
            // Type -1 opens "sharePage" with the params as given, adding no type or scene.
            FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "sharePage", params);
            return true;
        } else if (shareType == 212) {
            params.put("type", "212");
            FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "shareBridgePage", params);
            return true;
        } else if (shareType == 12) {
            params.put("type", "12");
            FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "shareBridgePage", params);
            return true;
        } else if (shareType == 14) {
            // 与类型12共用同一分享页，额外带上场景
            params.put("type", "12");
            params.put("scene", String.valueOf(scene));
            FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "shareBridgePage", params);
            return true;
        } else if (shareType == 13) {
            params.put("type", "13");
            FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "shareBridgePage", params);
            return true;
        } else if (shareType == 17) {
            params.put("type", "17");
            params.put("scene", String.valueOf(scene));
            FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "shareBridgePage", params);
            return true;
        } else if (shareType == 19) {
            params.put("type", "19");
            FlutterPluginManager.openDialog(ActivityUtils.getTopActivity(), "shareBridgePage", params);
            return true;
        }
        // Unmatched types, including 9 outside scene 1, return false without opening anything.
        return false;
    }
}
