/*
 * Declares the Retrofit HTTP endpoints for the auction package: bids, prices, reminders, deposits,
 * recommendation feeds, comments, praise and resource lookups. Each method is a POST. Where a Map
 * argument is present, the converter configured on the Retrofit instance turns it into the request
 * body. Each result is an RxJava Observable of a WwdzNetResponse wrapping the typed payload. Every
 * method carries the project's NetConfig annotation, and two of them take a CacheOptions value
 * that is attached to the request as a tag.
 */
package com.torbenia.wwdz.ui.item.auction.model.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionAddPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionRecordModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionShouldPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.ItemStatusModel;
import com.torbenia.wwdz.ui.item.auction.model.LiveAuctionCardInfo;
import com.torbenia.wwdz.ui.item.auction.model.detail.AgreedPriceInfoVOBean;
import com.torbenia.wwdz.ui.onePrice.model.C2cEasyCommentsBean;
import com.torbenia.wwdz.ui.onePrice.model.CommentListBean;
import com.torbenia.wwdz.ui.onePrice.model.PraiseCommentBean;
import com.torbenia.wwdz.ui.player.model.BiddingEarnestMoneyModel;
import com.torbenia.wwdz.ui.player.model.EvaluateDetailModel;
import com.torbenia.wwdz.ui.player.model.ItemAppraisalInfoModel;
import com.torbenia.wwdz.ui.player.model.ReadyPayEarnestMoneyModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Tag;
import retrofit2.http.WwdzCache;

/**
 * Retrofit's create implements this interface at runtime. The Observable return types need an
 * RxJava call adapter on that Retrofit instance. The maps fix no keys, so each caller must supply
 * the fields its endpoint expects.
 */
public interface AuctionServices {

    /**
     * 获取竞价详情
     */
    @POST("/item/item-detail/detail")
    @NetConfig
    Observable<WwdzNetResponse<AuctionDetailModel>> getAuctionDetail(@Body Map<String, Object> params, @WwdzCache @Tag CacheOptions cacheOption);

    /**
     * Returns the rules as a raw String payload rather than a model, so any parsing is left to the
     * caller.
     */
    @POST("/item/item-detail/getAuctionRules")
    @NetConfig
    Observable<WwdzNetResponse<String>> getAuctionRules(@Body Map<String, Object> params);

    @POST("/trade/auction/setAuctionRemindV2")
    @NetConfig
    Observable<WwdzNetResponse<String>> setAuctionRemindV2(@Body Map<String, Object> params);

    /**
     * Sends a bid under the combine path and parses the reply into AuctionAddPriceModel.
     */
    @POST("/trade/combine/auction/doOffer")
    @NetConfig
    Observable<WwdzNetResponse<AuctionAddPriceModel>> auctionDoOffer(@Body Map<String, Object> params);

    @POST("/trade/auction/getAuctionShouldpriceV2")
    @NetConfig
    Observable<WwdzNetResponse<AuctionShouldPriceModel>> getAuctionShouldpriceV2(@Body Map<String, Object> params);

    /**
     * 获取竞价记录
     */
    @POST("/trade/auction/queryAuctionRecord")
    @NetConfig
    Observable<WwdzNetResponse<ListData<AuctionRecordModel>>> queryAuctionRecord(@Body Map<String, Object> params);

    /**
     * 获取竞价商品最新价格
     */
    @POST("/trade/auction/getAuctionLastprice")
    @NetConfig
    Observable<WwdzNetResponse<AuctionLastPriceModel>> getAuctionLastprice(@Body Map<String, Object> params);


    /**
     * 获取竞价商品最新价格
     */
    @POST("/trade/combine/auction/latest/price")
    @NetConfig
    Observable<WwdzNetResponse<AuctionLastPriceModel>> getAuctionLastpriceV2(@Body Map<String, Object> params);

    /**
     * The heat value comes back as a String payload, not a number.
     */
    @POST("/item/item-detail/getItemHeatValue")
    @NetConfig()
    Observable<WwdzNetResponse<String>> getItemHeatValue(@Body Map<String, Object> params);

    /**
     * The result payload is a boxed Boolean, so callers that unbox it must handle null.
     */
    @POST("/item/item-detail/sendItemCall")
    @NetConfig()
    Observable<WwdzNetResponse<Boolean>> sendItemCall(@Body Map<String, Object> params);

    /**
     * 判断今天是否已参拍
     */
    @POST("/item/landingPage/isJoinForToday")
    @NetConfig()
    Observable<WwdzNetResponse<Boolean>> isJoinForToday(@Body Map<String, Object> params);

    /**
     * This endpoint and the three feed endpoints below it all use VIPSelectedGoodsFeedModel as
     * their payload, so the same code can handle their results.
     */
    @POST("/activity/auctionhouse/guesslike")
    @NetConfig()
    Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>> getGuessLike(@Body Map<String, Object> params);

