/*
 * Runs the login screen, which offers a WeChat login and a phone login; the phone login uses a
 * direct-auth session when one is available and otherwise opens PhoneLoginActivity. On opening,
 * stored login data is cleared and the login switch is queried, and the callback fills
 * loginSwitchType and, when a provider comes back, the session and its token callback. A phone
 * token or a WeChat auth code is posted to AccountServiceApi. A successful response stores the
 * token and login status, then finishes the login, moves on to WeChat binding, or chains WeChat
 * into the phone login through wechatInfo. Finished logins post event 5001, which also closes this
 * page once another app page is on top, and the static toLogin entry points put the privacy dialog
 * in front of all of this.
 */
package com.torbenia.wwdz.ui.account.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.example.modelcommon.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.PrivacyDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.MessageEvent;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.account.direct.AlyLoginHelper;
import com.torbenia.wwdz.ui.account.direct.DirectAuthHelper;
import com.torbenia.wwdz.ui.account.direct.DirectAuthProvider;
import com.torbenia.wwdz.ui.account.direct.callback.DirectLoginMarker;
import com.torbenia.wwdz.ui.account.direct.callback.DirectResultCallback;
import com.torbenia.wwdz.ui.account.model.UserLoginModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.account.view.LoginProtocolCheckView;
import com.torbenia.wwdz.ui.pending.PendingManager;
import com.torbenia.wwdz.ui.pending.PendingTask;
import com.torbenia.wwdz.ui.pending.navigation.NavigationHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SDKUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/login")
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Last WeChat auth code sent for login, shared by every instance because it is static;
     * weChatLogin compares against it to drop a repeat, and it is reset to empty after each
     * response and in onDestroy.
     */
    public static String wxAuthCode = "";
    private LoginProtocolCheckView loginProtocolCheckView;
    /**
     * Switch value from DirectAuthHelper.checkLoginSwitch, which stays 0 until that callback runs.
     * It is sent with the phone-token login, a value of 2 makes that request show a loading
     * dialog, and tracking labels the phone button one way for 0 and another for any other value.
     */
    private int loginSwitchType = 0;
    /**
     * JSON of the WeChat info from a WeChat login that came back with status 1; when non-empty it
     * goes along with the phone login, either in the token request or handed to
     * PhoneLoginActivity.
     */
    private String wechatInfo = "";
    /**
     * The session and its token callback are set together in startDirectAuth and cleared together
     * in onDestroy; loginWithDirectAuthOrPhone needs both of them to use the session.
     */
    private DirectAuthProvider directAuthSession;
    private DirectResultCallback phoneTokenCallback;

    /**
     * Posts a direct-auth phone token to the login API, and either outcome dismisses loading
     * dialogs and resets the direct-auth session. Example: a response with status 2 on a device
     * without WeChat still completes the login here, saving status 0 in place of 2 before
     * finishing.
     */
    private void loginByPhoneToken(final String token) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("loginSwitchType", loginSwitchType);
        requestParams.put("loginToken", token);
        requestParams.put("source", "Android-" + CommonUtil.getChannel());
        // Only non-empty WeChat info is added, so a plain phone login sends no wechatInfo key.
        if (!NavigationHelper.isEmptyOrNull(this.wechatInfo)) {
            requestParams.put("wechatInfo", this.wechatInfo);
        }
        if (loginSwitchType == 2) {
            LoadingDialogManager.showDefault(mContext);
        }
        WwdzNet.getInstance().createService(AccountServiceApi.class).directPhoneLogin(requestParams).subscribe(new WwdzObserver<WwdzNetResponse<UserLoginModel>>(mContext) {
            @Override
            public void onFailure(WwdzNetErrorType bType, WwdzNetResponse<UserLoginModel> response) {
                LoadingDialogManager.dismissAll();
                LoginActivity.this.dismissDirectAuth();
                ToastUtil.showErrorToastOrDefault(bType, response, "登录失败，请稍后再试");
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<UserLoginModel> response) {
                LoadingDialogManager.dismissAll();
                // A successful response counts as privacy agreement, and this is recorded before
                // the data is checked.
                PreferenceUtil.getInstance().putBoolean("privacy_agree", Boolean.TRUE);
                LoginActivity.this.dismissDirectAuth();
                // Null data is not a login: only the server message is shown and the page stays
                // open.
                if (response.getData() != null) {
                    AccountUtil.getInstance().saveToken(response.getData().getToken());
                    AccountUtil.getInstance().saveLoginStatus(response.getData().getLoginStatus());
                    // Status 2 with WeChat installed goes on to bind WeChat instead of finishing the login
                    if (response.getData().getLoginStatus() != 2 || !CommonUtil.isWxAppInstalled()) {
                        AccountUtil.getInstance().saveLoginStatus(0);
                        AccountUtil.getInstance().onUserLogin();
                        // Agreements 1 and 2 are logged as accepted for this login.
                        List<Integer> agreementList = new ArrayList<>();
                        agreementList.add(1);
                        agreementList.add(2);
                        AccountUtil.getInstance().addAgreementLog2(agreementList, 1, "");
                        // Event 5001 reaches the receiveEvent of any open LoginActivity as well as
                        // other subscribers.
                        EventBus.getDefault().post(new EventMessage(5001));
                        LoginActivity.this.finish();
                        return;
                    }
                    BindWXActivity.toBindWX();
                } else {
                    ToastUtil.showToastMessage(response.getMessage());
                }
            }
        });
    }

    /**
     * The switch type is stored whatever the provider result, but the session is only built when a
     * provider is returned; without one, the phone button falls back to PhoneLoginActivity.
     */
    private void startDirectAuth() {
        DirectAuthHelper.checkLoginSwitch(mContext, new DirectAuthHelper.DirectAuthCallback() {
            @Override
            public void onResult(int switchType, DirectAuthProvider directLoginData) {
                LoginActivity.this.loginSwitchType = switchType;
                if (directLoginData != null) {
                    LoginActivity.this.directAuthSession = directLoginData;
                    LoginActivity.this.phoneTokenCallback = new DirectResultCallback() {
                        @Override
                        public void onResult(String token) {
                            // Tokens are acted on only while isPhoneLoginTop returns true, that is
                            // while PhoneLoginActivity is not the top activity.
                            if (LoginActivity.this.isPhoneLoginTop()) {
                                LoginActivity.this.loginByPhoneToken(token);
                            }
                        }
                    };
                    LoginActivity.this.directAuthSession.setUiHandler(new DirectLoginMarker() {
                    });
                    LoginActivity.this.directAuthSession.attach(LoginActivity.this.mContext);
                }
            }
        });
    }

    /**
     * Returns true when the top of ActivityStack is anything other than PhoneLoginActivity,
     * including when the stack returns null.
     */
    private boolean isPhoneLoginTop() {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        return !(topActivity instanceof PhoneLoginActivity);
    }

    /**
     * Direct auth is used only when both the session and its callback exist; the token then comes
     * back through phoneTokenCallback into loginByPhoneToken.
     */
    private void loginWithDirectAuthOrPhone() {
        if (this.directAuthSession == null || this.phoneTokenCallback == null) {
            PhoneLoginActivity.toPhoneLogin(this.wechatInfo);
        } else {
            this.directAuthSession.requestToken(this.wechatInfo, this.phoneTokenCallback);
        }
    }

    /**
     * Requests WeChat authorisation with the userinfo scope after clearing
     * PendingManager.isPending. Any exception from sendReq is swallowed without a message, and the
     * toast at the end is reached only when WeChat is not installed.
     */
    private void sendWechatAuth() {
        if (CommonUtil.isWxAppInstalled()) {
            PendingManager.isPending = false;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "snsapi_home_login";
            try {
                App.getApi().sendReq(req);
                return;
            } catch (Exception e) {
                return;
            }
        }
        ToastUtil.showToastMessage(ViewUtil.getStringById(2131821183));
    }

    /**
     * A tracking failure is swallowed, so the click handling that follows still runs.
     */
    private void reportPhoneLoginClick() {
        try {
            View phoneLoginView = findViewById(R.id.tv_phone_login);
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName(loginSwitchType == 0 ? "手机号登录" : "一键手机号登录");
            trackViewData.setContent(String.valueOf(loginSwitchType));
            TrackUtil.get().report().uploadElementClick(phoneLoginView, trackViewData);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing without a session; otherwise the session is reset and started again after each
     * phone-token login attempt.
     */
    private void dismissDirectAuth() {
        if (this.directAuthSession != null) {
            this.directAuthSession.reset();
            this.directAuthSession.start();
        }
    }

    /**
     * Clears stored login data, then posts events 5050 and 1000010 to EventBus subscribers.
     */
    private void clearLoginState() {
        AccountUtil.getInstance().clearLoginData();
        EventBus.getDefault().post(new EventMessage(5050));
        EventBus.getDefault().post(new EventMessage(1000010));
    }

    private void reportWechatLoginClick() {
        try {
            View wechatLoginView = findViewById(R.id.tv_wx_login);
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("微信登录");
            TrackUtil.get().report().uploadElementClick(wechatLoginView, trackViewData);
        } catch (Exception e) {
        }
    }

    /**
     * Opens login with no pending task.
     */
    public static void toLogin() {
        toLogin(null);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Runs after the base class has handled the intent and adds an empty regpageType entry to
        // mParams.
        mParams.put("regpageType", "");
    }

    @Override
    public void initToolBar() {
        adjustForNavigationBar(findViewById(R.id.iv_close));
    }

    @Override
    public int getLayoutId() {
        return 2131493008;
    }

    @Override
    public void initView() {
        // Every opening of this page starts by clearing stored login data, then begins the
        // login-switch check before the buttons are wired.
        clearLoginState();
        startDirectAuth();
        loginProtocolCheckView = findViewById(R.id.loginProtocolCheckView);
        findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_wx_login).setOnClickListener(this);
        findViewById(R.id.tv_phone_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickFilter treats as too quick are dropped before any branch runs.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                // Closing clears login data and posts a refresh, the same steps the back key takes
                // in onKeyDown.
                AccountUtil.getInstance().clearLoginData();
                NavigationHelper.postRefreshEvent();
                finish();
                return;

            case R.id.tv_phone_login:
                // The phone path asks for no protocol agreement here, unlike the WeChat path
                // below.
                reportPhoneLoginClick();
                loginWithDirectAuthOrPhone();
                return;

            case R.id.tv_wx_login:
                reportWechatLoginClick();
                // WeChat auth is only requested once the protocol box is agreed; otherwise the
                // hint is shown on that view.
                if (loginProtocolCheckView.isProtocolAgreed()) {
                    sendWechatAuth();
                    return;
                } else {
                    NavigationHelper.showProtocolHint(loginProtocolCheckView);
                    return;
                }

            default:
                return;
        }
    }

    @Override
    public String getPageTitle() {
        return "登录页";
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("启动日志", "LoginActivity onCreate..." + (savedInstanceState == null));
    }

    @Override
    protected void onDestroy() {
        // Clearing the static code means a new LoginActivity will not treat the next code as a
        // repeat of one sent from this instance.
        wxAuthCode = "";
        if (this.directAuthSession != null) {
            // The session is destroyed and both direct-auth fields are nulled, so no token
            // callback reaches this finished page through them.
            this.directAuthSession.destroy();
            this.directAuthSession = null;
            this.phoneTokenCallback = null;
        }
        super.onDestroy();
        Log.e("启动日志", "LoginActivity onDestroy...");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears login data and posts a refresh before the default handling, the same steps
        // as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AccountUtil.getInstance().clearLoginData();
            NavigationHelper.postRefreshEvent();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("启动日志", "LoginActivity onPause...");
        // Loading dialogs are dismissed whenever the page pauses, so one shown for a request does
        // not stay up once the page leaves the front.
        LoadingDialogManager.dismissAll();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("启动日志", "LoginActivity onRestart...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("启动日志", "LoginActivity onResume...");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("启动日志", "LoginActivity onSaveInstanceState..." + (outState == null));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("启动日志", "LoginActivity onStart...");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("启动日志", "onPause onStop...");
    }

    @Override
    protected void receiveEvent(EventMessage msg) {
        super.receiveEvent(msg);
        switch (msg.getCode()) {
            case 5001:
                // Close this page once another page of the app is on top after login
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                // Activities whose class name lacks the app package prefix leave this page open,
                // and so does this page itself while it is on top.
                if (topActivity != null && !(topActivity instanceof LoginActivity) && ActivityStack.getInstance().getTopActivity().getClass().getName().contains("com.torbenia.wwdz")) {
                    finish();
                    return;
                }
                return;
            case 5004:
                // The event data is cast to MessageEvent and its WeChat code is passed to
                // weChatLogin.
                weChatLogin(((MessageEvent) msg.getData()).getWxCode());
                return;
            default:
                return;
        }
    }

    /**
     * Exchanges a WeChat auth code for a login. An empty code is never treated as a repeat, so it
     * is always sent.
     */
    public void weChatLogin(final String code) {
        // The same auth code arriving twice is only reported, not sent again
        if (!TextUtils.isEmpty(code) && code.equals(wxAuthCode)) {
            Map<String, Object> reportMap = new HashMap<>();
            reportMap.put("wxAuthCode", code);
            reportMap.put("formatTime", WwdzDateUtils.getCurrentDateTime());
            TrackUtil.get().report().uploadAndroidTrack("微信重复登录", reportMap);
            return;
        }
        // Stored before the request, so a second delivery of the same code while the request is in
        // flight is caught by the check above.
        wxAuthCode = code;
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("code", code);
        requestParams.put("source", "Android-" + CommonUtil.getChannel());
        LoadingDialogManager.showDefault(mContext);
        WwdzNet.getInstance().createService(AccountServiceApi.class).wechatLogin(requestParams).subscribe(new WwdzObserver<WwdzNetResponse<UserLoginModel>>(mContext) {
            @Override
            public void onFailure(WwdzNetErrorType bType, WwdzNetResponse<UserLoginModel> response) {
                // Clearing the code on failure lets the same code be sent again.
                LoginActivity.wxAuthCode = "";
                LoadingDialogManager.dismissAll();
                // A null response or any code other than 4021 gets the standard error toast; 4021
                // gets a toast showing the code and a tracking report holding the code and the
                // serialised response.
                if (response == null || response.getCode() != 4021) {
                    ToastUtil.showErrorToastOrDefault(bType, response, "登录失败，请稍后再试");
                    return;
                }
                ToastUtil.showToastMessage("网络开小差了，请重新尝试【" + response.getCode() + "】");
                Map<String, Object> reportMap = new HashMap<>();
                reportMap.put("wxAuthCode", code);
                reportMap.put("errorCode", "微信登录-获取微信详情失败[" + response.getCode() + "]");
                reportMap.put("responseData", GsonUtil.toJson2(response));
                reportMap.put("formatTime", WwdzDateUtils.getCurrentDateTime());
                TrackUtil.get().report().uploadAndroidTrack("微信登录失败", reportMap);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<UserLoginModel> response) {
                LoginActivity.wxAuthCode = "";
                LoadingDialogManager.dismissAll();
                // Unlike the phone path, the saved login status is left as returned rather than
                // reset to 0.
                PreferenceUtil.getInstance().putBoolean("privacy_agree", Boolean.TRUE);
                if (response.getData() != null) {
                    AccountUtil.getInstance().saveToken(response.getData().getToken());
                    AccountUtil.getInstance().saveLoginStatus(response.getData().getLoginStatus());
                    // Status 1 continues with the phone login, carrying the WeChat info along
                    if (response.getData().getLoginStatus() == 1) {
                        LoginActivity.this.wechatInfo = GsonUtil.toJson2(response.getData().getWechatInfo());
                        LoginActivity.this.loginWithDirectAuthOrPhone();
                        return;
                    }
                    // Any status other than 1 completes the login directly, with no WeChat binding
                    // step.
                    AccountUtil.getInstance().onUserLogin();
                    EventBus.getDefault().post(new EventMessage(5001));
                    LoginActivity.this.finish();
                    return;
                }
                ToastUtil.showToastMessage(response.getMessage());
            }
        });
    }

    /**
     * Starts the login flow from anywhere. With privacy already agreed, it goes straight to
     * AlyLoginHelper when the feature is on and routes to this page otherwise, and the pending
     * task is not stored. Without agreement, a privacy dialog is added to the top activity, which
     * is skipped when there is no top activity or the click is too fast.
     */
    public static void toLogin(final PendingTask pendingCallback) {
        try {
            if (SDKUtil.getInstance().isPrivacyAgreed()) {
                if (AccountUtil.isFeatureEnabled()) {
                    AlyLoginHelper alyLoginHelper = new AlyLoginHelper(false);
                    alyLoginHelper.onAttach(ActivityUtils.getTopActivity());
                    alyLoginHelper.setLoginCallback(null);
                } else {
                    RouteUtils.navigation("/app/login", new Bundle());
                }
            } else if (ActivityUtils.getTopActivity() != null && !ClickFilter.isFastClick()) {
                final PrivacyDialog dialog = PrivacyDialog.newInstance();
                dialog.setListener(new PrivacyDialog.PrivacyDialogListener() {
                    @Override
                    public void onAgree() {
                        SDKUtil.getInstance().onPrivacyAgreed();
                        PreferenceUtil.getInstance().putBoolean("privacy_agree", Boolean.TRUE);
                        dialog.dismissAllowingStateLoss();
                        // Only here is the pending task handed to PendingManager, and it is stored
                        // before the login starts.
                        PendingManager.pendingCallback = pendingCallback;
                        if (AccountUtil.isFeatureEnabled()) {
                            AlyLoginHelper alyLoginHelper = new AlyLoginHelper(false);
                            alyLoginHelper.onAttach(ActivityUtils.getTopActivity());
                            alyLoginHelper.setLoginCallback(null);
                            return;
                        }
                        RouteUtils.navigation("/app/login", new Bundle());
                    }

                    @Override
                    public void onDisagree() {
                        // Disagreeing records false and closes the dialog without starting any
                        // login.
                        PreferenceUtil.getInstance().putBoolean("privacy_agree", Boolean.FALSE);
                        dialog.dismissAllowingStateLoss();
                    }
                });
                // The dialog is added through the framework FragmentTransaction and committed
                // allowing state loss, so the commit is not refused after the top activity has
                // saved its state.
                FragmentTransaction ft = ActivityUtils.getTopActivity().getFragmentManager().beginTransaction();
                ft.add(dialog, "PrivacyDialog");
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            TrackUtil.get().report().uploadTryCatch("LoginActivity", e);
        }
    }
}
