/*
 * Links a WeChat account through the server. Tapping the bind text checks that WeChat is installed
 * and sends an auth request. The auth code comes back as an event with code 5003, which triggers
 * the server call. On success the login state is saved, event 5001 is posted and the page closes;
 * otherwise a toast explains the failure.
 */
package com.torbenia.wwdz.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.MessageEvent;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.pending.PendingManager;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定微信
 */
@Route(path = "/app/bind_wx")
public class BindWXActivity extends BaseActivity {

    /**
     * Bound through its view id, and also passed to the tracker when tapped.
     */
    @BindView(R.id.tv_bind_wechat)
    TextView tvBindWechat;

    public static void toBindWX() {
        RouteUtils.navigation("/app/bind_wx");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("绑定微信");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_wx;
    }

    @Override
    public String getPageTitle() {
        return "绑定微信页";
    }

    @OnClick({R.id.tv_bind_wechat})
    public void onViewClicked(View view) {
        // Repeated taps inside the filter's window return early, so a burst of taps sends only one
        // auth request.
        if (ClickFilter.isQuickClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_bind_wechat:
                TrackUtil.get().report().uploadElement(tvBindWechat, "绑定", true);
                sendWeChatAuth();
                break;
        }
    }

    /**
     * 拉起微信授权
     */
    private void sendWeChatAuth() {
        if (CommonUtil.isWxAppInstalled()) {
            // The pending flag is set before the request is sent, and it stays set even if sending
            // then throws.
            PendingManager.isPending = true;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "snsapi_home_login";
            try {
                // Any exception from sending is caught and ignored, so the page stays open with no
                // message.
                App.getApi().sendReq(req);
            } catch (Exception e) {
            }
        } else {
            // Shown instead of sending when the WeChat install check fails.
            ToastUtil.showToastMessage(getString(R.string.base_title_tips_6));
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // The base handling runs first, then this page acts on its own codes.
        super.receiveEvent(event);
        switch (event.getCode()) {
            // 微信授权回调
            case 5003:
                // The data is cast to MessageEvent without a type check, so a 5003 event must
                // carry one.
                MessageEvent messageEvent = (MessageEvent) event.getData();
                weChatAuthorization(messageEvent.getWxCode());
                break;
            default:
                break;
        }
    }


    /**
     * 微信登录授权 - 获取微信信息回调
     */
    public void weChatAuthorization(String code) {
        // The request body holds the code from WeChat and a source tag, for example "Android-abc"
        // when the channel is abc.
        Map<String, Object> param = new HashMap<>();
        param.put("code", code);
        param.put("source", "Android-" + CommonUtil.getChannel());
        // The dialog is hidden on both outcomes below.
        showProgressDialog();
        WwdzNet.getInstance().createService(AccountServiceApi.class)
                .wechatAuthorization(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> response) {
                        hideProgressDialog();
                        // A 4021 response shows a toast with the code and reports the auth code,
                        // raw response and time to the tracker. Other failures use the server
                        // message or the default text.
                        if (null != response && response.getCode() == 4021) {
                            // 获取微信详情失败 返回 4021
                            ToastUtil.showToastMessage("网络开小差了，请重新尝试【4021】");
                            Map<String, Object> params = new HashMap<>();
                            params.put("wxAuthCode", code);
                            params.put("errorCode", "微信绑定-获取微信详情失败[4021]");
                            params.put("responseData", GsonUtil.toJson2(response));
                            params.put("formatTime", WwdzDateUtils.getCurrentDateTime());
                            TrackUtil.get().report().uploadAndroidTrack("微信登录失败", params);
                        } else {
                            ToastUtil.showErrorToastOrDefault(errorType, response, "绑定失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        hideProgressDialog();
                        // Stored on any success response, before the data value is checked.
                        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
                        // A null or false data value counts as not bound; it only shows the server
                        // message and keeps the page open.
                        if (null != response.getData() && response.getData()) {
                            // Saves the login state, runs the login hook, then broadcasts event
                            // 5001 before closing.
                            AccountUtil.getInstance().saveLoginStatus(0);
                            AccountUtil.getInstance().onUserLogin();
                            EventBus.getDefault().post(new EventMessage<>(5001));
                            finish();
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }
}
