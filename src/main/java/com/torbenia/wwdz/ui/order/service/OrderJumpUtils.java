/*
 * Opens an order detail page by asking the server for a route. The order number is wrapped in an
 * OrderDetailRouteRequest, the service returns a URL string, and a non-empty URL is opened with
 * SchemeUtil. Every outcome goes to the optional OrderJumpCallback. Without a callback, a success
 * stays silent and each failure is shown as a toast.
 */
package com.torbenia.wwdz.ui.order.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.order.model.OrderDetailRouteRequest;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

/**
 * 订单跳转路由接口工具类
 */
public class OrderJumpUtils {

    /**
     * Passing a null callback means failures appear only as toasts and a successful jump reports
     * nothing back.
     */
    public static void openOrderDetail(Context context, String orderNo) {
        openOrderDetailWithCallback(context, orderNo, null);
    }

    /**
     * 调用路由接口跳转订单详情
     * @param context
     * @param orderNo
     */
    public static void openOrderDetailWithCallback(Context context, String orderNo, OrderJumpCallback callback) {
        WwdzNet.getInstance().createService(OrderService.class).orderDetailRoute(new OrderDetailRouteRequest(orderNo))
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        // A successful network call is not enough on its own: a null or empty data
                        // string is handled as a failure, using the response message.
                        if(!TextUtils.isEmpty(response.getData())) {
                            SchemeUtil.openUrl(context, response.getData());
                            // onSuccess runs after openUrl has been called, so it follows the
                            // navigation attempt rather than confirming that the page opened.
                            if(callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            if(callback != null) {
                                callback.onFail(response.getMessage());
                            } else {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> response) {
                        // ToastUtil.getErrorMessage turns the error type and response into text,
                        // so the callback receives the same wording the toast would otherwise
                        // show.
                        if(callback != null) {
                            callback.onFail(ToastUtil.getErrorMessage(type, response));
                        } else {
                            ToastUtil.showErrorToast(type, response);
                        }
                    }
                });
    }

    /**
     * An implementer takes over error display, because onFail replaces the toast, and onSuccess
     * carries no data.
     */
    public interface OrderJumpCallback {
        void onSuccess();
        void onFail(String msg);
    }
}
