/*
 * Shows a service staff member's personal center. On each refresh made while logged in, it fetches
 * employee info and fills the header, banner carousel, order panel and tool bar from that single
 * response. Refreshes come from initView, pull-to-refresh, the empty view's reload button, and
 * onHiddenChanged when the mine tab becomes visible again. Tool taps go through checkAndJump,
 * which asks the server whether the shop info is complete before opening a url. The exit button
 * swaps the account token, posts an event and asks the tab listener for position 0.
 */
package com.torbenia.wwdz.ui.seller.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.ui.account.model.AccountUserInfoModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.home.callback.PositionListener;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;
import com.torbenia.wwdz.ui.im.activity.ChatManagerActivity;
import com.torbenia.wwdz.ui.seller.model.ServiceEmployeeInfoModel;
import com.torbenia.wwdz.ui.seller.view.ServiceOrderView;
import com.torbenia.wwdz.ui.seller.view.ServiceToolView;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.UnreadMsgTextNum;
import com.torbenia.wwdz.view.banner.WheelBannerView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceFragment extends BaseFragment implements EmptyView.ReloadListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.banner_view)
    WheelBannerView bannerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.iv_exit_service)
    ImageView ivExitService;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @BindView(R.id.ll_tool)
    LinearLayout llTool;
    @BindView(R.id.CL_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.service_order_view)
    ServiceOrderView serviceOrderView;
    @BindView(R.id.srl_container)
    VerticalSwipeRefreshLayout srlContainer;
    @BindView(R.id.tv_msg_unread_num)
    UnreadMsgTextNum tvMsgUnreadNum;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * Written by bindEmployeeInfo and read by bindEmployeeTools. If employee info is null it keeps
     * its previous value, which starts at 0.
     */
    private int shopStatus;

    /**
     * Asked for position 0 after the exit from the service seat succeeds. If it is null, no tab
     * switch happens.
     */
    private PositionListener tabListener;

    /**
     * Checks whether the shop info is complete before opening url. Only an explicit false shows
     * the completion dialog instead of navigating. True, null data or a failed request opens url
     * when it is non-empty. A null url only triggers the check.
     */
    private void checkAndJump(String url) {
        WwdzNet.getInstance()
                .createService(ReportTypeService.class)
                .isComplete()
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> tWwdzNetResponse) {
                        if (!TextUtils.isEmpty(url)){
                            SchemeUtil.openUrl(ServiceFragment.this.getContext(), url);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> tWwdzNetResponse) {
                        // false 表示信息未完善
                        if (tWwdzNetResponse.getData() != null && !tWwdzNetResponse.getData()){
                            showCompleteInfoDialog();
                        }else {
                            if (!TextUtils.isEmpty(url)){
                                SchemeUtil.openUrl(ServiceFragment.this.getContext(), url);
                            }
                        }
                    }
                });
    }

    public static Fragment newInstance() {
        return new ServiceFragment();
    }

    private void loadEmployeeInfo() {
        // Both callbacks end the loading state: the empty view switches to content and the refresh
        // spinner stops, on success and on failure alike.
        WwdzNet.getInstance()
                .createService(ReportTypeService.class)
                .employeeInfo()
                .subscribe(new WwdzObserver<WwdzNetResponse<ServiceEmployeeInfoModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ServiceEmployeeInfoModel> tWwdzNetResponse) {
                        // Any exception from the view updates below is caught and ignored, and the
                        // steps after the throwing one are skipped.
                        try {
                            // 错误码为8000时隐藏内容区域
                            if (tWwdzNetResponse != null && tWwdzNetResponse.getCode() == 8000){
                                bannerView.setVisibility(View.GONE);
                                serviceOrderView.setVisibility(View.GONE);
                                llTool.setVisibility(View.GONE);
                            }
                            emptyView.showContent();
                            srlContainer.setRefreshing(false);
                            // The server message is shown as a toast for any failure that carries
                            // a non-empty message, code 8000 included.
                            if (tWwdzNetResponse != null && !TextUtils.isEmpty(tWwdzNetResponse.getMessage())) {
                                ToastUtils.showToastText(ServiceFragment.this.getContext(), tWwdzNetResponse.getMessage());
                            }
                        }catch (Exception ignored){

                        }

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ServiceEmployeeInfoModel> tWwdzNetResponse) {
                        try {
                            emptyView.showContent();
                            srlContainer.setRefreshing(false);
                            // With null data only the loading state ends, and the previously bound
                            // views keep their content.
                            if (tWwdzNetResponse.getData() != null) {
                                // bindEmployeeInfo runs before bindEmployeeTools so that
                                // shopStatus holds this response's value when the tools are built.
                                bindEmployeeInfo(tWwdzNetResponse.getData().getEmployeeInfo());
                                bindSellerResource(tWwdzNetResponse.getData().getSellerResource());
                                bindEmployeeOrder(tWwdzNetResponse.getData().getEmployeeOrder());
                                bindEmployeeTools(tWwdzNetResponse.getData().getEmployeeTools());
                            }
                        }catch (Exception ignored){

                        }

                    }
                });
    }

    /**
     * AdSwitch.enabled chooses which main activity's static tab type is read. The result is true
     * only when that type is "mine" and this fragment's isVisible() also holds.
     */
    private boolean isMineTabVisible() {
        boolean isMineTab;
        if (AdSwitch.enabled) {
            isMineTab = "mine".equals(MainNewActivity.getCurrentTabType());
        } else {
            isMineTab = "mine".equals(MainActivity.getCurrentTabType());
        }
        return isMineTab && isVisible();
    }

    private void showExitServiceDialog() {
        WwdzCommonDialog.newInstance()
                .setContent("要退出客服坐席吗？")
                .setLeftAction("取消")
                .setCommonAction("确认")
                .setCommonActionListener(new WwdzCommonDialog.ActionClickListener() {
                    @Override
                    public void onClick(WwdzCommonDialog dialog) {
                        // This loading dialog is dismissed in both callbacks below.
                        showDialogWithMessage("正在切换账号");
                        WwdzNet.getInstance()
                                .createService(AccountServiceApi.class)
                                .userTokenSwitchInfo()
                                .subscribe(new WwdzObserver<WwdzNetResponse<AccountUserInfoModel>>(getContext()) {
                                    @Override
                                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<AccountUserInfoModel> tWwdzNetResponse) {
                                        dismissLoadingDialog();
                                        ToastUtil.showErrorToast(type, tWwdzNetResponse);
                                    }

                                    @Override
                                    public void onSuccess(@NonNull WwdzNetResponse<AccountUserInfoModel> tWwdzNetResponse) {
                                        dismissLoadingDialog();
                                        // With null data, nothing else happens after the loading
                                        // dialog closes: no logout, no toast and no tab switch.
                                        if (tWwdzNetResponse.getData() != null) {
                                            // 退出当前账号
                                            AccountUtil.getInstance().logout2(ServiceFragment.this.getContext(), false);
                                            // 保存登录状态
                                            AccountUtil.getInstance().saveLoginStatus(0);
                                            // 保存Token
                                            AccountUtil.getInstance().saveToken(tWwdzNetResponse.getData().getToken());
                                            // 保存用户信息
                                            AccountUtil.getInstance().setUserInfo(tWwdzNetResponse.getData().getUserInfo());
                                            // Runs only after the new token and user info are
                                            // saved. The event and the tab switch follow it.
                                            AccountUtil.getInstance().onUserLogin();
                                            EventBus.getDefault().post(new EventMessage<>(5001));
                                            ToastUtil.showToast("您已退出客服座席");
                                            if (tabListener != null) {
                                                tabListener.onPositionChanged(0);
                                            }
                                        }
                                    }
                                });
                    }
                }).show(getContext());
    }

    private void showCompleteInfoDialog() {
        try {
            // If the fragment is detached, getActivity() is null and getString throws. The
            // exception is caught, so no dialog appears.
            CommonDialog commonDialog = CommonDialog.newInstance();
            commonDialog.setBodyText(getActivity().getString(R.string.complete_info_tips));
            commonDialog.setRightButtonText("完善信息");
            commonDialog.setLeftButtonText("取消");
            // The right button opens the shop edit page as an H5 page.
            commonDialog.setRightClickListener(v -> WWDZRouterJump
                    .toWebH5(getActivity(), WebUrls.getShopEditUrl()));
            commonDialog.showDialog(getActivity());
        }catch (Exception ignored){

        }

    }

    private void bindEmployeeInfo(ServiceEmployeeInfoModel.EmployeeInfoBean bean) {
        if (bean!=null){
            // The logo is loaded with a 6dp blur radius and a 1dp white border, falls back to the
            // default avatar on error, and bypasses the memory cache.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentUrl(this, bean.getLogo());
            builder.setErrorRes(R.drawable.default_avatar);
            builder.setBlurRadius(ViewUtil.dpToPx(6.0F));
            builder.setBorderWidth(ViewUtil.dpToPx(1.0F));
            builder.setBorderColor(Color.WHITE);
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), ivUserAvatar);
            // 用户信息
            tvShopName.setText(bean.getShopName());
            // Java string concatenation turns a null user name into the text "null" after the
            // prefix.
            tvUserName.setText("客服：" + bean.getUserName());

            bean.getShopId();
            // 店铺状态，传给工具栏使用
            shopStatus = bean.getShopStatus();
        }
    }

    private void bindEmployeeOrder(ServiceEmployeeInfoModel.EmployeeOrderBean bean) {
        // The order panel is shown only for a non-null bean with a non-empty order list; otherwise
        // it is hidden.
        if (bean != null && ValueUtils.isNotEmptyCollection(bean.getOrderInfoList())){
            serviceOrderView.setVisibility(View.VISIBLE);
            serviceOrderView.setData(bean);
        }else {
            serviceOrderView.setVisibility(View.GONE);
        }
    }

    private void bindEmployeeTools(ServiceEmployeeInfoModel.EmployeeToolsBean bean) {
        if (bean != null && ValueUtils.isNotEmptyCollection(bean.getToolInfos())){
            llTool.setVisibility(View.VISIBLE);
            // Old tool views are removed first, so repeated refreshes do not stack several tool
            // bars inside llTool.
            llTool.removeAllViews();
            ServiceToolView toolView = new ServiceToolView(getActivity());
            toolView.updateTools(bean, shopStatus);
            // All three callbacks go through checkAndJump. The manage action passes null, so it
            // only runs the completeness check, which shows the dialog when the server answers
            // false.
            toolView.setOnGoodManagerCallback(new ServiceToolView.ServiceToolListener() {
                @Override
                public void onToolClick(String url) {
                    checkAndJump(url);
                }

                @Override
                public void onToolOpen(String url) {
                    checkAndJump(url);
                }

                @Override
                public void onManageClick() {
                    // 商品管理
                    checkAndJump(null);
                }
            });
            llTool.addView(toolView);
        }else {
            llTool.setVisibility(View.GONE);
        }
    }

    private void bindSellerResource(ServiceEmployeeInfoModel.SellerResourceBean bean) {
        // Unlike BannerDialogHelper, the entries are not filtered: each one becomes a page, with
        // only its image and url copied over.
        if (bean != null && ValueUtils.isNotEmptyCollection(bean.getList())){
            bannerView.setVisibility(View.VISIBLE);
            List<BannerModel> arrayList = new ArrayList<>();
            for (int i = 0; i < bean.getList().size(); i++) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setImage(bean.getList().get(i).getImage());
                bannerModel.setJumpUrl(bean.getList().get(i).getUrl());
                arrayList.add(bannerModel);
            }
            bannerView.setDataWithRatio(arrayList, 0.2f);
        }else {
            bannerView.setVisibility(View.GONE);
        }
    }


    @Override protected void initView(Bundle bundle) {
        // The listeners are registered before onRefresh, and showLoading runs first, so the first
        // load starts in the loading state.
        applyNavigationBarPadding(rlHeader);
        emptyView.setReloadClickListener(this);
        srlContainer.setOnRefreshListener(this);
        emptyView.showLoading();
        onRefresh();
        // The unread badge starts hidden and the message row is hidden, but the message icon still
        // has its click handler.
        tvMsgUnreadNum.hide();
        ivMessage.setOnClickListener(view -> {
            // ClickFilter.isQuickClick drops rapid repeated taps, so the chat manager opens at
            // most once per burst.
            if (!ClickFilter.isQuickClick()) {
                ChatManagerActivity.goChatManager();
            }
        });
        rlMessage.setVisibility(View.GONE);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads when the fragment is shown again (hidden false), and only while isMineTabVisible holds.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isMineTabVisible()) {
            onRefresh();
        }
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onRefresh() {
        // Only a logged-in user triggers the request. Otherwise the loading state ends at once.
        super.onRefresh();
        // 已登录
        if (AccountUtil.isLogin()){
            loadEmployeeInfo();
            // 未登录
        } else {
            // 未登录时结束刷新状态
            if (srlContainer != null) {
                srlContainer.setRefreshing(false);
            }
            if (emptyView != null) {
                emptyView.showContent();
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_exit_service})
    public void onViewClicked(View view) {
        // Only the exit button is routed here; any other id returns without action.
        if (view.getId() != R.id.iv_exit_service) {
            return;
        }
        showExitServiceDialog();
    }



    @Override protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override protected boolean isRegisterEventBus() {
        return true;
    }

    public void setTabListener(PositionListener positionListener) {
        // Replaces any earlier listener. Passing null turns off the tab switch after exit.
        tabListener = positionListener;
    }

    @Override public String getPageTitle() {
        return "客服个人中心";
    }

    @Override protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        // Code 1030 hides the unread badge; other codes only reach the base handler.
        if (eventMessage.getCode() == 1030) {
            tvMsgUnreadNum.hide();
        }
    }

    @Override
    public void reloadListener() {
        // Shows the loading state again, then reuses the normal refresh path, including its
        // logged-out shortcut.
        emptyView.showLoading();
        onRefresh();
    }
}
