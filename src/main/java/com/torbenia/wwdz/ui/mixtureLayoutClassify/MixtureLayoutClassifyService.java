/*
 * Retrofit interface for the classify screens: each method POSTs a JSON body map and returns an
 * RxJava Observable of a WwdzNetResponse. The two action-bar queries also take CacheOptions,
 * passed as a request tag and marked with WwdzCache. fetchActionBarModel is deprecated;
 * queryfrontCategoryByFrontCidV2 has the same signature and endpoint name under the activitysearch
 * path.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import com.torbenia.wwdz.ui.mixtureLayoutClassify.model.KOLClassifyModel;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.model.MixtureCategoryModel;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Tag;
import retrofit2.http.WwdzCache;

public interface MixtureLayoutClassifyService {
    // 获取功能条
    @NetConfig
    @Deprecated
    @POST("/item/category/queryfrontCategoryByFrontCidV2")
    Observable<WwdzNetResponse<MixtureLayoutClassifyActionBarModel>> fetchActionBarModel(
            @Body Map<String, Object> param, @WwdzCache @Tag CacheOptions cacheOptions
    );

    // 获取KOL分类模型
    @NetConfig
    @POST("/item/category/queryKolInfo")
    Observable<WwdzNetResponse<KOLClassifyModel>> fetchKOLClassifyModel(@Body Map<String, Object> param);

    // 获取功能条
    @NetConfig
    @POST("/activitysearch/bashucategory/queryfrontCategoryByFrontCidV2")
    Observable<WwdzNetResponse<MixtureLayoutClassifyActionBarModel>> queryfrontCategoryByFrontCidV2(@Body Map<String, Object> param, @WwdzCache @Tag CacheOptions cacheOptions);

    // 查询组合子分类
    @NetConfig
    @POST("/activitysearch/bashucategory/queryFrontCombinedSubCategory")
    Observable<WwdzNetResponse<MixtureCategoryModel>> getFrontCombinedSubCategory(@Body Map<String, Object> param);

}
