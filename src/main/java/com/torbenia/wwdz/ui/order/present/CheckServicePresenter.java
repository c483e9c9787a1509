/*
 * Holds two static checks that ask the order service before acting on an order. Each check builds
 * a parameter map keyed by orderId and subscribes a WwdzObserver created with the given context.
 * On success it opens the returned jump URL only when a flag in the RemindSendVO allows it.
 * Failure handlers show the server message as a toast when one is present. No state is kept
 * between calls, and every toast uses the application instance rather than the passed context.
 */
package com.torbenia.wwdz.ui.order.present;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.order.model.RemindSendVO;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 调用后端接口校验服务显示
 */
public class CheckServicePresenter {

    /**
     * 校验提醒发货
     * @param context
     * @param orderId
     */
    public static void checkRemind(Context context, String orderId, CheckCallback callback) {
        Map<String,Object> param = new HashMap<>();
        param.put("orderId",orderId);
        // The request starts when subscribe is called, and its outcome arrives through onFailure
        // or onSuccess.
        WwdzNet.getInstance().createService(OrderService.class).checkRemindSend(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<RemindSendVO>>(context) {

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<RemindSendVO> response) {
                        // If the response is null or its message is empty, no toast is shown, so
                        // the failure passes without any feedback to the user.
                        if(response != null && !TextUtils.isEmpty(response.getMessage())) {
                            ToastUtils.showToastText(App.getInstance(), response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<RemindSendVO> response) {
                        if(response.getData() != null) {
                            RemindSendVO data = response.getData();
                            // The remind flag picks the path: true opens the jump URL through
                            // SchemeUtil, and false shows the failure message taken from the data.
                            if(data.getRemind()) {
                                SchemeUtil.openUrl(context, data.getJumpUrl());
                            } else {
                                ToastUtils.showToastText(App.getInstance(), data.getFailMessage());
                            }
                        } else {
                            // When the data is absent, the top-level response message is shown
                            // instead.
                            ToastUtils.showToastText(App.getInstance(), response.getMessage());
                        }
                    }
                });
    }

    /**
     * 校验询问卖家
     * @param context
     * @param orderId
     * @param contactType
     */
    public static void checkContact(Context context, String orderId, int contactType) {
        Map<String,Object> param = new HashMap<>();
        param.put("orderId",orderId);
        // contactType is boxed into an Integer in the map and is sent alongside orderId.
        param.put("contactType",contactType);
        WwdzNet.getInstance().createService(OrderService.class).getContactInfo(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<RemindSendVO>>(context) {

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<RemindSendVO> response) {
                        if(response != null && !TextUtils.isEmpty(response.getMessage())) {
                            ToastUtils.showToastText(App.getInstance(), response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<RemindSendVO> response) {
                        // Unlike checkRemind, this check shows nothing when the data is null or
                        // canContact is false.
                        if(response.getData() != null) {
                            RemindSendVO data = response.getData();
                            if(data.getCanContact()) {
                                SchemeUtil.openUrl(context, data.getJumpUrl());
                            }
                        }
                    }
                });
    }

    /**
     * Declares no methods; it only serves as the type of the callback parameter of checkRemind.
     */
    @Deprecated
    public interface CheckCallback {

    }

}
