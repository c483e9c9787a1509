/*
 * Retrofit endpoints used on the way from an item to checkout: the last auction price, the risk
 * checks for single and merged payments, and the order-finish task. Most calls send a map as their
 * JSON body. getOrderFinishTask sends a typed OrderFinishTaskRequest instead, so its fields become
 * the body's keys.
 */
package com.torbenia.wwdz.ui.goods.service;

import com.torbenia.wwdz.ui.auction.model.AuctionLastPrice;
import com.torbenia.wwdz.ui.goods.model.OrderFinishTaskModel;
import com.torbenia.wwdz.ui.goods.model.request.OrderFinishTaskRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserItemToShopService {

    @NetConfig
    @POST("/trade/auction/getAuctionLastprice")
    Observable<WwdzNetResponse<AuctionLastPrice>> getAuctionLastprice(@Body Map<String, String> params);

    /**
     * 是否存在风险订单
     */
    @NetConfig
    @POST("/order/risk/payRisk")
    Observable<WwdzNetResponse<String>> payRisk(@Body Map<String, String> params);

    /**
     * 合单是否存在风险订单
     */
    @NetConfig
    @POST("/order/risk/mergePayRisk")
    Observable<WwdzNetResponse<String>> mergePayRisk(@Body Map<String, Object> params);

    /**
     * The whole request object is serialized as the body, so isPayment goes out under the key
     * "isPayment".
     */
    @NetConfig
    @POST("/promotion/dayAuction/task")
    Observable<WwdzNetResponse<OrderFinishTaskModel>> getOrderFinishTask(@Body OrderFinishTaskRequest request);

}
