/*
 * Declares the Retrofit endpoints for recent sessions: fetch the list or a single session, pin,
 * mark read, remove, and fetch extra info. Each call posts the given map as the request body and
 * returns an RxJava Observable of a WwdzNetResponse that wraps the typed payload. With Retrofit's
 * RxJava adapter, the request is sent only once the Observable is subscribed.
 */
package com.torbenia.wwdz.uikit.modules.session.model.service;

import com.torbenia.wwdz.uikit.modules.session.model.RecentSessionModel;
import com.torbenia.wwdz.uikit.modules.session.model.SessionExtra;
import com.torbenia.wwdz.uikit.modules.session.model.SessionInfo;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SessionAPI {
    @NetConfig
    @POST("/im/conversation/getRecentSession")
    Observable<WwdzNetResponse<RecentSessionModel>> getRecentSession(@Body Map<String, Object> body);

    @NetConfig
    @POST("/im/conversation/getRecentSessionById")
    Observable<WwdzNetResponse<SessionInfo>> getRecentSessionById(@Body Map<String, Object> body);

    /**
     * The Boolean payload is the server's result; SessionDataUtils subscribes but does not read
     * it.
     */
    @NetConfig
    @POST("/im/conversation/editSessionTop")
    Observable<WwdzNetResponse<Boolean>> editSessionTop(@Body Map<String, Object> body);

    @NetConfig
    @POST("/im/conversation/markRead")
    Observable<WwdzNetResponse<Boolean>> markRead(@Body Map<String, Object> body);

    @NetConfig
    @POST("/im/conversation/removeRecentSession")
    Observable<WwdzNetResponse<Boolean>> removeRecentSession(@Body Map<String, Object> body);

    @NetConfig
    @POST("/im/conversation/getSessionExtraInfo")
    Observable<WwdzNetResponse<SessionExtra>> getSessionExtraInfo(@Body Map<String,Object> map);
}
