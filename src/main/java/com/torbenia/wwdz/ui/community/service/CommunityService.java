package com.torbenia.wwdz.ui.community.service;

import com.torbenia.wwdz.ui.community.model.ShareActionModel;
import com.torbenia.wwdz.ui.im.message.CommunityMessageModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Community requests used outside the forum pages: share counting, share action of a scene and
 * the community / interactive message lists.
 */
public interface CommunityService {

    @POST("/content/mixVideo/addVideoShareNum")
    Observable<WwdzNetResponse> addVideoShareNum(@Body VideoOnlyRequest request);

    @POST("/content/share/getShareAction")
    Observable<WwdzNetResponse<ShareActionModel>> getShareAction(@Body ShareActionRequest request);

    @POST("/notify/message/community")
    Observable<WwdzNetResponse<CommunityMessageModel>> getCommunityMsgList(@Body MessageListRequest request);

    @POST("/notify/message/c2cInteractive")
    Observable<WwdzNetResponse<CommunityMessageModel>> getC2CMessage(@Body MessageListRequest request);
}
