/*
 * Declares Retrofit POST endpoints for this feature, each marked @NetConfig. Every method sends
 * its map argument as the JSON-style request body and returns an RxJava Observable of the server
 * reply wrapped in WwdzNetResponse, typed by the payload that endpoint yields.
 */
package com.torbenia.wwdz.ui.onePrice.service;

import com.torbenia.wwdz.ui.im.model.SalePreviewModel;
import com.torbenia.wwdz.ui.onePrice.model.ItemNormalVOS;
import com.torbenia.wwdz.ui.onePrice.model.OrderLimitBuyVO;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OnePriceServices {

    @NetConfig
    @POST("/itemmanager/agreedPrice/addAgreedPrice")
    Observable<WwdzNetResponse<Boolean>> addAgreedPrice(@Body Map<String,Object> params);

    /**
     * The body map is sent as given; the caller chooses every key and value, since the signature
     * fixes none.
     */
    @NetConfig
    @POST("/order/order/preview")
    Observable<WwdzNetResponse<SalePreviewModel>> orderPreview(@Body Map<String, Object> map);

    @NetConfig
    @POST("/item/shareitem/getBargainItems")
    Observable<WwdzNetResponse<ItemNormalVOS>> getBargainItems(@Body Map<String, Object> map);

    @NetConfig
    /**
     * 查询订单限购情况
     */
    @POST("/order/order/orderLimitBuy")
    Observable<WwdzNetResponse<OrderLimitBuyVO>> orderLimitBuy(@Body Map<String, Object> map);

    @NetConfig
    /**
     * 砍价电话提醒接口
     */
    @POST("/item/item-detail/sendBargainCall")
    Observable<WwdzNetResponse<Boolean>> sendBargainCall(@Body Map<String, Object> map);
}
