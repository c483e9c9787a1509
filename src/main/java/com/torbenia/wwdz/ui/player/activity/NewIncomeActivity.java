/*
 * Shows one income account screen: a header driven by an income "bloc" chosen from the incomeType
 * route parameter, and one tab per filter option, each tab backed by an IncomeListFragment. The
 * bloc is the single strategy the activity hands title, balance, list loading, recharge and
 * withdrawal to. The fragments request pages through onRefresh(pageIndex, pageSize), which loads
 * them through the bloc and sends results back by tab index. Withdraw and recharge taps run a
 * chain of checks: real-person info, then the card check, an optional float-window dialog, then
 * handleCheckResult, which either routes to an authentication step or calls the bloc. Payment
 * events and pull-to-refresh reload the balance and refresh the fragments, and the bloc
 * subscriptions are disposed in onDestroy.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzBottomListDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pay.AliPayResult;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.ui.callback3.ApplyCallback;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;
import com.torbenia.wwdz.ui.me.activity.AccountTransferActivity;
import com.torbenia.wwdz.ui.me.activity.RealNameAuthActivity;
import com.torbenia.wwdz.ui.me.model.FaceRecognitionScenes;
import com.torbenia.wwdz.ui.me.model.IdentifyInfoModel;
import com.torbenia.wwdz.ui.me.model.RealPersonModel;
import com.torbenia.wwdz.ui.me.model.rep.CheckCardRep;
import com.torbenia.wwdz.ui.me.service.MineService;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.activity.income.AdAccountIncomeBloc;
import com.torbenia.wwdz.ui.player.activity.income.BalanceIncomeBloc;
import com.torbenia.wwdz.ui.player.activity.income.CommissionIncomeBloc;
import com.torbenia.wwdz.ui.player.activity.income.IncomeBlocStrategy;
import com.torbenia.wwdz.ui.player.activity.income.IncomeRefreshCallback;
import com.torbenia.wwdz.ui.player.activity.income.PaymentIncomeBloc;
import com.torbenia.wwdz.ui.player.adapter.IncomeTabAdapter;
import com.torbenia.wwdz.ui.player.dialog.RecordSignTipDialog;
import com.torbenia.wwdz.ui.player.fragment.IncomeListFragment;
import com.torbenia.wwdz.ui.player.model.IncomeListItemAdapterBo;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/mine/newIncome")
public class NewIncomeActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        SwipeRefreshLayout.OnRefreshListener, IncomeRefreshCallback {
    /**
     * Route value of incomeType for the "my income" variant. It gets its own header text, filter
     * options built with this type, a PaymentIncomeBloc carrying the type, and no balance reload
     * in onResume.
     */
    public static final int INCOME_TYPE = 7;
    /**
     * Type resolved in initView and read later by onResume. It stays -1 when no params were
     * passed.
     */
    private int incomeType;
    /**
     * Passed from fetchRealPersonInfo through checkCard to handleCheckResult and
     * showRealNameTipDialog. It picks the withdraw or recharge branch and the wording of the tip.
     */
    public static final int OPTION_WITHDRAW = 1;
    public static final int OPTION_RECHARGE = 2;

    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_header_bottom)
    View llHeaderBottom;

    @BindView(R.id.ll_cumulative_income)
    View llCumulativeIncome;
    @BindView(R.id.tv_cumulative_income)
    TextView tvCumulativeIncome;
    @BindView(R.id.tv_cumulative_income_text)
    TextView tvCumulativeIncomeText;
    @BindView(R.id.ll_account_entry)
    View llAccountEntry;
    @BindView(R.id.tv_account_entry_text)
    TextView tvAccountEntryText;
    @BindView(R.id.tv_account_entry_price)
    TextView tvAccountEntryPrice;
    @BindView(R.id.ll_cash_withdrawal)
    View llCashWithdrawal;
    @BindView(R.id.tv_cash_withdrawal_price)
    TextView tvCashWithdrawalPrice;
    @BindView(R.id.tv_cash_withdrawal_text)
    TextView tvCashWithdrawalText;
    @BindView(R.id.tv_do_withdrawal_text)
    TextView tvDoWithdrawalText;
    @BindView(R.id.wx_sign_text)
    TextView wxSignText;
    @BindView(R.id.wx_do_withdrawal_text)
    TextView wxDoWithdrawalText;
    @BindView(R.id.pt_do_withdrawal_text)
    TextView ptDoWithdrawalText;
    @BindView(2131300609)
    XTabLayout xTabLayout; // 标题数据
    @BindView(R.id.vp_new_income)
    ViewPager viewPager;
    @BindView(R.id.srl_new_income)
    VerticalSwipeRefreshLayout srlNewIncome;
    private IncomeTabAdapter tabAdapter;

    @BindView(R.id.tv_income_price)
    TextView tvIncomePrice;
    @BindView(R.id.tv_income_text)
    TextView tvIncomeText;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    /**
     * Strategy for the chosen income type, set once in initView. It stays null for an unknown
     * type, which is why most methods check it first.
     */
    @Nullable
    private IncomeBlocStrategy incomeBloc;
    /**
     * Index of the selected tab, shared by the tab listener, refreshFragments and the page loader.
     * It is also the tab selected when the tabs are first set up, 0 at that point.
     */
    private int currentTab = 0;
    /**
     * Filled by the bloc in initView. tabTitles and fragments are parallel lists: index i of each
     * matches tab position i.
     */
    private final List<String> tabTitles = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Collects subscriptions from the bloc's identity check and list loading so they can be
     * disposed together in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * 布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_income;
    }

    /**
     * 初始化ToolBar
     */
    @Override
    public void initToolBar() {
        // No title is set while no bloc has been chosen.
        if (null == incomeBloc) {
            return;
        }
        setWhiteTitleBar(getString(incomeBloc.getTitleRes()));
    }

    @Override
    public void initView() {
        // -1 matches no case of the switch below, so a missing params map makes the activity
        // finish.
        int type = -1;
        if (mParams != null) {
            String typeStr = (String) mParams.get("incomeType");
            type = ValueUtils.parseIntSafe(typeStr);
            // 未传或无法解析时按 2 处理
            if (type == 0) {
                type = 2;
            }
        }
        incomeType = type;

        if (type == INCOME_TYPE) {
            tvIncomeText.setText(R.string.text_my_income);
        } else {
            tvIncomeText.setText(R.string.text_record);
        }
        // Maps the type to a bloc. Both 2 and INCOME_TYPE use PaymentIncomeBloc, passing 0 or the
        // type respectively. Any other value, including -1, finishes the screen before any
        // listener or tab is set up.
        switch (type) {
            case 4:
                incomeBloc = new AdAccountIncomeBloc(this);
                break;
            case 3:
                incomeBloc = new BalanceIncomeBloc(this);
                break;
            case 2:
                incomeBloc = new PaymentIncomeBloc(this, 0);
                break;
            case 1:
                incomeBloc = new CommissionIncomeBloc(this);
                break;
            case INCOME_TYPE:
                incomeBloc = new PaymentIncomeBloc(this, type);
                break;
            default:
                finish();
                return;
        }
        // The listeners are registered only after a bloc was chosen.
        srlNewIncome.setOnRefreshListener(this);
        appBarLayout.addOnOffsetChangedListener(this);
        incomeBloc.initView(container);
        tabTitles.clear();
        // The second argument is INCOME_TYPE for the my-income variant and 0 otherwise, and it is
        // the only difference between the two calls.
        if (type == INCOME_TYPE) {
            incomeBloc.fillFilterOptions(tabTitles, INCOME_TYPE);
        } else {
            incomeBloc.fillFilterOptions(tabTitles, 0);
        }
        // Must follow fillFilterOptions, since one tab and one fragment are created per title.
        initTabs();
        // Initial balance load. Later loads come from refreshFragments and onResume.
        incomeBloc.loadBalance();
    }

    @OnClick({R.id.tv_recharge, R.id.wx_do_withdrawal_text, R.id.pt_do_withdrawal_text, R.id.tv_do_withdrawal_text})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_do_withdrawal_text:
            case R.id.wx_do_withdrawal_text:
            case R.id.pt_do_withdrawal_text:
                // These views start a withdrawal. The bloc decides whether this income type allows
                // it before the quick-click filter and the network checks run.
                if (incomeBloc == null || !incomeBloc.isWithdrawEnabled()) {
                    return;
                }
                // Drops rapid repeat taps so that one tap starts one chain of network checks.
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                fetchRealPersonInfo(OPTION_WITHDRAW);
                break;
            case R.id.tv_recharge:
                // The recharge button is gated by the bloc's isRecordVisible flag before the same
                // quick-click filter and check chain run.
                if (incomeBloc == null || !incomeBloc.isRecordVisible()) {
                    return;
                }
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                fetchRealPersonInfo(OPTION_RECHARGE);
                break;
            case R.id.tv_withdrawal:
                WithdrawalApplyActivity.goWithdrawalApplication(1001);
                break;
            default:
                break;
        }
    }

    /**
     * Creates one tab and one new IncomeListFragment per title, then wires the adapter, the pager
     * and the tab listener.
     */
    private void initTabs() {
        fragments.clear();
        for (int i = 0; i < tabTitles.size(); i++) {
            XTabLayout.Tab tab = xTabLayout.newTab();
            tab.setText(tabTitles.get(i));
            xTabLayout.addTab(tab);
            fragments.add(IncomeListFragment.newInstance());
        }
        tabAdapter = new IncomeTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // Keeps up to five pages on each side of the current page instead of destroying them when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(tabAdapter);
        xTabLayout.setupWithViewPager(viewPager);
        xTabLayout.getTabAt(currentTab).select();
        xTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Records the tab first so that refreshFragments and page loads target it, then
                // moves the pager to it.
                currentTab = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * Expands the app bar, which brings the offset back to 0 and so re-enables pull-to-refresh
     * through onOffsetChanged, then refreshes the balance and the lists.
     */
    private void resetAndRefresh() {
        if (null != appBarLayout) {
            appBarLayout.setExpanded(true);
        }
        refreshFragments();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // AppBarLayout reports 0 when fully expanded and a negative offset while collapsing. Swipe
        // refresh therefore works only with the header fully shown: an offset of -40 disables it.
        srlNewIncome.setEnabled(i >= 0);
    }


    @Override
    public void autoRefresh() {
        if (null != srlNewIncome) {
            srlNewIncome.autoRefresh();
        }
    }

    /**
     * Sticky subscription, so an event posted before this activity registered is still delivered.
     * Codes 6015 and 6104 refresh without conditions. Code 1107 carries a PaymentBean and
     * refreshes only on a successful payment.
     */
    @Subscribe(sticky = true)
    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case 1107:
                // 支付结果回调
                PaymentBean paymentBean = (PaymentBean) eventMessage.getData();
                int payType = paymentBean.getPayType();
                switch (payType) {
                    // For pay type 2 the payload is an Integer state. For type 4 it is a string
                    // map wrapped in AliPayResult. Type 5 refreshes without checking anything.
                    case 2:
                        Integer wxPayState = (Integer) paymentBean.getPayMsgBean().getData();
                        // 支付状态 0 表示成功
                        if (wxPayState == 0) {
                            onRefresh();
                        }
                        break;
                    case 4:
                        AliPayResult aliPayResult = new AliPayResult((Map<String, String>) paymentBean.getPayMsgBean().getData());
                        String resultStatus = aliPayResult.getResultStatus();
                        // resultStatus 为“9000”代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            onRefresh();
                        }
                        break;
                    case 5:
                        onRefresh();
                        break;
                    default:
                        break;
                }
                break;
            case 6015:
                onRefresh();
                break;
            case 6104:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Posts to the UI thread because this can be reached from event and network callbacks.
        // runOnUiThread runs the work at once when already on that thread.
        runOnUiThread(() -> resetAndRefresh());
    }

    /**
     * First step of the withdraw and recharge chain. It asks whether real-name verification is
     * needed and whether the user is C2C, and passes both to checkCard. A response without data
     * continues as "not C2C, no check needed". A failure only shows the server message and ends
     * the chain.
     */
    private void fetchRealPersonInfo(final int option) {
        WwdzNet.getInstance().createService(MineService.class).getRealPersonInfo().subscribe(new WwdzObserver<WwdzNetResponse<RealPersonModel>>(this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<RealPersonModel> modelWwdzNetResponse) {
                if (modelWwdzNetResponse != null && modelWwdzNetResponse.getData() != null) {
                    RealPersonModel realPersonModel = modelWwdzNetResponse.getData();
                    boolean isNeedCheck = realPersonModel.isNeedRealName();
                    boolean isC2C = realPersonModel.isC2c();
                    checkCard(option, isC2C, isNeedCheck);
                } else {
                    checkCard(option, false, false);
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<RealPersonModel> wwdzNetResponse) {
                if (wwdzNetResponse != null && ValueUtils.isNotEmptyText(wwdzNetResponse.getMessage())) {
                    ToastUtils.showToastText(NewIncomeActivity.this, wwdzNetResponse.getMessage());
                }
            }
        });
    }

    //实名认证检查
    private void checkCard(final int option, final boolean isC2C, final boolean needRealName) {
        // The progress dialog is hidden first in both callbacks. A success without data then does
        // nothing further.
        showProgressDialog();
        WwdzNet.getInstance().createService(PayService.class).checkCard().subscribe(new WwdzObserver<WwdzNetResponse<CheckCardRep>>(NewIncomeActivity.this) {
            @Override
            public void onSuccess(@NonNull final WwdzNetResponse<CheckCardRep> model) {
                hideProgressDialog();
                if (model != null && model.getData() != null) {
                    CheckCardRep checkCardRep = model.getData();
                    // For identify shops, the float-window dialog may come first, and
                    // handleCheckResult runs through its callback. The callback runs at once when
                    // the window has no content.
                    if (checkCardRep.isIdentifyShop()) {
                        handleFloatWindow(checkCardRep, new ApplyCallback() {
                            @Override
                            public void apply() {
                                handleCheckResult(checkCardRep, option, isC2C, needRealName);
                            }
                        });
                    } else {
                        handleCheckResult(checkCardRep, option, isC2C, needRealName);
                    }
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<CheckCardRep> model) {
                hideProgressDialog();
                if (model != null && ValueUtils.isNotEmptyText(model.getMessage())) {
                    ToastUtils.showToastText(NewIncomeActivity.this, model.getMessage());
                }
            }
        });
    }

    /**
     * Chooses the next step from the check results. needRealName overrides everything else and
     * opens face recognition with the withdraw scene, for both options. Otherwise, a passed card
     * check leads to withdrawing or recharging. A failed one leads to an H5 redirect, the C2C
     * real-name flow or a tip dialog.
     */
    final void handleCheckResult(CheckCardRep checkCardRep, int option, boolean isC2C, boolean needRealName) {
        if (needRealName) {
            Bundle bundle = new Bundle();
            bundle.putString("scenes", FaceRecognitionScenes.WITHDRAW_SCENES.getScenes());
            RouteUtils.navigation("/WwUser/realPersonAuth", bundle);
        } else {
            if (checkCardRep.isCheckcard()) {
                if (option == OPTION_WITHDRAW) {
                    // Non-C2C withdrawals go through four gates in this order, and only the first
                    // one set acts: warm reminder, main-part mismatch, transfer verification,
                    // record sign. The withdrawal starts only when none is set. C2C users skip all
                    // four.
                    if (!isC2C) {
                        if (checkCardRep.isWarmReminder()) {
                            showWarmReminderDialog(checkCardRep);
                        } else if (checkCardRep.isMainPartNotEqual()) {
                            RealNameAuthActivity.goRealNameAuth(incomeBloc.isTypeFilterVisible(), false, checkCardRep);
                        } else if (checkCardRep.isVerifyTransfer()) {
                            AccountTransferActivity.accountTransfer();
                        } else if (checkCardRep.isRecordSign()) {
                            // If record sign is set but the float window has no content, nothing
                            // happens and the withdrawal does not start.
                            if (checkCardRep.getFloatWindowVO() != null && ValueUtils.isNotEmptyText(checkCardRep.getFloatWindowVO().getContent())) {
                                showRecordSignTip(checkCardRep);
                            }
                        } else {
                            requestBlocData();
                        }
                    } else {
                        // 提现
                        requestBlocData();
                    }
                } else {
                    if (null == incomeBloc) {
                        return;
                    }
                    // Recharge checks only record sign, and only for non-C2C users. In every other
                    // case it calls the bloc's recharge directly.
                    if (!isC2C && checkCardRep.isRecordSign()) {
                        if (checkCardRep.getFloatWindowVO() != null && ValueUtils.isNotEmptyText(checkCardRep.getFloatWindowVO().getContent())) {
                            showRecordSignTip(checkCardRep);
                        }
                    } else {
                        incomeBloc.recharge();
                    }
                }
            } else {
                // 判断是否需要跳转H5验证
                if (!TextUtils.isEmpty(checkCardRep.getRedirect())) {
                    WWDZRouterJump.toWebH5(this, checkCardRep.getRedirect());
                } else {
                    // Skipped once the activity is finishing or destroyed, so no dialog or request
                    // starts for a closing screen.
                    if (!ActivityUtil.isFinishingOrDestroyed(this)) {
                        //用户为C2C用户
                        if (isC2C) {
                            startRealNameAuth();
                        } else {
                            showRealNameTipDialog(option, checkCardRep);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs for C2C users whose card check failed. It loads the stored identity and opens real-name
     * auth prefilled with the name and ID number when both are non-empty. Otherwise it falls back
     * to the withdraw tip dialog with no check result.
     */
    private void startRealNameAuth() {
        if (null == incomeBloc) {
            return;
        }
        //获取实名信息
        WwdzNet.getInstance().createService(MineService.class).getIdentifyInfo(new HashMap<>()).subscribe(new WwdzObserver<WwdzNetResponse<IdentifyInfoModel>>(NewIncomeActivity.this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<IdentifyInfoModel> wwdzNetResponse) {
                if (wwdzNetResponse != null && wwdzNetResponse.getData() != null) {
                    IdentifyInfoModel model = wwdzNetResponse.getData();
                    if (model.getIdentifyInfo() != null && ValueUtils.isNotEmptyText(model.getIdentifyInfo().getIdCardName()) && ValueUtils.isNotEmptyText(model.getIdentifyInfo().getIdCardNum())) {
                        IdentifyInfoModel.IdentifyInfoBean identifyInfoBean = model.getIdentifyInfo();
                        RealNameAuthActivity.goRealNameAuth(incomeBloc.isTypeFilterVisible(), identifyInfoBean.getIdCardName(), identifyInfoBean.getIdCardNum(), false);
                    } else {
                        showRealNameTipDialog(OPTION_WITHDRAW, null);
                    }
                } else {
                    showRealNameTipDialog(OPTION_WITHDRAW, null);
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<IdentifyInfoModel> wwdzNetResponse) {
                if (wwdzNetResponse != null && ValueUtils.isNotEmptyText(wwdzNetResponse.getMessage())) {
                    ToastUtils.showToastText(NewIncomeActivity.this, wwdzNetResponse.getMessage());
                }
            }
        });
    }

    private void onRealNameAuthClick(final CheckCardRep checkCardRep, WwdzCommonDialog wwdzCommonDialog) {
        RealNameAuthActivity.goRealNameAuth(incomeBloc.isTypeFilterVisible(), false, checkCardRep);
    }

    /**
     * Choosing "later" still proceeds to the withdrawal through the bloc's identity check.
     */
    private void onLaterClick(WwdzCommonDialog wwdzCommonDialog) {
        requestBlocData();
    }

    private void onRedirectAuthClick(final CheckCardRep checkCardRep, WwdzCommonDialog wwdzCommonDialog) {
        // Does nothing when the redirect target is empty.
        if (!ValueUtils.isNotEmptyText(checkCardRep.getRedirectAuth())) {
            return;
        }
        RouteUtils.route(this, checkCardRep.getRedirectAuth());
    }

    //温馨提示
    private void showWarmReminderDialog(final CheckCardRep checkCardRep) {
        // The text between the first two '#' marks is shown in red, with the marks removed.
        // Example: "ab#cd#ef" gives a start of 2. Removing the first mark gives "abcd#ef", whose
        // next '#' is at 4, so "cd" in "abcdef" is red over [2, 4).
        String warmReminderTip = checkCardRep.getWarmReminderTip();
        int startIndex = warmReminderTip.length();
        int endIndex = warmReminderTip.length();
        if (ValueUtils.isNotEmptyText(warmReminderTip) && warmReminderTip.contains("#")) {
            startIndex = warmReminderTip.indexOf("#");
            endIndex = warmReminderTip.replaceFirst("#", "").indexOf("#");
            // With one mark, as in "ab#cd", the second search returns -1, so the span runs from 2
            // to 4, the end of "abcd". Adjacent marks, as in "a##b", give equal indexes and are
            // handled the same way.
            if (endIndex == -1 || endIndex <= startIndex) {
                endIndex = warmReminderTip.replace("#", "").length();
            }
        }
        SpannableString ss = new SpannableString(warmReminderTip.replace("#", ""));
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#CF142B"));
        ss.setSpan(fcs, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The main action opens real-name auth with this check result. The left action continues
        // with the withdrawal.
        WwdzCommonDialog.newInstance()
                .setTitle("温馨提示")
                .setContent(ss)
                .setLeftAction("稍后处理")
                .setCommonAction("立马调整")
                .setCommonActionListener((wwdzCommonDialog) -> {
                    onRealNameAuthClick(checkCardRep, wwdzCommonDialog);
                })
                .setLeftActionListener((wwdzCommonDialog) -> {
                    onLaterClick(wwdzCommonDialog);
                }).show(this);
    }

    /**
     * Shows the check's float window when it has content. Its main button follows redirectAuth and
     * does not continue the chain. Its left button continues through the callback only when the
     * window is not marked close. Without content, the callback runs at once.
     */
    final void handleFloatWindow(CheckCardRep checkCardRep, ApplyCallback callback) {
        if (checkCardRep.getFloatWindowVO() != null && ValueUtils.isNotEmptyText(checkCardRep.getFloatWindowVO().getContent())) {
            WwdzCommonDialog.newInstance()
                    .setContent(checkCardRep.getFloatWindowVO().getContent())
                    .setLeftAction(checkCardRep.getFloatWindowVO().getButtonLeft())
                    .setCommonAction(checkCardRep.getFloatWindowVO().getButtonText())
                    .setCommonActionListener((wwdzCommonDialog) -> {
                        onRedirectAuthClick(checkCardRep, wwdzCommonDialog);
                    })
                    .setLeftActionListener((wwdzCommonDialog) -> {
                        if (!checkCardRep.getFloatWindowVO().isClose()) {
                            if (callback != null) {
                                callback.apply();
                            }
                        }
                    }).show(this);
        } else {
            if (callback != null) {
                callback.apply();
            }
        }
    }

    private void showRecordSignTip(CheckCardRep checkCardRep) {
        CheckCardRep.FloatWindowVOBean floatWindowVO = checkCardRep.getFloatWindowVO();
        // Both callers reach this only after checking that the float window and its content are
        // present.
        RecordSignTipDialog.newInstance(floatWindowVO.getTitle(),
                floatWindowVO.getContent(),
                floatWindowVO.getButtonText(), checkCardRep.getRedirect()).show(this);
    }

    //显示实名认证提示
    private void showRealNameTipDialog(int option, final CheckCardRep checkCardRep) {
        if (null == incomeBloc) {
            return;
        }
        // Defaults to the recharge wording. Only OPTION_WITHDRAW switches it to the withdrawal
        // wording.
        String tip = "为保障您的资金安全，充值前请先实名认证！";
        if (option == OPTION_WITHDRAW) {
            tip = "为保障您的资金安全，提现前请先实名认证！";
        }
        final TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(tip);
        textView.setTextColor(Color.parseColor("#FFED4E44"));
        textView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        textView.setTextSize(12);
        // The header spans the full width at 50dp high.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(50f));
        textView.setLayoutParams(layoutParams);
        WwdzBottomListDialog bottomDialog = WwdzBottomListDialog.newInstance()
                .setHeaderView(textView)
                .setRvMaxHeight(ViewUtil.dpToPx(250f))
                .setDataString("确定")
                .setOnItemClickListener(new WwdzBottomListDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(WwdzBottomListDialog dialog, int position) {
                        // checkCardRep is null when this dialog was opened from startRealNameAuth.
                        RealNameAuthActivity.goRealNameAuth(incomeBloc.isTypeFilterVisible(), false, checkCardRep);
                    }
                });
        bottomDialog.show(this);
    }


    /**
     * Stops the swipe spinner and reloads the balance. Only the current tab's fragment loads its
     * list now. Every other fragment is flagged with setNeedRefresh instead, so one list request
     * starts per refresh.
     */
    private void refreshFragments() {
        if (srlNewIncome != null) {
            srlNewIncome.setRefreshing(false);
        }
        if (incomeBloc != null) {
            incomeBloc.loadBalance();
        }
        // The balance still reloads when currentTab has no fragment. For example, with no tabs,
        // currentTab 0 is not below the size 0, so the method returns here.
        if (currentTab >= fragments.size()) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            IncomeListFragment fragment = (IncomeListFragment) fragments.get(i);
            if (currentTab == i) {
                fragment.onRefresh();
                fragment.onBecomeVisible();
            } else {
                fragment.setNeedRefresh(true);
            }
        }
    }

    /**
     * Last step of the withdraw path. The bloc's verifyIdentity must complete before goWithdraw is
     * called on the main thread. An error only logs and shows its message.
     */
    private void requestBlocData() {
        if (null == incomeBloc) {
            return;
        }
        incomeBloc.verifyIdentity().observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                incomeBloc.goWithdraw();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.showToastMessage(e.getMessage());
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On non-INCOME_TYPE payment screens, the bloc's clicked flag triggers one balance reload
        // when the screen returns. The flag is then cleared, so later resumes do not reload again.
        if (incomeType != INCOME_TYPE && incomeBloc != null && incomeBloc instanceof PaymentIncomeBloc && ((PaymentIncomeBloc) incomeBloc).isClicked()) {
            incomeBloc.loadBalance();
            ((PaymentIncomeBloc) incomeBloc).setClicked(false);
        }
    }

    /**
     * Page loader the fragments call through IncomeRefreshCallback. It sends the page index and
     * size as strings and loads the list for the selected tab.
     */
    @Override
    public void onRefresh(final int pageIndex, int pageSize) {
        if (null == incomeBloc) {
            return;
        }
        if (tabTitles.size() <= currentTab) {
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // Captured now so the result reaches the fragment that was current when the request
        // started, even if the user switches tabs before it arrives.
        final int tab = currentTab;
        incomeBloc.loadIncomeList(tab, params).subscribe(new SingleObserver<ResponseData<ListData<IncomeListItemAdapterBo>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResponseData<ListData<IncomeListItemAdapterBo>> responseData) {
                // Guarded because the fragment list may be shorter than tab.
                if (fragments.size() > tab) {
                    ((IncomeListFragment) fragments.get(tab)).onDataLoaded(pageIndex, responseData);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToastMessage(e.getMessage());
                if (fragments.size() > tab) {
                    ((IncomeListFragment) fragments.get(tab)).showErrorMessage(e);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Disposed before super so that pending identity and list callbacks do not start a
        // withdrawal or update fragments after destruction.
        disposables.dispose();
        super.onDestroy();
    }
}
