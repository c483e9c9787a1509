/*
 * Runs the resell check. checkHasResell packs sourceId and sourceType into a new
 * HasResellParamModel, posts it through OrderC2CService, and hands the outcome to the callback
 * when one is given. Success passes the whole response on without inspecting it, and failure
 * passes a single message string.
 */
package com.torbenia.wwdz.ui.order.service;

import android.content.Context;

import com.torbenia.wwdz.ui.order.model.HasResellModel;
import com.torbenia.wwdz.ui.order.model.parma.HasResellParamModel;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

public class OrderC2CServiceImpl {

    public static void checkHasResell(Context context,String sourceId,String sourceType,OrderCallback callback){
        // A fresh model is built for each call, so checks running at the same time share no
        // request state.
        HasResellParamModel model = new HasResellParamModel();
        model.setSourceId(sourceId);
        model.setSourceType(sourceType);
        WwdzNet.getInstance().createService(OrderC2CService.class).isHasResell(model)
                .subscribe(new WwdzObserver<WwdzNetResponse<HasResellModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<HasResellModel> response) {
                        if (callback != null) {
                            // A null response carries no server message, so a fixed fallback text
                            // is sent instead; otherwise the server message is passed on even when
                            // it is empty or null.
                            callback.onError(response == null ? "服务器开小差,请稍后重试!":response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<HasResellModel> response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }
}
