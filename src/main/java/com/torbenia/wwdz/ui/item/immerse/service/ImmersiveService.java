package com.torbenia.wwdz.ui.item.immerse.service;

import com.torbenia.wwdz.ui.item.immerse.model.ImmersiveItemModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *
 * @Description 沉浸式
 *
 */
public interface ImmersiveService {
    /**
     * 查询瀑布流商品列表
     * @param stringObjectMap 参数
     * @return 瀑布流列表
     */
    @NetConfig
    @POST("/item/BaShuWaterfall/queryBaShuWaterfallItems")
    Observable<WwdzNetResponse<List<ImmersiveItemModel>>> queryBaShuWaterfallItems(@Body Map<String, Object> stringObjectMap);

    /**
     * 查询分销商品瀑布流列表
     * @param stringObjectMap 参数
     * @return 瀑布流列表
     */
    @NetConfig
    @POST("/item/BaShuWaterfall/distributeItemWaterfallList")
    Observable<WwdzNetResponse<List<ImmersiveItemModel>>> distributeItemWaterfallList(@Body Map<String, Object> stringObjectMap);
}
