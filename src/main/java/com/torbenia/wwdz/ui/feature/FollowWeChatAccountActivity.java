/*
 * Guides the user to follow a WeChat official account. The static check asks the server for guide
 * info for a scene. When an image URL comes back, it shows an image dialog whose link routes to
 * this page with scene and miniUrl; otherwise, or on failure, it runs goNext. The page reads those
 * params in initView and shows a loading animation. Two seconds later it either opens the
 * mini-program URL or sends a WeChat subscribe-message request, then opens WeChat; one second
 * after that it shows a next-step layout or closes. The subscribe response arrives through
 * EventBus and is reported to the server unless it was cancelled.
 */
package com.torbenia.wwdz.ui.feature;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.goods.dialog.SingleImageDialog;
import com.torbenia.wwdz.ui.home.service.ActivityService;
import com.torbenia.wwdz.ui.player.model.SubscribeGuideInfoModel;
import com.torbenia.wwdz.ui.player.model.request.SubscribeGuideInfoRequest;
import com.torbenia.wwdz.ui.player.service.NotifyService;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/mine/followWeChatAccount")
public class FollowWeChatAccountActivity extends BaseActivity {
    public static final int SCENE_ITEM_DETAIL = 700;
    public static final int SCENE_PAY_RESULT = 701;

