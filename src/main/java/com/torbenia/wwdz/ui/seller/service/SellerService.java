/*
 * Retrofit interface with one POST endpoint that takes a WwdzNetRequest body and returns a
 * MarketAndExpandToolModel inside WwdzNetResponse; SellerServiceImpl creates and subscribes to it.
 */
package com.torbenia.wwdz.ui.seller.service;

import com.torbenia.wwdz.ui.seller.model.MarketAndExpandToolModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SellerService {
    @NetConfig
    @POST("/commission/userPlayer/sellerCenterExpand")
    Observable<WwdzNetResponse<MarketAndExpandToolModel>> sellerCenterExpand(@Body WwdzNetRequest request);
}
