/*
 * Retrofit interface for the seller-centre HTTP endpoints, each a POST that returns an RxJava
 * Observable wrapping its payload in WwdzNetResponse. Instances come from
 * WwdzNet.getInstance().createService(SellerCenterService.class). Nothing is sent until the
 * Observable is subscribed, as the seller-centre fragment does in its load methods. The query
 * methods take no arguments, while the two that change or report state send a string map as the
 * request body.
 */
package com.torbenia.wwdz.ui.seller.service;

import com.torbenia.wwdz.ui.seller.model.CenterTaskModel;
import com.torbenia.wwdz.ui.seller.model.QueryCsellerCentreInfoBean;
import com.torbenia.wwdz.ui.seller.model.QueryCsellerCentreResourcesInfoBean;
import com.torbenia.wwdz.ui.seller.model.SellerCenterTaskModel;
import com.torbenia.wwdz.ui.seller.model.SellerCentreResourcesInfoBean;
import com.torbenia.wwdz.ui.seller.model.ShopSellerCenterInfoBean;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SellerCenterService {

    /**
     * 中部扶植位
     */
    @NetConfig
    @POST("/shop/sellerCenter/queryCsellerCentreResourcesInfo")
    Observable<WwdzNetResponse<QueryCsellerCentreResourcesInfoBean>> queryCsellerCentreResourcesInfo();

    /**
     * c店商品数量、圈子官方运营数据
     */
    @NetConfig
    @POST("/shop/sellerCenter/queryCsellerCentreInfo")
    Observable<WwdzNetResponse<QueryCsellerCentreInfoBean>> queryCsellerCentreInfo();

    /**
     * 小b卖家中心移动货摊开关，开启或者关闭
     */
    @NetConfig
    @POST("shop/sellerCenter/stallChange")
    Observable<WwdzNetResponse<Boolean>> stallChange(@Body Map<String, String> param);

    /**
     * 小b中部资源位
     */
    @NetConfig
    @POST("/shop/sellerCenter/querySellerCentreResourcesInfo")
    Observable<WwdzNetResponse<SellerCentreResourcesInfoBean>> querySellerCentreResourcesInfo();

    /**
     * 小b卖家中心上方数据
     */
    @NetConfig
    @POST("/shop/sellerCenter/querySellerCentreInfo")
    Observable<WwdzNetResponse<ShopSellerCenterInfoBean>> querySellerCentreInfo();

    /**
     * 卖家中心新手运营拉新任务batch
     */
    @POST("/shop/sellerCenter/querySellerTaskBatch")
    @NetConfig
    Observable<WwdzNetResponse<List<CenterTaskModel>>> queryCenterTask();

    /**
     * 卖家中心新手运营拉新任务领取弹窗
     */
    @POST("/shop/sellerCenter/querySellerTasks")
    @NetConfig
    Observable<WwdzNetResponse<List<SellerCenterTaskModel>>> queryCenterFinishTaskDialog();

    /**
     * Sends the given string map as the request body; the response payload is typed as Object, so
     * no model mapping is applied to it.
     */
    @NetConfig
    @POST("/shop/sellerCenter/selectCenterReportByClick")
    Observable<WwdzNetResponse<Object>> selectCenterReportByClick(@Body Map<String,String> param);
}
