/*
 * Turns URLs and banner models into in-app navigation. openUrl and openUrlForResult feed routeUrl,
 * which first checks privacy consent and needLogin. It then intercepts the dialog paths, the
 * live-pusher path and wxa: mini-program links, and hands everything else to RouteUtils, reporting
 * a tracking event when routing fails. jumpByBanner picks between template handling, mini-program
 * launch, routing and the H5 page by the jump URL's prefix. Starting a live stream is a chain of
 * two network calls, checkApplyLive then checkLiveRoomState, whose callbacks end in a banner
 * dialog, the apply page, a preview page or LiveHintDialog.
 */
package com.torbenia.wwdz.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.lib.router.util.Urls;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.SchemeJumpActivity;
import com.torbenia.wwdz.ui.account.activity.LoginActivity;
import com.torbenia.wwdz.ui.live.dialog.LiveHintDialog;
import com.torbenia.wwdz.ui.live.model.ApplyLiveModel;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.seller.dialog.BannerDialogHelper;
import com.torbenia.wwdz.view.dialog.WebViewDialog;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class SchemeUtil {

    /**
     * Resets the pending H5-after-login jump held in SchemeJumpActivity's static fields. The URL
     * is only nulled while the flag is set, so a URL stored with the flag false is kept.
     */
    public static void clearH5LoginJump() {
        if (SchemeJumpActivity.jumpH5WithLogin) {
            SchemeJumpActivity.jumpH5WithLogin = false;
            SchemeJumpActivity.mJumpUrl = null;
        }
    }

    public static String appendTokenAndMockUser(String url, boolean isAddToken) {
        try {
            String result = url;
            if (isAddToken && !result.contains("token=") && !TextUtils.isEmpty(AccountUtil.getInstance().getToken())) {
                result = result + (result.contains("?") ? "&" : "?");
                // %20 is a percent-encoded space, so the value decodes to "Wwdz " followed by the
                // token.
                result = result + "token=Wwdz%20" + AccountUtil.getInstance().getToken();
            }
            // 附加 mock 用户参数
            if (Builder.isDevBuild() && WwdzNet.getInstance().getAdapter() != null) {
                String mockId = WwdzNet.getInstance().getAdapter().getMockId();
                // The separator is checked again because the token step may have just added the ?.
                if (!result.contains("mock_user=") && !TextUtils.isEmpty(mockId)) {
                    result = result + (result.contains("?") ? "&" : "?");
                    result = result + "mock_user=" + WwdzNet.getInstance().getAdapter().getMockId();
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            X5SdkUtil.reportX5ProblemWithThrowable("urlToken拼接异常2", e);
            return url;
        }
    }

    /**
     * Used by openUrl and by banner jumps; the fixed request code -1 is the only difference from
     * openUrlForResult.
     */
    private static void routeUrlDefault(Context context, String url) {
        routeUrl(context, url, -1);
    }

    /**
     * Checks run in a fixed order and the first match wins: privacy consent, needLogin=true
     * without a session, the two dialog paths, the live-pusher path, wxa: links, then RouteUtils.
     * Without privacy consent every URL, even an empty one, sends the user to login.
     */
    private static void routeUrl(Context context, String url, Integer requestCode) {
        if (!SDKUtil.getInstance().isPrivacyAgreed()) {
            LoginActivity.toLogin();
            return;
        }

        if (!TextUtils.isEmpty(url) && url.contains("needLogin=true") && !AccountUtil.isLogin()) {
            LoginActivity.toLogin();
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            // Only the path is compared, so any scheme or host with path /dialog/web opens the web
            // dialog.
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (TextUtils.equals(path, "/dialog/web")) {
                // getQueryParameter already decodes once and Uri.decode decodes again, so a nested
                // URL that was encoded twice in the link arrives plain.
                String uri2 = uri.getQueryParameter("url");
                String aspectRatio = uri.getQueryParameter("aspectRatio");
                WebViewDialog webViewDialog = new WebViewDialog();
                webViewDialog.setUrl(Uri.decode(uri2));
                // A bad aspectRatio only skips setAspectRatio; the dialog is still shown.
                try {
                    if (!TextUtils.isEmpty(aspectRatio)) {
                        webViewDialog.setAspectRatio(ValueUtils.parseLongSafe(aspectRatio));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((WwdzBaseDialog) webViewDialog).show(context);
                return;
            }else if (TextUtils.equals(path, "/dialog/communityRelease")) {
                // A context that is not an Activity returns without opening anything, so this path
                // never falls through to the router.
                if (context instanceof Activity){
                    openCommunityRelease((Activity) context);
                }
                return;
            }
        }

        // 发起直播优先处理，不交给路由处理
        if (!TextUtils.isEmpty(url) && url.contains("/live/pusher")) {
            // Routing stops here only when the network is available and the live check starts.
            // Without a network, or if this block throws, the URL falls through to the later steps
            // and to RouteUtils.
            try {
                if (CommonUtil.checkNetworkAvailable(context)) {
                    checkApplyLive((Activity) context);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 拦截小程序页面跳转
        if (!TextUtils.isEmpty(url) && url.startsWith("wxa:")) {
            WxShareUtil wxShareUtil = WxShareUtil.getInstance(context);
            // Without WeChat installed the link is dropped, and no failure is reported.
            if (!wxShareUtil.checkWeChatInstalled()) {
                return;
            }
            SimpleArrayMap<String, String> simpleArrayMap = Urls.getEncodeParamsByUri(url);
            // A wxa: link without an appId parameter is not consumed here and goes on to
            // RouteUtils.
            if (simpleArrayMap.size() != 0 && !TextUtils.isEmpty(simpleArrayMap.get("appId"))) {
                // Skips the first five characters, so "wxa:/pages/x?appId=A" gives the path
                // "pages/x?appId=A", query included.
                String path = url.substring(5, url.length());
                launchMiniProgram(simpleArrayMap.get("appId"), path);
                return;
            }
        }

        // Failure covers both a false return and an exception; both are reported, with the stack
        // included only for an exception.
        boolean isJumpSuccess = false;
        Exception exp = null;
        try {
            isJumpSuccess = RouteUtils.route(context, url, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            exp = e;
        }

        if (!isJumpSuccess) {
            //埋点上报
            Map<String, Object> map = new HashMap<>();
            map.put("url", url);
            if (context != null) {
                map.put("context", context.toString());
            }
            if (exp != null) {
                map.put("errStack", TrackUtil.get().getThrowableInfo(exp));
            }
            TrackUtil.get().report().uploadAndroidTrack("路由跳转失败", map);
        }
    }

    /**
     * Parses the banner's extra JSON with Gson and returns the trimmed appId, or an empty string
     * when it is blank.
     */
    private static String getAppIdFromBanner(String extra) {
        BannerModel bannerModel = new Gson().fromJson(extra, BannerModel.class);
        if (!TextUtils.isEmpty(bannerModel.getAppId())) {
            return bannerModel.getAppId().trim();
        } else {
            return "";
        }
    }

    /**
     * 查询直播间申请详情并按状态处理跳转
     **/
    @SuppressLint("NewApi")
    private static void checkApplyLive(Activity activity) {
        // Fetches the live-room application details. On code 1001 with data, priceStatus 1 to 4
        // shows a single banner dialog built from the returned jump URL, picture and name. Any
        // other priceStatus moves on by status: 1 or 9 leads to checkLiveRoomState, and any other
        // non-null status opens the apply page. A null status, another response code or a
        // destroyed activity does nothing.
        WwdzNet.getInstance().createService(LiveService.class).getApplyLiveRoomDetail()
                .subscribe(new WwdzObserver<WwdzNetResponse<ApplyLiveModel>>(activity) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ApplyLiveModel> data) {
                        // Failures show the server message as a toast when there is one; otherwise
                        // they are silent.
                        if (null != data && ValueUtils.isNotEmptyText(data.getMessage())) {
                            ToastUtil.showToastMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ApplyLiveModel> response) {
                        // isDestroyed needs API 17, which the NewApi suppression covers. A
                        // destroyed activity cancels all handling of the response.
                        if (activity != null && !activity.isDestroyed()) {
                            if (response.getCode() == 1001 && response.getData() != null) {
                                ApplyLiveModel data = response.getData();
                                switch (data.getPriceStatus()) {
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                        new BannerDialogHelper(activity).showSingleBanner(data.getJumpUrl(), data.getJumpPicUrl(), data.getJumpName());
                                        break;
                                    default:
                                        if (data.getStatus() != null) {
                                            Integer status = data.getStatus();
                                            if (status == 1 || status == 9) {
                                                // This return only leaves onSuccess early, skipping
                                                // the apply-page jump below.
                                                checkLiveRoomState((Activity) activity, data.getEditTips());
                                                return;
                                            }
                                            WWDZRouterJump.toApplyLive(activity);
                                        }
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Second step of the live-pusher flow: the editTips from the application details is copied
     * into whichever DoPushModel reaches LiveHintDialog.
     */
    private static void checkLiveRoomState(Activity activity, String editTips) {
        try {
            WwdzNet.getInstance().createService(LiveService.class).getLiveRoomState().subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(activity) {
                @Override
                public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModel> data) {
                    if (null != data && ValueUtils.isNotEmptyText(data.getMessage())) {
                        ToastUtil.showToastMessage(data.getMessage());
                    }
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                    // Without code 1001 and data, a blank DoPushModel that carries only editTips
                    // is still shown in the hint dialog.
                    if (response.getCode() == 1001 && response.getData() != null) {
                        DoPushModel doPushModel = response.getData();
                        int liveingFlag = doPushModel.getLiveingFlag();
                        boolean livedeviceFlag = doPushModel.isLivedeviceFlag();
                        doPushModel.setEditTips(editTips);
                        // Only anchorType 2 gets the blocking dialog when liveingFlag is 1 and the
                        // live is on another device; for other anchor types that case falls to the
                        // hint dialog. liveingFlag 2 opens the preview with request code 9001 in
                        // both branches.
                        if (doPushModel.getAnchorType() == 2) {
                            if (liveingFlag == 1 && !livedeviceFlag) {
                                // 直播中 并且不是本机进行的直播
                                CommonDialog commonDialog = CommonDialog.newInstance();
                                commonDialog.setBodyText("当前账号正在直播，暂时无法进入！");
                                commonDialog.setRightButtonText("我知道了");
                                commonDialog.showDialog(activity);
                            } else if (liveingFlag == 2) {
                                // preview
                                WWDZRouterJump.toLivePreview(activity, doPushModel.getRoomId(), 9001);
                            } else {
                                showLiveHintDialog(doPushModel, activity);
                            }
                        } else {
                            if (liveingFlag == 2) {
                                WWDZRouterJump.toLivePreview(activity, doPushModel.getRoomId(), 9001);
                            } else {
                                showLiveHintDialog(doPushModel, activity);
                            }
                        }
                    } else {
                        DoPushModel doPushModel = new DoPushModel();
                        doPushModel.setEditTips(editTips);
                        showLiveHintDialog(doPushModel, activity);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as getAppIdFromBanner, returning the trimmed roomId or an empty string.
     */
    private static String getRoomIdFromBanner(String extra) {
        BannerModel bannerModel = new Gson().fromJson(extra, BannerModel.class);
        if (!TextUtils.isEmpty(bannerModel.getRoomId())) {
            return bannerModel.getRoomId().trim();
        } else {
            return "";
        }
    }

    /**
     * Like appendTokenAndMockUser with isAddToken true, but an empty or null url is returned
     * unchanged before any work. The token separator is chosen from the original url, the
     * mock_user separator from the built string.
     */
    public static String appendUserParams(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return url;
            }
            StringBuilder builder = new StringBuilder(url);
            if (!TextUtils.isEmpty(AccountUtil.getInstance().getToken()) && !builder.toString().contains("token=")) {
                builder.append(url.contains("?") ? "&" : "?");
                builder.append("token=Wwdz%20" + AccountUtil.getInstance().getToken());
            }
            // 附加 mock 用户参数
            if (Builder.isDevBuild() && WwdzNet.getInstance().getAdapter() != null) {
                String mockId = WwdzNet.getInstance().getAdapter().getMockId();
                if (!builder.toString().contains("mock_user=") && !TextUtils.isEmpty(mockId)) {
                    builder.append(builder.toString().contains("?") ? "&" : "?");
                    builder.append("mock_user=");
                    builder.append(WwdzNet.getInstance().getAdapter().getMockId());
                }
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            X5SdkUtil.reportX5ProblemWithThrowable("urlToken拼接异常", e);
            return url;
        }
    }

    /**
     * A plain substring test, so disableBack=true anywhere in the URL counts, including inside a
     * nested URL value that is not percent-encoded.
     */
    public static boolean isDisableBack(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains("disableBack=true");
    }

    public static boolean isWebUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http") &&
                !url.contains("isBannedPost=true") && !url.contains("user/protocol");
    }

    /**
     * When this returns true, jumpByBanner skips its first login check. The URL must start with
     * zdwh and also pass one of the page-path or web-URL tests.
     */
    private static boolean isInternalJump(BannerModel bannerModel){
        //appScheme
        boolean isAppScheme = !TextUtils.isEmpty(bannerModel.getJumpUrl()) && bannerModel.getJumpUrl().startsWith("zdwh");
        //app页面
        boolean isMainPage = bannerModel.getJumpUrl().contains("/detail/auction")
                || bannerModel.getJumpUrl().contains("/detail/normal")
                || bannerModel.getJumpUrl().contains("/main")
                || bannerModel.getJumpUrl().contains("/community/home");
        //h5页面
        boolean isWebUrl = isWebUrl(bannerModel.getJumpUrl());

        return isAppScheme && (isMainPage || isWebUrl);
    }

    /**
     * userName takes the mini program's id and path takes the page to open; every request targets
     * the release build of the mini program.
     */
    private static void launchMiniProgram(String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance().getApplicationContext(), "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;  // 填小程序原始id
        req.path = path;   // 拉起小程序后的实际路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;  //正式版本
        api.sendReq(req);
    }

    /**
     * Types 0 and 1 share the community-centre URL built from mineUrl, 2 uses the shop URL with
     * the given tab index, and 3 the appraiser URL from mineUrl. Any other type, an empty required
     * URL, or checkLogin returning false does nothing; exceptions are only printed.
     */
    public static void jumpWebByType(Context context, int type, String mineUrl, String shopUrl, int index) {
        try{
            if (!AccountUtil.checkLogin()) {
                return;
            }
            switch (type) {
                case 0:
                case 1:
                    if (TextUtils.isEmpty(mineUrl)) {
                        return;
                    }
                    WWDZRouterJump.toWebH5(context, WebUrls.getCommunityCenterUrl(mineUrl));
                    break;
                case 2:
                    if (TextUtils.isEmpty(shopUrl)) {
                        return;
                    }
                    WWDZRouterJump.toWebH5(context, WebUrls.getShopUrlWithTab(shopUrl, index, true));
                    break;
                case 3:
                    if (TextUtils.isEmpty(mineUrl)) {
                        return;
                    }
                    WWDZRouterJump.toWebH5(context, WebUrls.getAppraiserUrl(mineUrl));
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A finishing activity is skipped. commitAllowingStateLoss lets the dialog be added even after
     * the activity's state was saved, instead of throwing.
     */
    private static void showLiveHintDialog(DoPushModel doPushModel, Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            LiveHintDialog newInstance = LiveHintDialog.createWithModel(doPushModel);
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.add(newInstance, "LiveHintDialog");
            ft.commitAllowingStateLoss();
        }
    }

    public static void openUrl(Context context, String url) {
        routeUrlDefault(context, url);
    }

    /**
     * requestCode is passed through to RouteUtils together with the URL.
     */
    public static void openUrlForResult(Context context, String url, Integer requestCode) {
        routeUrl(context, url, requestCode);
    }

    /**
     * Dispatch order: banners that are not internal jumps must pass checkLogin. Then URLs that are
     * empty or lack an http, https or zdwh prefix go to template handling, unless they start with
     * wxa:. zdwh URLs whose path is not /webview are routed in-app or start the live check.
     * http(s) and /webview URLs open the H5 page after the privacy check. Any exception is only
     * logged.
     */
    public static void jumpByBanner(Context context, BannerModel bannerModel) {
        if (bannerModel == null) {
            return;
        }
        try {
            int bannerType = bannerModel.getTemplate();

            if (!isInternalJump(bannerModel) && !AccountUtil.checkLogin()){
                return;
            }

            // Example: "wxa:/pages/x" matches none of the three prefixes and enters this branch;
            // the wxa: test below then sends it to launchMiniProgram with the banner's own appId.
            if (TextUtils.isEmpty(bannerModel.getJumpUrl()) || (!bannerModel.getJumpUrl().startsWith("http")) && !bannerModel.getJumpUrl().startsWith("https") && !bannerModel.getJumpUrl().startsWith("zdwh")) {
                if (TextUtils.isEmpty(bannerModel.getJumpUrl()) || !bannerModel.getJumpUrl().startsWith("wxa:")) {
                    // 登录拦截
                    if (!AccountUtil.checkLogin() && bannerType != 3){
                        return;
                    }
                    switch (bannerType) {
                        case 3:// 商品详情
                            if (!TextUtils.isEmpty(bannerModel.getItemId())) {
                                WWDZRouterJump.toGoodsDetail(context, bannerModel.getItemId(), 1, null);
                            }
                            break;
                        case 4:// 直播专场
                            WWDZRouterJump.toLivList(context);
                            break;
                        case 7:
                            // 直播间
                            if (!TextUtils.isEmpty(getRoomIdFromBanner(bannerModel.getExtra()))) {
                                CommonUtil.openLiveRoom(context, getRoomIdFromBanner(bannerModel.getExtra()));
                            }
                            break;
                        case 5: // 微信小程序
                            // For template 5 the appId comes from the extra JSON, and the whole
                            // jump URL is used as the mini-program path.
                            String appId = getAppIdFromBanner(bannerModel.getExtra());
                            String path = bannerModel.getJumpUrl();
                            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(path)) {
                                launchMiniProgram(appId, path);
                            }
                            break;
                        case 8: // 直播预览
                            if (!TextUtils.isEmpty(getRoomIdFromBanner(bannerModel.getExtra()))) {
                                WWDZRouterJump.toLivePreview(context, getRoomIdFromBanner(bannerModel.getExtra()), 9002);
                            }
                            break;
                        default:
                    }
                } else {
                    // For wxa: jump URLs the appId comes from the banner itself, and the full jump
                    // URL is passed as the path.
                    if (!TextUtils.isEmpty(bannerModel.getAppId()) && !TextUtils.isEmpty(bannerModel.getJumpUrl())) {
                        launchMiniProgram(bannerModel.getAppId(), bannerModel.getJumpUrl());
                    }
                }
            } else {
                String jumpUrl = bannerModel.getJumpUrl();
                // Only http, https and zdwh URLs reach here. zdwh URLs whose path is not /webview
                // are handled in-app; http(s) URLs and /webview links open in the H5 page.
                if (!bannerModel.getJumpUrl().startsWith("http") && !bannerModel.getJumpUrl().startsWith("https") && !TextUtils.equals("/webview", Uri.parse(bannerModel.getJumpUrl()).getPath())) {
                    if (bannerModel.getJumpUrl().contains("/live/pusher")) {
                        if (CommonUtil.checkNetworkAvailable(context)) {
                            // Unlike in routeUrl, without a network the pusher URL is dropped here
                            // rather than routed.
                            checkApplyLive((Activity) context);
                        }
                    } else {
                        // 路由跳转
                        routeUrlDefault(context, jumpUrl);
                    }
                } else {
                    if (!SDKUtil.getInstance().isPrivacyAgreed()) {
                        LoginActivity.toLogin();
                        return;
                    }
                    // The privacy check is repeated because this branch does not go through
                    // routeUrl.
                    WWDZRouterJump.toWebH5(context, jumpUrl, true);
                }
            }
        } catch (Exception e) {
            LogConfig.logInfo("SchemeUtil" + e.getMessage());
        }

    }

    public static void openCommunityRelease(Activity activity) {
        openPublish(activity, 0);
    }

    /**
     * A null or finishing activity is ignored. The bundle handed to publishNew always carries type
     * "4".
     */
    public static void openPublish(Activity activity, int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("type", "4");
        WWDZRouterJump.publishNew(activity, args);
    }
}
