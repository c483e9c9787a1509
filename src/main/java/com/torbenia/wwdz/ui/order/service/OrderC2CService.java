/*
 * A Retrofit interface in which isHasResell posts the parameter model as the request body to the
 * resell check path and returns an RxJava Observable of the wrapped HasResellModel.
 */
package com.torbenia.wwdz.ui.order.service;

import com.torbenia.wwdz.ui.order.model.HasResellModel;
import com.torbenia.wwdz.ui.order.model.parma.HasResellParamModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderC2CService {

    @POST("/c2c/center/auth/isHasResell")
    @NetConfig()
    Observable<WwdzNetResponse<HasResellModel>> isHasResell(
            @Body HasResellParamModel appraisalId);
}
