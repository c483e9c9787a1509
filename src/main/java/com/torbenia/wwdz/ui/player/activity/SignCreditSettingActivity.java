/*
 * Shows and changes the user's credit-based deposit-waiver authorization. On start it fetches the
 * sign state, and bindCreditResult fills in the title, description, icon and unsign-limit row, and
 * stores creditSigned, which refreshSignState and the click handler read. Tapping the sign row
 * does one of two things: if unsigned, it starts the auth flow (sign params fetched through
 * CreditHelper, then an OpenAuthTask); if signed and the limit row is hidden, it opens two dialogs
 * before the unsign request. After a successful auth or unsign, the state is reloaded in
 * progress-dialog mode rather than through the empty view.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.OpenAuthTask;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.me.service.MineService;
import com.torbenia.wwdz.ui.player.dialog.UnSignCreditDialog;
import com.torbenia.wwdz.ui.player.model.SignCreditPayModel;
import com.torbenia.wwdz.ui.player.model.SignCreditResultModel;
import com.torbenia.wwdz.ui.player.model.UnSignCreditModel;
import com.torbenia.wwdz.ui.player.util.CreditHelper;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：签署芝麻信用代扣
 */
@Route(path = "/mine/signCredit")
public class SignCreditSettingActivity extends BaseActivity {

    @BindView(2131302493)
    TextView mTvRightTitle;
    @BindView(2131302944)
    TextView tvUnSignLimitReason;
    @BindView(2131299101)
    LinearLayout llCreditSign;
    /**
     * Visible only when the server sends a non-empty forbid-unsign message; while it is visible, a
     * signed user cannot start unsigning.
     */
    @BindView(2131299461)
    LinearLayout llUnSignLimit;
    /**
     * Used for loading and error states only when loadSignState is called with withLoading true,
     * which happens on the first load and on retries.
     */
    @BindView(2131297182)
    EmptyView emptyView;
    @BindView(2131301301)
    TextView tvSignState;
    @BindView(2131298004)
    ImageView ivSign;
    @BindView(2131301302)
    TextView tvCreditTitle;
    @BindView(2131301296)
    TextView tvCreditDesc;
    @BindView(2131298003)
    ImageView ivCredit;

    /**
     * 是否已经签署芝麻信用
     */
    private boolean creditSigned;

    /**
     * 打开-签署芝麻信用代扣页面
     */
    public static void launch() {
        // Opens this page through the router, so this path must match the one in @Route.
        RouteUtils.navigation("/mine/signCredit");
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("设置");
    }

    @Override
    public void initView() {
        // The first load uses the empty view for loading and errors, and shows no result toast.
        loadSignState(true, false);
        // Retry from the error state repeats the first-load call through reload.
        emptyView.setReloadClickListener(this::reload);
    }

    @Override
    public String getPageTitle() {
        return "保证金设置";
    }

    @Override
    public int getLayoutId() {
        return 2131492911;
    }

    @OnClick(2131299101)
    public void onViewClick(View view) {
        if (view.getId() == R.id.ll_credit_sign) {
            TrackViewData trackViewData = new TrackViewData();
            // The tracked button name is the same label the sign row shows for the current state.
            trackViewData.setButtonName(creditSigned ? "已授权" : "去授权");
            TrackUtil.get().report().uploadElementClick(llCreditSign, trackViewData);
            // Unsigning is blocked while the limit row is shown, but an unsigned user can still
            // authorize even when the row is visible.
            if (llUnSignLimit.getVisibility() == View.VISIBLE && creditSigned) {
                ToastUtils.showToastText(SignCreditSettingActivity.this, "无法解除授权");
            } else {
                if (creditSigned) {
                    // 已签约的情况下，去解约
                    UnSignCreditDialog.newInstance().setCallback(this::showUnSignConfirmDialog).show(this);
                } else {
                    // 去授权
                    startAlipayAuth();
                }
            }
        }
    }

