/*
 * Retrofit interface for item editing. findCategoryProperties posts a free-form map and returns a
 * list of SpecModel, and initAddOrUpdateItemNextStep posts an InitAddOrUpdateItemRequest. Both
 * return Observables that send the request only when subscribed.
 */
package com.torbenia.wwdz.ui.shop.service;

import com.torbenia.wwdz.ui.shop.model.ItemNextStepModel;
import com.torbenia.wwdz.ui.shop.model.SpecModel;
import com.torbenia.wwdz.ui.shop.model.request.InitAddOrUpdateItemRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserItemService {
    @POST("/item/category/findCategoryProperties")
    @NetConfig
    Observable<WwdzNetResponse<List<SpecModel>>> findCategoryProperties(@Body Map<String, Object> request);

    @POST("/item/initAddOrUpdateItem/init/nextStep")
    @NetConfig
    Observable<WwdzNetResponse<ItemNextStepModel>> initAddOrUpdateItemNextStep(@Body InitAddOrUpdateItemRequest request);
}
