/*
 * Wraps the phone-number auth SDK's one-tap login behind DirectAuthProvider. attach stores the
 * context, builds one shared token listener, gets the helper and starts a prefetch. requestToken
 * then records the caller's callback and source, shows a loading dialog, configures the auth page
 * plus an extra "other phone" button, registers the listener and asks for a login token with a
 * 10000 ms timeout. Both listener callbacks move to the main thread: success passes the token to
 * the stored callback; failure reports the error, closes the SDK page and opens the SMS phone
 * login screen. attach must run before any other method does work.
 */
package com.torbenia.wwdz.ui.account.direct.aliyun;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.account.activity.PhoneLoginActivity;
import com.torbenia.wwdz.ui.account.direct.DirectAuthProvider;
import com.torbenia.wwdz.ui.account.direct.callback.DirectLoginMarker;
import com.torbenia.wwdz.ui.account.direct.callback.DirectResultCallback;
import com.torbenia.wwdz.ui.pending.navigation.NavigationHelper;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 阿里云一键登录
 * 使用流程
 * 1、先设置基本配置（attach）、
 * 2、预取号（prefetchNumber）
 * 3、点击登录按钮立即弹出授权页 （requestToken）
 * 4、成功后销毁助手（destroy）。
 */
public class AliYunAuth implements DirectAuthProvider {

    private static final String TAG = "AliYunAuthImpl";

    /**
     * Null until attach, and every other public method returns early while it is null, so calls
     * made before attach do nothing.
     */
    private PhoneNumberAuthHelper phoneAuthHelper;
    /**
     * Built once in attach but only registered with the helper in requestToken; destroy nulls it
     * after unregistering it from the helper.
     */
    private TokenResultListener tokenListener;
    /**
     * Replaced on each requestToken and read by the shared listener when a result arrives, so a
     * second request takes over from the first; only the success path calls it.
     */
    private DirectResultCallback tokenCallback;
    /**
     * A new button is created on every requestToken and handed to the SDK as a custom body view;
     * destroy only drops this reference.
     */
    private Button loginButton;
    private Context context;
    /**
     * Null or empty means login mode, otherwise bind mode; it picks both button texts, decides
     * whether the two app agreements are shown, and is forwarded to the phone login screen.
     */
    private String source;

    /**
     * The marker is ignored; this provider keeps no UI handler.
     */
    @Override
    public void setUiHandler(DirectLoginMarker marker) {

    }

