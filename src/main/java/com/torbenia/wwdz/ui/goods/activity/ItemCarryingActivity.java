/*
 * Hosts one item detail page and picks which page to show from the route path and runtime
 * switches. initView copies the router parameters and launch extras into fields. It then either
 * opens a detail straight from the original router path or first asks the item detail router
 * service for a jump URL. openDetail maps that path to one fragment: a native detail, a web page
 * or a Flutter page loaded asynchronously. Afterwards activity results go to a loaded Flutter
 * detail, back presses go to the video player or web page first, and event messages open an offer
 * dialog or upload an ingot task.
 */
package com.torbenia.wwdz.ui.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dawn.videoplayerlibrary.JZVideoPlayer;
import com.torbenia.wwdz.R;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseWebViewFragment;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.flutter.view.LivePlayerWindowPlugin;
import com.torbenia.wwdz.hybridflutter.container.vc.WwdzFlutterFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.goods.fragment.AuctionItemFragment;
import com.torbenia.wwdz.ui.goods.fragment.BuyItemFragment;
import com.torbenia.wwdz.ui.goods.model.ShopDsrModel;
import com.torbenia.wwdz.ui.goods.service.IGoodsService;
import com.torbenia.wwdz.ui.item.auction.fragment.AuctionDetailHouseFragment;
import com.torbenia.wwdz.ui.item.auction.fragment.AuctionDetailVIPFragment;
import com.torbenia.wwdz.ui.item.auction.fragment.win.AuctionDetailWinFragment;
import com.torbenia.wwdz.ui.onePrice.OnePriceFragment;
import com.torbenia.wwdz.ui.share.util.ShareUtils;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedOfferNewDialog;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.view.ingots.IngotTaskUploadUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import com.torbenia.wwdz.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物品链接页(拍品页)
 */
@Route(path = "/app/item_carrying")
@IgnorePageTrack
public class ItemCarryingActivity extends BaseActivity {

    /**
     * Passed through to the detail pages as a string; it stays "false" unless the showOfferPrice
     * parameter is non-empty.
     */
    private String showOfferPrice = "false";

    private String shopId;
    private String itemId;
    private String type;
    private String channel;
    private String showSharePanel;
    private int publicFlow;
    private boolean isShare;

    /**
     * Route the activity was opened with, read from the ORIGINAL_ROUTER_PATH extra; the direct
     * open and every fallback resolve the page from it.
     */
    private String originalRouterPath;
    /**
     * Set only once a Flutter detail has finished loading; onActivityResult forwards results to
     * this one first and to the auction one otherwise.
     */
    private WwdzFlutterFragment normalFlutterFragment;
    /**
     * Shared by the auction Flutter page and the channel auction Flutter page; while it is set,
     * the /auction/detail branch adds nothing.
     */
    private WwdzFlutterFragment auctionFlutterFragment;
    private WwdzFlutterFragment shopBanFlutterFragment;
    /**
     * Non-null once a web detail has been added; from then on it takes over back presses and stops
     * a second web page from being added.
     */
    private BaseWebViewFragment webFragment;
    private TraceQRQMBean traceBean;
    /**
     * sceneId and traceId start empty and are filled from mParams, then from traceBean when the
     * parameter is empty.
     */
    private String sceneId = "";
    private String traceId = "";
    private boolean isPublish;
    private LivePlayerWindowPlugin livePlayerPlugin;

