/*
 * Receives callbacks from the WeChat SDK. onCreate makes sure App holds a registered IWXAPI and
 * hands it the launching intent, which dispatches to onReq or onResp on this activity. onReq
 * handles content opened from WeChat: it decodes a JSON jump URL, stores it and routes to the
 * splash screen. onResp turns results of login authorisation, message subscription and sharing
 * into EventBus messages with numeric codes and finishes; mini program results are only logged.
 */
package com.torbenia.wwdz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.interfaces.IPageDataTrack;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.MessageEvent;
import com.torbenia.wwdz.model.NewJumpBean;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.SchemeJumpActivity;
import com.torbenia.wwdz.ui.pending.PendingManager;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, IPageDataTrack {

    private final Handler handler = new Handler();

    /**
     * Uploads one record per login step with the page name, current time, WeChat error code, auth
     * code and a stage label; any exception is swallowed so tracking cannot interrupt the login
     * flow.
     */
    public static void addLoginTracker(int wxErrorCode, String wxAuthCode, String trackType) {
        try {
            Map<String, Object> mapLogin = new HashMap<>();
            mapLogin.put("trackPage", "WXEntryActivity");
            mapLogin.put("trackTime", WwdzDateUtils.getCurrentDateTime());
            mapLogin.put("wxErrorCode", wxErrorCode);
            mapLogin.put("wxAuthCode", wxAuthCode);
            mapLogin.put("trackType", trackType);
            TrackUtil.get().report().uploadAndroidTrack("登录节点排查", mapLogin);
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates and registers an API only when App holds none, so handleIntent below always has
        // an instance and later callbacks reuse the same one.
        if (App.getApi() == null) {
            IWXAPI api = WXAPIFactory.createWXAPI(getApplication(), "YOUR_WECHAT_APP_ID", false);
            api.registerApp("YOUR_WECHAT_APP_ID");
            App.setApi(api);
        }
        App.getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent keeps getIntent pointing at the newest callback when this activity
        // instance is reused.
        setIntent(intent);
        App.getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        try {
            // The cast assumes a ShowMessageFromWX request; any other request type throws here, is
            // caught below and still goes to the splash screen.
            String text = ((ShowMessageFromWX.Req) req).message.messageExt;
            // messageExt carries URL-encoded JSON; a null value fails here, and an empty one makes
            // Gson return null so getJumpUrl fails, both ending in the catch.
            String msgExt = URLDecoder.decode(text, "UTF-8");
            NewJumpBean extKeyValData = new Gson().fromJson(msgExt, NewJumpBean.class);
            String url = extKeyValData.getJumpUrl();
            // The jump URL is kept in a static field of SchemeJumpActivity before the splash
            // screen opens.
            SchemeJumpActivity.mJumpUrl = url;
            WWDZRouterJump.toSplash(this);
            TrackUtil.get().setLoadType("104", "");
        } catch (Exception e) {
            LogConfig.logInfo("WXEntryActivity异常拉。。。" + e.getMessage());
            WWDZRouterJump.toSplash(this);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogConfig.logInfo("WXEntryActivity" + resp);
        int type = resp.getType();
        switch (type) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // Every authorisation response is tracked once with an empty code before the
                // result is examined.
                addLoginTracker(resp.errCode, "", "wx_resp");
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        SendAuth.Resp resp1 = (SendAuth.Resp) resp;
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setWxCode(resp1.code);
                        //授权成功
                        EventMessage<MessageEvent> dataEventMessage;
                        // A pending bind sends the auth code as event 5003, otherwise as login
                        // event 5004; both carry the same MessageEvent holding the code.
                        if (PendingManager.isPending) {
                            addLoginTracker(resp.errCode, resp1.code, "wx_bind");
                            dataEventMessage = new EventMessage<>(5003);
                        } else {
                            addLoginTracker(resp.errCode, resp1.code, "wx_login");
                            dataEventMessage = new EventMessage<>(5004);
                        }
                        dataEventMessage.setData(messageEvent);
                        EventBusUtils.postEvent(dataEventMessage);
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                        ToastUtil.showToastMessage(resp.errStr);
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        ToastUtil.showToastMessage(getString(2131821181));
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED://拒绝授权
                        ToastUtil.showToastMessage(getString(R.string.auth_denied));
                        finish();
                        break;
                    // Any other error code posts no event and shows no toast.
                    default:
                        break;
                }
                break;
            case ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE: // 微信订阅消息
                SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
                LogConfig.logWarn("WXEntryActivity--->" + subscribeMsgResp.action);
                // Subscribers receive the whole subscribe response under code 1023.
                EventMessage<SubscribeMessage.Resp> eventMessage = new EventMessage<>(1023, subscribeMsgResp);
                EventBusUtils.postEvent(eventMessage);
                finish();
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM://小程序回调返回消息
                // The mini program result is only logged; nothing is posted.
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
                LogConfig.logWarn("WXEntryActivity--->" + launchMiniProgramResp.extMsg);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // Posts the share error code as 1018, then a data-less 2011, in that order.
                EventMessage<Integer> shareMessage = new EventMessage<>(1018, resp.errCode);
                EventBusUtils.postEvent(shareMessage);
                EventMessage<Integer> shareFinishMessage = new EventMessage<>(2011);
                EventBusUtils.postEvent(shareFinishMessage);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return "微信中间页";
    }

    @Override
    public Map<String, Object> getTrackDataMap() {
        // No extra tracking fields are supplied for this page.
        return null;
    }
}
