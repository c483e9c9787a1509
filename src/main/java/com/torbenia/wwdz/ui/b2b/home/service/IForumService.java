/*
 * Declares the Retrofit POST endpoints behind the forum and B2B home screens: recommendation and
 * follow feeds, praise and vote actions, homepage config and category selection, hiding feed
 * modules, video share counts and reward-task completion. Each method returns an RxJava Observable
 * of WwdzNetResponse, so the request is only sent once something subscribes. Request parameters
 * travel as a body map whose keys the caller must build, since nothing here constrains them.
 */
package com.torbenia.wwdz.ui.b2b.home.service;

import com.torbenia.wwdz.ui.b2b.base.BaseListData;
import com.torbenia.wwdz.ui.b2b.home.model.B2BHomePageConfigModel;
import com.torbenia.wwdz.ui.b2b.home.model.ForumModel;
import com.torbenia.wwdz.ui.b2b.home.model.IneractiveModel;
import com.torbenia.wwdz.ui.b2b.home.model.RecTabModel;
import com.torbenia.wwdz.ui.b2b.other.model.B2BRecommendProModel;
import com.torbenia.wwdz.ui.b2b.publish.model.PostVoteData;
import com.torbenia.wwdz.ui.b2b.publish.model.UserVO;
import com.torbenia.wwdz.ui.goods.model.IngotTaskResultBean;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Tag;
import retrofit2.http.WwdzCache;

public interface IForumService {
    /**
     * 获取日常推荐数据
     */
    @NetConfig
    @POST("/community/content/rec/recList")
    Observable<WwdzNetResponse<BaseListData<ForumModel>>> recommend(@Body Map<String, Object> param, @WwdzCache @Tag CacheOptions cacheOptions);

    /**
     * 获取日常推荐Tab标签
     */
    @NetConfig
    @POST("/community/content/rec/getTab")
    Observable<WwdzNetResponse<List<RecTabModel>>> getRecTab(@WwdzCache @Tag CacheOptions cacheOptions);

    /**
     * 获取关注数据
     */
    @NetConfig
    @POST("/community/mixFollow/page/followList")
    Observable<WwdzNetResponse<BaseListData<ForumModel>>> follow(@Body Map<String, Object> param);

    /**
     * 点赞
     */
    @NetConfig
    @POST("/content/mixPraise/praiseContent")
    Observable<WwdzNetResponse<Object>> praiseContent(@Body Map<String, Object> map);

    /**
     * 取消点赞
     */
    @NetConfig
    @POST("/content/mixPraise/unPraiseContent")
    Observable<WwdzNetResponse<Object>> unPraiseContent(@Body Map<String, Object> map);

    /**
     * 点赞用户列表
     */
    @NetConfig
    @POST("/content/mixPraise/contentPraiseUserList")
    Observable<WwdzNetResponse<BaseListData<UserVO>>> contentPraiseUserList(@Body Map<String, Object> map);

    /**
     * Adds a vote to a piece of content and parses the reply into PostVoteData. Like the praise
     * calls, the map must carry the identifiers the server expects. completeVoteMission is a
     * separate endpoint that is not invoked by this declaration.
     */
    @NetConfig
    @POST("/content/mixVote/add")
    Observable<WwdzNetResponse<PostVoteData>> addVote(@Body Map<String, Object> map);

    /**
     * 标记已关闭推荐引导
     */
    @NetConfig
    @POST("/content/mixVote/closeSubWxTip")
    Observable<WwdzNetResponse<Boolean>> closeSubWxTip();

    /**
     * 选择回流模型
     */
    @NetConfig
    @POST("/content/mixVideo/interactive")
    Observable<WwdzNetResponse<IneractiveModel>> updateInteractive(@Body Map<String, Object> map);

    /**
     * 获取系统推荐商家
     */
    @NetConfig
    @POST("/community/content/rec/tabList")
    Observable<WwdzNetResponse<BaseListData<ForumModel>>> getTabList(@Body Map<String, Object> map);

    /**
     * 选择推荐商家
     */
    @NetConfig
    @POST("/content/mixHomepage/selectUser")
    Observable<WwdzNetResponse<Object>> selectRecommendPro(@Body Map<String, Object> map);

    /**
     * 清除消息未读数量
     */
    @NetConfig
    @POST("/content/mixHomepage/removeUserUnreadContentNum")
    Observable<WwdzNetResponse<Boolean>> removeUserUnreadContentNum();

    /**
     * 获取B2B首页相关内容
     */
    @NetConfig
    @POST("/content/mixHomepage/getHomePageConfig")
    Observable<WwdzNetResponse<B2BHomePageConfigModel>> getHomePageConfig();

    /**
     * 选择推荐分类
     */
    @NetConfig
    @POST("/content/mixHomepage/selectCategory")
    Observable<WwdzNetResponse<List<B2BRecommendProModel>>> selectB2BCategory(@Body Map<String, Object> map);

    /**
     * 从推荐流中隐藏资源位，广告
     */
    @NetConfig
    @POST("/community/content/rec/hideRecommendModule")
    Observable<WwdzNetResponse<Object>> hideCommunityItem(@Body Map<String, Object> map);

    /**
     * 推荐流视频分享
     */
    @NetConfig
    @POST("/content/mixVideo/addVideoShareNum")
    Observable<WwdzNetResponse<Boolean>> addVideoShareNum(@Body Map<String, Object> map);

    /**
     * 完成投票任务
     */
    @NetConfig
    @POST("/activity/ingotTask/completeVoteMission")
    Observable<WwdzNetResponse<IngotTaskResultBean>> completeVoteMission(@Body Map<String, Object> map);

    /**
     * 完成评论任务
     */
    @NetConfig
    @POST("/activity/ingotTask/completeCommentMission")
    Observable<WwdzNetResponse<IngotTaskResultBean>> completeCommentMission(@Body Map<String, Object> map);

    /**
     * 完成点赞任务
     */
    @NetConfig
    @POST("/activity/ingotTask/completePraiseMission")
    Observable<WwdzNetResponse<IngotTaskResultBean>> completePraiseMission(@Body Map<String, Object> map);
}
