/*
 * Issues the three sign-in requests through a service proxy created by WwdzNet, subscribes a
 * WwdzObserver to each, and reports the outcome to an optional SignInCallback. On success the
 * callback receives the response payload as data. On failure it receives a message, which is also
 * shown as a toast: the server's own message when non-empty, otherwise a fixed fallback text. With
 * a null callback only the toasts remain. Each call creates a fresh service proxy and returns at
 * once; results arrive later in the observer.
 */
package com.torbenia.wwdz.ui.live.sign.retrofit;

import android.content.Context;
import android.text.TextUtils;

import com.torbenia.wwdz.ui.live.sign.model.CreateOrderReq;
import com.torbenia.wwdz.ui.live.sign.model.LiveSignDetailReq;
import com.torbenia.wwdz.ui.live.sign.model.SignDetail;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

public class SignInNetEngine {

    /**
     * Loads sign detail; on success data is the SignDetail payload, on failure it is the message
     * String.
     */
    public static void fetchSignDetail(Context context, LiveSignDetailReq request, SignInCallback callback) {
        WwdzNet.getInstance().createService(SignInService.class)
                .getLiveSignDetail(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<SignDetail>>(context) {

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<SignDetail> response) {
                        // Falls back when the response is null or its message is empty, so both
                        // the callback and the toast get non-empty text.
                        String message = (response != null && !TextUtils.isEmpty(response.getMessage())) ? response.getMessage() : "服务器异常";
                        if (callback != null) {
                            callback.onResult(false, message);
                        }
                        ToastUtils.showToastText(context, message);
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<SignDetail> response) {
                        if (callback != null) {
                            callback.onResult(true, response.getData());
                        }
                    }
                });
    }

    /**
     * Signs in for the given request; unlike the other two calls, this observer is built with
     * NetNotifyStyle.TOAST.
     */
    public static void signInWithCallback(Context context, LiveSignDetailReq request, SignInCallback callback) {
        WwdzNet.getInstance().createService(SignInService.class)
                .signIn(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context, NetNotifyStyle.TOAST) {
                    @Override
                    public void onSuccess(WwdzNetResponse<Boolean> response) {
                        // A toast is shown first, using the server message or a fixed success
                        // text; the callback then gets the Boolean payload, and is skipped when
                        // response is null.
                        ToastUtils.showToastText(context, (response != null && !TextUtils.isEmpty(response.getMessage())) ? response.getMessage() : "签到成功");
                        if (callback != null && response != null) {
                            callback.onResult(true, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                        String message = (response != null && !TextUtils.isEmpty(response.getMessage())) ? response.getMessage() : "服务器异常";
                        if (callback != null) {
                            callback.onResult(false, message);
                        }
                        ToastUtils.showToastText(context, message);
                    }
                });
    }

    /**
     * Claims the reward described by CreateOrderReq; on success data is the claimed
     * SignDetail.Reward.
     */
    public static void receiveGift(Context context, CreateOrderReq request, SignInCallback callback) {
        WwdzNet.getInstance().createService(SignInService.class)
                .receiveSignGift(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<SignDetail.Reward>>(context) {
                    @Override
                    public void onSuccess(WwdzNetResponse<SignDetail.Reward> response) {
                        if (callback != null) {
                            callback.onResult(true, response.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<SignDetail.Reward> response) {
                        String message = (response != null && !TextUtils.isEmpty(response.getMessage())) ? response.getMessage() : "服务器异常";
                        if (callback != null) {
                            callback.onResult(false, message);
                        }
                        ToastUtils.showToastText(context, message);
                    }
                });
    }
}
