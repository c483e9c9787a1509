/*
 * Declares the POST call that sends a config request body and returns the response as an
 * Observable, with the token check turned off.
 */
package com.torbenia.wwdz.config.net;

import com.torbenia.wwdz.config.ConfigRequest;
import com.torbenia.wwdz.config.ConfigResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WwdzConfigNetService {

    @NetConfig(checkToken = false)
    @POST("/facade/appconfig/getConfigData")
    Observable<ConfigResponse> getConfigData(@Body ConfigRequest configRequest);
}
