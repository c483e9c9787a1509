/*
 * Declares the Retrofit endpoints for live red packets and coupons. Each one is a POST whose body
 * is serialized from a raw Map and whose reply arrives wrapped in WwdzNetResponse as an RxJava
 * Observable. Instances are built through a Retrofit service factory such as
 * WwdzNet.createService.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageRecordDetail;
import com.torbenia.wwdz.ui.live.liveredpackage.model.RadBagPageModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The body Map is raw, so keys and value types are not checked at compile time; callers must
 * supply the keys each endpoint's server side expects.
 */
public interface CouponService {

    /**
     * 关闭优惠券
     */
    @NetConfig
    @POST("/activity/coupon/close")
    Observable<WwdzNetResponse<Boolean>> couponClose(@Body Map map);

    /**
     * 领取购物金
     */
    @NetConfig
    @POST("/activity/coupon/getShoppingGold")
    Observable<WwdzNetResponse<String>> getShoppingGold(@Body Map map);

    /**
     * 红包领取明细
     */
    @NetConfig
    @POST("/activity/coupon/redBagDetail")
    Observable<WwdzNetResponse<ListData<LiveRedPackageRecordDetail>>> redBagDetail(@Body Map map);

    /**
     * 红包信息
     */
    @NetConfig
    @POST("/activity/coupon/redBagMsgDetail")
    Observable<WwdzNetResponse<RadBagPageModel.SendingCouponModel>> redBagMsgDetail(@Body Map map);

    /**
     * 红包记录
     */
    @NetConfig
    @POST("/activity/coupon/redBagRecord")
    Observable<WwdzNetResponse<ListData<RadBagPageModel.SendingCouponModel>>> redBagRecord(@Body Map map);

    /**
     * 保存红包
     */
    @NetConfig
    @POST("/activity/coupon/saveRadBag")
    Observable<WwdzNetResponse<Boolean>> saveRadBag(@Body Map map);

    /**
     * 发红包页面数据
     */
    @NetConfig
    @POST("/activity/coupon/saveRadBagPage")
    Observable<WwdzNetResponse<RadBagPageModel>> saveRadBagPage(@Body Map map);
}
