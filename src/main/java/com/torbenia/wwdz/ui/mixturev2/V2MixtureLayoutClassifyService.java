/*
 * Declares the two Retrofit POST calls for the classify screen: one loads the action bar model and
 * one loads the KOL classify model. Each call sends its map as the request body and returns an
 * RxJava Observable wrapped in the app's response type.
 */
package com.torbenia.wwdz.ui.mixturev2;

import com.torbenia.wwdz.ui.mixturev2.model.V2KOLClassifyModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Tag;
import retrofit2.http.WwdzCache;

public interface V2MixtureLayoutClassifyService {

    @NetConfig
    @POST("/item/category/queryfrontCategoryByFrontCidV3")
    Observable<WwdzNetResponse<V2MixtureLayoutClassifyActionBarModel>> fetchActionBarModel(
            @Body Map<String, Object> stringObjectMap,
            @WwdzCache @Tag CacheOptions cacheOptions
    );

    @NetConfig
    @POST("/item/category/queryKolInfo")
    Observable<WwdzNetResponse<V2KOLClassifyModel>> fetchKOLClassifyModel(
            @Body Map<String, Object> stringObjectMap
    );
}
