/*
 * Retrofit declaration of five POST endpoints, each returning an RxJava Observable wrapped in a
 * WwdzNetResponse envelope. The four certification and guarantee calls share
 * CancelCertificationModel as their payload type, and one call explains a command into
 * CooperateData.
 */
package com.torbenia.wwdz.net;

import com.torbenia.wwdz.model.CooperateData;
import com.torbenia.wwdz.ui.player.model.CancelCertificationModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ICommonService {
    /**
     * The parameter map is sent as the request body, and NetConfig applies the project's network
     * configuration to the method.
     */
    @NetConfig
    @POST("/c2cweb/certification/getCertificationTips")
    io.reactivex.Observable<WwdzNetResponse<CancelCertificationModel>> getCertificationTips(@Body Map<String, Object> params);

    @NetConfig
    @POST("/c2cweb/certification/cancelCertificationApply")
    io.reactivex.Observable<WwdzNetResponse<CancelCertificationModel>> cancelCertificationApply(@Body Map<String, Object> params);

    /**
     * Declares no body parameter, so the POST carries no caller-supplied content, and the same
     * holds for getGuaranteeAccount.
     */
    @NetConfig
    @POST("/c2cweb/certification/cancelCertificationCheck")
    io.reactivex.Observable<WwdzNetResponse<CancelCertificationModel>> cancelCertificationCheck();

    @NetConfig
    @POST("/c2cweb/guarantee/getGuaranteeAccount")
    io.reactivex.Observable<WwdzNetResponse<CancelCertificationModel>> getGuaranteeAccount();

    @NetConfig
    @POST("/content/command/explain")
    io.reactivex.Observable<WwdzNetResponse<CooperateData>> getCommandDataExplain(@Body Map<String, Object> body);
}
