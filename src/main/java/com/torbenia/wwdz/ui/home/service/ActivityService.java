/*
 * Declares Retrofit endpoints for activity and resource calls, each a POST whose request body is a
 * raw Map and whose result is an RxJava Observable of WwdzNetResponse. An instance comes from
 * WwdzNet.getInstance().createService(ActivityService.class), as ActivityServiceImpl does.
 * Retrofit sends the request when the Observable is subscribed. Many methods share the path
 * /resource/page/resource/detail and differ only in their declared return type, so calling one
 * decodes the same kind of response into a different model list. Every method here carries the
 * @NetConfig marker with no arguments.
 */
package com.torbenia.wwdz.ui.home.service;

import com.torbenia.wwdz.model.ImgBannerModel;
import com.torbenia.wwdz.model.OldBannerModel;
import com.torbenia.wwdz.model.ResourceBean;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.goods.model.PayResourceDialogBean;
import com.torbenia.wwdz.ui.home.model.HomeRecommendTabModel;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveActivityImageModel;
import com.torbenia.wwdz.ui.player.model.AdDescModel;
import com.torbenia.wwdz.ui.player.model.LotteryDrawModel;
import com.torbenia.wwdz.ui.search.model.SearchResourceModel;
import com.torbenia.wwdz.ui.share.model.ShopGuideModel;
import com.torbenia.wwdz.ui.splash.model.AdResourceModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ActivityService {

    /**
     * 请求是否接受的接口
     * @param params
     * @return
     */
    @POST("/activity/notify/accept")
    @NetConfig
    Observable<WwdzNetResponse<String>> accept(@Body Map params);

    /**
     * Creates a draw-price entry from the given map; the server result comes back as a plain
     * String.
     */
    @POST("/activity/drawPrice/create")
    @NetConfig
    Observable<WwdzNetResponse<String>> drawPriceCreate(@Body Map params);

    /**
     * Returns a ListData wrapper of LotteryDrawModel rather than a bare list, so the caller reads
     * the entries through that wrapper.
     */
    @POST("/activity/drawPrice/myList")
    @NetConfig
    Observable<WwdzNetResponse<ListData<LotteryDrawModel>>> drawPriceMyList(@Body Map params);

    /**
     * 请求资源接口Map
     * @return
     */
    @POST("/resource/page/resource/detail")
    @NetConfig
    Observable<WwdzNetResponse<List<HomeRecommendTabModel>>> resourceDetail(@Body Map params);

    /**
     * 请求资源接口Map
     * @return
     */
    @POST("/resource/page/resource/detail")
    @NetConfig
    Observable<WwdzNetResponse<List<OldBannerModel<ImgBannerModel>>>> resourceImgBannerResourceDetail(@Body Map params);

    /**
     * Same resource-detail path as above; picking this method decodes the list as
     * VIPSelectedHeaderParentBaseModel.
     */
    @POST("/resource/page/resource/detail")
    @NetConfig
    Observable<WwdzNetResponse<List<VIPSelectedHeaderParentBaseModel>>> resourcePaySuccessBannerResourceDetail(@Body Map params);

    /**
     * Same path again; the only difference is that the data decodes into RecommendHeadItemModel
     * entries.
     */
    @POST("/resource/page/resource/detail")
    @NetConfig
    Observable<WwdzNetResponse<List<RecommendHeadItemModel>>> resourceRecommendDetail(@Body Map params);

    /**
     * Each ResourceBean here is typed with LiveActivityImageModel, so the nested payload is
     * decoded as that model.
     */
    @POST("/resource/page/resource/detail")
    @NetConfig
    Observable<WwdzNetResponse<List<ResourceBean<LiveActivityImageModel>>>> resourceLiveActivityImageDetail(@Body Map params);

    /**
     * Same path, decoded as a list of ShopGuideModel.
     */
    @POST("/resource/page/resource/detail")
    @NetConfig
    Observable<WwdzNetResponse<List<ShopGuideModel>>> resourceShopGuideDetail(@Body Map params);

    /**
     * Same path, with the nested ResourceBean payload decoded as PayResourceDialogBean.
     */
    @POST("/resource/page/resource/detail")
    @NetConfig
    Observable<WwdzNetResponse<List<ResourceBean<PayResourceDialogBean>>>> resourcePayResourceDialogDetail(@Body Map params);

    /**
     * Same path, with the nested ResourceBean payload decoded as SearchResourceModel.
     */
    @POST("/resource/page/resource/detail")
    @NetConfig
    Observable<WwdzNetResponse<List<ResourceBean<SearchResourceModel>>>> resourceSearchResourceDetail(@Body Map params);

    /**
     * Returns a single ConfigBean object, not a list like the resource-detail methods.
     */
    @POST("/activity/client/get")
    @NetConfig
    Observable<WwdzNetResponse<ConfigBean>> clientGet(@Body Map params);

    /**
     * 添加分享记录
     *
     * @param param
     * @return
     */
    @POST("/activity/shareLog/addShareLog")
    @NetConfig
    Observable<WwdzNetResponse<String>> addShareLog(@Body Map<String, Object> param);

    /**
     * 请求资源接口Map
     * @return
     */
    @POST("/resource/page/resource/detail")
    @NetConfig
    Observable<WwdzNetResponse<List<AdResourceModel>>> resourceAdDetail(@Body Map params);

    /**
     * Same resource-detail path as resourceAdDetail, but the entries decode as AdDescModel instead
     * of AdResourceModel.
     */
    @POST("/resource/page/resource/detail")
    @NetConfig
    Observable<WwdzNetResponse<List<AdDescModel>>> resourceAdDescModelDetail(@Body Map params);

}
