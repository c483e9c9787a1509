/*
 * Static helper that creates SellerService, posts an empty WwdzNetRequest and passes the outcome
 * to a SellerCallback. Both paths go through callback.onSuccess, so the caller tells them apart by
 * type: a MarketAndExpandToolModel on success, a String message on failure. The request starts as
 * soon as subscribe is called.
 */
package com.torbenia.wwdz.ui.seller.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.ui.seller.model.MarketAndExpandToolModel;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

public class SellerServiceImpl {
    public static void loadSellerCenterExpand(Context context, SellerCallback callback) {
        //网络请求，获取数据
        WwdzNet.getInstance()
                .createService(SellerService.class)
                .sellerCenterExpand(new WwdzNetRequest())
                .subscribe(new WwdzObserver<WwdzNetResponse<MarketAndExpandToolModel>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<MarketAndExpandToolModel> response) {
                        // With a null callback or a response without data nothing is reported, so
                        // the caller gets no call at all in that case.
                        if (callback!=null && response.getData()!=null){
                            callback.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<MarketAndExpandToolModel> response) {
                        if (callback!=null ){
                            // Failures are reported through onSuccess too, carrying the server
                            // message or a fixed fallback text when there is no response object.
                            callback.onSuccess(response == null ? "未知错误": response.getMessage());
                        }
                    }
                });
    }
}
