/*
 * Retrofit endpoints that record goods shares and fetch the pop-up shown after a price-offer
 * share. Each POST takes a String-to-String map as its JSON body and returns an Observable of
 * WwdzNetResponse. No request is sent until the Observable is subscribed.
 */
package com.torbenia.wwdz.ui.goods.service;

import com.torbenia.wwdz.ui.goods.model.OfferAPricePopShareAfterPopModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @describe (分享商品Service)
 */
public interface ShareGoodsService {

    /**
     * 分享记录
     */
    @NetConfig
    @POST("/item/itemShare/share")
    Observable<WwdzNetResponse<Boolean>> hasShared(@Body Map<String, String> map);

    /**
     * 图片分享记录
     */
    @NetConfig
    @POST("/item/itemShare/imageShareRecord")
    Observable<WwdzNetResponse<Boolean>> imageShareRecord(@Body Map<String, String> map);

    @NetConfig
    @POST("/activity/sharediscount/offerAPricePopShareAfterPop")
    Observable<WwdzNetResponse<OfferAPricePopShareAfterPopModel>> offerAPricePopShareAfterPop(@Body Map<String, String> params);
}
