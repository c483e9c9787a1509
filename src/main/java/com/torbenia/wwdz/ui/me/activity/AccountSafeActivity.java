/*
 * Builds the account-security screen: initView styles the four rows and fetches the profile,
 * onResume fetches the real-name status each time the page comes back to the foreground, and
 * onClick sends taps to phone binding, WeChat binding, pay-password setup, real-person
 * verification or account removal. Two fields carry state between these paths: userInfo, filled by
 * loadUserInfo and read by goBindPhone, and identifyStatus, filled by loadIdentifyStatus and read
 * by onClick. The WeChat helper is created on the first bind attempt, reused afterwards and
 * released in onDestroy.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.ui.account.direct.WXLoginHelper;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.me.dialog.SecurityDialog;
import com.torbenia.wwdz.ui.me.model.FaceRecognitionScenes;
import com.torbenia.wwdz.ui.me.model.IdentifyInfoModel;
import com.torbenia.wwdz.ui.me.service.MineService;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CustomerServiceUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号安全页面
 * 
 * 归属业务：我的模块
 * 功能描述：账号安全设置页面，提供手机号绑定、微信绑定、支付密码设置、实名认证、安全设置等功能。
 * 核心功能：
 * 1. 手机号绑定管理
 * 2. 微信账号绑定管理
 * 3. 支付密码设置
 * 4. 实名认证状态管理
 * 5. 安全设置和账号注销
 */
@Route(path = "/app/account_safe")
public class AccountSafeActivity extends BaseActivity {

    /** 手机号绑定 */
    @BindView(2131303529)
    MineCommonHroView view_phone;
    /** 微信绑定 */
    @BindView(2131303634)
    MineCommonHroView view_we_chart;
    /** 安全设置 */
    @BindView(2131302613)
    MineCommonHroView tvSettingSeurity;
    /** 支付密码设置 */
    @BindView(2131302606)
    MineCommonHroView tv_set_pay_password;

    /** 用户信息模型 */
    private UserInfoModel userInfo;
    /** 微信登录辅助类 */
    private WXLoginHelper wxLoginHelper;
    /** 状态文本视图 */
    private TextView statusText;
    /** 认证状态 */
    private String identifyStatus;

    /**
     * 初始化视图
     * 初始化控件状态并加载用户信息
     */
    @Override
    public void initView() {
        statusText = findViewById(R.id.statusTv);
        TextView realNameTitle = findViewById(R.id.tv_real_name_title);
        tvSettingSeurity.setVisibility(View.VISIBLE);
        view_phone.boldTitle();
        view_we_chart.boldTitle();
        tvSettingSeurity.boldTitle();
        tv_set_pay_password.boldTitle();
        // In this class only this call and the WeChat bind callback refresh the profile; onResume
        // refreshes the verification status alone.
        loadUserInfo();
    }

    /**
     * 处理视图点击事件
     *
     * @param view 被点击的视图
     */
    @OnClick({2131302606, 2131299020, 2131302613, 2131303529, 2131303634})
    public void onClick(View view) {
        // Taps that ClickFilter reports as too quick are dropped before any routing, so one double
        // tap cannot open two pages or start two bind flows.
        if (ClickFilter.isQuickClick()) return;
        int id = view.getId();

        // identifyStatus is null until the first loadIdentifyStatus response arrives, so a tap
        // before then always goes to the verification page; only status "1" counts as verified and
        // shows a toast instead.
        if (id == R.id.tv_setting_seurity) {
            if (TextUtils.equals("1", identifyStatus)) {
                ToastUtils.showToastText(this, "已认证");
                return;
            }
            Bundle bundle = new Bundle();
            // The same withdraw scene is sent in loadIdentifyStatus, so the status checked above
            // belongs to the scene the verification page is opened for.
            bundle.putString("scenes", FaceRecognitionScenes.WITHDRAW_SCENES.getScenes());
            RouteUtils.navigation("/WwUser/realPersonAuth", bundle);

        } else if (id == R.id.view_phone) {
            goBindPhone();
        } else if (id == R.id.view_we_chart) {
            bindWeChat();
        } else if (id == R.id.tv_set_pay_password) {
            SettingPayCodeActivity.goSettingPayCode();
        } else if (id == R.id.view_logout_store) {
            // Senior players get the confirmation dialog that leads to customer service; every
            // other account goes straight to the logout web page.
            if (AccountUtil.getInstance().isSeniorPlayer()) {
                showSecurityDialog();
            } else {
                WWDZRouterJump.toWebH5(this, WebUrls.getLogoutUrl());
            }
        }
    }

    /**
     * 跳转到手机绑定页面
     */
    private void goBindPhone() {
        // Without a loaded profile, because the request is still pending or has failed, the tap
        // does nothing.
        if (userInfo != null) {
            BindPhoneActivity.startActivity(this, userInfo.getPhone());
        }
    }

    /**
     * 绑定微信
     * 如果未绑定，初始化微信登录辅助类并触发登录流程
     */
    private void bindWeChat() {
        // An already bound account makes the row inert; the subtitle set in loadUserInfo is the
        // only feedback.
        if (AccountUtil.getInstance().isBindWx()) {
            return;
        }
        // The helper and its callback are built once and kept, so repeated taps reuse one callback
        // instead of registering new ones.
        if (wxLoginHelper == null) {
            wxLoginHelper = new WXLoginHelper();
            wxLoginHelper.setBindCallback(new WXLoginHelper.WxBindCallback() {
                @Override
                public void onResult(boolean success, String desp) {
                    if (success) {
                        ToastUtil.showToastMessage("绑定成功");
                        // Reloading the profile moves the WeChat row from "去绑定" to its bound
                        // display.
                        loadUserInfo();
                    } else {
                        // 显示绑定失败提示
                        WwdzNewTipsDialog.newInstance()
                                .setStatus(WwdzNewTipsDialog.IconStatus.WARN)
                                .setTitle("绑定失败")
                                .setContent(desp)
                                .setCommonAction("我知道了")
                                .show(mContext);
                    }
                }
            });
        }
        wxLoginHelper.login(this);
    }

