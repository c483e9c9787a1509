/*
 * Declares the Retrofit POST endpoints the category and search screens call: the front category
 * tree, second-level category labels, an L2 category background image URL, and several item search
 * variants. Every method takes a free-form map as the JSON body and returns an RxJava Observable
 * of a WwdzNetResponse, so callers subscribe to run the request. The two category calls set
 * checkToken to false in NetConfig, while the others keep NetConfig defaults. getCategoryTree
 * alone also takes a CacheOptions, passed both to WwdzCache and as a Retrofit request tag.
 */
package com.torbenia.wwdz.ui.classify.service;

import com.torbenia.wwdz.ui.classify.model.ClassifyModel;
import com.torbenia.wwdz.ui.classify.model.ClassifyNewItemLabel;
import com.torbenia.wwdz.ui.search.model.VIPSelectedSearchResultModel;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Tag;
import retrofit2.http.WwdzCache;

/**
 * Retrofit builds the implementation from these annotations. ClassifyLabelLayout gets it through
 * WwdzNet.createService and calls getLabelSearch with facadeCategoryId and facadeCategoryType.
 */
public interface ForSearchService {

    /**
     * 获取一级分类
     */
    @POST("/item/category/frontTree")
    @NetConfig(checkToken = false)
    Observable<WwdzNetResponse<ClassifyModel>> getCategoryTree(@Body Map<String, Object> map, @WwdzCache @Tag CacheOptions cacheOptions);

    /**
     * 获取新二级分类标签
     */
    @POST("/item/category/queryfrontCategoryByFrontCid")
    @NetConfig(checkToken = false)
    Observable<WwdzNetResponse<ClassifyNewItemLabel>> getLabelSearch(@Body Map<String, Object> map);

    /**
     * 获取 l2分类背景图
     */
    @POST("/item/category/getL2CategoryImgUrl")
    @NetConfig
    Observable<WwdzNetResponse<String>> getL2CategoryImgUrl(@Body Map<String, Object> map);

    /**
     * 搜索
     */
    @POST("/activitysearch/bashusearch/bashuAuctionSearchV2")
    @NetConfig
    Observable<WwdzNetResponse<VIPSelectedSearchResultModel>> bashuAuctionSearchV2(@Body Map<String, Object> map);

    /**
     * Same body and result types as bashuCategoryMixedItemV2, but posted to the first mixedItem
     * path under bashucategory.
     */
    @POST("/activitysearch/bashucategory/mixedItem")
    @NetConfig
    Observable<WwdzNetResponse<VIPSelectedSearchResultModel>> bashuCategoryMixedItem(@Body Map<String, Object> map);

    /**
     * 康动物二级分类搜索
     */
    @POST("/activitysearch/bashucategory/mixedItemV2")
    @NetConfig
    Observable<WwdzNetResponse<VIPSelectedSearchResultModel>> bashuCategoryMixedItemV2(@Body Map<String, Object> map);


    /**
     * 康动物搜索
     *
     * @deprecated
     */
    @Deprecated
    @POST("/activitysearch/bashusearch/mixedItem")
    @NetConfig
    Observable<WwdzNetResponse<VIPSelectedSearchResultModel>> bashuSearchMixedItem(@Body Map<String, Object> map);

    /**
     * 康动物搜索
     *
     * @deprecated
     */
    @Deprecated
    @POST("/activitysearch/bashusearch/convertItemSearch")
    @NetConfig
    Observable<WwdzNetResponse<VIPSelectedSearchResultModel>> convertItemSearch(@Body Map<String, Object> map);

    /**
     * 商品混合搜索接口
     */
    @POST("/activitysearch/bashusearch/bashuMixedSearchV2")
    @NetConfig
    Observable<WwdzNetResponse<VIPSelectedSearchResultModel>> bashuMixedSearchV2(@Body Map<String, Object> map);

    /**
     * 砍价区搜索接口
     *
     * @deprecated
     */
    @Deprecated
    @POST("/activitysearch/bashusearch/bargainItem")
    @NetConfig
    Observable<WwdzNetResponse<VIPSelectedSearchResultModel>> bashuCutPriceSearch(@Body Map<String, Object> map);

}