    /**
     * 加载签署状态信息
     *
     * @param withLoading    控制请求失败时使用emptyview还是弹toast
     * @param showResultToast 授权后返回，是否提示授权结果
     */
    private void loadSignState(boolean withLoading, boolean showResultToast) {
        // withLoading picks the feedback style: the in-page empty view for full loads, otherwise a
        // progress dialog. If emptyView is null, it falls back to the dialog. Each callback
        // repeats this same check, so the indicator that was shown is the one that gets closed.
        if (withLoading && emptyView != null) {
            emptyView.showLoading();
        } else {
            showProgressDialog();
        }
        WwdzNet.getInstance().createService(MineService.class).checkSignCreditPay()
                .subscribe(new WwdzObserver<WwdzNetResponse<SignCreditResultModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<SignCreditResultModel> response) {
                        if (withLoading && emptyView != null) {
                            // A null response gets a generic server-error text; a non-null one
                            // shows its own message.
                            emptyView.showError(response != null ? response.getMessage() : "服务器开小差,请稍后重试!");
                        } else {
                            hideProgressDialog();
                            // In dialog mode, a failure without a message only closes the dialog.
                            if (response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                                ToastUtils.showToastText(SignCreditSettingActivity.this, response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SignCreditResultModel> response) {
                        if (withLoading && emptyView != null) {
                            emptyView.showContent();
                        } else {
                            hideProgressDialog();
                        }
                        if (response.getData() != null) {
                            SignCreditResultModel model = response.getData();
                            // After returning from auth, the toast reports the state the server
                            // returns: a successful call with isAliCreditSign false still shows
                            // the failure text.
                            if (showResultToast) {
                                ToastUtils.showToastText(SignCreditSettingActivity.this, model.isAliCreditSign() ? "授权成功" : "授权失败，请重试");
                            }
                            bindCreditResult(model);
                        } else {
                            // A successful call with null data is handled like a failure, using
                            // the same indicator choice.
                            if (withLoading && emptyView != null) {
                                emptyView.showError("请求失败，请重试");
                            } else {
                                ToastUtils.showToast(SignCreditSettingActivity.this, "请求失败，请重试");
                            }
                        }
                    }
                });
    }

    private void reload() {
        loadSignState(true, false);
    }

    /**
     * 点击解约后的回调
     */
    private void showUnSignConfirmDialog() {
        WwdzNewTipsDialog.newInstance()
                .setContent("确定要关闭芝麻信用分守约免付保证金服务吗？")
                .setLeftAction("取消")
                .setCommonAction("确定")
                .setCommonActionListener(dialog -> {
                    requestUnSignCredit();

                    // Tracking runs after the unsign request is sent, and any exception it throws
                    // is caught here so it does not leave the listener.
                    try {
                        TrackViewData trackViewData = new TrackViewData();
                        trackViewData.setButtonName("确认解除授权");
                        TrackUtil.get().report().uploadElementClick(dialog.getRightButton(), trackViewData);
                    } catch (Exception e) {
                    }
                }).show(this);
    }

    /**
     * 绑定签署状态结果
     *
     * @param model
     */
    private void bindCreditResult(SignCreditResultModel model) {
        // A null model leaves the views and creditSigned unchanged.
        if (model != null) {
            // 标题
            tvCreditTitle.setText(model.getTitle());
            // 描述内容
            tvCreditDesc.setText(model.getContent());
            // The description is hidden when the content is empty.
            ViewUtils.setVisible(tvCreditDesc, ValueUtils.isNotEmptyText(model.getContent()));

            // 是否免保证金签约
            creditSigned = model.isAliCreditSign();

            // icon
            if (ValueUtils.isNotEmptyText(model.getIconUrl())) {
                ViewUtils.setVisible(ivCredit, true);
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromActivityUrl(this, model.getIconUrl());
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), ivCredit);
            } else {
                ViewUtils.setVisible(ivCredit, false);
            }

            // Must run after creditSigned is set above, because it reads that field.
            refreshSignState();
            // This row's visibility is what onViewClick checks before allowing an unsign.
            if (TextUtils.isEmpty(model.getForbidUnSignMsg())) {
                ViewUtils.setVisible(llUnSignLimit, false);
            } else {
                ViewUtils.setVisible(llUnSignLimit, true);
                tvUnSignLimitReason.setText(model.getForbidUnSignMsg());
            }
        }
    }

    /**
     * 刷新授权状态
     */
    private void refreshSignState() {
        // Each state sets a matching label, text color and icon; the labels are also the button
        // names used for tracking.
        if (creditSigned) {
            tvSignState.setText("已授权");
            tvSignState.setTextColor(getResources().getColor(2131099791));
            ivSign.setImageResource(2131232060);
        } else {
            tvSignState.setText("去授权");
            tvSignState.setTextColor(getResources().getColor(2131099754));
            ivSign.setImageResource(2131231665);
        }
    }

    /**
     * 解约请求结果处理
     */
    private void handleUnSignResult(UnSignCreditModel model) {
        // Null data closes the dialog and hides the limit row, but leaves creditSigned and the
        // shown state as they are.
        if (model == null) {
            hideProgressDialog();
            ViewUtils.setVisible(llUnSignLimit, false);
        } else {
            // On success, the local state is switched to unsigned first so the row updates at
            // once, then a dialog-mode reload confirms it with the server. That reload's callbacks
            // close the progress dialog.
            if (model.isUnSignResult()) {
                ToastUtils.showToastText(SignCreditSettingActivity.this, "解除成功");

                // 将页面属性变为未签约
                creditSigned = false;
                refreshSignState();
                ViewUtils.setVisible(llUnSignLimit, false);

                // 重新加载
                loadSignState(false, false);
            } else {
                ToastUtils.showToastText(SignCreditSettingActivity.this, "无法解除授权");
                hideProgressDialog();
            }
        }
    }

    /**
     * 跳转支付宝签约信用代扣
     */
    private void startAlipayAuth() {
        // The dialog covers only the sign-param fetch; it is closed before the auth task starts.
        showProgressDialog();
        CreditHelper.signCredit(this, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object data) {
                hideProgressDialog();
                // On failure, only the dialog is closed. data is cast to SignCreditPayModel, so
                // CreditHelper must pass that type whenever success is true.
                if (success) {
                    // 获取签约参数成功
                    SignCreditPayModel model = (SignCreditPayModel) data;
                    OpenAuthTask task = new OpenAuthTask(SignCreditSettingActivity.this);
                    Map<String, String> bizParams = new HashMap<>();
                    // The server-provided sign string is passed unchanged under the sign_params
                    // key.
                    bizParams.put("sign_params", model.getAliData());
                    // The outcome comes back through handlePayResult as an error code, a message
                    // and a Bundle.
                    task.execute("zdwh", OpenAuthTask.BizType.Deduct, bizParams, this::handlePayResult, false);
                }
            }

            private void handlePayResult(int errCode, String errMessage, Bundle bundle) {
                // Only code 9000 triggers a re-check, in dialog mode with the result toast, so the
                // shown state comes from the server rather than from the auth callback. Code 4001
                // shows an install prompt, and any other code shows a generic failure toast.
                if (errCode == 9000) {
                    // 验证是否开通成功
                    loadSignState(false, true);
                } else if (errCode == 4001) {
                    ToastUtils.showToast(SignCreditSettingActivity.this, "亲，您还没有安装 支付宝 哦，请先下载 支付宝 应用。");
                } else {
                    ToastUtils.showToast(SignCreditSettingActivity.this, "授权失败请重试");
                }
            }
        });
    }

    /**
     * 解除信用支付
     */
    private void requestUnSignCredit() {
        // Shows a non-cancelable dialog; on success it is closed by handleUnSignResult or by the
        // reload that it starts.
        showProgressDialog("请稍后...", false);
        WwdzNet.getInstance().createService(MineService.class).unSignCreditPay()
                .subscribe(new WwdzObserver<WwdzNetResponse<UnSignCreditModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<UnSignCreditModel> response) {
                        hideProgressDialog();
                        if (response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                            ToastUtils.showToastText(SignCreditSettingActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<UnSignCreditModel> response) {
                        // The data may be null; handleUnSignResult handles that case.
                        handleUnSignResult(response.getData());
                    }
                });
    }
}
