/*
 * Retrofit declarations for push, subscription, sharing and message-center endpoints, each a POST
 * that returns an RxJava Observable of WwdzNetResponse. Paged endpoints wrap their items in
 * ListData. NotifyServiceImpl calls three of these endpoints and forwards the results to a
 * ResultCallback.
 */
package com.torbenia.wwdz.ui.player.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.im.model.LogisticsMsgHistoryModel;
import com.torbenia.wwdz.ui.im.model.OfficialMsgModel;
import com.torbenia.wwdz.ui.im.model.SystemMsgModel;
import com.torbenia.wwdz.ui.player.model.BatchSendRecordModel;
import com.torbenia.wwdz.ui.player.model.ItemsAnnouncementInfo;
import com.torbenia.wwdz.ui.player.model.MassShareTopInfoModel;
import com.torbenia.wwdz.ui.player.model.PushRequestStatusListModel;
import com.torbenia.wwdz.ui.player.model.SendingListModel;
import com.torbenia.wwdz.ui.player.model.SubmitPushDataModel;
import com.torbenia.wwdz.ui.player.model.SubscribeGuideInfoModel;
import com.torbenia.wwdz.ui.player.model.request.SubscribeGuideInfoRequest;
import com.torbenia.wwdz.ui.player.service.parammodel.BatchSendRecordParamModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotifyService {

    /**
     * Unlike most methods here it takes a typed parameter model, which NotifyServiceImpl fills
     * with pageIndex and pageSize.
     */
    @NetConfig
    @POST("/notify/pushBus/getFansPushRecordPage")
    Observable<WwdzNetResponse<ListData<BatchSendRecordModel>>> getFansPushRecordPage(@Body BatchSendRecordParamModel params);

    @NetConfig
    @POST("/notify/subscribe/subscribeGuideInfo")
    Observable<WwdzNetResponse<SubscribeGuideInfoModel>> subscribeGuideInfo(@Body SubscribeGuideInfoRequest params);

    /**
     * Returns a list of status models; NotifyServiceImpl sends a new, unpopulated WwdzNetRequest
     * as its body.
     */
    @NetConfig
    @POST("/notify/pushBus/submitPushRequestStatus")
    Observable<WwdzNetResponse<List<PushRequestStatusListModel>>> submitPushRequestStatus(@Body WwdzNetRequest request);

    /**
     * The payload is a plain String rather than a model object.
     */
    @NetConfig
    @POST("/notify/itemShortUrl/getItemShortUrl2Copy")
    Observable<WwdzNetResponse<String>> getItemShortUrl2Copy(@Body Map<String,Object> params);

    @NetConfig
    @POST("/item/shareitem/likeItemsAnnouncementInfo")
    Observable<WwdzNetResponse<ItemsAnnouncementInfo>> likeItemsAnnouncementInfo();

    @NetConfig
    @POST("/item/goodThingAndLanding/getMassShareTopInfo")
    Observable<WwdzNetResponse<MassShareTopInfoModel>> getMassShareTopInfo();

    /**
     * The raw Map body is serialized as given. V4 and V5 share the response type
     * SubmitPushDataModel and differ only in path.
     */
    @NetConfig
    @POST("/notify/pushBus/submitPushRequestV4")
    Observable<WwdzNetResponse<SubmitPushDataModel>> submitPushRequestV4(@Body Map params);

    @NetConfig
    @POST("/notify/pushBus/submitPushRequestV5")
    Observable<WwdzNetResponse<SubmitPushDataModel>> submitPushRequestV5(@Body Map params);

    /**
     * Returns a paged list of sending records wrapped in ListData, like the three message
     * endpoints below.
     */
    @NetConfig
    @POST("/item/goodThingAndLanding/massSendingList")
    Observable<WwdzNetResponse<ListData<SendingListModel>>> massSendingList(@Body Map params);

    /**
     * 系统消息
     */
    @NetConfig
    @POST("/notify/message/system")
    Observable<WwdzNetResponse<ListData<SystemMsgModel>>> systemMessage(@Body Map params);

    /**
     * 物流消息
     */
    @NetConfig
    @POST("/notify/message/logistics")
    Observable<WwdzNetResponse<ListData<LogisticsMsgHistoryModel>>> logistics(@Body Map params);
    /**
     * 官方消息
     */
    @NetConfig
    @POST("/notify/notices/queryNotices")
    Observable<WwdzNetResponse<ListData<OfficialMsgModel>>> queryNotices(@Body Map params);

}
