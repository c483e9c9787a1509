/*
 * Declares the Retrofit HTTP endpoints for live appraisal rooms and live item management, each
 * returning an RxJava Observable of a WwdzNetResponse wrapper. Every call is a POST. Methods that
 * take a map send it as the request body through the converter configured on the Retrofit
 * instance, and methods without parameters send no body. As usual with Retrofit's RxJava adapter,
 * no request is made until the Observable is subscribed. The paths begin with a slash, so Retrofit
 * resolves them from the host root of the base URL and drops any path the base URL carries.
 */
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LiveAppraisalService {
    /**
     * Request fields are not typed here; callers must put the keys the server expects into the
     * map.
     */
    @POST("/live/liveAppraisal/requestAnchorAppraisal")
    Observable<WwdzNetResponse<LiveAppraisalVO>> requestAnchorAppraisal(
            @Body Map<String, Object> stringObjectMap);

    @POST("/live/liveAppraisal/selectUserAppraisaStatus")
    Observable<WwdzNetResponse<LiveAppraisalVO>> selectUserAppraisaStatus(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/doAppraisalPush")
    Observable<WwdzNetResponse<DoPushModel>> doAppraisalPush(
            @Body Map<String, Object> params);

    /**
     * The Java name drops the V2 suffix that the path carries; the same holds for
     * doAppraisalPlayNext, queryLiveItem and getRoomType below.
     */
    @POST("/live/liveAppraisal/doAppraisalPlayV2")
    Observable<WwdzNetResponse<DoPushModel>> doAppraisalPlay(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/doAppraisalResult")
    Observable<WwdzNetResponse<Boolean>> doAppraisalResult(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/doAppraisalPlayNextV2")
    Observable<WwdzNetResponse<DoPushModel>> doAppraisalPlayNext(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisalHome/nextLiveMedia")
    Observable<WwdzNetResponse<LiveMediaDetailVO>> nextLiveMedia(
            @Body Map<String, Object> params);

    /**
     * The raw WwdzNetResponse has no type argument, so callers get no typed payload; editShopItem,
     * deleteItem and editLiveItem work the same way.
     */
    @POST("/live/liveItem/liveItemTop")
    Observable<WwdzNetResponse> liveItemTop(
            @Body Map<String, Object> params);

    @POST("/live/liveItem/editShopItem")
    Observable<WwdzNetResponse> editShopItem(
            @Body Map<String, Object> params);

    @POST("/live/item/delete")
    Observable<WwdzNetResponse> deleteItem(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/closeAppraisalLiveRoom")
    Observable<WwdzNetResponse<Boolean>> closeAppraisalLiveRoom(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/kickOut")
    Observable<WwdzNetResponse<Boolean>> kickOut(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/doEvaluate")
    Observable<WwdzNetResponse<Boolean>> doEvaluate(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/doNoApply")
    Observable<WwdzNetResponse<Boolean>> doNoApply(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/doNotice")
    Observable<WwdzNetResponse<Boolean>> doNotice(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/queryNoAppraisalReason")
    Observable<WwdzNetResponse<List<String>>> queryNoAppraisalReason();

    @POST("/live/liveAppraisal/getPraiseList")
    Observable<WwdzNetResponse<List<String>>> getPraiseList();

    @POST("/live/liveAppraisal/doApply")
    Observable<WwdzNetResponse<LiveAppraisalVO>> doApply(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisalHome/mediaDetail")
    Observable<WwdzNetResponse<LiveMediaDetailVO>> getMediaDetail(
            @Body Map<String, Object> params);

    @POST("/live/liveAppraisal/getLiveAppraisalResultList")
    Observable<WwdzNetResponse<List<String>>> getLiveAppraisalResultList();

    @POST("/live/liveAppraisal/doStopAppraisal")
    Observable<WwdzNetResponse<Boolean>> doStopAppraisal(
            @Body Map<String, Object> params);

    /**
     * Results arrive as ListData of AnchorIdentify rather than the plain List returned by the
     * parameterless list calls.
     */
    @POST("/live/liveAppraisal/queryAppraisalList")
    Observable<WwdzNetResponse<ListData<AnchorIdentify>>> queryAppraisalList(
            @Body Map<String, Object> params);

    @POST("/live/liveItem/queryLiveItemV2")
    Observable<WwdzNetResponse<LiveGoodsDetailModel>> queryLiveItem(@Body Map<String, Object> maps);

    /**
     * The payload is a bare Integer, so callers interpret the room type value themselves.
     */
    @POST("/live/liveAppraisal/getRoomTypeV2")
    Observable<WwdzNetResponse<Integer>> getRoomType(@Body Map<String, Object> stringObjectMap);

    @POST("/live/liveAppraisal/doAppraisalPushRefresh")
    Observable<WwdzNetResponse<DoPushModel>> doAppraisalPushRefresh(@Body Map<String, Object> stringObjectMap);

    /**
     * The payload type is a model nested inside CommunityAppriserListModel from the community
     * package.
     */
    @POST("/live/liveAppraisal/contentAppraisalRoomList")
    Observable<WwdzNetResponse<CommunityAppriserListModel.CommunityAppriserResponseModel>> contentAppraisalRoomList();

    /**
     * The word order in the path, itemLiveQuery, is the reverse of the method name.
     */
    @POST("/live/liveItem/itemLiveQuery")
    Observable<WwdzNetResponse<GoodsManager>> queryItemLive(@Body Map<String, Object> maps);

    @POST("/live/liveAppraisal/commonAccess")
    Observable<WwdzNetResponse<Boolean>> commonAccess(@Body Map<String, Object> maps);

    @POST("/live/customExpand/listTrusteeConsignment")
    Observable<WwdzNetResponse<ConsignMentGoodsModel>> listTrusteeConsignment(@Body Map<String, Object> maps);

    @POST("/live/liveItem/preEditLiveItem")
    Observable<WwdzNetResponse<ConsignMentEditModel>> preEditLiveItem(@Body Map<String, Object> maps);

    @POST("/live/liveItem/editLiveItemV2")
    Observable<WwdzNetResponse> editLiveItem(@Body Map<String, Object> maps);

    /**
     * The payload is typed as Object, which leaves its shape to the caller.
     */
    @POST("/live/liveItem/sendLiveItemV2")
    Observable<WwdzNetResponse<Object>> sendLiveItem(@Body Map<String, Object> maps);

    /**
     * Returns a Boolean payload, like other action endpoints here such as kickOut and doEvaluate.
     */
    @POST("/live/liveAppraisal/reportInfo")
    Observable<WwdzNetResponse<Boolean>> reportInfo(@Body Map<String, Object> stringObjectMap);

}
