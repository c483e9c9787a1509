/*
 * Declares the search page's HTTP calls for Retrofit. Each method is a POST to the path in its
 * annotation, any @Body argument is serialized as the request body, and the result is an RxJava
 * Observable of the WwdzNetResponse wrapper around the typed payload. With Retrofit's RxJava
 * adapter, the request is sent when the Observable is subscribed, not when the method is called.
 * @NetConfig carries per-call network settings; every method except searchjumpurl uses it without
 * arguments.
 */
package com.torbenia.wwdz.ui.search.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.search.model.SearchFilterModel;
import com.torbenia.wwdz.ui.search.model.SearchFilterRequest;
import com.torbenia.wwdz.ui.search.model.SearchHotWordModel;
import com.torbenia.wwdz.ui.search.model.SearchKeyTagModel;
import com.torbenia.wwdz.ui.search.model.SearchMixtureTabModel;
import com.torbenia.wwdz.ui.search.model.SearchPresetWordModel;
import com.torbenia.wwdz.ui.search.model.SearchRankBoard;
import com.torbenia.wwdz.ui.search.model.SearchRelatedShop;
import com.torbenia.wwdz.ui.search.model.SearchResourceModel;
import com.torbenia.wwdz.ui.search.model.SearchShopModel;
import com.torbenia.wwdz.ui.search.model.SearchSuggestWord;
import com.torbenia.wwdz.ui.search.model.SearchWineModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Some paths are shared. goodsNewSearch and goodsMixtureSearch both post to
 * /activitysearch/search/item but parse the reply as GoodsDetailModel or VIPSelectedFeedBaseModel
 * lists. getVIPSearchFilter and searchCondition both post a SearchFilterRequest to
 * /item/imageWall/condition. A change to either server endpoint therefore affects both of its
 * methods. Most methods take a Map body whose keys the callers set. getVIPSearchFilter,
 * searchCondition and getSearchLive take request objects instead, and getSearchTabs sends no body.
 * searchjumpurl sets its connect, read and write timeouts to 1000 each.
 */
public interface SearchService {

    /**
     * 预设搜索词
     */
    @NetConfig
    @POST("/home/presetWordWithSearchtab")
    Observable<WwdzNetResponse<SearchPresetWordModel>> presetWordWithSearchtab(@Body Map<String, Object> params);

    /**
     * 热词榜二大二级切换view
     */
    @NetConfig
    @POST("/home/hotWords/tab")
    Observable<WwdzNetResponse<List<SearchHotWordModel>>> hotWords(@Body Map<String, Object> params);

    /**
     * 搜索框联想词
     */
    @NetConfig
    @POST("/home/suggestWords")
    Observable<WwdzNetResponse<List<SearchSuggestWord>>> searchSuggestWord(@Body Map<String, Object> params);

    /**
     * 通玩--搜索页面商品列表
     */
    @NetConfig
    @POST("/mall/goodsSearch")
    Observable<WwdzNetResponse<ListData<GoodsDetailModel>>> goodsSearch(@Body Map<String, Object> params);
    /**
     * 通玩--搜索页面商品列表新
     */
    @NetConfig
    @POST("/activitysearch/search/item")
    Observable<WwdzNetResponse<ListData<GoodsDetailModel>>> goodsNewSearch(@Body Map<String, Object> params);

    /**
     * 通玩--搜索页面混合列表
     */
    @NetConfig
    @POST("/activitysearch/search/item")
    Observable<WwdzNetResponse<ListData<VIPSelectedFeedBaseModel>>> goodsMixtureSearch(@Body Map<String, Object> params);

    /**
     * 店铺搜索
     */
    @NetConfig
    @POST("/searchpsn/search/relatedShop")
    Observable<WwdzNetResponse<SearchShopModel>> relatedShop(@Body Map<String, Object> params);

    /**
     * 热搜榜
     */
    @NetConfig
    @POST("/promotion/rank/queryHotSearchRanks")
    Observable<WwdzNetResponse<List<SearchRankBoard>>> getHotSearchRankBoard(@Body Map<String, Object> params);

    /**
     * 搜索页面--联想店铺
     */
    @NetConfig
    @POST("/shop/shopSearch/relatedShop")
    Observable<WwdzNetResponse<List<SearchRelatedShop>>> searchRelateShop(@Body Map<String, Object> params);

    /**
     * 通玩--搜索--混合版顶部资源
     */
    @NetConfig
    @POST("/searchpsn/search/topResource")
    Observable<WwdzNetResponse<SearchResourceModel>> topResource(@Body Map<String, Object> params);

    /**
     * 投资--搜索页面数据
     */
    @NetConfig
    @POST("/searchpsn/channel/wine")
    Observable<WwdzNetResponse<SearchWineModel>> channelWine(@Body Map<String, Object> params);

    /**
     * h5跳转地址
     */
    @NetConfig(connectTimeout = 1000, readTimeout = 1000, writeTimeout = 1000)
    @POST("/home/searchjumpurl")
    Observable<WwdzNetResponse<String>> searchjumpurl(@Body Map<String, Object> params);

    /**
     * 拍品鉴定--搜索页tab数据
     */
    @NetConfig
    @POST("/activitysearch/bashucategory/getBashuSearchTabs")
    Observable<WwdzNetResponse<List<SearchMixtureTabModel>>> getSearchTabs();

    /**
     * 拍品分类商品列表
     */
    @NetConfig
    @POST("/mall/category")
    Observable<WwdzNetResponse<ListData<GoodsDetailModel>>> category(@Body Map<String, Object> filterMap);

    /**
     * 拍品分类商品列表newSearch接口
     */
    @NetConfig
    @POST("/activitysearch/category/item")
    Observable<WwdzNetResponse<ListData<GoodsDetailModel>>> categoryNew(@Body Map<String, Object> filterMap);
    /**
     * 拍品鉴定--搜索页-- tagKey 和tagVaule
     */
    @NetConfig
    @POST("/activitysearch/search/keyTag")
    Observable<WwdzNetResponse<SearchKeyTagModel>> getSearchKeyTag(@Body Map<String, Object> filterMap);

    /**
     * 拍品鉴定--搜索页--搜索下面大图的 筛选条件
     */
    @NetConfig
    @POST("/item/imageWall/condition")
    Observable<WwdzNetResponse<List<SearchFilterModel>>> getVIPSearchFilter(@Body SearchFilterRequest params);

    /**
     * 搜索-直播tab筛选
     */
    @NetConfig
    @POST("/item/imageWall/condition")
    Observable<WwdzNetResponse<List<SearchFilterModel>>> searchCondition(@Body SearchFilterRequest filterMap);

    /**
     * 搜索-直播tab接口
     */
    @NetConfig
    @POST("/home/searchLiveRoom")
    Observable<WwdzNetResponse<ListData<GoodsDetailModel>>> getSearchLive(@Body SearchLiveRequest filterMap);
}
