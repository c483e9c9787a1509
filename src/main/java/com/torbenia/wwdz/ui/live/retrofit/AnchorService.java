/*
 * Retrofit declarations for the anchor-side live endpoints that AnchorNetEngine calls through
 * WwdzNet.getInstance().createService. Every method POSTs its map as the request body to a fixed
 * path. Each returns an RxJava Observable of WwdzNetResponse, wrapping the typed data that the
 * engine forwards to its callbacks. Six methods carry the project's @NetConfig annotation and
 * three do not.
 */
package com.torbenia.wwdz.ui.live.retrofit;

import com.torbenia.wwdz.ui.live.goodsmanager.model.GoodsManager;
import com.torbenia.wwdz.ui.live.model.CurrencyToolResult;
import com.torbenia.wwdz.ui.live.model.LiveAnchorTool;
import com.torbenia.wwdz.ui.live.model.PreviewLiveGoods;
import com.torbenia.wwdz.ui.shop.model.GoodsServiceModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AnchorService {
    @NetConfig
    @POST("/live/liveItem/saveChoosePreviewLiveItem")
    Observable<WwdzNetResponse<Boolean>> saveChoosePreviewLiveItem(@Body Map<String, Object> map);

    @NetConfig
    @POST("/live/liveItem/startAuctionPreviewLiveItem")
    Observable<WwdzNetResponse<Boolean>> startAuctionPreviewLiveItem(@Body Map<String, Object> map);

    @NetConfig
    @POST("/live/liveItem/choosePreviewLiveItemList")
    Observable<WwdzNetResponse<PreviewLiveGoods>> choosePreviewLiveItemList(@Body Map<String, Object> map);

    @NetConfig
    @POST("/live/seller/getLiveAnchorToolbarData")
    Observable<WwdzNetResponse<LiveAnchorTool>> getLiveAnchorToolData(@Body Map<String, Object> map);

    @NetConfig
    @POST("/live/seller/dealCurrencyAnchorToolbar")
    Observable<WwdzNetResponse<CurrencyToolResult>> dealCurrencyTool(@Body Map<String, Object> map);

    @POST("/live/liveItem/itemManagementList")
    Observable<WwdzNetResponse<GoodsManager>> loadItemManagementList(@Body Map<String, Object> map);

    /**
     * Raw WwdzNetResponse with no data type; removeItemFromLive only forwards getData as an
     * Object.
     */
    @POST("/live/liveItem/liveSubsidyItemReplace")
    Observable<WwdzNetResponse> replaceLiveSubsidyItem(@Body Map<String, Object> map);

    @NetConfig
    @POST("/live/liveItem/getItemServiceInfo")
    Observable<WwdzNetResponse<List<GoodsServiceModel>>> getItemServiceInfo(@Body Map<String, Object> map);

    /**
     * Boolean data, handed to the changeItemVisible callback on success.
     */
    @POST("/live/item/visibleChange")
    Observable<WwdzNetResponse<Boolean>> changeItemVisible(@Body Map<String, Object> map);
}
