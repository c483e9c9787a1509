/*
 * Drives the buyer's personal-center tab by loading the user's index model from the network,
 * falling back to a per-user JSON copy kept in preferences, and showing it as a header on a feed
 * list. initView starts the first load and applies any cached model at once; later resumes,
 * onHiddenChanged, pull-to-refresh and event 8030 reload it. Each time a model is applied,
 * updateHeaderView creates or rebinds the header and then may queue a guide dialog.
 * loadUserCenterPopDialog separately queues a resource dialog, and both dialogs go through the
 * shared DialogManager by tag only while the "mine" tab is current. Tab switches are forwarded to
 * an injected PositionListener.
 */
package com.torbenia.wwdz.ui.me.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.dialog.manager.DialogManager;
import com.torbenia.wwdz.dialog.manager.DialogTask;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.account.model.AccountUserInfoModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.home.callback.PositionListener;
import com.torbenia.wwdz.ui.me.dialog.MineResourceDialog;
import com.torbenia.wwdz.ui.me.dialog.NirvanaMineGuideDialogNew;
import com.torbenia.wwdz.ui.me.model.MineIndexModel;
import com.torbenia.wwdz.ui.me.model.MineResourceModel;
import com.torbenia.wwdz.ui.me.service.AddressService;
import com.torbenia.wwdz.ui.me.service.MineService;
import com.torbenia.wwdz.ui.me.view.MineHeaderView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.view.MineTitleBarView;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * @description: 我的
 */
