/*
 * Retrofit interface declaring two POST endpoints that each send a LogRequest as the request body
 * and emit the server's WwdzNetResponse through an RxJava Observable.
 */
package com.torbenia.wwdz.tracker.service;

import com.torbenia.wwdz.tracker.LogRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrackerService {
    @NetConfig(checkToken = false,threadTransform = false)
    @POST("/log/api/logcenter/postCommonLog")
    Observable<WwdzNetResponse> uploadLog(@Body LogRequest body);


    /**
     * Same annotation settings as uploadLog; only the path differs.
     */
    @NetConfig(checkToken = false,threadTransform = false)
    @POST("/log/api/logcenter/uploadSignLog")
    Observable<WwdzNetResponse> uploadSignLog(@Body LogRequest body);
}
