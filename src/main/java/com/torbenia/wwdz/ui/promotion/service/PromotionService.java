/*
 * Declares the Retrofit endpoints for promotion activities: enrolment goods and their counts,
 * session lookups, item applications, activity and history lists, tabs, enrolment info, deletion,
 * and the goods that can or cannot be enrolled. Every method POSTs its map as the request body and
 * returns an RxJava Observable of a WwdzNetResponse, so no request is sent until a caller
 * subscribes.
 */
package com.torbenia.wwdz.ui.promotion.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.activities.ActivtyListItemBean;
import com.torbenia.wwdz.ui.activities.entity.ActivityTabListModel;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.ActivityApplyResultModel;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.ActivitySessionModel;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.PromotionGoodsCheckModel;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.PromotionGoodsCountModel;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.PromotionSessionModel;
import com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.model.PromotionGoodSelectModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit supplies the implementation at run time. Each method's path and the keys of its map are
 * the contract with the server, so changing either breaks the request unless the server changes
 * too.
 */
public interface PromotionService {
    /**
     * 获取商品列表
     */
    @NetConfig
    @POST("/activity/activity/getEnrollGoodsInfo")
    Observable<WwdzNetResponse<PromotionGoodsCheckModel>> getEnrollGoodsInfo(@Body Map params);

    /**
     * 商品统计信息
     */
    @NetConfig
    @POST("/activity/activity/getEnrollGoodsCount")
    Observable<WwdzNetResponse<PromotionGoodsCountModel>> getEnrollGoodsCount(@Body Map params);

    /**
     * The sessions come back as a bare list rather than inside ListData, so callers get no paging
     * fields.
     */
    @NetConfig
    @POST("/activity/activity/getSession")
    Observable<WwdzNetResponse<List<ActivitySessionModel>>> getSession(@Body Map params);


    /**
     * 报名活动
     */
    @NetConfig
    @POST("/activity/activity/itemApply")
    Observable<WwdzNetResponse<List<ActivityApplyResultModel>>> itemApply(@Body Map params);


    /**
     * 获取活动列表
     */
    @NetConfig
    @POST("/activity/activity/list")
    Observable<WwdzNetResponse<ListData<ActivtyListItemBean>>> getActivityList(@Body Map params);

    /**
     * Unlike getActivityList, this method takes a Map<String, String>, so every body value must be
     * a string. It returns the same paged item type.
     */
    @NetConfig
    @POST("/activity/activity/history/list")
    Observable<WwdzNetResponse<ListData<ActivtyListItemBean>>> getHistoryList(@Body Map<String, String> params);

    @NetConfig
    @POST("/activity/activity/tabList")
    Observable<WwdzNetResponse<ActivityTabListModel>> getTabList(@Body Map params);

    /**
     * Returns the enrolment info as a single PromotionSessionModel object, not as a list.
     */
    @NetConfig
    @POST("/activity/activity/getActivityEnrollInfo")
    Observable<WwdzNetResponse<PromotionSessionModel>> getActivityEnrollInfo(@Body Map params);

    /**
     删除申请单个下会场
     */
    @NetConfig
    @POST("/activity/activity/deleteEnrollGoods")
    Observable<WwdzNetResponse<Object>> deleteEnrollGoods(@Body Map params);

    /**
     * Differs from getSession in three ways: its path, its string-only body, and its result, which
     * is a list of ApplyActivity rather than ActivitySessionModel.
     */
    @NetConfig
    @POST("/activity/activity/session")
    Observable<WwdzNetResponse<List<ApplyActivity>>> session(@Body Map<String, String> params);

    /**
     * Returns the goods that can be enrolled. It shares its model type with
     * getDisableEnrolmentGoodsInfo.
     */
    @NetConfig
    @POST("/activity/activity/getEnableEnrolmentGoodsInfo")
    Observable<WwdzNetResponse<PromotionGoodSelectModel>> getEnableEnrolmentGoodsInfo(@Body Map<String, Object> params);

    /**
     * Its body map accepts mixed value types, unlike the string-only maps of getHistoryList and
     * session.
     */
    @NetConfig
    @POST("/activity/activity/getDisableEnrolmentGoodsInfo")
    Observable<WwdzNetResponse<PromotionGoodSelectModel>> getDisableEnrolmentGoodsInfo(@Body Map<String, Object> params);
}