public class NirvanaMineFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled in by NirvanaMineFragmentUnbinder; initView hooks it to the list's scrolling through
     * bindScrollListener.
     */
    @BindView(R.id.v_mine_title_bar)
    MineTitleBarView v_mine_title_bar;
    /**
     * Float view attached to the list in initView; receiveEvent changes it through FloatViewUtil
     * on event 8045 and hides it on 8044.
     */
    @BindView(R.id.v_float_home_mine)
    UserAnchorFloatView v_float_home_mine;

    /**
     * Lets onResume skip its first call, since initView already starts the first load; only later
     * resumes reload.
     */
    private boolean firstResume = true;
    /**
     * Set from outside through setHomeTabController; every use checks for null, so tab switches
     * asked for here are dropped until it is set.
     */
    private PositionListener homeTabController;
    /**
     * Created once by updateHeaderView and afterwards rebound with new data rather than replaced,
     * while the adapter still holds a header.
     */
    private MineHeaderView mineHeaderView;
    /**
     * Last model applied, from either the network or the preference cache; while it is null,
     * header and guide updates return without doing anything.
     */
    private MineIndexModel mineIndexModel;
    /**
     * Created in initView with no initial data and carries mineHeaderView as its header, so it has
     * to exist before updateHeaderView runs.
     */
    private WwdzFeedAdapter feedAdapter;

    /**
     * Sets no arguments; the caller still has to pass a tab controller through
     * setHomeTabController.
     */
    public static Fragment newInstance() {
        return new NirvanaMineFragment();
    }

    /**
     * Reloads the index model only when logged in; otherwise it just stops the refresh spinner.
     * Both callbacks stop the spinner too. On failure the cached copy, if there is one, is shown
     * as content instead of an error. A success with data applies the model and writes it back as
     * JSON under the same per-user key that loadCachedMineIndex reads. A success whose data is
     * null shows the empty state and keeps the previous model.
     */
    private void refreshMineIndex(boolean isManual) {
        if (!AccountUtil.isLogin()) {
            recyclerView.setRefreshing(false);
            return;
        }

        AccountUtil.getInstance().refreshUserInfo();
        AccountUtil.getInstance().fetchShopOpenSwitch();

        WwdzNet.getInstance().createService(AddressService.class).getMineIndex()
                .subscribe(new WwdzObserver<WwdzNetResponse<MineIndexModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<MineIndexModel> response) {
                        recyclerView.setRefreshing(false);

                        // 尝试加载缓存
                        MineIndexModel cachedModel = loadCachedMineIndex();
                        if (cachedModel != null) {
                            mineIndexModel = cachedModel;
                            emptyView.showContent();
                            updateHeaderView();
                        } else {
                            emptyView.showError(ToastUtil.getErrorMessage(type, response));
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<MineIndexModel> response) {
                        recyclerView.setRefreshing(false);

                        if (response.getData() != null) {
                            mineIndexModel = response.getData();
                            emptyView.showContent();

                            // 更新 header view
                            updateHeaderView();

                            // The key joins a fixed prefix with getUserId2, so each user gets a
                            // separate entry; it must match the key built in loadCachedMineIndex.
                            PreferenceUtil.getInstance().putStringAsync("mine_user_data_new_" + AccountUtil.getInstance().getUserId2(),
                                    GsonUtil.toJson2(response.getData()));
                        } else {
                            emptyView.showEmpty("未获取到用户数据，请重试");
                        }
                    }
                });
    }

    /**
     * Returns null when nothing is stored, because the empty default counts as absent, and also
     * when reading or parsing throws, so callers only need a null check.
     */
    private MineIndexModel loadCachedMineIndex() {
        try {
            String json = PreferenceUtil.getInstance().getStringOrDefault(
                    "mine_user_data_new_" + AccountUtil.getInstance().getUserId2(),
                    "");
            if (!TextUtils.isEmpty(json)) {
                return GsonUtil.fromJson2(json, MineIndexModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requests the personal-center pop-up resource and queues a MineResourceDialog if the response
     * carries an image URL. resourceIdList depends on the build environment: TEST sends "551", PRE
     * and ONLINE send "494", and any other environment sends an empty map. Failures are ignored,
     * so no dialog appears in that case.
     */
    private void loadUserCenterPopDialog() {
        if (!AccountUtil.isLogin()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        if (Builder.getEnvironment().equals(Builder.EnvironmentState.TEST)) {
            map.put("resourceIdList", Arrays.asList("551"));
        }

        if (Builder.getEnvironment().equals(Builder.EnvironmentState.PRE) ||
                Builder.getEnvironment().equals(Builder.EnvironmentState.ONLINE)) {
            map.put("resourceIdList", Arrays.asList("494"));
        }
        WwdzNet.getInstance().
                createService(MineService.class).
                getUserCenterPopDialog(map).
                subscribe(new WwdzObserver<WwdzNetResponse<MineResourceModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<MineResourceModel> response) {
                        // Only the first detail entry is used. The response is dropped unless that
                        // entry exists and has a non-empty image URL; title, button name and jump
                        // URL are passed on without checks.
                        if (response.getData() == null
                                || response.getData().getDetail() == null
                                || response.getData().getDetail().isEmpty()
                                || response.getData().getDetail().get(0) == null
                                || response.getData().getDetail().get(0).getImageUrl() == null
                                || TextUtils.isEmpty(response.getData().getDetail().get(0).getImageUrl().getUrl())) {
                            return;
                        }
                        String url = response.getData().getDetail().get(0).getImageUrl().getUrl();
                        String jumpUrl = response.getData().getDetail().get(0).getJumpUrl();
                        MineResourceDialog mineResourceDialog = new MineResourceDialog();
                        mineResourceDialog.setData(url, jumpUrl);
                        mineResourceDialog.setTitle(response.getData().getDetail().get(0).getTitle());
                        mineResourceDialog.setButtonName(response.getData().getDetail().get(0).getButtonName());
                        mineResourceDialog.setAgentTraceInfo(response.getData().getDetail().get(0).getAgentTraceInfo_());
                        // Checked after the response arrives, so a dialog built while another tab
                        // is current is discarded instead of queued.
                        if (!isCurrentTab("mine")) {
                            return;
                        }
                        DialogTask.DialogTaskBuilder builder = DialogTask.newBuilder(mineResourceDialog);
                        builder.setPriority(222);
                        builder.setTag("MineResourceDialog");
                        DialogTask task = builder.build();
                        DialogManager dialogManager = getDialogManager();
                        // Any earlier task with this tag is removed before the new one is added,
                        // so that repeated loads replace the resource dialog rather than stack it.
                        dialogManager.removeDialogByTag("MineResourceDialog");
                        dialogManager.addDialog(task);
                        dialogManager.startShowDialog();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<MineResourceModel> response) {
                    }
                });
    }

    /**
     * Queues the guide only when the switch state is 2 or 5 and the preference flag for that state
     * is still false; any other state, or a flag that is true, shows nothing. Example: state 5
     * with bkey_show_nirvana_mine_guide_5 false queues the guide with status 5 at priority 111.
     */
    private void showMineGuideDialog() {
        if (mineIndexModel == null) {
            return;
        }

        boolean shouldShowGuide2 = (mineIndexModel.getSwitchState() == 2) && !PreferenceUtil.getInstance().getBooleanOrDefault("bkey_show_nirvana_mine_guide_2", false);
        boolean shouldShowGuide5 = (mineIndexModel.getSwitchState() == 5) && !PreferenceUtil.getInstance().getBooleanOrDefault("bkey_show_nirvana_mine_guide_5", false);

        // The tab check comes after the flags are read but before anything is queued, so a call
        // made while another tab is current has no effect.
        if (!isCurrentTab("mine")) {
            return;
        }

        if (shouldShowGuide2 || shouldShowGuide5) {
            // The shared guide instance is given the current switch state before it is wrapped in
            // a task.
            DialogTask.DialogTaskBuilder builder = DialogTask.newBuilder(NirvanaMineGuideDialogNew.getInstance().setSwitchStatus(mineIndexModel.getSwitchState()));
            builder.setPriority(111);
            builder.setTag("NirvanaMineGuideDialogNew");
            DialogTask task = builder.build();
            DialogManager dialogManager = getDialogManager();
            dialogManager.removeDialogByTag("NirvanaMineGuideDialogNew");
            dialogManager.addDialog(task);
            dialogManager.startShowDialog();
        }
    }

    /**
     * Asks for confirmation, then swaps the session for the customer-service seat account. On
     * confirm, a loading dialog is shown and dismissed on both outcomes, and a failure only shows
     * a toast. A success with data replaces the login in order: logout2, login status 0, new
     * token, user info, onUserLogin, event 5001, and only then runnable. A success without data
     * does nothing more, so runnable is skipped. Cancel sends no request.
     */
    private void confirmCustomerServiceSwitch(Runnable runnable) {
        WwdzCommonDialog.newInstance()
                .setContent("要进入客服坐席吗？")
                .setLeftAction("取消")
                .setCommonAction("确认")
                .setCommonActionListener(new WwdzCommonDialog.ActionClickListener() {
                    @Override
                    public void onClick(WwdzCommonDialog dialog) {
                        showDialogWithMessage("正在切换账号");
                        WwdzNet.getInstance().createService(AccountServiceApi.class).userTokenSwitchInfo()
                                .subscribe(new WwdzObserver<WwdzNetResponse<AccountUserInfoModel>>(getContext()) {
                                    @Override
                                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<AccountUserInfoModel> response) {
                                        dismissLoadingDialog();
                                        ToastUtil.showErrorToast(type, response);
                                    }

                                    @Override
                                    public void onSuccess(@NonNull WwdzNetResponse<AccountUserInfoModel> response) {
                                        dismissLoadingDialog();

                                        if (response.getData() != null) {
                                            // 退出登录
                                            AccountUtil.getInstance().logout2(getContext(), false);
                                            // 切换到客服坐席
                                            AccountUtil.getInstance().saveLoginStatus(0);
                                            AccountUtil.getInstance().saveToken(response.getData().getToken());
                                            AccountUtil.getInstance().setUserInfo(response.getData().getUserInfo());
                                            AccountUtil.getInstance().onUserLogin();
                                            EventBus.getDefault().post(new EventMessage<>(5001));
                                            ToastUtil.showToast("您已进入客服坐席");

                                            if (runnable != null) {
                                                runnable.run();
                                            }
                                        }
                                    }
                                });
                    }
                })
                .show(this);
    }

    /**
     * Applies mineIndexModel to the list header. The first call, when there is no header yet,
     * creates MineHeaderView, wires its listener and adds it to feedAdapter; later calls with a
     * header present only rebind the data. In both cases the guide check runs afterwards, so it
     * sees the newest switch state.
     */
    private void updateHeaderView() {
        if (mineIndexModel == null) {
            return;
        }

        if (feedAdapter.getHeaderCount() > 0 && mineHeaderView != null) {
            mineHeaderView.setHeaderData(mineIndexModel);
        } else {
            mineHeaderView = new MineHeaderView(getContext());
            mineHeaderView.setMineHeaderSwitchListener(new MineHeaderView.SwitchListener() {

                // Forwards the position requested by the header to the tab controller unchanged.
                @Override
                public void onSwitch(int position) {
                    if (homeTabController != null) {
                        homeTabController.onPositionChanged(position);
                    }
                }

                @Override
                public void onReset() {
                    // Goes through the confirmation dialog; only a successful account switch then
                    // moves the home tab to position 2.
                    confirmCustomerServiceSwitch(() -> notifyCustomerService());
                }

                private void notifyCustomerService() {
                    if (homeTabController != null) {
                        homeTabController.onPositionChanged(2);
                    }
                }
            });

            mineHeaderView.setHeaderData(mineIndexModel);

            // The header item returns the same view instance every time and binds nothing, because
            // data reaches it through setHeaderData instead.
            feedAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return mineHeaderView;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        }

        // 在 header 更新后显示引导弹窗
        showMineGuideDialog();
    }

    /**
     * Needed for header tab switches, event 8074 and the jump after a customer-service switch to
     * take effect.
     */
    public void setHomeTabController(PositionListener positionListener) {
        this.homeTabController = positionListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nirvana_mine;
    }

    /**
     * feedAdapter is created before anything can reach updateHeaderView. The network load starts
     * first, then any cached model is shown at once; a later successful response replaces it and
     * rebinds the header.
     */
    @Override
    protected void initView(Bundle bundle) {
        // 加载列表
        initRecyclerView(getRootView(), true, 3, 2);
        feedAdapter = new WwdzFeedAdapter(getContext(), null, getLifecycle());
        recyclerView.setAdapter(feedAdapter);
        v_mine_title_bar.bindScrollListener(recyclerView.getRecyclerView());
        v_float_home_mine.attachToRecyclerView(recyclerView.getRecyclerView());
        // 加载个人中心数据
        refreshMineIndex(true);
        // 加载弹窗
        loadUserCenterPopDialog();
        // Uses 7, the same value that the float handlers in receiveEvent pass.
        FloatViewUtil.fetchFloatViewAnchor(getContext(), 7);

        // 加载缓存数据
        MineIndexModel cachedModel = loadCachedMineIndex();
        if (cachedModel != null) {
            mineIndexModel = cachedModel;
            emptyView.showContent();
            updateHeaderView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes shown and is actually visible; hiding it does
        // nothing. The top info card, when the header has one, is told that the page is showing.
        if (!hidden && isActuallyVisible()) {
            refreshMineIndex(false);
            loadUserCenterPopDialog();
            FloatViewUtil.fetchFloatViewAnchor(getContext(), 7);
            if (mineHeaderView != null && mineHeaderView.getMineTopInfoCardView() != null) {
                mineHeaderView.getMineTopInfoCardView().onPageShow();
            }
        }
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the model and the pop-up resource but does not fetch the float
        // anchor.
        super.onRefresh();
        refreshMineIndex(true);
        loadUserCenterPopDialog();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public String getPageTitle() {
        return "买家个人中心";
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        // Handled codes: 8030 reloads when logged in, 8074 asks the tab controller for position 1,
        // 8045 applies a float change, and 8044 hides the float view. Any other code gets only the
        // base class handling above.
        switch (eventMessage.getCode()) {
            case 8030:
                if (AccountUtil.isLogin()) {
                    refreshMineIndex(false);
                }
                break;
            case 8074:
                if (homeTabController != null) {
                    homeTabController.onPositionChanged(1);
                }
                break;
            case 8045:
                FloatViewUtil.applyFloatChange(eventMessage, v_float_home_mine, 7);
                break;
            case 8044:
                FloatViewUtil.hideFloatView(v_float_home_mine);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the flag; later resumes reload when logged in and this tab
        // is current.
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (AccountUtil.isLogin() && isCurrentTab("mine")) {
            refreshMineIndex(false);
            loadUserCenterPopDialog();
            FloatViewUtil.fetchFloatViewAnchor(getContext(), 7);
        }
    }
}
