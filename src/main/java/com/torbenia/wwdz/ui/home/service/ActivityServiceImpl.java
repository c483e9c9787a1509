/*
 * Fetches resource details through ActivityService.resourceDetail and maps the network result onto
 * an ActivityCallback. It builds the request body, subscribes with a WwdzObserver bound to the
 * caller's context, and sends only non-null data to onSuccess.
 */
package com.torbenia.wwdz.ui.home.service;

import android.content.Context;

import com.torbenia.wwdz.ui.home.model.HomeRecommendTabModel;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityServiceImpl {

    /**
     * 加载资源
     * @param resourceIds
     * @param callback
     */
    public static void loadResourceDetail(Context context, String resourceIds,  ActivityCallback<List<HomeRecommendTabModel>> callback){
        // A raw HashMap holding the single key resourceIds; the caller's string goes into the body
        // unchanged.
        Map map = new HashMap();
        map.put("resourceIds", resourceIds);
        // Subscribing here is what starts the request; the call returns at once and the result
        // reaches the callback later.
        WwdzNet.getInstance().createService(ActivityService.class).resourceDetail(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<HomeRecommendTabModel>>>(context) {
                    @Override
                    public void onSuccess(WwdzNetResponse<List<HomeRecommendTabModel>> bslBaseResponse) {
                        // Success needs all three of these to be non-null: the callback, the
                        // response and its data. A response whose data is null is therefore sent
                        // to onError rather than onSuccess.
                        if(callback != null &&  bslBaseResponse != null && bslBaseResponse.getData() != null) {
                            callback.onSuccess(bslBaseResponse.getData());
                        } else if (callback != null){
                            // Passes the whole response object as the error payload; it may itself
                            // be null.
                            callback.onError(bslBaseResponse);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<HomeRecommendTabModel>> errorResponse) {
                        // A null callback means the failure is dropped.
                        if (callback != null){
                            callback.onError(errorResponse);
                        }
                    }
                });
    }

}