    @Override
    public int getLayoutId() {
        // Starts the AuctionDetail launch timer each time the layout id is requested.
        ActivityLaunchedUtil.get().trace_time_start("AuctionDetail");
        return R.layout.activity_item_carrying;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Override
    protected void onReturnFromBackground(boolean isBackground) {
        super.onReturnFromBackground(isBackground);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        // With the goods_detail_without_login switch on, which is its default, anyone may view;
        // with it off, a user who is not logged in has the page closed at once.
        if (!WwdzConfigHelper.switchEnable("goods_detail_without_login", true)&&!AccountUtil.checkLogin()) {
            finish();
            return;
        }

        // The live player window plugin is tied to this activity's lifecycle and is unregistered
        // again in onDestroy.
        livePlayerPlugin = new LivePlayerWindowPlugin(getLifecycle());
        FlutterPluginManager.registerPlugin(livePlayerPlugin);
        livePlayerPlugin.register();
        try {
            // The show event is reported before the mParams check, so it is sent even for launches
            // that close right after; itemIdParam falls back to an empty string when mParams is
            // null.
            Map<String, Object> params = new HashMap<>();
            params.put("logType", "item_show");
            params.put("itemIdParam", (null != mParams) ? mParams.get("itemId") : "");
            params.put("itemIdBundle", getIntent().getStringExtra("itemId"));
            TrackUtil.get().report().uploadAndroidTrack("首页拍品解析", params);
        } catch (Exception ignored) {
        }


        // Every later step reads routing parameters from mParams, so without them the page closes.
        if (null == mParams) {
            finish();
            return;
        }

        if (null != getIntent()) {
            Intent intent = getIntent();
            originalRouterPath = intent.getStringExtra("ORIGINAL_ROUTER_PATH");
            sceneId = mParams.get("scene_id");
            traceId =  mParams.get("trace_id");

            LogConfig.logDebug("flutter sceneId:"+ sceneId);
            Bundle intentBundle = intent.getExtras();
            if (null != intentBundle) {
                traceBean = (TraceQRQMBean) intentBundle.getSerializable("trace_id_object");
                // Router parameters win over the serialized trace bean: the bean only fills an ID
                // that is still empty, and a missing bean gives an empty string.
                if(TextUtils.isEmpty(sceneId)){
                    sceneId = null == traceBean ? "" : traceBean.getScene_id();
                }
                if(TextUtils.isEmpty(traceId)){
                    traceId = null == traceBean ? "" : traceBean.getTrace_id();
                }
            }

        }


        // A missing key yields null, which is also not "-1", so a result is set in that case too;
        // guessLike callers get 1002 and all others 1001, with the position as an extra.
        if (!"-1".equals(mParams.get("home_recommend_position"))) {
            Intent intent = new Intent();
            intent.putExtra("home_recommend_position", mParams.get("home_recommend_position"));
            if ("guessLike".equals(mParams.get("goodDetailFromType"))) {
                setResult(1002, intent);
            } else {
                setResult(1001, intent);
            }
        }
        shopId = mParams.get("shopId");
        itemId = mParams.get("itemId");
        type = mParams.get("type");
        channel = mParams.get("channel");
        showSharePanel = mParams.get("showSharePanel");
        // Optional flags keep their defaults (0, false, false) when the parameter is empty;
        // isShare and isPublish become true only for a case-insensitive "true".
        if(!TextUtils.isEmpty(mParams.get("isPublicFlow"))) {
            publicFlow = ValueUtils.parseIntSafe(mParams.get("isPublicFlow"));
        }
        if(!TextUtils.isEmpty(mParams.get("isShare"))) {
            isShare = Boolean.parseBoolean(mParams.get("isShare"));
        }

        if(!TextUtils.isEmpty(mParams.get("isPublish"))) {
            isPublish = Boolean.parseBoolean(mParams.get("isPublish"));
        }
        if(!TextUtils.isEmpty(mParams.get("showOfferPrice"))) {
            showOfferPrice = mParams.get("showOfferPrice");
        }
        // && binds tighter than ||, so the key_auction_detail switch only gates the
        // detailChannelAuction check; V1, one-price and http paths open directly whatever the
        // switch says. Because contains is used, a V1 path also passes the first check. Any other
        // path shows the loading layout and waits for the service.
        if (WwdzConfigHelper.switchEnable("key_auction_detail", true)&&
                originalRouterPath.contains("/mall/detailChannelAuction")

                || originalRouterPath.contains("/mall/detailChannelAuctionV1")
                // 一口价 拍品详情
                || originalRouterPath.contains("/mall/detailChannelOnePrice")
                ||originalRouterPath.startsWith("http")

        ){
            openDetail(resolveRouterPath(originalRouterPath),null,null);
        }else {
            findViewById(R.id.layoutLoading).setVisibility(View.VISIBLE);
            // 先询问接口，是去电商详情 还是 竞拍详情
            loadItemDetail();
        }
    }

    /**
     * Sends a single request, {itemId, channel}, wrapped in a requests list, and opens the page
     * that the service names in its first result.
     */
    private void loadItemDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("itemId",itemId);
        map.put("channel",channel);
        List<Map<String,String>> requestList = new ArrayList<>();
        requestList.add(map);
        Map<String,Object> param = new HashMap<>();
        param.put("requests",requestList);
        WwdzNet.getInstance().createService(IGoodsService.class)
                .getItemDetailRouter(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<ShopDsrModel>>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType,@Nullable WwdzNetResponse<List<ShopDsrModel>> response) {
                        ToastUtil.showErrorToast(errorType, response);
                        // On failure the error is shown and the page falls back to the original
                        // router path, so a resolvable route still opens a detail.
                        openDetail(resolveRouterPath(originalRouterPath),null,null);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<ShopDsrModel>> response) {
                        // Only the first model is used; a null or empty list falls back to the
                        // original router path, the same as a failure.
                        if(null != response.getData() && response.getData().size() > 0){
                            String jumpUrl = response.getData().get(0).getJumpUrl();
                            // With detailFlutterEnable on, a jump URL pointing at the web normal
                            // detail page is replaced by /goods/detail, so openDetail loads the
                            // Flutter goods detail instead of a web page.
                            if(WwdzConfigHelper.switchEnable("detailFlutterEnable", false)&&!TextUtils.isEmpty(jumpUrl)&&jumpUrl.contains("https://h5.mall.example/mall-web/detail/normal")){
                                jumpUrl = "/goods/detail";
                            }
                            // The closed shop ban map is only read by the /shopBan branch.
                            openDetail(jumpUrl,response.getData().get(0).getDetailResource(), response.getData().get(0).getClosedShopBanVO());
                        }else{
                            openDetail(resolveRouterPath(originalRouterPath),null,null);
                        }
                    }
                });
    }

    /**
     * Base bundle for the detail fragments; an empty bundle is used when there is no intent.
     */
    private Bundle getLaunchExtras() {
        Intent intent = getIntent();
        return intent != null ? intent.getExtras() : new Bundle();
    }

    /**
     * 此方法只处理拍品相关path
     * @param routerPath 需要处理的path
     */
    private String resolveRouterPath(String routerPath){
        // For example "/mall/goodsDetail?id=1" becomes "/goods/detail", "/detail/auction" becomes
        // "/auction/detail", and "/mall/detailHouseAuction" comes back unchanged; an empty path
        // returns "", which makes openDetail close the page.
        if(TextUtils.isEmpty(routerPath)){
            return "";
        }

        // Goods checks run before auction checks, so a path that matches both maps to the goods
        // detail.
        if (routerPath.contains("/detail/normal")
            ||routerPath.contains("/mall/goodsDetail")) {
            return "/goods/detail";
        }

        if(routerPath.contains("/detail/auction")
                ||routerPath.contains("/mall/auctionDetail")){
            return "/auction/detail";
        }
        return routerPath;
    }


    private void openDetail(String routerPath,String detailResource, Map<String, Object> closedShopBanVO) {
        // An empty path has no page to show, so the activity closes; a non-empty path that matches
        // none of the branches below adds nothing.
        if(TextUtils.isEmpty(routerPath)){
            finish();
            return;
        }
        // All branches share one transaction; the Flutter branches commit it later from their load
        // callback, and each branch commits at most once.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Common arguments for the native auction and goods details; the channel, house and
        // one-price branches build their own bundles from the launch extras.
        Bundle bundle = getLaunchExtras();
        bundle.putString("shopId", shopId);
        bundle.putString("itemId", itemId);
        bundle.putInt("isPublicFlow", publicFlow);
        bundle.putBoolean("isShare", isShare);
        bundle.putBoolean("isPublish",isPublish);
        bundle.putSerializable("trace_id_object", traceBean);
        bundle.putString("type",type);

        // Flutter is tried first when auctionFlutterEnable is on (the default) and nothing is
        // loaded yet; once an auction Flutter page is set, neither branch adds a fragment.
        if(routerPath.contains("/auction/detail")){
            if(WwdzConfigHelper.switchEnable("auctionFlutterEnable", true)&&auctionFlutterFragment==null){
                Map<String,Object> params = new HashMap<>();
                params.put("itemId",String.valueOf(itemId));
                params.put("isPublish", String.valueOf(isPublish));
                params.put("scene_id", sceneId);
                params.put("trace_id", traceId);
                params.put("showOfferPrice", showOfferPrice);

                FlutterPluginManager.loadFlutterFragment("detailAuction", params, new FlutterPluginManager.FlutterFragmentCallback() {
                    @Override
                    public void onFragmentReady(WwdzFlutterFragment fragment) {
                        // The callback can arrive after the activity is no longer usable; the
                        // fragment is then dropped and the transaction is never committed.
                        if(isActivityEnable()){
                            auctionFlutterFragment = fragment;
                            transaction.add(R.id.container, auctionFlutterFragment, WwdzFlutterFragment.class.getSimpleName()+"auction");
                            // Allowing state loss lets the commit run even if the activity state
                            // was already saved when the callback arrives.
                            transaction.commitNowAllowingStateLoss();
                        }
                    }
                });

            } else if (auctionFlutterFragment == null) {
                // With the switch off, the native auction detail gets the bundle built above.
                transaction.add(R.id.container, AuctionItemFragment.newInstance(bundle), "AuctionItemFragment");
                transaction.commitNowAllowingStateLoss();
            }
        }else if(routerPath.contains("/goods/detail")){
            // The switch defaults to off. When it is off, the native goods detail gets the bundle built above.
            if(WwdzConfigHelper.switchEnable("detailFlutterEnable", false)){
                Map<String,Object> params = new HashMap<>();
                params.put("itemId",String.valueOf(itemId));
                params.put("fromShopId",String.valueOf(shopId));
                params.put("scene_id", sceneId);
                params.put("isPublish", String.valueOf(isPublish));
                // publicFlow + "" is never empty (0 becomes "0"), so isPublicFlow is always sent.
                String isPublicFlowStr = publicFlow + "";
                if(!TextUtils.isEmpty(isPublicFlowStr)){
                    params.put("isPublicFlow", isPublicFlowStr);
                }
                FlutterPluginManager.loadFlutterFragment("detailNormal", params, new FlutterPluginManager.FlutterFragmentCallback() {
                    @Override
                    public void onFragmentReady(WwdzFlutterFragment fragment) {
                        if(isActivityEnable()){
                            normalFlutterFragment = fragment;
                            transaction.add(R.id.container, normalFlutterFragment, WwdzFlutterFragment.class.getSimpleName()+"normal");
                            transaction.commitNowAllowingStateLoss();
                        }
                    }
                });
            } else {
                transaction.add(R.id.container, BuyItemFragment.newInstance(bundle), "BuyItemFragment");
                transaction.commitNowAllowingStateLoss();
            }
        }else if (routerPath.contains("/mall/detailChannelOnePrice")) {
            // The one-price page gets string values on top of the launch extras; itemId and shopId
            // become "null" when their parameter was missing.
            Fragment fragment = OnePriceFragment.newInstance();
            Bundle args = getLaunchExtras();
            args.putString("itemId", String.valueOf(itemId));
            args.putString("shopId", String.valueOf(shopId));
            args.putString("isPublish",String.valueOf(isPublish));
            args.putString("scene_id", sceneId);
            args.putString("trace_id", traceId);
            args.putString("showOfferPrice",showOfferPrice);
            String isPublicFlowStr = publicFlow + "";
            if(!TextUtils.isEmpty(isPublicFlowStr)){
                args.putString("isPublicFlow", isPublicFlowStr);
            }
            fragment.setArguments(args);
            transaction.add(R.id.container, fragment, "OnePriceFragment");
            transaction.commitNowAllowingStateLoss();
        }else if (routerPath.startsWith("http")) {
            // Only the first web request builds a page; later calls while webFragment is set
            // change nothing.
            if(webFragment == null ){
                webFragment=(BaseWebViewFragment)getSupportFragmentManager().findFragmentByTag("BaseWebViewFragment");
                // Query parameters are appended with "?" or "&" depending on whether a "?" is
                // already present; for example a shared path "a/b" with pushId 7 becomes
                // "a/b?isPublish=true&pushId=7".
                if(isShare){
                    String param = "isPublish=true";
                    if(routerPath.contains("?")){
                        routerPath = routerPath +"&"+param;
                    }else {
                        routerPath = routerPath +"?"+param;
                    }
                }
                String pushId = getLaunchExtras().getString("pushId");
                if (!TextUtils.isEmpty(pushId)) {
                    String param = "pushId" +"="+pushId;
                    if (routerPath.contains("?")) {
                        routerPath = routerPath +"&"+param;
                    } else {
                        routerPath = routerPath +"?"+param;
                    }
                }
                // Created with the login flag false, not in embed mode and without the refresh
                // control.
                webFragment = BaseWebViewFragment.newInstanceWithLoginFlag(routerPath,false);
                webFragment.setEmbedMode(false);
                webFragment.setShowRefresh(false);
                transaction.add(R.id.container, webFragment, "BaseWebViewFragment");
                transaction.commitNowAllowingStateLoss();
            }

        }
        else if(routerPath.contains("/shopBan")){
            // The shop ban page gets the closed shop map from the router service when there is
            // one, and an empty parameter map otherwise.
            Map<String,Object> params = new HashMap<>();
            if(closedShopBanVO!=null){
                params.put("shopBanVO",closedShopBanVO);
            }

            FlutterPluginManager.loadFlutterFragment("shopBan", params, new FlutterPluginManager.FlutterFragmentCallback() {
                @Override
                public void onFragmentReady(WwdzFlutterFragment fragment) {
                    if(isActivityEnable()){
                        shopBanFlutterFragment = fragment;
                        transaction.add(R.id.container, shopBanFlutterFragment, WwdzFlutterFragment.class.getSimpleName()+"shopBan");
                        transaction.commitNowAllowingStateLoss();
                    }
                }
            });
        }
        else if(routerPath.contains("/mall/detailChannelAuctionV1")){
            // This branch must stay ahead of the detailChannelAuction check, because with contains
            // a V1 path would otherwise be taken by that branch.
            Fragment fragment = AuctionDetailWinFragment.newInstance();
            Bundle args = getLaunchExtras();
            args.putString("itemId", String.valueOf(itemId));
            args.putString("isPublish",String.valueOf(isPublish));
            args.putString("scene_id", sceneId);
            args.putString("trace_id", traceId);
            args.putString("showOfferPrice",showOfferPrice);
            args.putString("showSharePanel",showSharePanel);
            fragment.setArguments(args);
            transaction.add(R.id.container, fragment, "AuctionDetailWinFragment");
            transaction.commitNowAllowingStateLoss();
        }else if (routerPath.contains("/mall/detailChannelAuction")) {
            // With KEY_ANDROID_VIP_DETAILS on (the default) the native VIP detail is used; with it
            // off, the Flutter page loads into auctionFlutterFragment, so it also receives
            // activity results.
            if(WwdzConfigHelper.switchEnable("KEY_ANDROID_VIP_DETAILS", true)){
                Fragment fragment = AuctionDetailVIPFragment.newInstance();
                Bundle args = getLaunchExtras();
                args.putString("itemId", String.valueOf(itemId));
                args.putString("isPublish",String.valueOf(isPublish));
                args.putString("scene_id", sceneId);
                args.putString("trace_id", traceId);
                args.putString("showOfferPrice",showOfferPrice);
                args.putString("showSharePanel",showSharePanel);
                fragment.setArguments(args);
                transaction.add(R.id.container, fragment, "AuctionDetailVIPFragment");

                transaction.commitNowAllowingStateLoss();
            } else{

                Map<String,Object> params = new HashMap<>();
                params.put("itemId",String.valueOf(itemId));
                params.put("isPublish", String.valueOf(isPublish));
                params.put("scene_id", sceneId);
                params.put("trace_id", traceId);
                params.put("showOfferPrice", showOfferPrice);

                FlutterPluginManager.loadFlutterFragment("detailNewChannelAuction", params, new FlutterPluginManager.FlutterFragmentCallback() {
                    @Override
                    public void onFragmentReady(WwdzFlutterFragment fragment) {
                        if(isActivityEnable()){
                            auctionFlutterFragment = fragment;
                            transaction.add(R.id.container, auctionFlutterFragment, WwdzFlutterFragment.class.getSimpleName()+"vipSelectedDetail");
                            transaction.commitNowAllowingStateLoss();
                        }
                    }
                });
            }
        } else if (routerPath.contains("/mall/detailHouseAuction")) {
            // Gets fewer arguments than the other channel pages: only itemId and the two trace IDs
            // on top of the launch extras.
            Fragment fragment = AuctionDetailHouseFragment.newInstance();
            Bundle args = getLaunchExtras();
            args.putString("itemId", String.valueOf(itemId));
            args.putString("scene_id", sceneId);
            args.putString("trace_id", traceId);
            fragment.setArguments(args);
            transaction.add(R.id.container, fragment, "AuctionDetailHouseFragment");
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // At most one Flutter page is handed the result here: the normal detail when it is loaded,
        // otherwise the auction one.
        try {
            if(normalFlutterFragment !=null)  {
                normalFlutterFragment .onActivityResult(requestCode, resultCode, data);
            }else if(auctionFlutterFragment !=null)  {
                auctionFlutterFragment.onActivityResult(requestCode, resultCode, data);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // A true return means the video player handled the press, so the page stays open.
        if(JZVideoPlayer.backPress()){
            return;
        }

        // Once a web page is shown, back is handed to it to close, instead of the default back
        // handling.
        if (webFragment != null) {
            webFragment.toFinish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Each cleanup step has its own try, so an exception in super.onDestroy does not skip
        // unregistering the plugin or cancelling requests.
        try {
            ShareUtils.clearCache();
            super.onDestroy();
        }catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if(livePlayerPlugin != null){
                livePlayerPlugin.unregister();
                FlutterPluginManager.unregisterPlugin(livePlayerPlugin);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpManager.getInstance().cancelTag();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void receiveEvent(EventMessage msg) {
        super.receiveEvent(msg);
        // Code 10033 carries a map for the offer dialog; code 40001 carries itemId and type for an
        // ingot task upload.
        switch (msg.getCode()) {
            case 10033:
                Map<String, Object> map = (Map<String, Object>) msg.getData();
                VIPSelectedOfferNewDialog dialog = new VIPSelectedOfferNewDialog();
                dialog.setMap(map);
                ((WwdzBaseDialog) dialog).show(this);
                break;
            case 40001:
                Map<String,String> params = (Map<String, String>) msg.getData();
                String eventItemId = params.get("itemId");
                String eventType = params.get("type");
                // An empty or missing itemId skips the upload; the type string is converted with
                // ValueUtils.parseIntSafe.
                if (StringUtil.isNotEmpty(eventItemId)) {
                    IngotTaskUploadUtil.TaskRequest request = IngotTaskUploadUtil.TaskRequest.create("ItemCarryingActivity",this,getLifecycle());
                    request.setItemId(eventItemId);
                    request.setType(ValueUtils.parseIntSafe(eventType));
                    request.execute();
                }
                break;
            default:
                break;
        }
    }

}
