/*
 * Declares the Retrofit endpoints for live sign-in, each a POST whose parameter map becomes the
 * request body and whose reply is parsed into a WwdzNetResponse of the listed model.
 * SignInRequests builds the maps and calls these methods, so the map keys it puts are the fields
 * each endpoint receives.
 */
package com.torbenia.wwdz.ui.live.signin.retrofit;

import com.torbenia.wwdz.ui.live.signin.model.PatchSignDialogInfo;
import com.torbenia.wwdz.ui.live.signin.model.PatchSignRewardInfo;
import com.torbenia.wwdz.ui.live.signin.model.RedeemSignRewardInfo;
import com.torbenia.wwdz.ui.live.signin.model.SignDetail;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SignInService {

    // 直播间签到面板
    @NetConfig
    @POST("/live/liveSign/openSignPanel")
    Observable<WwdzNetResponse<SignDetail>> getLiveSignDetail( @Body HashMap<String, String> params);

    @NetConfig
    @POST("/live/liveSign/preReissueSign")
    Observable<WwdzNetResponse<PatchSignDialogInfo>> prePatchSign( @Body Map<String, String> params);

    @NetConfig
    @POST("/live/liveSign/reissueSign")
    Observable<WwdzNetResponse<PatchSignRewardInfo>> patchSign( @Body Map<String, String> params);


    /**
     * Used by both redeem helpers, with or without the optional record id and the reward type.
     */
    @NetConfig
    @POST("/live/liveSign/redeemSignReward")
    Observable<WwdzNetResponse<RedeemSignRewardInfo>> redeemSignReward( @Body Map<String, String> params);

}
