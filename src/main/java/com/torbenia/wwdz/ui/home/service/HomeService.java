/*
 * Declares Retrofit endpoints for the home and live screens, each returning an RxJava Observable
 * of WwdzNetResponse. Some methods take no body, some a Map, and some a typed request such as
 * GuessLikeRequest or WwdzNetRequest. getGuessLike, getGuessLike2 and reportUserBehaviorEvent have
 * no fixed path: the caller supplies it with @Url, as HomeServiceImpl does with a search path.
 * getH5TransRule uses the shared resource-detail path and is the only method here that sets
 * checkToken to false on @NetConfig.
 */
package com.torbenia.wwdz.ui.home.service;

import com.torbenia.lib.router.module.H5TransRuleEntity;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.HomeHeadAndBotModel;
import com.torbenia.wwdz.ui.home.model.HomeRecommendClassifyToUserModel;
import com.torbenia.wwdz.ui.home.model.HomeSearchWordListModel;
import com.torbenia.wwdz.ui.home.model.LiveChannelModel;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;
import com.torbenia.wwdz.ui.home.model.PayCompleteLikeModel;
import com.torbenia.wwdz.ui.home.model.TopTabModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.home.model.request.GuessLikeRequest;
import com.torbenia.wwdz.view.floatview.model.FloatViewAnchorModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HomeService {

    /**
     * Takes no parameters, so the POST is sent with no body.
     */
    @POST("/live/customExpand/queryLiveChannelTopTabList")
    @NetConfig
    Observable<WwdzNetResponse<List<TopTabModel>>> getLiveTabList();

    /**
     * The body is typed Map<String, Object>; the interest data decodes into a single
     * PayCompleteLikeModel.
     */
    @POST("/activity/newComer/getUserInterest")
    @NetConfig
    Observable<WwdzNetResponse<PayCompleteLikeModel>> userInteresting(@Body Map<String, Object> params);

    // 获取首页头部和底部数据
    @POST("/activity/home/recommend/headAndBottom")
    @NetConfig
    Observable<WwdzNetResponse<HomeHeadAndBotModel>> getHomeSecondHeadAndBottom(@Body Map params);

    /**
     * 获得福卡开关
     */
    @POST("/activity/fuka/getCardSwitch")
    @NetConfig
    Observable<WwdzNetResponse<Integer>> getCardSwitch();

    /**
     * 不再显示福卡
     * @return
     */
    @POST("/activity/fuka/closePop")
    @NetConfig
    Observable<WwdzNetResponse> luckyCardNoMoreShow();

    /**
     * 获取直播分类
     */
    @POST("/live/PageResDetail/list")
    @NetConfig
    Observable<WwdzNetResponse<List<LiveHeadCategoryModel>>> getLiveCateGory();

    /**
     * A bodyless POST whose result is one LiveChannelModel.
     */
    @POST("/live/channel/liveChannelActivity")
    @NetConfig
    Observable<WwdzNetResponse<LiveChannelModel>> getLiveChannelConfig();

    /**
     * The data is declared as Object, so callers get an undecoded value and must treat it
     * generically.
     */
    @POST("/activity/home/acceptUserProtocol")
    @NetConfig
    Observable<WwdzNetResponse<Object>> acceptUserProtocol(@Body Map<String, Object> params);

    /**
     * 获取猜你喜欢
     * @return
     */
    @POST
    @NetConfig
    Observable<WwdzNetResponse<ListData<GoodsDetailModel>>> getGuessLike(@Url String url, @Body GuessLikeRequest params);

    /**
     * 获取猜你喜欢
     * @return
     */
    @POST
    @NetConfig
    Observable<WwdzNetResponse<ListData<VIPSelectedFeedBaseModel>>> getGuessLike2(@Url String url, @Body Map<String, Object> params);


    //预热词
    @NetConfig
    @POST("/home/presetWordList")
    Observable<WwdzNetResponse<HomeSearchWordListModel>> getPresetWordList(@Body Map params);

    //首页弹窗
    @NetConfig
    @POST("/activity/home/getHomePop")
    Observable<WwdzNetResponse<List<BannerModel>>> getHomePop(@Body WwdzNetRequest request);

    //首页福卡开关
    @NetConfig
    @POST("/activity/fuka/homeCardSwitch")
    Observable<WwdzNetResponse<Boolean>> homeCardSwitch(@Body Map<String, Object> params);

    //结拍浮窗查询
    @NetConfig
    @POST("/trade/auctionrecord/anchor")
    Observable<WwdzNetResponse<FloatViewAnchorModel>> getFloatViewAnchor(@Body Map<String, Object> params);

    /**
     * Pairs with getFloatViewAnchor above: the path is the same with /read added, and the Boolean
     * result reports the server's answer.
     */
    @NetConfig
    @POST("/trade/auctionrecord/anchor/read")
    Observable<WwdzNetResponse<Boolean>> setFloatViewRead(@Body Map<String, Object> params);

    //查询用户对应的推荐标签
    @NetConfig
    @POST("/mall/category/recForUser")
    Observable<WwdzNetResponse<List<HomeRecommendClassifyToUserModel>>> getRecommendForUser();

    //根据标签id查询推荐数据
    @NetConfig
    @POST("/mall/category/recByCid")
    Observable<WwdzNetResponse<List<HomeRecommendClassifyToUserModel>>> getRecommendByCid(@Body WwdzNetRequest request);

    //埋点数据上传
    @NetConfig
    @POST
    Observable<WwdzNetResponse<Object>> reportUserBehaviorEvent(@Url String url, @Body Map<String, Object> params);

    /**
     * 查询H5路由转跳映射结果
     * @return
     */
    @POST("/resource/page/resource/detail")
    @NetConfig(checkToken = false)
    Observable<WwdzNetResponse<List<H5TransRuleEntity>>> getH5TransRule(@Body Map<String, String> params);
}
