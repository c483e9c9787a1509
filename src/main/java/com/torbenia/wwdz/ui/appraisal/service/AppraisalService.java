/*
 * Declares the Retrofit POST endpoints behind the appraisal screens: certificate results,
 * statistics, trace-code checks, share links, entrance data, C2C item info, pop windows, the
 * service-page head list and appraisal order payment info. Each method returns an RxJava
 * Observable of WwdzNetResponse that wraps the typed result, so nothing is sent until a caller
 * subscribes through a Retrofit instance with an RxJava call adapter. Most methods send an untyped
 * Map as the request body. Two send no body and one sends a WwdzNetRequest. Some also carry the
 * project's @NetConfig annotation, and callers must keep the annotations and paths in step with
 * the server.
 */
package com.torbenia.wwdz.ui.appraisal.service;

import com.torbenia.wwdz.ui.appraisal.model.AppraisalHeadModel;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalPayInfoModel;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalPaySuccessModel;
import com.torbenia.wwdz.ui.appraisal.model.C2CGoodsInfo;
import com.torbenia.wwdz.ui.appraisal.model.CompleteTaskBean;
import com.torbenia.wwdz.ui.auction.model.AppraisalCertificateResultModel;
import com.torbenia.wwdz.ui.auction.model.AppraisalData;
import com.torbenia.wwdz.ui.community.model.AppriserEntrancePower;
import com.torbenia.wwdz.ui.community.model.HomeEntranceModel;
import com.torbenia.wwdz.ui.live.identifylive.model.IdentifyRecord;
import com.torbenia.wwdz.ui.shop.model.ApplyPopWindowModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 鉴定相关
 */
public interface AppraisalService {
    /** 获取鉴定验证结果 */
    @POST("/appraisalweb/certificate/getIdentificationResults")
    Observable<WwdzNetResponse<AppraisalCertificateResultModel>> getIdentificationResults(
            @Body Map params);

    /**
     * Uploads extra appraiser info for the live scene. The response payload is typed as Object, so
     * callers get no typed result model back, only the WwdzNetResponse wrapper around it.
     */
    @POST("/appraisalweb/appraiserExtraInfo/upload/live")
    Observable<WwdzNetResponse<Object>> uploadLiveAppraiserInfo(
            @Body Map params);

    /** 获取鉴定统计信息 */
    @POST("/appraisalweb/appraisalData/getAppraisalStatistics")
    Observable<WwdzNetResponse<AppraisalData>> getAppraisalStatistics(
            @Body Map params);

    /** 构建分享链接 */
    @POST("/activity/share/buildShareUrlWithSalt")
    Observable<WwdzNetResponse<String>> buildShareUrl(
            @Body Map params);

    /** 防伪码验证 */
    @POST("/appraisalweb/traceCode/verify")
    Observable<WwdzNetResponse<Boolean>> verifyTraceCode(
            @Body Map params);

    /** 完成拼图任务 */
    @POST("/activity/jigsaw/task/completeTask")
    Observable<WwdzNetResponse<CompleteTaskBean>> completeTask(
            @Body Map params);

    /** 上传鉴定师附加信息 */
    @POST("/appraisalweb/appraiserExtraInfo/uploadAppraiserExtraInfo")
    Observable<WwdzNetResponse<Object>> uploadAppraiserExtraInfo(
            @Body Map params);

    /** 获取鉴定入口权限 */
    @NetConfig
    @POST("/content/appraisal/entrance")
    Observable<WwdzNetResponse<ArrayList<AppriserEntrancePower>>> getAppraisalEntrance();

    /**获取首页鉴定入口
     */
    @NetConfig
    @POST("/content/appraisal/homeEntrance")
    Observable<WwdzNetResponse<HomeEntranceModel>> getAppraisalHomeEntrance();

    /**
     * Fetches share data for an appraisal record as an IdentifyRecord. Unlike the raw-Map
     * endpoints, the body here is typed Map<String, String>, so every parameter value must be
     * passed as a string.
     */
    @NetConfig
    @POST("/content/appraisal/appraisalShare")
    Observable<WwdzNetResponse<IdentifyRecord>> getAppraisalShare(@Body Map<String, String> params);

    /** 获取C2C商品简要信息 */
    @NetConfig
    @POST("/item/initAddOrUpdateItem/queryC2cItemSimpleInfo")
    Observable<WwdzNetResponse<C2CGoodsInfo>> getC2CGoodsInfo(@Body Map<String, String> params);

    /**获取新人引导
     */
    @NetConfig
    @POST("/appraisal/appraisal/clientAppraisal/getNewUserGuide")
    Observable<WwdzNetResponse<String>> getNewUserGuide(@Body WwdzNetRequest  wwdzNetRequest);

    /** 获取申请弹窗 */
    @POST("/appraisalweb/popWindow/apply")
    Observable<WwdzNetResponse<ApplyPopWindowModel>> applyPopWindow(@Body Map params);

    /** 服务页头部模块 (the first commit names no path for it; this one is the stand-in's) */
    @POST("/appraisalweb/appraisalHome/getHeadList")
    Observable<WwdzNetResponse<List<AppraisalHeadModel>>> getAppraisalHead(@Body Map params);

    /** 鉴别订单支付信息 (path as above) */
    @POST("/appraisalweb/appraisalOrder/getPayInfo")
    Observable<WwdzNetResponse<AppraisalPayInfoModel>> getAppraisalPayInfo(@Body Map params);

    /** 鉴别订单支付结果 (path as above) */
    @POST("/appraisalweb/appraisalOrder/getPaySuccessInfo")
    Observable<WwdzNetResponse<AppraisalPaySuccessModel>> getAppraisalPaySuccess(@Body Map params);
}
