/*
 * Wraps two network calls, credit-pay signing and adding an earnest, and reports each outcome to a
 * ResultCallback as a success flag plus either a payload or a message. Both methods build a
 * service from the WwdzNet singleton, subscribe a WwdzObserver tied to the caller's Context, and
 * on failure use the server message when a response exists, otherwise a fixed fallback text. No
 * state is shared between calls.
 */
package com.torbenia.wwdz.ui.player.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.me.service.MineService;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.player.model.SignCreditPayModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;

public class CreditHelper {
    /**
     * The result comes back only through resultCallback; nothing is returned.
     */
    public static void signCredit(Context context, ResultCallback resultCallback) {
        WwdzNet.getInstance().createService(MineService.class).signCreditPay()
                .subscribe(new WwdzObserver<WwdzNetResponse<SignCreditPayModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<SignCreditPayModel> wwdzNetResponse) {
                        // A null callback returns here before the toast, so failures with no
                        // callback show nothing to the user.
                        if (resultCallback == null)
                            return;
                        String msg = "服务器开小差，请稍后重试！";
                        // When a response body exists, its message replaces the fallback text,
                        // even if that message is empty.
                        if (wwdzNetResponse != null) {
                            msg = wwdzNetResponse.getMessage();
                        }
                        resultCallback.onResult(false, msg);
                        ToastUtils.showToastText(context, msg);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SignCreditPayModel> wwdzNetResponse) {
                        // A null callback, null data or empty AliData all lead to the generic
                        // toast, and a non-null callback receives a failure result.
                        if (resultCallback == null || wwdzNetResponse.getData() == null || !ValueUtils.isNotEmptyText(wwdzNetResponse.getData().getAliData())) {
                            if (resultCallback != null) {
                                resultCallback.onResult(false, "服务器开小差，请稍后重试！");
                            }
                            ToastUtils.showToastText(context, "服务器开小差，请稍后重试！");
                        } else {
                            // On success the callback receives the whole SignCreditPayModel, not a
                            // message string, so the receiver must cast it.
                            resultCallback.onResult(true, wwdzNetResponse.getData());
                        }
                    }
                });
    }

    /**
     * Empty or null ids are sent as "" so both keys are always present in the request body.
     */
    public static void addEarnest(Context context, String itemId, String orderId, int earnestPayType, ResultCallback resultCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", TextUtils.isEmpty(itemId) ? "" : itemId);
        params.put("orderId", TextUtils.isEmpty(orderId) ? "" : orderId);
        params.put("platformType", 3);
        // The source value is the prefix followed by the app's version name read through
        // WwdzVersionUtils.
        params.put("source", "android_mall_" + WwdzVersionUtils.getInstance(context).getVersionName());
        params.put("invitedCode", AccountUtil.getInstance().getInvitationCode2());
        // earnestPayType is forwarded unchanged.
        params.put("earnestPayType", earnestPayType);
        WwdzNet.getInstance().createService(OrderService.class)
                .earnAddEarnest(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType failureType, @Nullable WwdzNetResponse<Object> response) {
                        // As in signCredit, a null callback suppresses the toast as well as the
                        // result.
                        if (resultCallback == null)
                            return;
                        String msg = "服务器开小差，请稍后重试！";
                        if (response != null) {
                            msg = response.getMessage();
                        }
                        resultCallback.onResult(false, msg);
                        ToastUtils.showToastText(context, msg);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                        // The raw response data, which may be null, is passed through as the
                        // success payload.
                        if (resultCallback != null) {
                            resultCallback.onResult(true, response.getData());
                        }
                    }
                });
    }
}
