/*
 * Declares the Retrofit endpoints used when publishing. Each one POSTs a parameter map as the
 * request body, except the upload token call, which has no body, and each emits the reply as an
 * RxJava Observable of the shared response wrapper. As usual with RxJava Observables, no request
 * is sent until the returned Observable is subscribed. The topic, circle and friend lists come
 * back as BaseListData pages of the Select models, while topic creation and circle follow return a
 * single model.
 */
package com.torbenia.wwdz.ui.b2b.publish.sevice;

import com.torbenia.wwdz.ui.b2b.base.BaseListData;
import com.torbenia.wwdz.ui.b2b.publish.model.PublishContentModel;
import com.torbenia.wwdz.ui.b2b.publish.model.PublishInitModel;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectCircleModel;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectFriendModel;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectTopicModel;
import com.torbenia.wwdz.view.AgreementView;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IPublishService {

    /**
     * The map is sent as the body unchanged, so its keys must match what the endpoint expects; the
     * reply decodes into PublishInitModel.
     */
    @NetConfig
    @POST("/content/mixVideo/publishCopywriting")
    Observable<WwdzNetResponse<PublishInitModel>> publishCopyWriting(@Body Map<String, Object> parmas);

    // 话题文案列表
    @NetConfig
    @POST("/content/mixTopic/list")
    Observable<WwdzNetResponse<BaseListData<SelectTopicModel>>> b2bTopicList(@Body Map<String, Object> parmas);

    // 创建话题
    @NetConfig
    @POST("/content/mixTopic/add")
    Observable<WwdzNetResponse<SelectTopicModel>> addTopic(@Body Map<String, Object> parmas);

    // 圈子列表
    @NetConfig
    @POST("/content/mixCircle/cycleListForCreat")
    Observable<WwdzNetResponse<BaseListData<SelectCircleModel>>> b2bCircleList(@Body Map<String, Object> parmas);

    // 圈子关注
    @NetConfig
    @POST("/content/mixCircle/follow")
    Observable<WwdzNetResponse<SelectCircleModel>> b2bCircleFollow(@Body Map<String, Object> parmas);

    /**
     * The reply decodes into the model nested in AgreementView.
     */
    @NetConfig
    @POST("/user/agreement/getNotSignEfficientAgreement")
    Observable<WwdzNetResponse<AgreementView.AgreementInfoModel>> getAgreement(@Body Map<String, Object> map);

    /**
     * Marked deprecated but still callable; it returns the same paged wrapper as the topic and
     * circle lists.
     */
    @Deprecated
    @NetConfig
    @POST("/b2b/topUser/getGoodUserV2")
    Observable<WwdzNetResponse<BaseListData<SelectFriendModel>>> b2bFriendList(@Body Map<String, Object> parmas);

    /**
     * Takes no body, and its payload is typed Object, so parsing the token is left to the caller.
     */
    @NetConfig
    @POST("/ctmedia/token/qiniu/getUploadVideoToken")
    Observable<WwdzNetResponse<Object>> b2bUploadVideoToken();

    // 视频发布
    @NetConfig
    @POST("/content/mixVideo/publishContent")
    Observable<WwdzNetResponse<PublishContentModel>> publishContent(@Body Map<String, Object> parmas);

}
