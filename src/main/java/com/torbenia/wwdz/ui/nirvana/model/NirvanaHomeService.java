/*
 * Declares two Retrofit POST endpoints that take no arguments and share the NetConfig annotation.
 * Each returns an RxJava Observable emitting the model wrapped in WwdzNetResponse. Retrofit builds
 * the implementation from this interface.
 */
package com.torbenia.wwdz.ui.nirvana.model;

import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaPublishModel;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaUserTypeModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface NirvanaHomeService {

    @NetConfig
    @POST("/facade/app/first/page/getFirstPageUserType")
    Observable<WwdzNetResponse<NirvanaUserTypeModel>> getFirstPageUserType();

    @NetConfig
    @POST("/facade/app/first/page/publishClickV2")
    Observable<WwdzNetResponse<NirvanaPublishModel>> publishClick();

}
