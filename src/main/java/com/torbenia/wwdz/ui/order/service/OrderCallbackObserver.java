/*
 * Reusable observer for untyped responses that relays to whatever OrderCallback is assigned to its
 * callback field. Failure passes the server message, or a fixed fallback text when no response
 * came. Success passes the whole response, and with no callback set both do nothing.
 */
package com.torbenia.wwdz.ui.order.service;

import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

final class OrderCallbackObserver extends  WwdzObserver<WwdzNetResponse<Object>> {
    OrderCallback callback;

    @Override
    public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Object> wwdzNetResponse) {
        if (callback != null) {
            callback.onError(wwdzNetResponse == null ? "服务器开小差,请稍后重试!" : wwdzNetResponse.getMessage());
        }
    }

    @Override
    public void onSuccess(WwdzNetResponse<Object> baseResponse) {
        if (callback != null) {
            callback.onSuccess(baseResponse);
        }
    }

    /**
     * The callback is not a constructor argument, so it is assigned after construction; the base
     * gets no context.
     */
    protected OrderCallbackObserver() {
        super(null);
    }
}
