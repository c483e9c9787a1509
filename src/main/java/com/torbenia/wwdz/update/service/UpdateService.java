/*
 * Retrofit interface for the version check: checkVersion posts to the checkVersionV2 path with no
 * body and emits the wrapped UpdateBean response.
 */
package com.torbenia.wwdz.update.service;

import com.torbenia.wwdz.model.UpdateBean;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface UpdateService {

    @NetConfig
    @POST("/activity/appDistribution/checkVersionV2")
    Observable<WwdzNetResponse<UpdateBean>> checkVersion();
}