    /**
     * 上报错误日志
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     * @param result  阿里返回的全部信息：可能为空
     */
    private void reportLoginError(String errCode, String errMsg, String result) {
        // Any exception from building or uploading the report is swallowed, so reporting can never
        // break the token callback that called it; HashMap accepts the null result.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("type", "AliYun");
            map.put("errCode", errCode);
            map.put("errMsg", errMsg);
            map.put("result", result);
            TrackUtil.get().report().uploadAndroidTrack("一键登录失败", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置
     */
    @Override
    public void reset() {
        // Only hides the SDK's loading state; the login page stays open until start or destroy
        // quits it.
        try {
            if (phoneAuthHelper == null) {
                return;
            }
            phoneAuthHelper.hideLoginLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化相关
     */
    @Override
    public void attach(Context context) {
        //记录执行时间
        long time1 = System.currentTimeMillis();
        Log.d(TAG, "阿里云开始初始化：" + time1);

        // Kept for the dialog and button in requestToken, which need this context, while the
        // helper itself is given the application context.
        this.context = context;
        // 回调设置
        tokenListener = new TokenResultListener() {

            @Override
            public void onTokenSuccess(final String json) {
                Log.d(TAG, "阿里云统一回调 onTokenSuccess" + " , " + Thread.currentThread().getName());
                // The SDK may call back off the main thread (its thread name is logged), so the
                // work is posted to make tokenCallback.onResult run on the main thread.
                MainThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null parse result is reported with code "-1" and no callback; a
                            // parsed code other than 600000 falls through with neither callback
                            // nor report.
                            TokenRet tokenRet = TokenRet.fromJson(json);
                            if (tokenRet == null) {
                                Log.d(TAG, "阿里云统一回调 tokenRet为null...");
                                //上报
                                reportLoginError("-1", "tokenRet为空", null);
                                return;
                            }
                            // 取号成功
                            if ("600000".equals(tokenRet.getCode())) {
                                Log.d(TAG, "阿里云统一回调 token取号成功");
                                // The callback is null after destroy, so a success that arrives
                                // late is dropped.
                                if (tokenCallback != null) {
                                    tokenCallback.onResult(tokenRet.getToken());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String json) {
                Log.d(TAG, "阿里云统一回调 onTokenFailed：" + json + " , " + Thread.currentThread().getName());
                MainThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Dismissing every loading dialog comes first, so even the null and
                            // 700000 early returns below leave no dialog showing.
                            LoadingDialogManager.dismissAll();
                            TokenRet tokenRet = TokenRet.fromJson(json);
                            // Code "-2" marks a parse failure on the failure path, distinct from
                            // "-1" on the success path.
                            if (tokenRet == null) {
                                Log.d(TAG, "阿里云统一回调 tokenRet为null...");
                                //上报
                                reportLoginError("-2", "tokenRet为空", null);
                                return;
                            }

                            // For 700000 the method stops here: nothing is reported, the page is
                            // not closed and no redirect happens.
                            if ("700000".equals(tokenRet.getCode())) {
                                return;
                            }

                            //上报
                            reportLoginError(tokenRet.getCode(), tokenRet.getMsg(), json);

                            //返回一键登录异常，切换到其他登录方式, 销毁唤起的授权页
                            reset();
                            // Any code other than 700000 reaches this point: reset hides the SDK
                            // loading, start quits the login page, and then the SMS login screen
                            // opens.
                            start();
                            //切换其他登录方式
                            jumpToPhoneLogin();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        // The listener argument is null here because the listener is only attached in
        // requestToken, right before the token request.
        phoneAuthHelper = PhoneNumberAuthHelper.getInstance(context.getApplicationContext(), null);

        // 把您的密钥填入引号中。
        phoneAuthHelper.setAuthSDKInfo("YOUR_ALIYUN_AUTH_SDK_SECRET");
        //输出耗时
        long time2 = System.currentTimeMillis();
        // Times only the synchronous setup; the prefetch started next logs its own duration from
        // its callbacks.
        Log.d(TAG, "阿里云初始化同步耗时：" + (time2 - time1) + "ms");
        //预取号
        prefetchNumber();
    }

    /**
     * 退出登录页
     */
    @Override
    public void start() {
        // Despite its name, this only quits the SDK login page, doing nothing before attach.
        try {
            //退出登录页
            if (phoneAuthHelper == null) {
                return;
            }
            phoneAuthHelper.quitLoginPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 销毁
     */
    @Override
    public void destroy() {
        // Order matters: loading is hidden and the page quit before the custom view config and
        // listener are removed, and the local references are cleared last, so attach must run
        // again before the next requestToken.
        try {
            if (phoneAuthHelper == null) {
                return;
            }
            loginButton = null;
            //隐藏加载框
            phoneAuthHelper.hideLoginLoading();
            //退出登录页
            phoneAuthHelper.quitLoginPage();
            //移除授权页拉起时添加的悬浮按钮视图
            phoneAuthHelper.removeAuthRegisterViewConfig();
            //将授权界面需要用到的 listener 置为空
            phoneAuthHelper.setAuthListener(null);

            tokenListener = null;
            context = null;
            tokenCallback = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求授权token
     */
    @Override
    public void requestToken(String source, DirectResultCallback callback) {
        // Before attach this returns without showing anything and the callback is never called.
        if (phoneAuthHelper == null) {
            return;
        }

        this.tokenCallback = callback;
        this.source = source;

        //显示加载框
        LoadingDialogManager.showDefault(context);

        //创建一个按钮
        loginButton = new Button(context);
        loginButton.setTextSize(16);
        // The same null-or-empty test on source is repeated for the SDK button text and the
        // agreement block below, keeping login and bind wording consistent.
        loginButton.setText(NavigationHelper.isEmptyOrNull(this.source) ? "其他手机号登录" : "绑定其他手机号");
        loginButton.setTextColor(Color.parseColor("#CF142B"));
        loginButton.setBackgroundResource(R.drawable.account_bg_btn_other_phone);
        // Full width with 20 dp side margins and 44 dp height; the SDK login button below sits at
        // offset 256 with height 44, ending at 300, so a top margin of 318 leaves an 18 gap under
        // it when both share the body's top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44));
        layoutParams.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(318), SizeUtils.dp2px(20), 0);
        loginButton.setLayoutParams(layoutParams);

        // Vertical offsets run logo 50, number 160, slogan 192, login button 256, privacy 377; the
        // privacy box starts unchecked, and with the toast left visible, pressing login unchecked
        // shows a hint.
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder()
                //状态栏
                .setStatusBarHidden(false)
                //判断是否为亮色 (亮色指状态栏字体及图标是否为黑色 , 默认为 true , 若设为 false 代表其状态栏字体及图标为白色)
                .setLightColor(true)
                //设置状态栏颜色
                .setStatusBarColor(Color.WHITE)
                .setBottomNavColor(Color.WHITE)
                //导航栏
                .setNavHidden(false)
                //设置导航栏背景
                .setNavColor(Color.WHITE)
                //设置导航栏标题
                .setNavText("")
                //设置导航栏标题颜色
                .setNavTextColor(Color.WHITE)
                //设置返回按钮图标
                .setNavReturnImgPath("ic_back_icon")
                // 设置返回图标宽度（单位dp）
                .setNavReturnImgWidth(48)
                // 设置返回图标高度（单位dp）
                .setNavReturnImgHeight(48)
                //H5导航栏 设置导航栏背景
                .setWebNavColor(Color.WHITE)
                //H5导航栏 设置导航栏标题颜色
                .setWebNavTextColor(0xFF2E333B)
                //H5导航栏 导航栏标题字号
                .setWebNavTextSizeDp(17)
                //logo 设置改系统自带logo的宽度
                .setLogoWidth(80)
                //logo 设置改系统自带logo的高度
                .setLogoHeight(80)
                //设置logo是否隐藏
                .setLogoHidden(false)
                //设置logo图片
                .setLogoImgPath("ic_app_logo")
                //设置Logo相对于屏幕y轴的偏移距离
                .setLogoOffsetY(50)
                //号码文字 设置号码文字字体大小
                .setNumberSize(22)
                //号码文字 设置号码文字字体颜色
                .setNumberColor(0xFF96999D)
                //号码文字 设置号码栏相对于屏幕y轴的偏移量
                .setNumFieldOffsetY(160)
                //slogan 设置是否隐藏slogan
                .setSloganHidden(false)
                //slogan 设置slogan字体大小
                .setSloganTextSize(14)
                //slogan 设置slogan字体颜色
                .setSloganTextColor(0xFF96999D)
                //slogan 设置slogan相对于屏幕y轴的偏移距离
                .setSloganOffsetY(192)
                //登录按钮
                //设置登录按钮左右边距
                .setLogBtnMarginLeftAndRight(20)
                // 登录按钮高度
                .setLogBtnHeight(44)
                //设置登录按按钮文字
                .setLogBtnText(NavigationHelper.isEmptyOrNull(this.source) ? "本机号一键登录" : "绑定本机号")
                //登录按钮 设置登录按钮字体大小
                .setLogBtnTextSize(16)
                //登录按钮 设置登录按钮字体颜色
                .setLogBtnTextColor(Color.WHITE)
                //设置登录按钮背景
                .setLogBtnBackgroundPath("bg_btn_local_phone_login")
                //登录按钮 设置登录按钮相对于屏幕y轴偏移量
                .setLogBtnOffsetY(256)
                //隐私协议 勾选框默认不勾选
                .setPrivacyState(false)
                //隐私栏开头文字
                .setPrivacyBefore(StringUtils.getString(R.string.accountPhoneLoginAgreement))
                //隐私栏结尾文字
                .setPrivacyEnd(StringUtils.getString(R.string.accountPrivacyPolicy))
                .setAppPrivacyColor(0xFF96999D, 0xFF2792C3)
                //设置协议文字字体大小
                .setPrivacyTextSize(12)
                // 可选参数，运营商协议文字的前缀
                .setVendorPrivacyPrefix("《")
                // 可选参数，运营商协议文字的后缀
                .setVendorPrivacySuffix("》")
                //隐私 相对于屏幕左右的边距
                .setPrivacyMargin(20)
                // 设置隐私协议文字对齐方式
                .setProtocolGravity(Gravity.LEFT)
                //设置隐私协议布局居左
                .setProtocolLayoutGravity(Gravity.LEFT)
                //隐私条款 设置隐私条款相对于屏幕y轴的偏移量
                .setPrivacyOffsetY(377)
                //checkbox 设置checkbox选中图片
                .setCheckedImgPath("ic_onekey_login_checked")
                //checkbox 设置checkbox未选中图片
                .setUncheckedImgPath("ic_onekey_login_uncheck")
                // checkbox 设置checkbox的宽度（单位dp）
                .setCheckBoxWidth(13)
                // checkbox 设置checkbox的高度（单位dp）
                .setCheckBoxHeight(26)
                //checkbox 设置checkbox是否隐藏
                .setCheckboxHidden(false)
                //设置隐私栏未勾选时显示toast提示
                .setLogBtnToastHidden(false)
                .setSwitchAccHidden(true);
        // 登录时展示自定义协议
        if (NavigationHelper.isEmptyOrNull(this.source)) {
            // Login mode only: two app agreements are added, each URL with the environment
            // parameter appended; bind mode adds none.
            builder.setAppPrivacyOne(StringUtils.getString(R.string.accountPrivacyOneName), UrlUtils.appendParam(WebUrls.getParent1AgreementUrl(1), Builder.getEnvParam()))
                    .setAppPrivacyTwo(StringUtils.getString(R.string.accountPrivacyTwoName), UrlUtils.appendParam(WebUrls.getParent2AgreementUrl(1), Builder.getEnvParam()));
        }
        // The UI config and the custom view must both be set before getLoginToken opens the page,
        // or the page shows without them.
        phoneAuthHelper.setAuthUIConfig(builder.create());

        // 自定义“其他手机号”
        phoneAuthHelper.addAuthRegistViewConfig("other_phone_btn", new AuthRegisterViewConfig.Builder()
                //设置自定义view点击事件
                .setCustomInterface(new CustomInterface() {
                    // Clicking the custom button follows the same path as a failed token: hide
                    // loading, quit the page, open SMS login; tokenCallback is never called.
                    @Override
                    public void onClick(Context context) {
                        reset();
                        start();
                        //切换其他登录方式
                        jumpToPhoneLogin();
                    }
                })
                .setView(loginButton)
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .build());

        // 设置监听器
        phoneAuthHelper.setAuthListener(tokenListener);
        //唤起登录页
        phoneAuthHelper.getLoginToken(context.getApplicationContext(), 10000);
    }

    /**
     * 预取号
     */
    public void prefetchNumber() {
        // Prefetch with a 5000 ms timeout; both outcomes only log the elapsed time against the
        // captured start, so failure does not stop a later requestToken.
        try {
            if (phoneAuthHelper == null) {
                return;
            }
            long time = System.currentTimeMillis();
            phoneAuthHelper.accelerateLoginPage(5000, new PreLoginResultListener() {
                @Override
                public void onTokenSuccess(String accelerateSuccess) {
                    Log.d(TAG, "阿里云预取号 onTokenSuccess：" + accelerateSuccess + " , " + Thread.currentThread().getName());
                    long time2 = System.currentTimeMillis();
                    Log.d(TAG, "阿里云预取号耗时：" + (time2 - time) + "ms");
                }

                @Override
                public void onTokenFailed(String errorCode, String errorMsg) {
                    Log.d(TAG, "阿里云预取号 onTokenFailed：" + errorCode + " , " + errorMsg + " , " + Thread.currentThread().getName());
                    long time2 = System.currentTimeMillis();
                    Log.d(TAG, "阿里云预取号耗时：" + (time2 - time) + "ms");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跑到短信登录页
     */
    public void jumpToPhoneLogin() {
        // Uses the source stored by the last requestToken, which is null if no request has been
        // made yet.
        PhoneLoginActivity.toPhoneLogin(source);
    }

}
