/*
 * Retrofit endpoint declarations for auction bids, shop sharing and settings, item checks, order
 * evaluation, staff sub-accounts, id relations and report reasons. Every method is a POST marked
 * @NetConfig and returns an RxJava Observable wrapping a WwdzNetResponse, whose data type is the
 * method's generic argument. A caller gets an implementation from
 * WwdzNet.getInstance().createService, as AppraisalDataView does for another service, and then
 * subscribes. With Retrofit's RxJava adapter the request is sent on subscription, not when the
 * method is called. Map arguments are serialized as the request body.
 */
package com.torbenia.wwdz.ui.auction.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.activities.model.FollowSupportModel;
import com.torbenia.wwdz.ui.auction.model.AuctionAddPriceBean;
import com.torbenia.wwdz.ui.auction.model.AuctionLastPrice;
import com.torbenia.wwdz.ui.auction.model.ItemCheckInfoBean;
import com.torbenia.wwdz.ui.auction.model.ReportType;
import com.torbenia.wwdz.ui.auction.model.ShopVo;
import com.torbenia.wwdz.ui.classify.model.CheckShopAuthenticationResult;
import com.torbenia.wwdz.ui.config.NoticeConfig;
import com.torbenia.wwdz.ui.im.model.EmployeeJobModel;
import com.torbenia.wwdz.ui.im.subaccount.model.EmployeeInfoModel;
import com.torbenia.wwdz.ui.me.model.ShopOpenSwitchModel;
import com.torbenia.wwdz.ui.order.model.OrderEvaluateModel;
import com.torbenia.wwdz.ui.seller.model.ServiceEmployeeInfoModel;
import com.torbenia.wwdz.ui.shop.model.CreateShareDesc;
import com.torbenia.wwdz.ui.shop.model.ShopShareGoods;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportTypeService {

    /**
     * Posts the caller's map and yields an AuctionLastPrice. This interface does not fix the keys
     * the map must hold.
     */
    @NetConfig
    @POST("/trade/auction/getAuctionShouldprice")
    Observable<WwdzNetResponse<AuctionLastPrice>> getAuctionShouldprice(@Body Map<String, Object> params);

    @NetConfig
    @POST("/trade/auction/doOffer")
    Observable<WwdzNetResponse<AuctionAddPriceBean>> auctionDoOffer(@Body Map<String, Object> params);

    /**
     * Same body and response types as auctionDoOffer, but posted to the combine path. The caller
     * picks which of the two to use, and both yield an AuctionAddPriceBean.
     */
    @NetConfig
    @POST("/trade/combine/auction/doOffer")
    Observable<WwdzNetResponse<AuctionAddPriceBean>> auctionDoOfferV2(@Body Map<String, Object> params);

    //收藏
    @NetConfig
    @POST("/shop/shop/collectOrCancel")
    Observable<WwdzNetResponse<String>> collectOrCancel(@Body Map<String, Object> params);

    //分享店铺商品
    @NetConfig
    @POST("/shop/shopItem/queryShareShopItemList")
    Observable<WwdzNetResponse<ShopShareGoods>> queryShareShopItemList(@Body Map<String, Object> params);

    //分享店铺
    @NetConfig
    @POST("/shop/shopItem/queryShareShopDesc")
    Observable<WwdzNetResponse<CreateShareDesc>> queryShareShopDesc(@Body Map<String, Object> params);

    /**
     * Takes a raw Map, so the compiler checks neither key nor value types here, unlike the
     * Map<String, Object> endpoints.
     */
    @NetConfig
    @POST("/item/initAddOrUpdateItem/checkInfo")
    Observable<WwdzNetResponse<ItemCheckInfoBean>> checkInfo(@Body Map params);

    @NetConfig
    @POST("/shop/order-evaluation/evaluate-desc")
    Observable<WwdzNetResponse<OrderEvaluateModel>> toCommit(@Body Map<String, Object> params);

    /**
     * Takes no argument, so the POST carries no caller-supplied data. The whole answer is the
     * Boolean in the response.
     */
    @NetConfig
    @POST("/shop/order-evaluation/gold-check")
    Observable<WwdzNetResponse<Boolean>> checkEvaluation();

    @NetConfig
    @POST("/item/shareitem/likeItem")
    Observable<WwdzNetResponse<Boolean>> likeItem(@Body Map params);
    
    @NetConfig
    @POST("/shop/shop/isSelectionShop")
    Observable<WwdzNetResponse<Boolean>> isSelectionShop();

    @NetConfig
    @POST("/shop/authentication/checkShopAuthentication")
    Observable<WwdzNetResponse<CheckShopAuthenticationResult>> checkShopAuthentication();

    @NetConfig
    @POST("/shop/employee/employeeInfo")
    Observable<WwdzNetResponse<ServiceEmployeeInfoModel>> employeeInfo();

    @NetConfig
    @POST("/shop/employee/updateEmployeeInfo")
    Observable<WwdzNetResponse<Boolean>> updateEmployeeInfo(@Body Map<String,Object> params);

    @NetConfig
    @POST("/shop/employee/untyingEmployee")
    Observable<WwdzNetResponse<Boolean>> untyingEmployee(@Body Map<String,Object> params);

    /**
     * The response data is a List, so callers handle both a null data field and an empty list.
     */
    @NetConfig
    @POST("/shop/employee/employeeInfoList")
    Observable<WwdzNetResponse<List<EmployeeInfoModel>>> employeeInfoList();

    /**
     * Like employeeInfoList, this sends no parameters and returns a bare List, here of
     * EmployeeJobModel.
     */
    @NetConfig
    @POST("/shop/employee/employeeAuthorizeList")
    Observable<WwdzNetResponse<List<EmployeeJobModel>>> employeeAuthorizeList();

    @NetConfig
    @POST("/shop/employee/employeeBinding")
    Observable<WwdzNetResponse<Boolean>> employeeBinding(@Body Map<String,Object> params);

    @NetConfig
    @POST("/shop/shop/isComplete")
    Observable<WwdzNetResponse<Boolean>> isComplete();

    @NetConfig
    @POST("/shop/shopInfo/draft/saveOrUpdate")
    Observable<WwdzNetResponse<Boolean>> saveOrUpdate(@Body Map<String,Object> params);
    
    @NetConfig
    @POST("/shop/employee/employeeInfoExplain")
    Observable<WwdzNetResponse<String>> employeeInfoExplain();

    /**
     * Wraps the ShopVo results in ListData rather than a bare List, so any extra fields ListData
     * carries come along with the items.
     */
    @NetConfig
    @POST("/shop/shop/findShop")
    Observable<WwdzNetResponse<ListData<ShopVo>>> findShop(@Body Map<String, Object> params);

    /**
     * saveUuidRelation and delRelation share a raw-Map body and a Boolean result, and post to
     * different idportal paths.
     */
    @NetConfig
    @POST("/idportal/idRelation/saveUuidRelation")
    Observable<WwdzNetResponse<Boolean>> saveUuidRelation(@Body Map map);

    @NetConfig
    @POST("/idportal/idRelation/delRelation")
    Observable<WwdzNetResponse<Boolean>> delRelation(@Body Map map);

    /**
     * Sends no parameters and returns one NoticeConfig per entry in the response list.
     */
    @NetConfig
    @POST("/idportal/appMsgOpenCfg/get")
    Observable<WwdzNetResponse<List<NoticeConfig>>> getAppMsgOpenCfg();
    //我的店铺获取开关状态
    @NetConfig
    @POST("/shop/shop/getShopOpenSwitch")
    Observable<WwdzNetResponse<ShopOpenSwitchModel>> getShopOpenSwitch(@Body Map<String,Object> params);
    /**
     * Takes a typed Map body like getShopOpenSwitch above and returns a list of
     * FollowSupportModel.
     */
    @NetConfig
    @POST("/shop/shop/getVisitorSupport")
     Observable<WwdzNetResponse<List<FollowSupportModel>>> getVisitorSupport(@Body Map<String,Object> params);
    
    //举报原因列表（ImpeachActivity 的 ReportTypeDialog）
    @NetConfig
    @POST("/impeach/reason/list")
    Observable<WwdzNetResponse<List<ReportType>>> getReportTypeList();
}
