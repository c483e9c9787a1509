/*
 * Declares the Retrofit endpoints of the follow feed: each method POSTs to a fixed path and
 * returns an RxJava Observable of WwdzNetResponse wrapping that endpoint's payload. Instances come
 * from WwdzNet.getInstance().createService(HomeFollowNetService.class), and a request runs only
 * once something subscribes, as loadRecommendList in HomeFollowUnLoginFragment does with a
 * RecommendListObserver.
 */
package com.torbenia.wwdz.ui.home.fragment.follow;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowConfigModel;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowListModel;
import com.torbenia.wwdz.ui.home.fragment.follow.model.RecommendShopsDto;
import com.torbenia.wwdz.ui.home.fragment.follow.model.RecommendUsersDto;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomeFollowNetService {

    @NetConfig(checkToken = false)
    @POST("/facade/follow/followConfig")
    Observable<WwdzNetResponse<FollowConfigModel>> getFollowTabConfig();


    /**
     * The map is sent as the request body; the not-logged-in fragment fills it with type,
     * pageIndex and pageSize.
     */
    @NetConfig(threadTransform = false, checkToken = false, backgroundCallback = true)
    @POST("/facade/follow/rec")
    Observable<WwdzNetResponse<FollowListModel>> getRecommendList(@Body Map<String, Object> map);

    @NetConfig(threadTransform = false, backgroundCallback = true)
    @POST("/facade/follow/follow")
    Observable<WwdzNetResponse<FollowListModel>> getFollowList(@Body Map<String, Object> map);

    /**
     * Only this endpoint sits outside /facade/follow and wraps its users in ListData.
     */
    @POST("/community/rec/user")
    Observable<WwdzNetResponse<ListData<RecommendUsersDto>>> getRecommendUserList();

    /**
     * This and the endpoints after it take no request body.
     */
    @POST("/facade/follow/shopChange")
    Observable<WwdzNetResponse<List<RecommendShopsDto>>> getShopChangeList();

    @POST("/facade/follow/liveroomChange")
    Observable<WwdzNetResponse<DataListBean>> getLiveroomChangeList();

    @POST("/facade/follow/auctionChange")
    Observable<WwdzNetResponse<DataListBean>> getAuctionChangeList();

    @POST("/facade/follow/itemChange")
    Observable<WwdzNetResponse<DataListBean>> getItemChangeList();

    @POST("/facade/follow/alwaysVisit")
    Observable<WwdzNetResponse<FollowListModel>> getAlwaysVisitList();


}
