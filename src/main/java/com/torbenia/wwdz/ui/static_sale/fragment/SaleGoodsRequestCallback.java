/*
 * Lets a host build the goods request from the prepared parameters, or return null to use the
 * default request, and hear when loads finish; reset marks a refresh.
 */
package com.torbenia.wwdz.ui.static_sale.fragment;

import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface SaleGoodsRequestCallback {
    void onRequestFinished(boolean reset);
    public Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>> createRequest(Map<String, Object> params);

}