    // 发送请求的标记字段
    private static final String reservedTag = Uri.encode("WwdzAndroid");

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.btn_go)
    View btnGo;
    @BindView(R.id.img_loading)
    WwdzLottieAnimationView imgLoading;
    @BindView(R.id.layout_loading)
    ConstraintLayout layoutLoading;
    @BindView(R.id.layout_next)
    ConstraintLayout layoutNext;

    /**
     * Read from the route param in initView and stays 0 when the param is absent or unparsable. It
     * is copied into the subscribe request, both trace JSON objects and getTrackDataMap.
     */
    private int scene = 0;
    /**
     * When this is non-empty and the remote switch is "0", sendSubscribeRequest opens this URL
     * instead of sending a subscribe request, and the delayed step finishes the page instead of
     * showing layoutNext.
     */
    private String miniUrl;
    @Nullable
    private IWXAPI wxApi;
    /**
     * Main-looper handler used only to schedule the delayed steps; onDestroy removes all of its
     * callbacks so none runs after the page is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_wchat_account;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public String getPageTitle() {
        return "关注微信公众号";
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public Map<String, Object> getTrackDataMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("scene", scene);
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        // Events with this code are expected to carry a SubscribeMessage.Resp as data; the cast
        // relies on that.
        if (event.getCode() == 1023) {
            SubscribeMessage.Resp result = (SubscribeMessage.Resp) event.getData();
            // 可以校验一下这个字段，不是本页面的不处理
            if (!TextUtils.equals(result.reserved, reservedTag)) {
                return;
            }
            handleSubscribeResp(result);
        }
    }

    private void handleSubscribeResp(@NonNull SubscribeMessage.Resp result) {
        // 用户取消订阅则关闭页面，否则上报订阅结果
        if (!TextUtils.equals(result.action, "cancel")) {
            reportSubscribeResult(result);
        } else {
            finish();
        }

    }

    /**
     * Used by the next-step button. It opens WeChat, shows a toast when the SDK reports that it
     * could not, and closes the page either way.
     */
    private void openWeChatApp() {
        boolean open = getWxApi().openWXApp();
        if (!open) {
            ToastUtils.showToast(this, getString(R.string.subscribe_message_api_failed));
        }
        finish();
    }

    private void sendSubscribeRequest() {
        if (!getWxApi().isWXAppInstalled()) {
            ToastUtils.showToast(this,getString(R.string.subscribe_message_sub_failed));
            // 无微信 直接关闭页面
            finish();
            return;
        }

        // The switch defaults to "0", so with no config value a non-empty miniUrl is opened
        // directly. Any other value forces the subscribe-message path even when miniUrl is set.
        String config = WwdzConfigHelper.getConfig("WXAccountFollow_link_20220331", "0");
        if (ValueUtils.isNotEmptyText(miniUrl) && ValueUtils.equalsSafe(config, "0")) {
            // 直接跳转小程序
            SchemeUtil.openUrl(this, miniUrl);
        } else {
            // The request carries the page's scene and reservedTag, so the response routed back to
            // handleEvent can be matched to this page.
            SubscribeMessage.Req subscribeMsg = new SubscribeMessage.Req();
            subscribeMsg.scene = scene;
            subscribeMsg.templateID = "B_dDTaMkMjXem-Cbezpnuk52a0WyOfOHzs2u5WaMgZM";
            subscribeMsg.reserved = reservedTag;
            getWxApi().sendReq(subscribeMsg);
        }

        // 强制打开
        getWxApi().openWXApp();
        // 隐藏等待View
        ViewUtils.setVisible(layoutLoading, false);
        // One second after WeChat is opened, this reports the follow dialog as shown and then
        // picks the exit path. It reuses the config value already read, so both decisions agree.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TrackDialogData data = new TrackDialogData();
                data.setTitle("关注微信公众号");
                data.setContent("返回到微信点击消息即可完成关注");
                JSONObject agentTraceInfo = new JSONObject();
                try {
                    agentTraceInfo.put("scene",scene);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                data.setAgentTraceInfo_(agentTraceInfo.toString());
                TrackUtil.get().report().uploadDialogShow(FollowWeChatAccountActivity.this, data);

                // 直接打开小程序时 不展示下一步
                if (ValueUtils.isNotEmptyText(miniUrl) && ValueUtils.equalsSafe(config, "0")) {
                    finish();
                } else {
                    ViewUtils.setVisible(layoutNext, true);
                }
            }
        }, 1000);
    }

    /**
     * Forwards the five response fields to the server as strings. Scene is turned into text by
     * concatenation, so 701 becomes "701". Both callbacks are empty, so the result changes nothing
     * on the page.
     */
    private void reportSubscribeResult(SubscribeMessage.Resp result) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", result.openId);
        params.put("template_id", result.templateID);
        params.put("action", result.action);
        params.put("scene", result.scene + "");
        params.put("reserved", result.reserved);

        WwdzNet.getInstance()
                .createService(ActivityService.class)
                .accept(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                    @Override
                    public void onSuccess(WwdzNetResponse<String> response) {

                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> errorResponse) {

                    }
                });

    }

    /**
     * Created on first use and cached; every WeChat call in this page goes through here.
     */
    private IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }
        return wxApi;
    }

    @Override
    public void initView() {
        // Parse errors are swallowed. For example, scene=abc throws before miniUrl is read, so
        // scene stays 0 and miniUrl stays null even if a URL was passed.
        try {
            scene = Integer.parseInt(mParams.getOrDefault("scene", "0"));
            miniUrl = mParams.getOrDefault("miniUrl", "");
        } catch (Throwable ignore) {
        }
        // If the animation fails to load, the error is ignored and the loading layout is still
        // shown without it.
        try {
            LottieLoader loader = LottieLoader.create();
            loader.setUrl("lottie/guide_follow_wchat_transferring_lottie.json");
            loader.applyTo(imgLoading);
        } catch (Throwable ignore) {
        }
        // Both click handlers clone trackData and copy its object key, so the close and follow
        // clicks are reported against this same dialog-show record.
        TrackDialogData trackData = new TrackDialogData();
        trackData.setTitle("关注微信公众号");
        trackData.setContent("即将前往微信，点击确认接收查收公众号");
        JSONObject agentTraceInfo = new JSONObject();
        try {
            agentTraceInfo.put("scene",scene);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackData.setAgentTraceInfo_(agentTraceInfo.toString());
        TrackUtil.get().report().uploadDialogShow(this, trackData);
        layoutLoading.setVisibility(View.VISIBLE);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackDialogData data = trackData.cloneData();
                data.setObjectKey(trackData.getObjectKey());
                data.setButtonName("关闭");
                TrackUtil.get().report().uploadDialogClick(v, data);

                finish();
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackDialogData data = trackData.cloneData();
                data.setObjectKey(trackData.getObjectKey());
                data.setButtonName("马上关注");
                TrackUtil.get().report().uploadDialogClick(v, data);

                openWeChatApp();
            }
        });

        // The request is delayed two seconds so the loading layout shows first; onDestroy cancels
        // it if the page closes earlier.
        handler.postDelayed(this::sendSubscribeRequest, 2000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user comes back from WeChat after the next-step layout was shown, this asks it
        // to lay out again.
        if (layoutNext.getVisibility() == View.VISIBLE) {
            layoutNext.requestLayout();
        }
    }

    // 有引导图时弹出关注弹窗，否则继续执行后续流程
    public static void check(Context context, int scene, @Nullable Runnable goNext) {
        // goNext runs only when the server returns no data or an empty image URL, or the call
        // fails. When an image exists, goNext is skipped and the dialog's link opens this page
        // instead. A null miniUrl is sent as an empty string, so scene 701 with no mini URL yields
        // scene=701&miniUrl=.
        SubscribeGuideInfoRequest request = new SubscribeGuideInfoRequest();
        request.setScene(scene);
        WwdzNet.getInstance().createService(NotifyService.class)
                .subscribeGuideInfo(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<SubscribeGuideInfoModel>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SubscribeGuideInfoModel> response) {
                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getImageUrl())) {
                            String miniUrl = response.getData().getMiniUrl();
                            Uri uri = Uri.parse("zdwh://wwdz/mine/followWeChatAccount")
                                    .buildUpon()
                                    .appendQueryParameter("scene", String.valueOf(scene))
                                    .appendQueryParameter("miniUrl", miniUrl == null ? "" : miniUrl)
                                    .build();
                            SingleImageDialog.newInstance("关注微信公众号", response.getData().getImageUrl(),
                                    uri.toString(), response.getData().getImageWidth(), response.getData().getImageHeight()).show(context);
                        } else {
                            if (goNext != null) {
                                goNext.run();
                            }
                        }

                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<SubscribeGuideInfoModel> errorResponse) {
                        if (goNext != null) {
                            goNext.run();
                        }
                    }
                });
    }
}
