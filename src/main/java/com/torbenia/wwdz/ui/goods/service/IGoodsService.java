/*
 * Retrofit endpoints for the goods detail page, each a POST to a fixed path. Every method returns
 * an RxJava Observable of WwdzNetResponse wrapping the typed result. With Retrofit's RxJava
 * adapter nothing is sent until a caller subscribes. Map bodies are serialized as JSON objects,
 * and methods without a @Body parameter post with no body. Some calls carry @NetConfig, which lets
 * one call set its own network options.
 */
package com.torbenia.wwdz.ui.goods.service;

import com.torbenia.wwdz.ui.auction.model.AuctionSaveModel;
import com.torbenia.wwdz.ui.goods.model.FangzhouModelBean;
import com.torbenia.wwdz.ui.goods.model.IngotTaskResultBean;
import com.torbenia.wwdz.ui.goods.model.MarketingReductionShareClickModel;
import com.torbenia.wwdz.ui.goods.model.MarketingReductionShareModel;
import com.torbenia.wwdz.ui.goods.model.OfferAfterGetPopModel;
import com.torbenia.wwdz.ui.goods.model.ShopDsrModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @describe (宝贝详情Service)
 */
public interface IGoodsService {

    @POST("/activity/sharediscount/offerAPriceAfterPop")
    Observable<WwdzNetResponse<Object>> offerAPriceAfterPop(@Body Map<String, Object> body);

    @POST("/activity/sharediscount/userGetShareDiscountTask")
    Observable<WwdzNetResponse<MarketingReductionShareClickModel>> userGetShareDiscountTask(@Body Map<String, Object> body);

    /**
     * Unlike its neighbours this call takes a String-to-String map, so callers must put every
     * value in as text.
     */
    @POST("/activity/sharediscount/offerAfterGetPop")
    Observable<WwdzNetResponse<OfferAfterGetPopModel>> offerAfterGetPop(@Body Map<String, String> params);

    @NetConfig
    @POST("/activity/ingotTask/completeAuctionBidMission")
    Observable<WwdzNetResponse<IngotTaskResultBean>> completeAuctionBidMission(@Body Map<String, Object> params);

    /**
     * The path is the browse-mission endpoint even though the method is named for sharing, so
     * callers reach that endpoint through this method.
     */
    @NetConfig
    @POST("/activity/ingotTask/completeBrowseMission")
    Observable<WwdzNetResponse<IngotTaskResultBean>> completeShareMission(@Body Map<String, Object> params);

    @POST("/activity/sharediscount/queryShareDiscountProgress/v2")
    Observable<WwdzNetResponse<MarketingReductionShareModel>> queryShareDiscountProgress(@Body Map<String, Object> params);

    @POST("/activity/sharediscount/offerAfterPopNotHit")
    Observable<WwdzNetResponse<Object>> offerAfterPopNotHit();

    @POST("/item/auctionItem/query")
    Observable<WwdzNetResponse<AuctionSaveModel>> queryAuctionItem(@Body Map<String, Object> params);

    @POST("/activity/inviteTask/clickCloseButton")
    Observable<WwdzNetResponse<Object>> clickInviteCloseButton();

    @NetConfig
    @POST("/facade/appgray/fangzhou/mode")
    Observable<WwdzNetResponse<FangzhouModelBean>> getFangModel(@Body Map<String, Object> params);

    /**
     * Each of the connect, read and write timeouts is set to 1000 for this call only, so a slow
     * router response ends the Observable with an error and does not hold up the page.
     */
    @NetConfig(connectTimeout = 1000, readTimeout = 1000, writeTimeout = 1000)
    @POST("/item/item-detail/router")
    Observable<WwdzNetResponse<List<ShopDsrModel>>> getItemDetailRouter(@Body Map<String, Object> params);

    /**
     * 获取最近一次发放的奖励
     */
    @NetConfig
    @POST("/activity/ingotTask/getRecentlyMissionReward")
    Observable<WwdzNetResponse<Long>> getRecentlyMissionReward();
}
