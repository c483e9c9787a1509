/*
 * Shows the buyer's earnest-money account: a collapsible header with total, available and frozen
 * amounts, and a tab strip over a ViewPager of AuctionEarnestMoneyFragment pages. initView creates
 * a BuyerEarnestImpl presenter, which loads the balance and calls back into updateHeaderInfo and
 * getListData; getListData sends each page of list data to the fragment of the tab that was active
 * when the request began. A withdraw or recharge tap runs a chain of checks (real-person status,
 * then card binding, then identity info) before the presenter opens withdraw or recharge.
 * Swipe-to-refresh and two event-bus codes reload the balance and refresh the visible page, and
 * hidden pages are flagged to refresh when they are next shown.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzBottomListDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;
import com.torbenia.wwdz.ui.me.activity.RealNameAuthActivity;
import com.torbenia.wwdz.ui.me.model.FaceRecognitionScenes;
import com.torbenia.wwdz.ui.me.model.IdentifyInfoModel;
import com.torbenia.wwdz.ui.me.model.RealPersonModel;
import com.torbenia.wwdz.ui.me.model.rep.CheckCardRep;
import com.torbenia.wwdz.ui.me.service.MineService;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.activity.earnest.BuyerEarnestImpl;
import com.torbenia.wwdz.ui.player.activity.earnest.BuyerEarnestView;
import com.torbenia.wwdz.ui.player.adapter.AuctionEarnestMoneyPagerAdapter;
import com.torbenia.wwdz.ui.player.fragment.AuctionEarnestMoneyFragment;
import com.torbenia.wwdz.ui.player.model.BuyerEarnestMoneyBalanceModel;
import com.torbenia.wwdz.ui.player.model.IncomeListItemAdapterBo;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The route path here matches the one launch() navigates to, so changing one without the other
 * breaks launch().
 */
@Route(path = "/mine/buyerBail")
public class BuyerEarnestMoneyActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener, BuyerEarnestView {

