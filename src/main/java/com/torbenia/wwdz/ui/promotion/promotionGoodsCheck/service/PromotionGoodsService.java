/*
 * Retrofit service with one POST call that sends a WwdzNetRequest as the request body and emits
 * the reply, a WwdzNetResponse carrying a String, through an RxJava Observable.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.service;

import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 活动商品服务类
 */
public interface PromotionGoodsService {

    @NetConfig
    @POST("/item/userItem/getAddUserItemH5")
    Observable<WwdzNetResponse<String>> getAddUserItemH5(@Body WwdzNetRequest request);

}
