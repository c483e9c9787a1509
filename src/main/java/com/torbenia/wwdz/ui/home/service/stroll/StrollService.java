/*
 * Declares the Retrofit endpoints used by the content detail and community screens: likes on
 * content and on comments, adding, pinning, unpinning, deleting and listing comments, detail
 * cards, item info, the next content item, complaints, quick replies and related items. Each
 * method returns an RxJava Observable of the shared response envelope, and with Retrofit's RxJava
 * adapter no request is sent until that Observable is subscribed. Most POST methods take a
 * free-form Map as the body, so the caller chooses the field names the server reads.
 * getDetailCard, getContentDetailText and getNextNew take typed request objects instead.
 */
package com.torbenia.wwdz.ui.home.service.stroll;

import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.community.model.AppriserEntrancePower;
import com.torbenia.wwdz.ui.home.model.stroll.CardDetailModel;
import com.torbenia.wwdz.ui.home.model.stroll.CommentData;
import com.torbenia.wwdz.ui.home.model.stroll.CommunityIneractiveModel;
import com.torbenia.wwdz.ui.home.model.stroll.ContentDetailNextParam;
import com.torbenia.wwdz.ui.home.model.stroll.ContentRequest;
import com.torbenia.wwdz.ui.home.model.stroll.ItemInfoModel;
import com.torbenia.wwdz.ui.home.model.stroll.NewCommentHintModel;
import com.torbenia.wwdz.ui.home.model.stroll.PageData;
import com.torbenia.wwdz.ui.home.model.stroll.VideoDetailListInfo;
import com.torbenia.wwdz.ui.home.view.stroll.FastReply;
import com.torbenia.wwdz.ui.onePrice.model.PraiseCommentBean;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation from these annotations. Every path starts with a slash, so
 * Retrofit resolves it against the host of the base URL and drops any path segments the base URL
 * carries. The GET methods send no body.
 */
public interface StrollService {

    /**
     * 社群-混合 视频/事件 几个like操作
     */
    @NetConfig
    @POST("/content/mixPraise/praiseContent")
    Observable<WwdzNetResponse<PraiseCommentBean>> praise(
            @Body Map<String, Object> data);

    /**
     * 社群-混合 视频/事件 几个like操作
     */
    @NetConfig
    @POST("/content/mixPraise/unPraiseContent")
    Observable<WwdzNetResponse<PraiseCommentBean>> unpraise(
            @Body Map<String, Object> data);


    /**
     * 混合-社群-视频评论
     */
    @NetConfig
    @POST("/content/mixComment/add")
    Observable<WwdzNetResponse<CommentData>> addMixComment(
            @Body Map<String, Object> data);

    /**
     * 混合-社群-置顶
     */
    @NetConfig
    @POST("/content/mixComment/stick")
    Observable<WwdzNetResponse<Boolean>> stick(
            @Body Map<String, Object> data);

    /**
     * 混合-社群-取消置顶
     */
    @NetConfig
    @POST("/content/mixComment/cancelStick")
    Observable<WwdzNetResponse<Boolean>> cancelStick(
            @Body Map<String, Object> data);

    /**
     * 混合-社群-删除我的评论
     */
    @NetConfig
    @POST("/content/mixComment/del")
    Observable<WwdzNetResponse<Boolean>> delMixComment(
            @Body Map<String, Object> data);

    /**
     * 混合-社群-获取某条评论
     */
    @NetConfig
    @POST("/content/mixComment/getCommentById")
    Observable<WwdzNetResponse<CommentData>> getCommentById(
            @Body Map<String, Object> data);

    /**
     * 混合-社群-获取评论列表
     */
    @NetConfig
    @POST("/content/mixComment/getList")
    Observable<WwdzNetResponse<PageData<CommentData>>> getListMixComment(
            @Body Map<String, Object> data);

    /**
     * 社群-视频评论点赞
     */
    @NetConfig
    @POST("/content/mixPraise/praiseComment")
    Observable<WwdzNetResponse<PraiseCommentBean>> praiseComment(
            @Body Map<String, Object> data);

    /**
     * 社群-视频评论取消点赞
     */
    @NetConfig
    @POST("/content/mixPraise/unPraiseComment")
    Observable<WwdzNetResponse<PraiseCommentBean>> unPraiseComment(
            @Body Map<String, Object> data);

    /**
     * 内容详情-系列内容
     */
    @NetConfig
    @POST("/content/detail/getCard")
    Observable<WwdzNetResponse<CardDetailModel>> getDetailCard(
            @Body ContentRequest data);

    /**
     * 内容详情-评论列表
     */
    @NetConfig
    @POST("/content/comment/getList")
    Observable<WwdzNetResponse<PageData<CommentData>>> getContentDetailText(
            @Body ContentRequest data);

    /**
     * 内容详情-拍宝贝
     */
    @NetConfig
    @POST("/content/detail/getItemInfo")
    Observable<WwdzNetResponse<ItemInfoModel>> getItemInfo(
            @Body Map<String, Object> data);

    /**
     * 视频-置顶-社群路由位置
     */
    @NetConfig
    @POST("/content/mixVideo/interactive")
    Observable<WwdzNetResponse<CommunityIneractiveModel>> interactive(
            @Body Map<String, Object> data);


    /**
     * 视频-获取鉴定入口权限
     */
    @NetConfig
    @GET("/content/appraisal/entrance")
    Observable<WwdzNetResponse<List<AppriserEntrancePower>>> entrance();

    /**
     * Posts a caller-built map to the task-tips comment path; the reply is a bare String inside
     * the envelope, and nothing here interprets it.
     */
    @NetConfig
    @POST("/content/task/tips/comment")
    Observable<WwdzNetResponse<String>> isComment(
            @Body Map<String, Object> data);


    /**
     * 内容详情-下一个内容信息
     */
    @NetConfig
    @POST("/content/detail/doNext")
    Observable<WwdzNetResponse<VideoDetailListInfo>> getNextNew(@Body ContentDetailNextParam param);


    /**
     * Fetches the complaint label choices as plain strings, with no request parameters.
     */
    @NetConfig
    @GET("/content/complaint/getLabelList")
    Observable<WwdzNetResponse<List<String>>> getLabelList();

    /**
     * Submits a complaint built from the caller's map; the response body is typed as Object, so
     * callers get no parsed model from it.
     */
    @NetConfig
    @POST("/content/complaint/add")
    Observable<WwdzNetResponse<Object>> complaintComment(@Body Map<String, Object> data);

    /**
     * 快捷回复内容
     */
    @NetConfig
    @GET("/content/mixComment/easyComments")
    Observable<WwdzNetResponse<List<FastReply>>> easyComments();

    /**
     * 获取云评鉴回贴
     */
    @NetConfig
    @GET("/content/mixComment/newCommentHint")
    Observable<WwdzNetResponse<NewCommentHintModel>> newCommentHint();

    /**
     * Posts a caller-built map to the related-item path and returns the results as a list of
     * ItemVO.
     */
    @NetConfig
    @POST("/content/business/relateItem")
    Observable<WwdzNetResponse<List<ItemVO>>> relateItem(@Body Map<String, Object> data);
}