    @BindView(R.id.cl_header)
    CollapsingToolbarLayout clHeader;
    @BindView(R.id.iv_title_tip)
    ImageView ivTitleTip;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.refresh_layout)
    VerticalSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_available_money)
    TextView mTvAvailableMoney;
    @BindView(R.id.tv_freeze_ing_money)
    TextView mTvFreezeIngMoney;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.vp_auction_earnest_money)
    ViewPager mVpAuctionEarnestMoney;
    @BindView(R.id.x_tab_layout)
    XTabLayout mXTabLayout;
    @BindView(R.id.view_status_height)
    View viewStatusHeight;

    /**
     * Created in initView; setupTabs, loadBalanceData and the identity-check callbacks use it
     * without a null check, so they must run after initView.
     */
    private BuyerEarnestImpl presenter;
    private AuctionEarnestMoneyPagerAdapter pagerAdapter;
    /**
     * Holds one fragment per tab title, in tab order, so a tab position is also an index into this
     * list; setupTabs clears and refills it.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Position of the selected tab, starting at 0; getListData and refreshFragments read it to
     * decide which fragment gets fresh data.
     */
    private int tabIndex = 0;
    /**
     * Collects list and withdraw subscriptions so onDestroy can dispose them and stop callbacks
     * from reaching a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Filled from the balance model and reset to empty when the model is null; showFrozenTips
     * shows nothing while it is empty.
     */
    private String frozenDesc;
    /**
     * Empty means no explanation page: the title tip icon is hidden and a click on it does
     * nothing.
     */
    private String bailStateUrl;

    public static void launch() {
        RouteUtils.navigation("/mine/buyerBail");
    }

    @Override
    public int getLayoutId() {
        return 2131492924;
    }

    @Override
    public void initToolBar() {
        adjustForStatusBar(viewStatusHeight);
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(2131820720));
        // Guards against a null paint before the bold flag is set on it.
        if (mTvTitle.getPaint() != null) {
            mTvTitle.getPaint().setFakeBoldText(true);
        }
        mTvRightTitle.setText("设置");
        // The presenter must exist before the three calls below, because setupTabs and
        // loadBalanceData call it directly.
        presenter = new BuyerEarnestImpl(this, this);
        mRefreshLayout.setOnRefreshListener(this);
        mAppBarLayout.addOnOffsetChangedListener(this);
        // Passing null fills the header with zero placeholders and hides the settings text and tip
        // icon until the real balance arrives.
        updateHeaderInfo(null);
        setupTabs();
        loadBalanceData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only after a restore: every fragment the manager brought back is removed, and commitNow
        // applies the removal before onCreate returns; any exception is only printed.
        if (savedInstanceState != null) {
            try {
                if (ValueUtils.isNotEmptyCollection(getSupportFragmentManager().getFragments())) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        transaction.remove(fragment);
                    }
                    transaction.commitNow();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 校验是否需要实人认证，无需认证时继续校验绑卡信息
     */
    private void checkRealPerson(int type) {
        // The dialog stays up across both requests and is hidden on navigation, on failure, or in
        // the fetchCheckCard callbacks.
        showProgressDialog();
        WwdzNet.getInstance()
                .createService(MineService.class)
                .getRealPersonInfo()
                .subscribe(new WwdzObserver<WwdzNetResponse<RealPersonModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<RealPersonModel> response) {
                        // An unsuccessful response or one with no data does not block the flow; it
                        // falls through to the card check just as "no real name needed" does.
                        if (response.isSuccess() && response.getData() != null) {
                            if (response.getData().isNeedRealName()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("scenes", FaceRecognitionScenes.WITHDRAW_SCENES.getScenes());
                                bundle.putInt("editType", 1);
                                // The flow ends here; after authenticating, the user has to tap
                                // withdraw or recharge again.
                                RouteUtils.navigation("/WwUser/realPersonAuth", bundle);
                                hideProgressDialog();
                            } else {
                                fetchCheckCard(type);
                            }
                        } else {
                            fetchCheckCard(type);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<RealPersonModel> t) {
                        // On failure only a server message is toasted, and the card check is
                        // skipped.
                        if (t != null && ValueUtils.isNotEmptyText(t.getMessage())) {
                            ToastUtils.showToastText(BuyerEarnestMoneyActivity.this, t.getMessage());
                        }
                        hideProgressDialog();
                    }
                });
    }

    private void fetchCheckCard(int type) {
        WwdzNet.getInstance()
                .createService(PayService.class)
                .checkCard()
                .subscribe(new WwdzObserver<WwdzNetResponse<CheckCardRep>>(BuyerEarnestMoneyActivity.this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CheckCardRep> response) {
                        hideProgressDialog();
                        // With no data the dialog is already hidden and nothing else happens.
                        if (response.getData() == null) {
                            return;
                        }
                        CheckCardRep rep = response.getData();
                        handleCheckCard(rep, type);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<CheckCardRep> t) {
                        hideProgressDialog();
                        if (t != null && ValueUtils.isNotEmptyText(t.getMessage())) {
                            ToastUtils.showToastText(BuyerEarnestMoneyActivity.this, t.getMessage());
                        }
                    }
                });
    }

    private void handleCheckCard(CheckCardRep rep, int type) {
        // A bound card lets the action proceed: type 1 goes to withdrawal, and any other type
        // opens recharge through the presenter.
        if (rep.isCheckcard()) {
            if (type == 1) {
                submitDeposit();
            } else {
                if (presenter == null) {
                    return;
                }
                presenter.openRecharge();
            }
        } else {
            // Fallbacks in priority order: a server redirect page, then real-name auth prefilled
            // from the card response, then a separate identity-info lookup.
            if (!TextUtils.isEmpty(rep.getRedirect())) {
                WWDZRouterJump.toWebH5(this, rep.getRedirect());
            } else if (ValueUtils.isNotEmptyText(rep.getIdCard()) && ValueUtils.isNotEmptyText(rep.getIdCardName())) {
                RealNameAuthActivity.goRealNameAuth(presenter.isFooterShown(), false, rep);
            } else {
                checkIdentifyInfo();
            }
        }
    }

    private void checkIdentifyInfo() {
        // The identity request is sent with an empty query map.
        HashMap<String, Object> queryMaps = new HashMap<>();
        WwdzNet.getInstance()
                .createService(MineService.class)
                .getIdentifyInfo(queryMaps)
                .subscribe(new WwdzObserver<WwdzNetResponse<IdentifyInfoModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IdentifyInfoModel> response) {
                        if (response.getData() != null) {
                            IdentifyInfoModel data = response.getData();
                            // Prefilling needs both the name and the number; if either is missing,
                            // or the data is null, a tip dialog is shown instead.
                            if (data.getIdentifyInfo() != null
                                    && ValueUtils.isNotEmptyText(data.getIdentifyInfo().getIdCardName())
                                    && ValueUtils.isNotEmptyText(data.getIdentifyInfo().getIdCardNum())) {
                                IdentifyInfoModel.IdentifyInfoBean bean = data.getIdentifyInfo();
                                RealNameAuthActivity.goRealNameAuth(
                                        presenter.isFooterShown(),
                                        bean.getIdCardName(),
                                        bean.getIdCardNum(),
                                        bean.isEdit()
                                );
                            } else {
                                showRealNameTip(1, null);
                            }
                        } else {
                            showRealNameTip(1, null);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<IdentifyInfoModel> t) {
                        if (t != null && ValueUtils.isNotEmptyText(t.getMessage())) {
                            ToastUtils.showToastText(BuyerEarnestMoneyActivity.this, t.getMessage());
                        }
                    }
                });
    }

    private void loadBalanceData() {
        presenter.loadBalance();
    }

    @Override
    public void updateHeaderInfo(BuyerEarnestMoneyBalanceModel balanceModel) {
        // Formatted once and reused for the available and frozen lines whenever their values are
        // empty or the model is null.
        String zeroMoney = getString(2131820741, 0.00D);
        if (balanceModel == null) {
            ViewUtils.setVisible(clHeader, true);
            frozenDesc = "";
            bailStateUrl = "";
            ViewUtils.setVisible(mTvRightTitle, false);
            ViewUtils.setVisible(ivTitleTip, false);
            SpanUtils totalSpanUtils = new SpanUtils();
            totalSpanUtils.append(getString(2131820740));
            totalSpanUtils.setFontSize(24, true);
            totalSpanUtils.append("0.00");
            totalSpanUtils.setFontSize(32, true);
            mTvTotalMoney.setText(totalSpanUtils.create());
            mTvAvailableMoney.setText(getString(2131820677, zeroMoney));
            mTvFreezeIngMoney.setText(getString(2131820953, zeroMoney));
        } else {
            // The header is shown only when the model asks for it, and the settings text only when
            // the credit sign flag is set.
            ViewUtils.setVisible(clHeader, balanceModel.isShowBalanceInfo());
            frozenDesc = balanceModel.getFrozenDesc();
            bailStateUrl = balanceModel.getBailStateURL();
            ViewUtils.setVisible(mTvRightTitle, balanceModel.isShowCreditSign());
            ViewUtils.setVisible(ivTitleTip, ValueUtils.isNotEmptyText(bailStateUrl));
            SpanUtils totalSpanUtils = new SpanUtils();
            // Example: a total of "12.50" gives the prefix string at 24dp followed by "12.50" at
            // 32dp; an empty total shows "0.00" in the same styling.
            if (ValueUtils.isNotEmptyText(balanceModel.getBuyerBailTotal())) {
                totalSpanUtils.append(getString(2131820740));
                totalSpanUtils.setFontSize(24, true);
                totalSpanUtils.append(balanceModel.getBuyerBailTotal());
                totalSpanUtils.setFontSize(32, true);
            } else {
                totalSpanUtils.append(getString(2131820740));
                totalSpanUtils.setFontSize(24, true);
                totalSpanUtils.append("0.00");
                totalSpanUtils.setFontSize(32, true);
            }
            mTvTotalMoney.setText(totalSpanUtils.create());
            // The amount is first formatted by its own string, and that result is then placed into
            // the label string; empty values fall back to zeroMoney.
            if (ValueUtils.isNotEmptyText(balanceModel.getBuyerBail())) {
                mTvAvailableMoney.setText(
                        getString(
                                2131820677,
                                getString(2131820742, balanceModel.getBuyerBail())
                        )
                );
            } else {
                mTvAvailableMoney.setText(getString(2131820677, zeroMoney));
            }
            if (ValueUtils.isNotEmptyText(balanceModel.getBuyerFrozenBail())) {
                mTvFreezeIngMoney.setText(
                        getString(
                                2131820953,
                                getString(2131820742, balanceModel.getBuyerFrozenBail())
                        )
                );
            } else {
                mTvFreezeIngMoney.setText(getString(2131820953, zeroMoney));
            }
        }
    }

    private void setupTabs() {
        fragments.clear();
        // For each title from the presenter, one tab and one new fragment are added, so the tab
        // count and the fragment count stay equal.
        for (int i = 0; i < presenter.getTabTitles().size(); i++) {
            XTabLayout.Tab tab = mXTabLayout.newTab();
            tab.setText(presenter.getTabTitles().get(i));
            mXTabLayout.addTab(tab);
            fragments.add(AuctionEarnestMoneyFragment.newInstance());
        }
        pagerAdapter = new AuctionEarnestMoneyPagerAdapter(getSupportFragmentManager(), fragments, presenter.getTabTitles());
        // Up to five pages on each side stay alive, so switching tabs does not recreate fragments
        // and does not lose their refresh flags.
        mVpAuctionEarnestMoney.setOffscreenPageLimit(5);
        mVpAuctionEarnestMoney.setAdapter(pagerAdapter);
        mXTabLayout.setupWithViewPager(mVpAuctionEarnestMoney);
        // Re-selects the remembered tab after the ViewPager is linked; with tabIndex at its
        // initial 0 this selects the first tab.
        XTabLayout.Tab currentTab = mXTabLayout.getTabAt(tabIndex);
        if (currentTab != null) {
            currentTab.select();
        }
        mXTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Kept in step with the pager, so later list requests and refreshes target the tab
                // the user chose.
                tabIndex = tab.getPosition();
                mVpAuctionEarnestMoney.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void getListData(int nextPage, int pageSize) {
        // A tabIndex with no matching title means there is no fragment to fill, so no request is
        // made.
        if (presenter == null) {
            return;
        }
        if (presenter.getTabTitles().size() <= tabIndex) {
            return;
        }
        // 请求当前标签页的分页数据
        final int requestTab = tabIndex;
        presenter
                .getIncomeList(nextPage, pageSize, tabIndex, 8)
                .subscribe(new SingleObserver<ResponseData<ListData<IncomeListItemAdapterBo>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adding each disposable lets onDestroy cancel a request that is still in
                        // flight.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ResponseData<ListData<IncomeListItemAdapterBo>> incomeListItemBoResponseData) {
                        // The tab is captured when the request starts. The size check keeps
                        // the get in range.
                        if (fragments.size() > requestTab) {
                            ((AuctionEarnestMoneyFragment) fragments.get(requestTab)).handleListResponse(nextPage, incomeListItemBoResponseData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is toasted, and the fragment that made the request
                        // gets the error so it can update its list state.
                        ToastUtil.showToastMessage(e.getMessage());
                        if (fragments.size() > requestTab) {
                            ((AuctionEarnestMoneyFragment) fragments.get(requestTab)).showError(e);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending callbacks from touching views or
        // fragments that are being torn down.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // AppBarLayout offsets are 0 when fully expanded and negative while collapsing, so
        // pull-to-refresh works only when the header is fully open.
        mRefreshLayout.setEnabled(i >= 0);
    }

    @Override
    public void onRefresh() {
        // Posted to the UI thread because receiveEvent also calls onRefresh, and expandAndRefresh
        // changes views.
        runOnUiThread(this::expandAndRefresh);
    }

    @OnClick({R.id.tv_withdraw, R.id.tv_recharge, 2131296999, R.id.tv_right_title, R.id.iv_title_tip, R.id.iv_back})
    void onViewClick(View view) {
        if (view.getId() == R.id.tv_withdraw) {
            // 提现
            if (presenter == null || !presenter.isHeaderShown()) {
                return;
            }
            if (ClickFilter.isQuickClick()) {
                return;
            }
            // Type 1 means withdraw here and 2 means recharge; the tap is tracked after the check
            // chain has started.
            checkRealPerson(1);
            TrackViewData buttonName = new TrackViewData();
            buttonName.setButtonName("提现");
            TrackUtil.get().report().uploadElementClick(mTvWithdraw, buttonName);
        } else if (view.getId() == R.id.tv_recharge) {
            // 补充
            if (presenter == null || !presenter.isHeaderShown()) {
                return;
            }
            if (ClickFilter.isQuickClick()) {
                return;
            }
            checkRealPerson(2);
            TrackViewData buttonName = new TrackViewData();
            buttonName.setButtonName("充值");
            TrackUtil.get().report().uploadElementClick(mTvRecharge, buttonName);
        } else if (view.getId() == R.id.cl_frozen) {
            // 冻结
            if (ClickFilter.isQuickClick()) {
                return;
            }
            showFrozenTips();
        } else if (view.getId() == R.id.iv_title_tip) {
            // 保证金解释
            if (ClickFilter.isQuickClick()) {
                return;
            }
            // The tracking event and the route fire only when an explanation URL came with the
            // balance.
            if (ValueUtils.isNotEmptyText(bailStateUrl)) {
                TrackViewData buttonName = new TrackViewData();
                buttonName.setButtonName("保证金说明");
                buttonName.setJumpUrl(bailStateUrl);
                TrackUtil.get().report().uploadElementClick(ivTitleTip, buttonName);
                RouteUtils.route(this, bailStateUrl);
            }
        } else if (view.getId() == R.id.tv_right_title) {
            // 设置
            SignCreditSettingActivity.launch();
        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // Codes 1112 and 1113 trigger the same full refresh as a swipe.
        int code = event.getCode();
        if (code == 1112 || code == 1113) {
            onRefresh();
        }
    }

    @Override
    public String getPageTitle() {
        return "买家保证金";
    }

    private void expandAndRefresh() {
        // Expanding the header first also brings the offset back to 0, so pull-to-refresh is
        // enabled again.
        if (mAppBarLayout != null) {
            mAppBarLayout.setExpanded(true);
        }
        refreshFragments();
    }

    /**
     * 展示账户未进行实名审核提示
     *
     * @param type 1 提现  2 充值
     */
    private void showRealNameTip(int type, CheckCardRep rep) {
        if (presenter == null) {
            return;
        }
        // Type 1 selects the withdraw wording and any other value selects the recharge wording.
        String tip = type == 1 ? "为保障您的资金安全，提现前请先实名认证！" : "为保障您的资金安全，充值前请先实名认证！";
        TextView tipView = new TextView(this);
        tipView.setGravity(Gravity.CENTER);
        tipView.setText(tip);
        tipView.setTextColor(Color.parseColor("#FFED4E44"));
        tipView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        tipView.setTextSize(12);
        tipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(50)));

        WwdzBaseDialog dialog = WwdzBottomListDialog.newInstance()
                .setHeaderView(tipView)
                .setRvMaxHeight(ViewUtil.dpToPx(250))
                .setDataString("确定")
                .setOnItemClickListener(new WwdzBottomListDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(WwdzBottomListDialog dialog, int position) {
                        // Confirming opens real-name auth with the given card response, which is
                        // null when the tip comes from checkIdentifyInfo.
                        RealNameAuthActivity.goRealNameAuth(presenter.isFooterShown(), false, rep);
                    }
                });
        dialog.show(this);
    }

    private void refreshFragments() {
        if (mRefreshLayout != null) {
            // The spinner stops at once; loading progress is left to the balance request and the
            // fragments.
            mRefreshLayout.setRefreshing(false);
        }
        if (presenter != null) {
            presenter.loadBalance();
        }
        // Only the current tab's fragment reloads now; every other one is flagged to reload when
        // it becomes visible, so hidden pages send no requests.
        if (tabIndex < fragments.size()) {
            for (int i = 0; i < fragments.size(); i++) {
                AuctionEarnestMoneyFragment fragment = (AuctionEarnestMoneyFragment) fragments.get(i);
                if (tabIndex == i) {
                    fragment.onRefresh();
                    fragment.onBecomeVisible();
                } else {
                    fragment.setRefreshOnVisible(true);
                }
            }
        }
    }

    /**
     * 前置操作完成后跳转提现
     */
    private void submitDeposit() {
        if (presenter == null) {
            return;
        }
        // The withdraw screen opens only when this completable completes on the main thread; an
        // error is toasted and withdraw does not open.
        presenter
                .getEmptyPlaceholder()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        presenter.openWithdraw();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showToastMessage(e.getMessage());
                    }
                });
    }

    /**
     * 显示冻结提示
     */
    private void showFrozenTips() {
        // With no frozen description from the balance model, tapping the frozen area does nothing.
        if (ValueUtils.isNotEmptyText(frozenDesc)) {
            WwdzBaseDialog dialog = WwdzNewTipsDialog.newInstance()
                    .setContent(frozenDesc)
                    .setCommonAction("我知道了");
            dialog.show(mContext);
        }
    }

}
