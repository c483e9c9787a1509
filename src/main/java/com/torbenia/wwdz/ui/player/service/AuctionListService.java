/*
 * Retrofit interface whose methods each POST a JSON body to the named path and return an RxJava
 * Observable of the wrapped response. Nothing is sent until that Observable is subscribed.
 */
package com.torbenia.wwdz.ui.player.service;

import com.torbenia.wwdz.ui.player.model.BatchSendAuctionListModel;
import com.torbenia.wwdz.ui.player.model.ShopFansInfoModel;
import com.torbenia.wwdz.ui.player.model.request.AuctionListRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuctionListService {
    @NetConfig
    @POST("/item/auctionShare/auctionList")
    Observable<WwdzNetResponse<BatchSendAuctionListModel>> auctionList(@Body AuctionListRequest auctionListRequest);

    /**
     * Takes a free-form map, so its keys are not checked at compile time.
     */
    @NetConfig
    @POST("/commission/userPlayer/myInviteManagePageInfoV3")
    Observable<WwdzNetResponse<ShopFansInfoModel>> getFansList(@Body Map<String, Object> params);
}