    /**
     * 加载认证状态信息
     * 通过接口获取当前用户的认证状态
     */
    private void loadIdentifyStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("scenes", FaceRecognitionScenes.WITHDRAW_SCENES.getScenes());
        WwdzNet.getInstance().createService(MineService.class)
                .getIdentifyInfo(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<IdentifyInfoModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IdentifyInfoModel> response) {
                        // A null payload leaves both the label and identifyStatus as they were.
                        if (response.getData() != null){
                            IdentifyInfoModel identifyInfoModel = response.getData();
                            identifyStatus = identifyInfoModel.getStatus();
                            if (TextUtils.equals("1", identifyInfoModel.getStatus())){
                                statusText.setText("已认证");
                                // setCompoundDrawables draws nothing for a drawable without
                                // bounds, so the icon is sized to its minimum dimensions first.
                                Drawable drawable = getDrawable(R.mipmap.mine_authed);
                                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                                statusText.setCompoundDrawables(drawable,null,null,null);
                            }else{
                                statusText.setText("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<IdentifyInfoModel> response) {
                    }
                });
    }

    /**
     * 加载用户信息
     * 通过接口获取用户详细信息，并更新页面显示
     */
    private void loadUserInfo() {
        WwdzNet.getInstance().createService(AccountServiceApi.class)
                .queryMyInfo()
                .subscribe(new WwdzObserver<WwdzNetResponse<UserInfoModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<UserInfoModel> response) {
                        // The profile is kept for goBindPhone; the phone row is hidden entirely
                        // when no phone number is on file.
                        userInfo = response.getData();
                        ViewUtils.setVisible(view_phone, ValueUtils.isNotEmptyText(userInfo.getPhone()));
                        if (ValueUtils.isNotEmptyText(userInfo.getPhone())) {
                            view_phone.setTvCommonSubtitle(userInfo.getPhone());
                        }
                        // Binding is judged from AccountUtil's cached state, not from this
                        // response. A bound account whose cached profile has no unionId shows the
                        // fixed text "已绑定"; one with a unionId shows the fetched uname with the
                        // arrow hidden, and if that uname is empty the row keeps its previous
                        // subtitle.
                        if (AccountUtil.getInstance().isBindWx()) {
                            UserInfoModel userInfoModel = AccountUtil.getInstance().getUserInfo();
                            if (userInfoModel == null || TextUtils.isEmpty(userInfoModel.getUnionId())) {
                                view_we_chart.setTvCommonSubtitle("已绑定");
                            } else {
                                if (ValueUtils.isNotEmptyText(userInfo.getUname())) {
                                    view_we_chart.setIvCommonArrow(false);
                                    view_we_chart.setTvCommonSubtitle(userInfo.getUname());
                                }
                            }
                        } else {
                            // Unbound accounts show the arrow as a hint that the row can be tapped
                            // to bind.
                            view_we_chart.setIvCommonArrow(true);
                            view_we_chart.setTvCommonSubtitle("去绑定");
                        }
                    }

                    // A failed request leaves the rows as laid out and userInfo unchanged.
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<UserInfoModel> response) {

                    }
                });
    }

    /**
     * 跳转到客服页面
     */
    private void navigateToSecurity() {
        CustomerServiceUtil.openService(this);
    }

    /**
     * 显示安全设置对话框
     * 确认后跳转到客服页面
     */
    private void showSecurityDialog() {
        SecurityDialog securityDialog = SecurityDialog.newInstance();
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transactionDg = manager.beginTransaction();
        // The dialog is added without a container; commitAllowingStateLoss avoids the exception a
        // plain commit throws once the activity state has been saved.
        transactionDg.add(securityDialog, "securityDialog");
        transactionDg.commitAllowingStateLoss();
        // The commit only schedules the transaction on the main thread, so this listener is in
        // place before the dialog can receive a tap.
        securityDialog.setConfirmListener(() -> {
            navigateToSecurity();
        });
    }

    /**
     * 跳转到账户安全页面
     */
    public static void goAccountSafeActivity() {
        // Opens this screen through the same path declared in @Route.
        RouteUtils.navigation("/app/account_safe");
    }

    /**
     * 获取页面标题
     *
     * @return 页面标题
     */
    @Override
    public String getPageTitle() {
        return "账号安全";
    }

    /**
     * 初始化标题栏（此页面不需要标题栏）
     */
    @Override
    public void initToolBar() {
    }

    /**
     * 获取布局资源ID
     *
     * @return 布局资源ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    /**
     * 销毁回调
     * 释放微信登录辅助类资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Non-null only when a bind was attempted on this screen.
        if (wxLoginHelper != null) {
            wxLoginHelper.release();
        }
    }

    /**
     * 页面恢复回调
     * 加载认证状态信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that coming back from the verification page refreshes both the
        // label and the status onClick reads.
        loadIdentifyStatus();
    }

}
