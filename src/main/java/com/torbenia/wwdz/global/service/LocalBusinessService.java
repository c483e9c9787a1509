/*
 * Retrofit service with one body-less POST whose response list is delivered as an RxJava
 * Observable of WwdzNetResponse.
 */
package com.torbenia.wwdz.global.service;

import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface LocalBusinessService {
    @NetConfig(checkToken = false)
    @POST("/promotion/activity/promotion/queryPopConfig")
    Observable<WwdzNetResponse<List<Object>>> getEggConfig();
}
