/*
 * Retrofit declaration of the live-room user endpoints. Each method is a POST whose Map argument
 * becomes the request body, and each returns an RxJava Observable of the WwdzNetResponse envelope,
 * typed to the expected payload. A request goes out only when its Observable is subscribed, as
 * UserNetEngine does. Every endpoint except getNextLivePlayUrl carries @NetConfig, and
 * quitLiveRoom sets read, connect and write timeouts of 250 in it. The two report methods have no
 * fixed path; the caller supplies the target through @Url.
 */
package com.torbenia.wwdz.ui.live.retrofit;

import com.torbenia.wwdz.ui.live.model.FootLive;
import com.torbenia.wwdz.ui.live.model.LiveConfirmOrderEntity;
import com.torbenia.wwdz.ui.live.model.LiveItemGuaranteeInfoModel;
import com.torbenia.wwdz.ui.live.model.PreLoadInfo;
import com.torbenia.wwdz.ui.live.model.QuitLiveRoom;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponReceiveResultModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UserService {

    @NetConfig
    @POST("/commission/userPlayerCommission/invitedRelation")
    Observable<WwdzNetResponse<Boolean>> bindInvitedRelation(@Body Map<String, Object> params);

    /**
     * Used by UserNetEngine.loadItemGuaranteeInfo, which passes the failure message on to its
     * callback.
     */
    @NetConfig
    @POST("/live/liveItem/getLiveItemGuaranteeInfo")
    Observable<WwdzNetResponse<LiveItemGuaranteeInfoModel>> getLiveItemGuaranteeInfo(@Body Map<String, Object> params);

    // 参与抽奖
    @NetConfig
    @POST("/live/liveLottery/joinLiveLottery")
    Observable<WwdzNetResponse<LiveConfirmOrderEntity>> participateLiveLottery(@Body Map<String, Object> params);

    @NetConfig
    @POST("/live/liveDrawer/queryLiveDrawerList")
    Observable<WwdzNetResponse<FootLive.LiveDrawerList>> queryLiveDrawerList(@Body Map<String, Object> params);

    @NetConfig
    @POST("/live/liveDrawer/queryLiveDrawer")
    Observable<WwdzNetResponse<FootLive>> queryLiveDrawer(@Body Map<String, Object> params);

    @NetConfig
    @POST("/coupon/seller/receive")
    Observable<WwdzNetResponse<CouponReceiveResultModel>> receive(@Body Map<String, Object> params);


    // 获取客服路由
    @NetConfig
    @POST("/live/custom/getLiveCustomerServiceRoute")
    Observable<WwdzNetResponse<String>> getLiveCustomerServiceRoute(@Body Map<String, Object> params);

    // 退出直播间-互动
    @NetConfig(readTimeout = 250, connectTimeout = 250, writeTimeout = 250)
    @POST("/live/custom/quitLiveRoom")
    Observable<WwdzNetResponse<QuitLiveRoom>> quitLiveRoom(@Body Map<String, Object> params);

    @POST("/blackhole/custom/getNextLivePlayUrl")
    Observable<WwdzNetResponse<PreLoadInfo>> getNextLivePlayUrl(@Body Map<String, Object> params);

    //上传用户行为至后台
    @NetConfig
    @POST
    Observable<WwdzNetResponse<Boolean>> reportUserBehavior(@Url() String uri, @Body Map<String, Object> params);

    //举手气泡行为上报
    @NetConfig
    @POST
    Observable<WwdzNetResponse<Object>> reportLiveHandTipBehaviorEvent(@Url() String uri, @Body Map<String, Object> params);
}
