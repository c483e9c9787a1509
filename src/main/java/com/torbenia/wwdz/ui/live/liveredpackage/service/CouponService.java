package com.torbenia.wwdz.ui.live.liveredpackage.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageRecordDetail;
import com.torbenia.wwdz.ui.live.liveredpackage.model.RadBagPageModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.l;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CouponService {

    /**
     * 关闭优惠券
     */
    @NetConfig
    @POST("/activity/coupon/close")
    l<WwdzNetResponse<Boolean>> couponClose(@Body Map map);

    /**
     * 领取购物金
     */
    @NetConfig
    @POST("/activity/coupon/getShoppingGold")
    l<WwdzNetResponse<String>> getShoppingGold(@Body Map map);

    /**
     * 红包领取明细
     */
    @NetConfig
    @POST("/activity/coupon/redBagDetail")
    l<WwdzNetResponse<ListData<LiveRedPackageRecordDetail>>> redBagDetail(@Body Map map);

    /**
     * 红包信息
     */
    @NetConfig
    @POST("/activity/coupon/redBagMsgDetail")
    l<WwdzNetResponse<RadBagPageModel.SendingCouponModel>> redBagMsgDetail(@Body Map map);

    /**
     * 红包记录
     */
    @NetConfig
    @POST("/activity/coupon/redBagRecord")
    l<WwdzNetResponse<ListData<RadBagPageModel.SendingCouponModel>>> redBagRecord(@Body Map map);

    /**
     * 保存红包
     */
    @NetConfig
    @POST("/activity/coupon/saveRadBag")
    l<WwdzNetResponse<Boolean>> saveRadBag(@Body Map map);

    /**
     * 发红包页面数据
     */
    @NetConfig
    @POST("/activity/coupon/saveRadBagPage")
    l<WwdzNetResponse<RadBagPageModel>> saveRadBagPage(@Body Map map);
}
