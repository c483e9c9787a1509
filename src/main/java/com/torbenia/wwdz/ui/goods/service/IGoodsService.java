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

import io.reactivex.l;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @describe (宝贝详情Service)
 */
public interface IGoodsService {

    @POST("/activity/sharediscount/offerAPriceAfterPop")
    l<WwdzNetResponse<Object>> offerAPriceAfterPop(@Body Map<String, Object> body);

    @POST("/activity/sharediscount/userGetShareDiscountTask")
    l<WwdzNetResponse<MarketingReductionShareClickModel>> userGetShareDiscountTask(@Body Map<String, Object> body);

    /**
     * Unlike most calls here, this body is a String-to-String map, so values must be converted to
     * strings first.
     */
    @POST("/activity/sharediscount/offerAfterGetPop")
    l<WwdzNetResponse<OfferAfterGetPopModel>> offerAfterGetPop(@Body Map<String, String> params);

    @NetConfig
    @POST("/activity/ingotTask/completeAuctionBidMission")
    l<WwdzNetResponse<IngotTaskResultBean>> completeAuctionBidMission(@Body Map<String, Object> params);

    /**
     * Despite the method name, this posts to the completeBrowseMission endpoint.
     */
    @NetConfig
    @POST("/activity/ingotTask/completeBrowseMission")
    l<WwdzNetResponse<IngotTaskResultBean>> completeShareMission(@Body Map<String, Object> params);

    @POST("/activity/sharediscount/queryShareDiscountProgress/v2")
    l<WwdzNetResponse<MarketingReductionShareModel>> queryShareDiscountProgress(@Body Map<String, Object> params);

    /**
     * Sends no request body; the endpoint alone identifies the action.
     */
    @POST("/activity/sharediscount/offerAfterPopNotHit")
    l<WwdzNetResponse<Object>> offerAfterPopNotHit();

    @POST("/item/auctionItem/query")
    l<WwdzNetResponse<AuctionSaveModel>> queryAuctionItem(@Body Map<String, Object> params);

    /**
     * No request body; the call only records that the close button was clicked.
     */
    @POST("/activity/inviteTask/clickCloseButton")
    l<WwdzNetResponse<Object>> clickInviteCloseButton();

    @NetConfig
    @POST("/facade/appgray/fangzhou/mode")
    l<WwdzNetResponse<FangzhouModelBean>> getFangModel(@Body Map<String, Object> params);

    @NetConfig(connectTimeout = 1000, readTimeout = 1000, writeTimeout = 1000)
    @POST("/item/item-detail/router")
    l<WwdzNetResponse<List<ShopDsrModel>>> getItemDetailRouter(@Body Map<String, Object> params);

    /**
     * 获取最近一次发放的奖励
     */
    @NetConfig
    @POST("/activity/ingotTask/getRecentlyMissionReward")
    l<WwdzNetResponse<Long>> getRecentlyMissionReward();
}
