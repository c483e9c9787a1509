/*
 * Retrofit interface for the delivery endpoints. Each method POSTs to the path in its annotation
 * and returns a cold Observable that sends the request only when subscribed, with the reply
 * wrapped in WwdzNetResponse. Most bodies are the request types in this package; expressAutoMatch
 * takes a raw Map instead.
 */
package com.torbenia.wwdz.ui.shop.service;

import com.torbenia.wwdz.ui.shop.model.ExpressAutoCompanyNameModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeliveryService {

    @POST("/order/orderSend/batchSendJudgeV2")
    @NetConfig
    Observable<WwdzNetResponse<BatchSendJudgeV2Response>> batchSendJudgeV2(@Body BatchSendJudgeV2Request batchSendJudgeV2Request);

    @POST("/order/orderSend/batchSendSelfForApprisalOrder")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> batchSendSelfForAppraisalOrder(@Body BatchSendSelfForApprisalOrderRequest batchSendSelfForApprisalOrderRequest);

    /**
     * The Map is raw, so its keys and values are not type-checked and are serialized as given.
     */
    @POST("/order/order/expressAutoMatch")
    @NetConfig
    Observable<WwdzNetResponse<ExpressAutoCompanyNameModel>> getExpressAutoMatch(@Body Map traceCodeMap);

    @POST("/appraisal/appraisal/AppraisalCheck/queryAllSubWarehouse")
    @NetConfig
    Observable<WwdzNetResponse<SourceWarehouseResponse>> getSourceWarehouse();

    @POST("/order/orderSend/sendSelfForApprisalOrder")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> sendSelfForApprisalOrder(@Body OrderSendSelfRequest orderSendSelfRequest);
}
