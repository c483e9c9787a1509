/*
 * Declares the Retrofit endpoints for the distribution pages, search and the resale cart, each a
 * POST that yields an RxJava Observable of a WwdzNetResponse wrapping the parsed model. Callers
 * build a Map of request fields, which Retrofit turns into the body through whatever converter its
 * instance was built with. Methods without parameters send no body. Every method carries
 * @NetConfig. getListDistributedCategories alone passes a CacheOptions as a request tag under
 * @WwdzCache, so the caller supplies that object on every call.
 */
package com.torbenia.wwdz.ui.static_sale.net;

import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.ui.search.model.SearchSuggestWord;
import com.torbenia.wwdz.ui.static_sale.model.DistributedCategoriesModel;
import com.torbenia.wwdz.ui.static_sale.model.DistributedFcidPropertyModel;
import com.torbenia.wwdz.ui.static_sale.model.DistributedItemShopModel;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel;
import com.torbenia.wwdz.ui.static_sale.model.ResaleCartCheckAndJumpModel;
import com.torbenia.wwdz.ui.static_sale.model.ResaleCartListModel;
import com.torbenia.wwdz.ui.static_sale.model.SaleConfigModel;
import com.torbenia.wwdz.ui.static_sale.model.SaleHomeTopMessageModel;
import com.torbenia.wwdz.ui.static_sale.model.SaleResourceModel;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Tag;
import retrofit2.http.WwdzCache;

/**
 * Two pairs of methods share one path but parse different models. getHomeSaleTabConfig and
 * getSalePageResource both post to the resource detail path. getListDistributedCategories and
 * listDistributedCategories both post to listDistributedCategories, one with a cache tag and one
 * without. Changing either path or its response shape therefore touches both methods of its pair.
 * With the usual RxJava call adapter each returned Observable is cold, so no request is sent until
 * it is subscribed, and each new subscription sends the request again.
 */
public interface SaleService {

    /**
     * 分销更多功能位运营配置
     */
    @POST("/resource/page/resource/detail")
    @NetConfig
    Observable<WwdzNetResponse<List<SaleConfigModel>>> getHomeSaleTabConfig(@Body Map<String, Object> map);

    /**
     * 获取分销模块顶部信息
     */
    @POST("/item/distributed/topOfDistributedModule")
    @NetConfig
    Observable<WwdzNetResponse<SaleHomeTopMessageModel>> getTopOfDistributedModule();

    /**
     * 分页获取分销主题商品
     */
    @POST("/item/distributed/pageDistributedGroupItem")
    @NetConfig
    Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>> getDistributeGroup(@Body Map<String, Object> map);

    /**
     * 查询分销导航页面资源
     */
    @POST("/resource/page/resource/detail")
    @NetConfig
    Observable<WwdzNetResponse<List<SaleResourceModel>>> getSalePageResource(@Body Map<String, Object> map);


    /**
     * 获取分销的属性列表
     */
    @POST("/item/distributed/getDistributedFcidProperty")
    @NetConfig
    Observable<WwdzNetResponse<List<DistributedFcidPropertyModel>>> getDistributedFcidProperty(@Body Map<String, Object> map);

    /**
     * 获取代发商品系列下的分销商品列表（换一批)
     */
    @POST("/item/distributed/getGoodDistributedItems")
    @NetConfig
    Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>> getGoodDistributedItems(@Body Map<String, Object> map);

    /**
     * 获取代发商品列表
     */
    @POST("/item/distributed/getDistributedItems")
    @NetConfig
    Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>> getDistributedItems(@Body Map<String, Object> map);

    /**
     * 查询分销商品的同类或者相似推荐
     */
    @POST("/item/distributed/pageDistributedSimilarSame")
    @NetConfig
    Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>> getDistributedSimilar(@Body Map<String, Object> map);

    /**
     * 获取商品代发信息
     */
    @POST("/item/distributed/getDistributedItemShopInfo")
    @NetConfig
    Observable<WwdzNetResponse<DistributedItemShopModel>> getDistributedItemShopInfo(@Body Map<String, Object> map);

    /**
     * 获取分销类目
     */
    @POST("/item/distributed/listDistributedCategories")
    @NetConfig
    Observable<WwdzNetResponse<List<DistributedCategoriesModel>>> getListDistributedCategories(@WwdzCache @Tag CacheOptions cacheOptions);

    /**
     * 搜索推荐联想词
     */
    @POST("/item/distributed/listDistributedAssociateWord")
    @NetConfig
    Observable<WwdzNetResponse<List<SearchSuggestWord>>> searchSuggestWord(@Body Map<String, Object> map);

    /**
     * 获取热词
     */
    @POST("/item/distributed/listDistributedHotWord")
    @NetConfig
    Observable<WwdzNetResponse<List<String>>> getHotWord();

    /**
     * 分销类目检索筛选
     */
    @POST("/item/distributed/listDistributedCategories")
    @NetConfig
    Observable<WwdzNetResponse<List<ListDistributedCategoriesModel>>> listDistributedCategories();

    /**
     * 商品搜索
     */
    @POST("/activitysearch/bashusearch/bashuSourceGoodsSearchV2")
    @NetConfig
    Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>> searchStaticSaleItem(@Body Map<String, Object> map);

    /**
     * 拿货车商品加入拿货车
     */
    @POST("/trade/resaleCart/addToResaleCart")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> addToResaleCart(@Body Map<String, Object> map);

    /**
     * 获取拿货车商品列表
     */
    @POST("/trade/resaleCart/list")
    @NetConfig
    Observable<WwdzNetResponse<ResaleCartListModel>> getResaleCartList(@Body Map<String, Object> map);

    /**
     * 商品搜索过滤项
     */
    @POST("/activitysearch/bashusearch/queryBashuSourceGoodsSearchFilter")
    @NetConfig
    Observable<WwdzNetResponse<List<ListDistributedCategoriesModel.FilterListDTO>>> searchStaticSaleFilter();

    /**
     * 拿货车校验并跳转
     */
    @POST("/trade/resaleCart/checkAndJump")
    @NetConfig
    Observable<WwdzNetResponse<ResaleCartCheckAndJumpModel>> checkAndJump(@Body Map<String, Object> map);

    /**
     * 批量删除拿货车
     */
    @POST("/trade/resaleCart/batchRemove")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> batchRemoveResaleCart(@Body Map<String, Object> map);

    /**
     * 获取拿货车数量
     */
    @POST("/trade/resaleCart/getMyCartAmount")
    @NetConfig
    Observable<WwdzNetResponse<Integer>> getMySaleCartNum();
}
