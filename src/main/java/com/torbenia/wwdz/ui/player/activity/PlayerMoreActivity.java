/*
 * Builds a seller's "more functions" screen from a PlayerInfoModel passed in the intent, with a
 * shop grid and a service grid of three columns each. The entries in each grid depend on that
 * model's status codes, an account switch value and an asynchronous shop-authentication request. A
 * tap dispatches on the entry's title text to a route, to goods release or to a live-push request,
 * and that request's response picks a warning dialog, the live room or a hint dialog. initView
 * sets the flag fields that the click handler reads later. The service list is shared with the
 * authentication callback, which can insert an entry at its front after the grids were first
 * filled. Each method first offers the call to the changeQuickRedirect proxy and skips its own
 * body when the proxy reports the call as supported.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.classify.model.CheckShopAuthenticationResult;
import com.torbenia.wwdz.ui.live.dialog.LiveHintDialog;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.player.adapter.PlayerMoreAdapter;
import com.torbenia.wwdz.ui.player.model.PlayerInfoModel;
import com.torbenia.wwdz.ui.player.model.PlayerMoreModel;
import com.torbenia.wwdz.ui.shop.activity.ReleaseGoodsActivity;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.AccountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
@Route(path = "/app/player/more")
public class PlayerMoreActivity extends BaseActivity {
    /**
     * Not assigned anywhere in this class; while it is null, every guard below runs the method's
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.rv_grid_shop)
    RecyclerView rvGridShop;
    @BindView(R.id.rv_extend_service)
    RecyclerView rvExtendService;

    /**
     * These lists back the two grids. Each adapter is refilled by clear, addAll and
     * notifyDataSetChanged, so a change to a list shows only after such a refill.
     */
    private List<PlayerMoreModel> shopItems = new ArrayList<>();
    private List<PlayerMoreModel> serviceItems = new ArrayList<>();
    PlayerMoreAdapter shopAdapter;
    PlayerMoreAdapter serviceAdapter;
    //店铺是否开启
    private boolean isShopOpen, isSecKill, isLive;
    PlayerInfoModel playerInfo;
    /**
     * This one value is both the route path and the intent extra key, so toPlayerMore and initView
     * stay matched only while both read it.
     */
    static String routePath = "/app/player/more";

    /**
     * 带有参数跳转
     * @param playerInfo
     */
    public static void toPlayerMore(PlayerInfoModel playerInfo) {
        // The model travels as a Serializable extra under routePath; initView reads it back under
        // the same key and closes the screen if it is absent.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{playerInfo}, null, changeQuickRedirect, true, 10274, new Class[]{PlayerInfoModel.class}, Void.TYPE).isSupported) {
            return;
        }
        ARouter.getInstance().build(routePath).withSerializable(routePath, playerInfo).navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_more;
    }

    @Override
    public void initToolBar() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar("更多功能");
    }

    @Override
    public void initView() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If the route is opened without this extra, for example by navigating to the path
        // directly, the activity finishes before any grid is set up.
        playerInfo = (PlayerInfoModel) getIntent().getSerializableExtra(routePath);
        if (playerInfo == null) {
            finish();
            return;
        }

        // The status codes become flags here. A sec-kill status of 2 turns the release entry into
        // "发布商品", a live user status of 1 adds "开始直播", and a shop status of 1 lets "发布商品" open
        // goods release instead of showing a toast.
        isSecKill = playerInfo.getSecKillStatus() == 2;
        isLive = playerInfo.getLiveUserStatus() == 1;
        isShopOpen = playerInfo.getShopStatus() == 1;

        shopAdapter = new PlayerMoreAdapter(this);
        rvGridShop.setLayoutManager(new GridLayoutManager(this, 3));
        rvGridShop.setAdapter(shopAdapter);

        serviceAdapter = new PlayerMoreAdapter(this);
        rvExtendService.setLayoutManager(new GridLayoutManager(this, 3));
        rvExtendService.setAdapter(serviceAdapter);

        // The shop grid is built in a fixed order: the optional live entry, then the release
        // entry, then the lucky-bag entry. It holds two items when isLive is false and three when
        // it is true.
        shopItems.clear();
        if (isLive) {
            shopItems.add(new PlayerMoreModel(R.mipmap.icon_player_live, "开始直播"));
        }
        String item = "申请发拍";
        if (isSecKill) {
            item = "发布商品";
        }
        shopItems.add(new PlayerMoreModel(R.mipmap.icon_player_release, item));
        shopItems.add(new PlayerMoreModel(R.mipmap.icon_player_redp, "绑粉福袋"));
        // The request is asynchronous. Its success callback may later insert the authentication
        // entry at index 0 of serviceItems and refill serviceAdapter on its own.
        loadShopAuthStatus();
        // The quality-shop entry appears only when the account's switch value equals 5.
        if (AccountUtil.getInstance().getSwitchState2() == 5) {
            serviceItems.add(new PlayerMoreModel(R.mipmap.icon_player_quailty_shop, "品质店铺核实"));
        }
        serviceItems.add(new PlayerMoreModel(R.mipmap.icon_player_black_list, "黑名单管理"));
        serviceItems.add(new PlayerMoreModel(R.mipmap.icon_activity_apply, "活动报名"));

        shopAdapter.clear();
        shopAdapter.addAll(shopItems);
        shopAdapter.notifyDataSetChanged();
        serviceAdapter.clear();
        serviceAdapter.addAll(serviceItems);
        serviceAdapter.notifyDataSetChanged();
        // The case labels must match, character for character, the titles added to serviceItems
        // here and in loadShopAuthStatus; a title that matches none reaches default and does
        // nothing.
        serviceAdapter.setItemClickListener(new PlayerMoreAdapter.ItemClickListener() {

            @Override
            public void onItemClick(String title) {
                if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10282, new Class[]{String.class}, Void.TYPE).isSupported) {
                    // Taps that ClickFilter counts as too fast are dropped before any navigation.
                    if (ClickFilter.isFastClick()) {
                        return;
                    }
                    switch (title) {
                        case "品质店铺核实": {
                            BusinessRouter.toQualityShopVerify(PlayerMoreActivity.this);
                            break;
                        }
                        case "黑名单管理": {
                            BusinessRouter.toBlackList(PlayerMoreActivity.this);
                            break;
                        }
                        case "活动报名": {
                            BusinessRouter.toActivityApply(PlayerMoreActivity.this);
                            break;
                        }
                        case "认证品质店铺": {
                            BusinessRouter.open(PlayerMoreActivity.this, AppConfig.getShopAuthenticationPath());
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        });

        shopAdapter.setItemClickListener(title -> handleItemClick(title));

    }

    /**
     * Dispatches a shop-grid title. Which release title exists depends on isSecKill. With sec-kill
     * status 2 the title is "发布商品", and it opens goods release only when isShopOpen is true.
     * Otherwise the title is "申请发拍", which opens the auction-apply route.
     */
    private void handleItemClick(String title) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10281, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (ClickFilter.isFastClick()) {
                return;
            }

            switch (title) {
                case "开始直播":
                    // The flag is checked again, so this title starts nothing unless live user
                    // status was 1.
                    if (!isLive) {
                        return;
                    }
                    // The live-push request is sent only when the network is available (as SchemeUtil
                    // checks before its live flow).
                    if (CommonUtil.checkNetworkAvailable(this)) {
                        requestLivePush();
                    }
                    break;
                case "发布商品":
                    if (isShopOpen) {
                        ReleaseGoodsActivity.goReleaseGoods();
                    } else {
                        ToastUtils.show(getString(R.string.please_edit_shop));
                    }
                    break;
                case "申请发拍":
                    // openRoute returns without navigating when the configured path is null or
                    // empty.
                    openRoute(AppConfig.getAuctionApplyPath());
                    break;
                case "绑粉福袋":
                    BusinessRouter.toFansLuckyBag(this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 请求直播间打开权限
     */
    private void requestLivePush() {
        // Shows a progress dialog, then posts DO_PUSH with an empty parameter map; both callbacks
        // hide that dialog before doing anything else.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10277, new Class[0], Void.TYPE).isSupported) {
            try {
                showProgressDialog("请稍后...");
                HttpClient.getInstance().requestWithParams(ApiUrls.DO_PUSH, new HashMap(), new ResponseCallback<ResponseData<DoPushModel>>() {

                    @Override
                    public void onSuccess(Response<ResponseData<DoPushModel>> response) {
                        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10283, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            hideProgressDialog();
                            //直播间判断规则
                            if (response.body().getCode() == 1001 && response.body().getData() != null) {
                                DoPushModel doPushModel = response.body().getData();
                                int liveingFlag = doPushModel.getLiveingFlag();
                                boolean isDevice = doPushModel.isLivedeviceFlag();
                                // Anchor type 2 has an extra rule. Flag 1 without the device flag
                                // shows the "already live" dialog, flag 2 opens the room, and
                                // every other combination shows the hint dialog. Example: anchor
                                // type 2, flag 1 and device flag true leads to the hint dialog.
                                // Other anchor types skip the flag-1 check: flag 2 opens the room
                                // and anything else shows the hint.
                                if (doPushModel.getAnchorType() == 2) {
                                    if (liveingFlag == 1 && !isDevice) {
                                        CommonDialog.newInstance().setContent("当前账号正在直播，暂时无法进入！").setConfirmText("我知道了").show(PlayerMoreActivity.this);
                                    } else if (liveingFlag == 2) {
                                        BusinessRouter.toLiveRoom(PlayerMoreActivity.this, doPushModel.getRoomId(), 9001);
                                    } else {
                                        showLiveHintDialog(doPushModel);
                                    }
                                } else {
                                    if (liveingFlag == 2) {
                                        BusinessRouter.toLiveRoom(PlayerMoreActivity.this, doPushModel.getRoomId(), 9001);
                                    } else {
                                        showLiveHintDialog(doPushModel);
                                    }
                                }
                            } else {
                                showLiveHintDialog(new DoPushModel());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<DoPushModel>> response) {
                        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10284, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            super.onError(response);
                            hideProgressDialog();
                            // Shows the exception's message as a toast; the DoPushModel flow above
                            // is not reached on error.
                            ToastUtils.show(response.getException().getMessage());
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * 打开路由
     *
     * @param path 路由地址
     */
    private void openRoute(String path) {
        // Hands the path to BusinessRouter; a null or empty path returns silently.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 10278, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }

        BusinessRouter.open(this, path);
    }

    /**
     * 直播提示对话框
     *
     * @param doPushModel
     */
    private void showLiveHintDialog(DoPushModel doPushModel) {
        // Shows LiveHintDialog through a fragment transaction committed with
        // commitAllowingStateLoss. That commit does not throw when a network response arrives
        // after the activity's state was saved, but the dialog may then be lost on restore.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{doPushModel}, this, changeQuickRedirect, false, 10279, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
            return;
        }
        LiveHintDialog liveHintDialog = LiveHintDialog.createWithModel(doPushModel);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(liveHintDialog, "LiveHintDialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Asks whether the shop is authenticated. On code 1001, null data or shopIsAuthentication
     * false inserts "认证品质店铺" at the front of serviceItems and refills serviceAdapter; other codes
     * leave the service grid as it was.
     */
    private void loadShopAuthStatus() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10280, new Class[0], Void.TYPE).isSupported) {
            try {
                HttpClient.getInstance().request(ApiUrls.CHECK_SHOP_AUTHENTICATION, new ResponseCallback<ResponseData<CheckShopAuthenticationResult>>() {

                    @Override
                    public void onSuccess(Response<ResponseData<CheckShopAuthenticationResult>> response) {
                        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10285, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            if (response.body().getCode() == 1001) {
                                CheckShopAuthenticationResult data = response.body().getData();
                                // Missing data is handled like an unauthenticated shop, so the
                                // entry is added in that case as well.
                                if (data == null || !data.shopIsAuthentication) {
                                    serviceItems.add(0, new PlayerMoreModel(R.mipmap.icon_shop_authentication, "认证品质店铺"));
                                    serviceAdapter.clear();
                                    serviceAdapter.addAll(serviceItems);
                                    serviceAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<CheckShopAuthenticationResult>> response) {
                        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10286, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            super.onError(response);
                            // This toast shows the exception's toString, whereas the error path of
                            // requestLivePush shows only the message.
                            ToastUtils.show(response.getException().toString());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
