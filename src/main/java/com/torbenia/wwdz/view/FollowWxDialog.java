/*
 * Shows a two-step dialog that guides the user to subscribe to messages through WeChat. initDialog
 * fills in step one and registers for bus events, and onDestroy unregisters. In step one the
 * button sends a subscribe request, and step two follows two seconds later or when the bus
 * delivers the response, whichever comes first. A valid response is also reported to the server.
 * The shared step field decides whether the button sends the request or closes the dialog.
 */
package com.torbenia.wwdz.view;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.hjq.toast.ToastUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注微信引导
 */
public class FollowWxDialog extends BaseDialogFragment {
    /**
     * When set and it supports a method's number, PatchProxy.proxy reports isSupported, and that
     * method returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final int STEP1 = 1;
    private final int STEP2 = 2;
    /**
     * Only resetToFirstStep and showSecondStep change step; click reads it.
     */
    private int step = STEP1;

    /**
     * Filled in by ButterKnife from the layout ids; these fields stay null until binding runs.
     */
    @BindView(R.id.followwx_tv_title)
    TextView tv_title;
    @BindView(R.id.followwx_tv_tip)
    TextView tv_tip;
    @BindView(R.id.followwx_iv_tip)
    ImageView iv_tip;
    @BindView(R.id.followwx_btn_go)
    Button btn_go;

    @Override
    public Dialog createDialog() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15646, new Class[0], Dialog.class);
        if (patchProxyResult.isSupported) {
            return (Dialog) patchProxyResult.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        // The feature must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_followwx);
        // Taps outside do not cancel the dialog; the close icon and the step-two button are its
        // own ways out.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A centred, full-width window.
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Changes to the attributes object take effect only once they are written back here.
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 15647, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each showing starts at step one with the first-step texts and image.
        resetToFirstStep();

        // The bus keeps a reference to this subscriber until onDestroy unregisters it.
        EventBusUtils.register(this);
    }

    @OnClick({R.id.followwx_btn_go, R.id.followwx_iv_close})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 15648, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.followwx_btn_go:
                if (step == STEP1) {
                    // 订阅到微信
                    SubscribeMessage.Req req = new SubscribeMessage.Req();
                    req.scene = 667;
                    req.templateID = AppConfig.WX_SUBSCRIBE_TEMPLATE_ID;
                    // Uri.encode leaves plain letters unchanged, so the reserved marker comes back
                    // as "WwdzAndroid" and passes the check in handleEvent.
                    req.reserved = Uri.encode("WwdzAndroid");
                    IWXAPI api = WXAPIFactory.createWXAPI(getContext(), AppConfig.WX_APP_ID, false);
                    // Without the app installed only a toast is shown, and the dialog stays on
                    // step one.
                    if (api.isWXAppInstalled()) {
                        api.sendReq(req);
                        // Step two follows after 2000 ms even if no response event arrives; if
                        // handleEvent also calls showSecondStep, the second call sets the same
                        // values.
                        btn_go.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15654, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                showSecondStep();
                            }
                        }, 2000L);
                    } else {
                        ToastUtils.show(getString(R.string.module_wx_not_installed_hint));
                    }
                } else {
                    // Step two's button closes the dialog; dismissAllowingStateLoss does not throw
                    // if the state has already been saved.
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.followwx_iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Pairs with the register call in initDialog so the bus drops this dialog.
        EventBusUtils.unregister(this);
    }

    private void resetToFirstStep() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15650, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tv_title.setText(getString(R.string.followwx_title));
        // The tip string is parsed as HTML, so markup in it is rendered; the step-two tip is set
        // as plain text.
        tv_tip.setText(Html.fromHtml(getString(R.string.followwx_tip)));
        iv_tip.setImageResource(R.mipmap.ic_followwx);
        btn_go.setText(getString(R.string.followwx_btn));
        step = STEP1;
    }

    private void showSecondStep() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception while updating the views is caught and printed rather than thrown to the
        // caller.
        try {
            if (!isAdded()) {
                dismiss();
            }
            tv_title.setText(getString(R.string.followwx_title_next));
            tv_tip.setText(getString(R.string.followwx_tip_next));
            iv_tip.setImageResource(R.mipmap.ic_followwx_last);
            btn_go.setText(getString(R.string.oh_I_see));
            step = STEP2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportSubscription(SubscribeMessage.Resp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, patchRedirect, false, 15652, new Class[]{SubscribeMessage.Resp.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the form fields from the response; scene is an int and becomes text through + "",
        // so 667 is sent as "667".
        Map map = new HashMap();
        map.put("openid", resp.openId);
        map.put("template_id", resp.templateID);
        map.put("action", resp.action);
        map.put("scene", resp.scene + "");
        map.put("reserved", resp.reserved);
        // Only the request matters here; the success callback does nothing with the reply.
        HttpClient.getInstance().post(ApiUrls.WX_SUBSCRIBE_REPORT, map, new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(Response<ResponseData<String>> info) {
            }
        });
    }

    /**
     * Delivered on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage eventMessage) {
        if (PatchProxy.proxy(new Object[]{eventMessage}, this, patchRedirect, false, 15653, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Only events with code 1023 are handled; their data must be a SubscribeMessage.Resp,
            // and a failed cast is caught and logged.
            if (eventMessage.getCode() == 1023) {
                SubscribeMessage.Resp resp = (SubscribeMessage.Resp) eventMessage.getData();
                // Reports only a non-null response whose action is not "cancel" (case ignored) and
                // whose reserved marker matches the request's; an action of "CANCEL" skips the
                // report.
                if (resp != null && !"cancel".equalsIgnoreCase(resp.action) && "WwdzAndroid".equalsIgnoreCase(resp.reserved)) {
                    reportSubscription(resp);
                }
                // Runs whether or not the response was reported, so a cancelled or null response
                // still moves to step two.
                showSecondStep();
            }
        } catch (Exception e) {
            LogUtil.log("FollowWx" + e.getMessage());
        }
    }
}
