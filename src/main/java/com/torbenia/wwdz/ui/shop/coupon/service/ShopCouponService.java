/*
 * Declares the coupon and card-bag endpoints as a Retrofit interface, and WwdzNet.createService
 * builds its implementation for ShopCouponServiceImpl. Every method is a POST whose body is a Map
 * or a WwdzNetRequest subclass, except getMyCardExplain, which sends no body. Each method returns
 * an RxJava Observable of WwdzNetResponse, so no request is sent until something subscribes. The
 * data type inside the response differs by endpoint.
 */
package com.torbenia.wwdz.ui.shop.coupon.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.cardbag.model.CardModel;
import com.torbenia.wwdz.ui.cardbag.model.UserRightsExt;
import com.torbenia.wwdz.ui.goods.model.CouponModel;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponConfigCoModel;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponManagerListModel;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponReceiveResultModel;
import com.torbenia.wwdz.ui.shop.coupon.model.RedemptionCodeModel;
import com.torbenia.wwdz.ui.shop.coupon.model.param.SaveShopCouponParmasModel;
import com.torbenia.wwdz.ui.shop.coupon.model.param.ShopCouponActionParamModel;
import com.torbenia.wwdz.ui.shop.coupon.model.param.ShopCouponListParamModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShopCouponService {


    /**
     * 用户已领取得优惠券
     */
    @NetConfig
    @POST("/coupon/my")
    Observable<WwdzNetResponse<ListData<CouponModel>>> myCoupon(@Body Map map);

    /**
     * 用户卡包-我的权益
     */
    @NetConfig
    @POST("/live/userRights/list")
    Observable<WwdzNetResponse<ListData<CardModel>>> getMyCardList(@Body Map<String, Object> param);

    /**
     * 用户卡包-我的权益-权益说明
     */
    @NetConfig
    @POST("/live/userRights/expand")
    Observable<WwdzNetResponse<UserRightsExt>> getMyCardExplain();

    // 领取兑换码
    @NetConfig
    @POST("/order/redemptionCode/receive ")
    Observable<WwdzNetResponse<RedemptionCodeModel>> getRedemptionCode(@Body Map<String, Object> param);

    /**
     * 获取优惠券列表
     */
    @NetConfig
    @POST("/order/seller/getCouponList")
    Observable<WwdzNetResponse<ListData<CouponManagerListModel>>> getCouponList(@Body ShopCouponListParamModel model);

    /**
     * Save, openOrClose and delete type their data as Object, so callers receive whatever the
     * converter produced and must cast it themselves.
     */
    @NetConfig
    @POST("/order/seller/saveShopCoupon")
    Observable<WwdzNetResponse<Object>> saveShopCoupon(@Body SaveShopCouponParmasModel model);

    @NetConfig
    @POST("/coupon/seller/queryCouponList")
    Observable<WwdzNetResponse<ListData<CouponManagerListModel>>> queryCouponList(@Body ShopCouponListParamModel model);

    @NetConfig
    @POST("/coupon/seller/openOrClose")
    Observable<WwdzNetResponse<Object>> openOrClose(@Body ShopCouponActionParamModel model);

    /**
     * Takes the bare base request, so the body carries only what WwdzNetRequest itself holds.
     */
    @NetConfig
    @POST("/coupon/seller/queryConfiguration")
    Observable<WwdzNetResponse<CouponConfigCoModel>> queryConfiguration(@Body WwdzNetRequest model);
    @NetConfig
    @POST("/coupon/seller/delete")
    Observable<WwdzNetResponse<Object>> delete(@Body ShopCouponActionParamModel model);

    /**
     * Reuses the list parameter model; ShopCouponServiceImpl.receiveCoupon fills only couponId,
     * type and isShare.
     */
    @NetConfig
    @POST("/coupon/seller/receive")
    Observable<WwdzNetResponse<CouponReceiveResultModel>> receive(@Body ShopCouponListParamModel model);
}