    @POST("/activitysearch/bargain/detail/rec")
    @NetConfig
    Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>> getBargainDetailList(@Body Map<String, Object> params);

    @POST("/live/liveItem/getAuctionCardInfo")
    @NetConfig()
    Observable<WwdzNetResponse<LiveAuctionCardInfo>> getAuctionCardInfo(@Body Map<String, Object> params);


    /**
     * 查询拍卖保证金情况
     */
    @POST("/trade/auction/getLastAuctionHouseEarnestState")
    @NetConfig()
    Observable<WwdzNetResponse<String>> queryAuctionEarnestState(@Body Map<String, Object> params);


    /**
     * 查询保证金支付信息
     */
    @POST("/trade/auction/getAuctionHouseEarnest")
    @NetConfig()
    Observable<WwdzNetResponse<BiddingEarnestMoneyModel>> getBiddingEarnestMoneyInfo(@Body Map<String, Object> params);

    /**
     * Fetches deposit payment data into ReadyPayEarnestMoneyModel, while the two deposit queries
     * above return a String state and a BiddingEarnestMoneyModel.
     */
    @POST("/trade/auction/getAuctionHouseEarnestPay")
    @NetConfig
    Observable<WwdzNetResponse<ReadyPayEarnestMoneyModel>> readyPayEarnestMoney(@Body Map<String, Object> params);


    /**
     * item的鉴定信息
     */
    @POST("item/item-detail/itemAppraisalInfo")
    @NetConfig()
    Observable<WwdzNetResponse<ItemAppraisalInfoModel>> itemAppraisalInfo(@Body Map<String, Object> params);

    @POST("/item/itemWaterfall/getItemStatus")
    @NetConfig()
    Observable<WwdzNetResponse<ItemStatusModel>> getItemStatus(@Body Map<String, Object> params);

    /**
     * Like getAuctionDetail, this takes a CacheOptions that Retrofit attaches as a request tag
     * keyed by the CacheOptions type, so the network stack can look it up by that type.
     */
    @POST("/activitysearch/bashushop/detailRec")
    @NetConfig()
    Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>> getGuessLikeVipWinList(@Body Map<String, Object> params, @WwdzCache @Tag CacheOptions cacheOption);

    @POST("/activitysearch/bashuguess/detail")
    @NetConfig()
    Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>> getGuessLikeVipList(@Body Map<String, Object> params);


    /**
     * Returns a whole CommentListBean, whereas addComment returns only the nested
     * CommentListBean.DataListDTO type.
     */
    @POST("/content/comment/getList")
    @NetConfig
    Observable<WwdzNetResponse<CommentListBean>> getCommentList(@Body Map<String, Object> params);

    @POST("/content/comment/add")
    @NetConfig
    Observable<WwdzNetResponse<CommentListBean.DataListDTO>> addComment(@Body Map<String, Object> params);

    /**
     * Both moderation calls, this one and commentDel, report their result as a boxed Boolean.
     */
    @POST("/content/comment/black")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> commentBlack(@Body Map<String, Object> params);

    @POST("/content/comment/del")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> commentDel(@Body Map<String, Object> params);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path. The
     * slash-prefixed paths here instead replace that path from the host root.
     */
    @POST("shop/order-evaluation/getEvaluateDetail")
    @NetConfig
    Observable<WwdzNetResponse<EvaluateDetailModel>> getEvaluateDetail(@Body Map<String, Object> params);

    /**
     * The payload is a list with one AuctionDetailVIPResourceModel per resource.
     */
    @POST("/resource/page/resource/detail")
    @NetConfig
    Observable<WwdzNetResponse<List<AuctionDetailVIPResourceModel>>> getResourceDetail(@Body Map<String, Object> params);

    /**
     * Takes no parameters, so Retrofit sends the POST with an empty body.
     */
    @NetConfig
    @POST("/content/comment/c2cEasyComments")
    Observable<WwdzNetResponse<List<C2cEasyCommentsBean>>> getC2cEasyComments();

    /**
     * Praise and unPraise share PraiseCommentBean as their result type.
     */
    @NetConfig
    @POST("/content/praise/praiseComment")
    Observable<WwdzNetResponse<PraiseCommentBean>> praiseComment(@Body Map<String, Object> params);

    @NetConfig
    @POST("/content/praise/unPraiseComment")
    Observable<WwdzNetResponse<PraiseCommentBean>> unPraiseComment(@Body Map<String, Object> params);

    /**
     * Another POST without a body; the hint comes back as a plain String.
     */
    @NetConfig
    @POST("/content/comment/c2cHint")
    Observable<WwdzNetResponse<String>> getC2cHitt();

    /**
     * Parses the agreed-price records into AgreedPriceInfoVOBean.
     */
    @POST("/item/item-detail/agreedRecords")
    @NetConfig
    Observable<WwdzNetResponse<AgreedPriceInfoVOBean>> agreedRecords(@Body Map<String, Object> params);
}
