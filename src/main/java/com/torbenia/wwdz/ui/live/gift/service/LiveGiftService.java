/*
 * Declares the live gift endpoints for Retrofit: each is a POST under /live/liveReward that sends
 * the map as the request body and returns an RxJava Observable of WwdzNetResponse wrapping its
 * model. LiveGiftNetEngine subscribes to each one and turns the results into GiftCallback calls.
 */
package com.torbenia.wwdz.ui.live.gift.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.gift.model.GiftPanelModel;
import com.torbenia.wwdz.ui.live.gift.model.GiftWeekModel;
import com.torbenia.wwdz.ui.live.gift.model.LiveCoinPayModel;
import com.torbenia.wwdz.ui.live.gift.model.RechargeCoinInfo;
import com.torbenia.wwdz.ui.live.gift.model.SendGiftModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Instances come from WwdzNet's createService, as in LiveGiftNetEngine, and no request is sent
 * until the returned Observable is subscribed.
 */
public interface LiveGiftService {

    //获取礼物面板信息
    @NetConfig
    @POST("/live/liveReward/getUserGiftPanel")
    Observable<WwdzNetResponse<GiftPanelModel>> getUserGiftPanel(@Body Map<String, Object> map);

    //礼物排行列表
    @NetConfig
    @POST("/live/liveReward/getLiveGiveGiftRank")
    Observable<WwdzNetResponse<ListData<GiftWeekModel>>> getLiveGiveGiftRank(@Body Map<String, Object> map);

    //生成直播币充值支付信息
    @NetConfig
    @POST("/live/liveReward/generateLiveCoinRechargePayInfo")
    Observable<WwdzNetResponse<LiveCoinPayModel>> getLiveCoinPayInfo(@Body Map<String, Object> map);

    //获取充值币信息
    @NetConfig
    @POST("/live/liveReward/getRechargeCoinPanel")
    Observable<WwdzNetResponse<RechargeCoinInfo>> getRechargeCoinProductList(@Body Map<String, Object> map);

    //赠送礼物
    @NetConfig
    @POST("/live/liveReward/giveLiveGift")
    Observable<WwdzNetResponse<SendGiftModel>> giveLiveGift(@Body Map<String, Object> map);

}
