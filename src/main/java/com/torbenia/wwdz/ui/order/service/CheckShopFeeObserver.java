/*
 * Decides from a shop-fee check reply whether polling ends. A failed request passes the raw,
 * possibly null response to onError. A data status of 0 goes to onSuccess. Any other status hands
 * the response to CheckShopFeeRetry on a new thread, and the retry reuses the stored callback and
 * context to poll again.
 */
package com.torbenia.wwdz.ui.order.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.order.model.CheckFeeRep;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

final class CheckShopFeeObserver extends WwdzObserver<WwdzNetResponse<CheckFeeRep>> {
    final OrderCallback callback;
    final Context context;

    /**
     * The first context goes to the WwdzObserver base and the third is kept for the next poll;
     * pollShopFee passes one context for both.
     */
    CheckShopFeeObserver(Context context, OrderCallback callback, Context context1) {
        super(context);
        this.callback = callback;
        this.context = context1;
    }

    @Override
    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<CheckFeeRep> checkFeeRepWwdzNetResponse) {
        this.callback.onError(checkFeeRepWwdzNetResponse);
    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<CheckFeeRep> checkFeeRepWwdzNetResponse) {
        LogConfig.logInfo("ksforme======" + "checkshopfee"+checkFeeRepWwdzNetResponse.getData().getStatus());
        if (checkFeeRepWwdzNetResponse.getData().getStatus() == 0) {
            this.callback.onSuccess(checkFeeRepWwdzNetResponse);
        } else {
            new Thread(new CheckShopFeeRetry(this, checkFeeRepWwdzNetResponse)).start();
        }

    }
}
