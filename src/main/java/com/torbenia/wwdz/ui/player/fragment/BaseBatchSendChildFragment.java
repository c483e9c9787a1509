/*
 * Shared base for the batch-send list tabs. Subclasses supply the message type and the action
 * after a successful send, and pass the selected item ids to confirmBatchSend. Before confirming,
 * it needs a non-empty selection and a shop authentication flag. That flag starts false and is
 * fetched again on every resume and refresh. Once the user confirms, sendBatchMessage posts the
 * ids and message type through NotifyServiceImpl and reports the outcome with a toast or dialog.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.interfaces.ActionCallback;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.classify.model.CheckShopAuthenticationResult;
import com.torbenia.wwdz.ui.player.model.SubmitPushDataModel;
import com.torbenia.wwdz.ui.player.service.NotifyServiceImpl;
import com.torbenia.wwdz.ui.player.service.ResultCallback;
import com.torbenia.wwdz.ui.shop.dialog.TipDialog;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseBatchSendChildFragment extends BaseListFragment {
    /**
     * Last result of checkShopAuthentication2. It stays false until a successful response with
     * data arrives, and a failed check keeps the previous value.
     */
    private boolean shopAuthenticated;

    /**
     * Single-button notice dialog, used here for send errors with code 505.
     */
    protected void showTipDialog(String tip) {
        CommonDialog builder = CommonDialog.newInstance();
        builder.setBodyText(tip);
        builder.setGravity(Gravity.CENTER);
        builder.setRightButtonText("我知道了");
        builder.setShowLeftButton(false);
        builder.showDialog(getContext());
    }

    /**
     * 没有认证店铺
     */
    protected void showNeedAuthDialog() {
        // The dialog's retry action opens the shop authentication web page through the router; its
        // refresh action does nothing.
        TipDialog.Builder builder = new TipDialog.Builder(getActivity());
        builder.setMessage("您当前尚未认证品质店铺，无法使用群发功能");
        builder.setActionListener(new ActionCallback() {
            @Override
            public void onRetry() {
                WWDZRouterJump.toWebH5(getActivity(), WebUrls.getShopAuthUrl());
            }

            @Override
            public void onRefresh() {

            }
        });
        builder.create().show();
    }

    /**
     * 群发提示
     */
    protected void confirmBatchSend(List<Long> ids) {
        // Checks run in order. An empty selection shows a toast, then an unauthenticated shop
        // shows the auth dialog. Only after both pass is the confirmation shown, e.g. three ids
        // with type 3 give a body counting 3 auction-lot items.
        if (ValueUtils.isEmptyCollection(ids)) {
            ToastUtil.showToastMessage("请先选择你要群发的商品");
            return;
        }
        if (!shopAuthenticated) {
            showNeedAuthDialog();
            return;
        }
        // Message type 3 is labelled as auction lots; any other type is labelled as fixed-price
        // goods.
        String typeStr = getMessageType() == 3 ? "拍品" : "一口价";
        int selectTotal = ids.size();
        CommonDialog ab = CommonDialog.newInstance();
        ab.setTitle("提示");
        ab.setBodyText("你选择了" + selectTotal + "个" + typeStr + "商品进行群发");
        ab.setLeftButtonText("取消");
        ab.setRightButtonText("确定");
        // The request is sent only when the right-hand confirm button is tapped.
        ab.setRightClickListener(v -> sendBatchMessage(ids));
        ab.showDialog(getContext());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        checkShopAuthentication2();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkShopAuthentication2();
    }

    /**
     * 检测店铺是否认证
     */
    protected void checkShopAuthentication2() {
        // The check runs asynchronously. confirmBatchSend reads whatever value has arrived by
        // then, so a tap right after resume may still see the previous result.
        WwdzNet.getInstance().createService(ReportTypeService.class)
                .checkShopAuthentication().subscribe(new WwdzObserver<WwdzNetResponse<CheckShopAuthenticationResult>>(getContext()) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CheckShopAuthenticationResult> checkShopAuthenticationResultWwdzNetResponse) {
                        if (checkShopAuthenticationResultWwdzNetResponse.getData() != null) {
                            shopAuthenticated = checkShopAuthenticationResultWwdzNetResponse.getData().isShopIsAuthentication();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<CheckShopAuthenticationResult> checkShopAuthenticationResultWwdzNetResponse) {
                    }
                });
    }

    protected abstract int getMessageType();

    /**
     * 发送群发请求
     */
    protected void sendBatchMessage(List<Long> ids) {
        // The loading dialog is dismissed in both callbacks below.
        showDialog("请稍后...", false);
        Map<String, Object> params = new HashMap<>();
        params.put("requestList", ids);
        params.put("messageType", getMessageType());
        // When arguments exist, the argument string under "type" replaces the value from
        // getMessageType. Bundle.getString gives null if that key was never set.
        if (getArguments() != null) {
            params.put("messageType", getArguments().getString("type"));
        }
        NotifyServiceImpl.submitPushV4(params, getActivity(), new ResultCallback() {
            @Override
            public void onError(Object errorObj) {
                dismissLoadingDialog();
                String errorMsg = "";
                int code = 0;
                if (errorObj instanceof WwdzNetResponse) {
                    WwdzNetResponse response = (WwdzNetResponse) errorObj;
                    errorMsg = response.getMessage();
                    code = response.getCode();
                }
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "服务端开小差，请稍后重试";
                }
                if (505 == code) {
                    showTipDialog(errorMsg);
                } else {
                    ToastUtils.showToastText(App.getInstance(), errorMsg);
                }
            }

            @Override
            public void onSuccess(Object... results) {
                dismissLoadingDialog();
                for (Object item : results) {
                    if (item != null) {
                        WwdzNetResponse<SubmitPushDataModel> response = (WwdzNetResponse) item;
                        SubmitPushDataModel result = response.getData();
                        if (result.getCode() == 3) {
                            ToastUtil.showToastMessage("群发成功");
                            onSendSuccess();
                        } else {
                            if (!TextUtils.isEmpty(result.getTip())) {
                                ToastUtils.showToastText(App.getInstance(), result.getTip());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Called after a send whose data code is 3, letting the subclass reset its selection.
     */
    protected abstract void onSendSuccess();
}
