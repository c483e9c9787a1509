package com.torbenia.wwdz.ui.live.identifylive.api;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.community.model.CommunityAppriserListModel;
import com.torbenia.wwdz.ui.live.goodsmanager.model.GoodsManager;
import com.torbenia.wwdz.ui.live.identifylive.model.AnchorIdentify;
import com.torbenia.wwdz.ui.live.identifylive.model.LiveAppraisalVO;
import com.torbenia.wwdz.ui.live.identifylive.model.LiveMediaDetailVO;
import com.torbenia.wwdz.ui.live.model.ConsignMentEditModel;
import com.torbenia.wwdz.ui.live.model.ConsignMentGoodsModel;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveGoodsDetailModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import io.reactivex.l;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for the appraisal live room and its live items. Each call is a POST to the
 * given path, and its map is sent as the request body.
 */
public interface LiveAppraisalService {
    @POST("/live/liveAppraisal/requestAnchorAppraisal")
    l<WwdzNetResponse<LiveAppraisalVO>> requestAnchorAppraisal(
            @Body Map<String, Object> stringObjectMap);

    /**
     * The path keeps the server's spelling "Appraisa", so do not correct it here.
     */
    @POST("/live/liveAppraisal/selectUserAppraisaStatus")
    l<WwdzNetResponse<LiveAppraisalVO>> selectUserAppraisaStatus(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/doAppraisalPush")
    l<WwdzNetResponse<DoPushModel>> doAppraisalPush(
            @Body Map<String, Object> params);

    /**
     * The method name drops the V2 suffix that the path carries. The same holds for
     * doAppraisalPlayNext, queryLiveItem, getRoomType, editLiveItem and sendLiveItem.
     */
    @POST("/live/liveAppraisal/doAppraisalPlayV2")
    l<WwdzNetResponse<DoPushModel>> doAppraisalPlay(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/doAppraisalResult")
    l<WwdzNetResponse<Boolean>> doAppraisalResult(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/doAppraisalPlayNextV2")
    l<WwdzNetResponse<DoPushModel>> doAppraisalPlayNext(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisalHome/nextLiveMedia")
    l<WwdzNetResponse<LiveMediaDetailVO>> nextLiveMedia(
            @Body Map<String, Object> params);

    /**
     * Uses a raw WwdzNetResponse, so callers get no typed payload. The same holds for
     * editShopItem, deleteItem and editLiveItem.
     */
    @POST("/live/liveItem/liveItemTop")
    l<WwdzNetResponse> liveItemTop(
            @Body Map<String, Object> params);

    @POST("/live/liveItem/editShopItem")
    l<WwdzNetResponse> editShopItem(
            @Body Map<String, Object> params);

    @POST("/live/item/delete")
    l<WwdzNetResponse> deleteItem(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/closeAppraisalLiveRoom")
    l<WwdzNetResponse<Boolean>> closeAppraisalLiveRoom(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/kickOut")
    l<WwdzNetResponse<Boolean>> kickOut(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/doEvaluate")
    l<WwdzNetResponse<Boolean>> doEvaluate(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/doNoApply")
    l<WwdzNetResponse<Boolean>> doNoApply(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/doNotice")
    l<WwdzNetResponse<Boolean>> doNotice(
            @Body Map<String, Object> params);

    /**
     * Takes no parameters, so the POST is sent without a body. getPraiseList,
     * getLiveAppraisalResultList and contentAppraisalRoomList work the same way.
     */
    @POST("/live/liveAppraisal/queryNoAppraisalReason")
    l<WwdzNetResponse<List<String>>> queryNoAppraisalReason();

    @POST("/live/liveAppraisal/getPraiseList")
    l<WwdzNetResponse<List<String>>> getPraiseList();

    @POST("/live/liveAppraisal/doApply")
    l<WwdzNetResponse<LiveAppraisalVO>> doApply(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisalHome/mediaDetail")
    l<WwdzNetResponse<LiveMediaDetailVO>> getMediaDetail(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/getLiveAppraisalResultList")
    l<WwdzNetResponse<List<String>>> getLiveAppraisalResultList();

    @POST("/live/liveAppraisal/doStopAppraisal")
    l<WwdzNetResponse<Boolean>> doStopAppraisal(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/queryAppraisalList")
    l<WwdzNetResponse<ListData<AnchorIdentify>>> queryAppraisalList(
            @Body Map<String, Object> params);

    @POST("/live/liveItem/queryLiveItemV2")
    l<WwdzNetResponse<LiveGoodsDetailModel>> queryLiveItem(@Body Map<String, Object> maps);

    @POST("/live/liveAppraisal/getRoomTypeV2")
    l<WwdzNetResponse<Integer>> getRoomType(@Body Map<String, Object> stringObjectMap);

    @POST("/live/liveAppraisal/doAppraisalPushRefresh")
    l<WwdzNetResponse<DoPushModel>> doAppraisalPushRefresh(@Body Map<String, Object> stringObjectMap);

    @POST("/live/liveAppraisal/contentAppraisalRoomList")
    l<WwdzNetResponse<CommunityAppriserListModel.CommunityAppriserResponseModel>> contentAppraisalRoomList();

    @POST("/live/liveItem/itemLiveQuery")
    l<WwdzNetResponse<GoodsManager>> queryItemLive(@Body Map<String, Object> maps);

    @POST("/live/liveAppraisal/commonAccess")
    l<WwdzNetResponse<Boolean>> commonAccess(@Body Map<String, Object> maps);

    @POST("/live/customExpand/listTrusteeConsignment")
    l<WwdzNetResponse<ConsignMentGoodsModel>> listTrusteeConsignment(@Body Map<String, Object> maps);

    @POST("/live/liveItem/preEditLiveItem")
    l<WwdzNetResponse<ConsignMentEditModel>> preEditLiveItem(@Body Map<String, Object> maps);

    @POST("/live/liveItem/editLiveItemV2")
    l<WwdzNetResponse> editLiveItem(@Body Map<String, Object> maps);

    /**
     * The payload is typed as Object, so callers must cast or inspect it themselves.
     */
    @POST("/live/liveItem/sendLiveItemV2")
    l<WwdzNetResponse<Object>> sendLiveItem(@Body Map<String, Object> maps);

    @POST("/live/liveAppraisal/reportInfo")
    l<WwdzNetResponse<Boolean>> reportInfo(@Body Map<String, Object> stringObjectMap);

}
