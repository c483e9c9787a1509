/*
 * Declares the live fan endpoints as a Retrofit interface. Each method posts its map as the
 * request body and returns an RxJava Observable of a WwdzNetResponse wrapper whose data type
 * matches the endpoint. Nothing is sent until the Observable is subscribed. LiveFansServiceImpl
 * and LiveMyIntimateImpl get an instance through WwdzNet.getInstance().createService and subscribe
 * to it, then pass the unwrapped data on to callbacks or to the caller.
 */
package com.torbenia.wwdz.ui.live.fans.model.service;

import com.torbenia.wwdz.ui.live.fans.model.LiveFansRankModel;
import com.torbenia.wwdz.ui.live.fans.model.LiveFansTaskRecordModel;
import com.torbenia.wwdz.ui.live.fans.model.LiveMyIntimateModel;
import com.torbenia.wwdz.ui.live.fans.myright.model.UserRightEntity;
import com.torbenia.wwdz.ui.live.userroom.model.LiveFollowMsgModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The map keys are sent as given. The only body built in the shown callers is the single roomId
 * entry for getMyLevelRight; every other map comes from the caller. getIfCanShowIntimate targets
 * the tourist follow-guide path and yields a LiveFollowMsgModel.
 */
public interface ILiveFansService {
    /**
     * 直播获取日榜排行
     */
    @NetConfig
    @POST("/live/fans/getLiveFansDailyRank")
    Observable<WwdzNetResponse<List<LiveFansRankModel>>> getLiveFansDailyRank(@Body Map<String, Object> paramMap);

    /**
     * 直播获取总榜排行
     */
    @NetConfig
    @POST("/live/fans/getLiveFansRank")
    Observable<WwdzNetResponse<List<LiveFansRankModel>>> getLiveFansRank(@Body Map<String, Object> paramMap);

    /**
     * 直播-获取用户粉丝详情
     */
    @NetConfig
    @POST("/live/fans/getUserFansDetail")
    Observable<WwdzNetResponse<List<LiveFansTaskRecordModel>>> getUserFansDetail(@Body Map<String, Object> paramMap);

    /**
     * 直播-获取当前用户亲密权益等级
     */
    @NetConfig
    @POST("/live/fans/getMyLevelRightsInfo")
    Observable<WwdzNetResponse<UserRightEntity>> getMyLevelRight(@Body Map<String, Object> paramMap);

    /**
     * 直播-处理粉丝任务
     */
    @NetConfig
    @POST("/live/fans/dealFansTaskAction")
    Observable<WwdzNetResponse<Boolean>> doFansTask(@Body Map<String, Object> paramMap);

    /**
     * 直播-获取我的粉丝亲密值信息
     */
    @NetConfig
    @POST("/live/fans/getMyFansIntimacyInfo")
    Observable<WwdzNetResponse<LiveMyIntimateModel>> getMyFansIntimateInfo(@Body Map<String, Object> map);

    /**
     *  直播-关注任务
     */
    @NetConfig
    @POST("/live/fans/doFollowTask")
    Observable<WwdzNetResponse<Boolean>> doFollowTask(@Body Map<String, Object> map);

    /**
     * 直播-获取游客关注引导信息
     */
    @NetConfig
    @POST("/live/fans/getFollowGuideIfTourist")
    Observable<WwdzNetResponse<LiveFollowMsgModel>> getIfCanShowIntimate(@Body Map<String, Object> map);
}
