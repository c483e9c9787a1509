/*
 * Declares the Retrofit POST endpoints behind the home feed page and its pop-ups, with each method
 * mapped to one path. WwdzNet's createService returns an implementation, as the splash activity
 * shows. Every call returns an RxJava Observable of WwdzNetResponse that wraps the typed model,
 * and with Retrofit's RxJava adapter the request is sent only when that Observable is subscribed.
 * Request bodies are plain Map values that the configured converter serialises.
 */
package com.torbenia.wwdz.ui.vipSelected;

import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.nirvana.model.bean.HomeClockInPopBean;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaHomeTabModel;
import com.torbenia.wwdz.ui.vipSelected.model.BeforeSaveTypeSelectedModel;
import com.torbenia.wwdz.ui.vipSelected.model.MissionGuideTipModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPObtainCouponModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedConfigRecModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedCountDownModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedEnterModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedFastItemSiftListModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedFastItemSiftModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedIngotSignModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedRecommendModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedTimingConfigModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot.IngotSignInBean;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.Tag;
import retrofit2.http.WwdzCache;

public interface VIPSelectedService {

    /**
     * This indexV3 call and the indexV4 call below take the same body and cache options and return
     * the same list type, so a caller can switch between them without changing how it parses the
     * reply.
     */
    @NetConfig
    @POST("/facade/app/first/page/indexV3")
    Observable<WwdzNetResponse<List<VIPSelectedHeaderParentBaseModel>>> getNewVIPSelectedHeader(@Body Map params , @WwdzCache @Tag CacheOptions options);

    /**
     * The params Map becomes the request body as given and no keys are added here, so the caller
     * must supply every field the endpoint reads.
     */
    @NetConfig
    @POST("/facade/app/first/page/indexV4")
    Observable<WwdzNetResponse<List<VIPSelectedHeaderParentBaseModel>>> getVIPSelectedHeader(@Body Map params , @WwdzCache @Tag CacheOptions options);

    /**
     * 获取静待布告feed推荐流
     */
    @NetConfig
    @POST("/activitysearch/bashuhome/homeRecTabV2")
    Observable<WwdzNetResponse<List<NirvanaHomeTabModel>>> getNewNirvanaTabLayout(@Body Map params, @WwdzCache @Tag CacheOptions options);

    /**
     * 获取注水后非静待布告feed推荐流
     */
    @NetConfig
    @POST
    Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>> getVIPSelectedRecommend(@Url String url, @Body Map params, @WwdzCache @Tag CacheOptions options);

    /**
     * 获取静待布告feed推荐流
     */
    @NetConfig
    @POST("/activitysearch/bashuhome/homeRecTab")
    Observable<WwdzNetResponse<List<NirvanaHomeTabModel>>> getNirvanaTabLayout(@Body Map params, @WwdzCache @Tag CacheOptions options);

    /**
     * 获取公告配置图
     */
    @NetConfig
    @POST("/resource/page/resource/detail")
    Observable<WwdzNetResponse<List<VIPSelectedTimingConfigModel>>> getTimingConfig(@Body Map params);


    /**
     * 查询优惠券
     */
    @NetConfig
    @POST("/coupon/newUserCoupon/obtainCoupon")
    Observable<WwdzNetResponse<VIPObtainCouponModel>> obtainCoupon();

    /**
     * 支付成功后 领取优惠券
     */
    @NetConfig
    @POST("/coupon/newUserCoupon/paymentResultCoupon")
    Observable<WwdzNetResponse<VIPObtainCouponModel>> paymentResultCoupon();

    /**
     * 金刚位点击
     */
    @NetConfig
    @POST("/facade/app/first/page/kingKongClick")
    Observable<WwdzNetResponse<Object>> kingKongClick(@Body Map params);

    /**
     * 顶部刷新时间更新
     */
    @NetConfig
    @POST("/item/refresh/delayItem")
    Observable<WwdzNetResponse<VIPSelectedCountDownModel>> refreshCountDown(@Body Map params);

    /**
     * 签到
     */
    @NetConfig
    @POST("/activity/ingot/ingotSign")
    Observable<WwdzNetResponse<VIPSelectedIngotSignModel>> ingotSign(@Body Map params);

    /**
     * 签到面板数据
     */
    @NetConfig
    @POST("/activity/ingot/userLoginViewPage")
    Observable<WwdzNetResponse<IngotSignInBean>> userLoginViewPage();

    /**
     * 签到面板关闭
     */
    @NetConfig
    @POST("/activity/ingotTask/recordQuickSignCloseAction")
    Observable<WwdzNetResponse<Boolean>> signClose();

    /**
     * 快速筛选
     */
    @NetConfig
    @POST("/facade/app/first/page/plugRoofRefresh")
    Observable<WwdzNetResponse<VIPSelectedFastItemSiftModel>> fastItemSift();

    /**
     * 快速筛选
     */
    @NetConfig
    @POST("/facade/app/first/page/plugRoofRefresh")
    Observable<WwdzNetResponse<VIPSelectedFastItemSiftListModel>> fastItemSift(@Body Map params);

    /**
     * 获取签到弹窗信息
     */
    @NetConfig
    @POST("/activity/ingotTask/getMissionGuideTip")
    Observable<WwdzNetResponse<MissionGuideTipModel>> getMissionGuideTip();


    /**
     * Unlike the raw Map bodies elsewhere, this call and the two item-manager calls below type the
     * body as Map<String, Object>, which only narrows what callers can pass at compile time.
     */
    @NetConfig
    @POST("/activitysearch/bashuguess/search")
    Observable<WwdzNetResponse<VIPSelectedRecommendModel>> fetchSearchResultRecommend(@Body Map<String, Object> params);


    /**
     * 填写闲置时的填充方式
     */
    @NetConfig
    @POST("/itemmanager/initAddOrUpdateItem/init/beforeSaveTypeSelected")
    Observable<WwdzNetResponse<BeforeSaveTypeSelectedModel>> beforeSaveTypeSelected(@Body  Map<String, Object> params);


    /**
     * 填写闲置时的填充方式
     */
    @POST("/itemmanager/initAddOrUpdateItem/init/saveItemRouter")
    Observable<WwdzNetResponse<VIPSelectedEnterModel>> saveItemRouter(@Body Map<String, Object> params);

    /**
     * 取消今日公告
     */
    @POST("/home/addNegativeAction")
    Observable<WwdzNetResponse<Object>> addNegativeAction(@Body Map params);

    /**
     * 公告预约弹窗信息
     */
    @POST("/activity/clockInMission/getClockInPop")
    Observable<WwdzNetResponse<HomeClockInPopBean>> getClockInPop();

    /**
     * 查询公告负反馈理由
     */
    @POST("/home/negativeConfigRec")
    Observable<WwdzNetResponse<List<VIPSelectedConfigRecModel>>> getNegativeConfigRec();


    /**
     * 查询公告领取时弹窗
     */
    @POST("/activity/clockInMission/receivedPop")
    Observable<WwdzNetResponse<Boolean>> receivedPop();

    /**
     * Takes no body and returns only a Boolean wrapped in WwdzNetResponse, so callers learn the
     * outcome through that flag alone.
     */
    @POST("/activity/clockInMission/changeReserveNoticeStatus")
    Observable<WwdzNetResponse<Boolean>> changeReserveNoticeStatus();

}
