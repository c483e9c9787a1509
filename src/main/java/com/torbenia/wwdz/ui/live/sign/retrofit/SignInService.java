/*
 * Declares the Retrofit endpoints for live sign-in. Each one POSTs its request object as the body
 * and returns an RxJava Observable of WwdzNetResponse wrapping the payload type. Every method
 * carries NetConfig.
 */
package com.torbenia.wwdz.ui.live.sign.retrofit;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.sign.model.CreateOrderReq;
import com.torbenia.wwdz.ui.live.sign.model.LiveSignDetailReq;
import com.torbenia.wwdz.ui.live.sign.model.SignDetail;
import com.torbenia.wwdz.ui.live.sign.model.SignRecordReq;
import com.torbenia.wwdz.ui.live.signin.model.SignInRewardRecord;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SignInService {
    @NetConfig
    @POST("/live/signIn/queryLiveSignDetail")
    Observable<WwdzNetResponse<SignDetail>> getLiveSignDetail(@Body LiveSignDetailReq request);

    @NetConfig
    @POST("/live/signIn/sign")
    Observable<WwdzNetResponse<Boolean>> signIn(@Body LiveSignDetailReq request);

    /**
     * Uses the same Reward type as SignDetail, so a claimed reward decodes into the same model as
     * the listed ones.
     */
    @NetConfig
    @POST("/live/signIn/receiveSignReward")
    Observable<WwdzNetResponse<SignDetail.Reward>> receiveSignGift(@Body CreateOrderReq request);

    /**
     * Lists reward redemption records as ListData of SignInRewardRecord, selected by a
     * SignRecordReq.
     */
    @NetConfig
    @POST("/live/liveSign/listSignRewardRedeemRecord")
    Observable<WwdzNetResponse<ListData<SignInRewardRecord>>> receiveRewardRecord(@Body SignRecordReq request);
}
