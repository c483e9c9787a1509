/*
 * Declares the HTTP endpoints the live-streaming screens call: room lists and playback, seller
 * room setup and applications, heat ranks, mystery boxes, IM polling, bans and blacklists,
 * co-hosting ("link") requests, reminders, heartbeats and log uploads. Every method returns an
 * RxJava Observable of WwdzNetResponse around a typed payload. Retrofit builds the implementation
 * from the annotations, and the request runs only when the Observable is subscribed. Most calls
 * send a Map<String, Object> body that the configured converter serializes. Several paths are
 * declared more than once with different response types, so one JSON reply can be decoded into
 * whichever model the caller needs.
 */
package com.torbenia.wwdz.ui.live.retrofit;

import com.google.gson.JsonElement;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.blacklist.modle.BlackListBean;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.LiveBannerBean;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.live.handtip.model.HandTipStatusInfo;
import com.torbenia.wwdz.ui.live.identifylive.model.HeartBeatPropertyModel;
import com.torbenia.wwdz.ui.live.link.model.LiveAnchorLinkManagerListModel;
import com.torbenia.wwdz.ui.live.link.model.LiveCurrentLinkDetailModel;
import com.torbenia.wwdz.ui.live.link.model.LiveUserAcceptLinkModel;
import com.torbenia.wwdz.ui.live.link.model.LiveUserLinkPreCheckModel;
import com.torbenia.wwdz.ui.live.link.model.LiveUserLinkQueueStatusModel;
import com.torbenia.wwdz.ui.live.model.ApplyLiveModel;
import com.torbenia.wwdz.ui.live.model.BanUserModel;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.DoPushModelWrap;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.live.model.ImListenerParentModel;
import com.torbenia.wwdz.ui.live.model.LeftFootConfigModel;
import com.torbenia.wwdz.ui.live.model.LeftFootVideoResponse;
import com.torbenia.wwdz.ui.live.model.LiveBlackShieldModel;
import com.torbenia.wwdz.ui.live.model.LiveCloseModel;
import com.torbenia.wwdz.ui.live.model.LiveHeartModel;
import com.torbenia.wwdz.ui.live.model.LiveMysteryBoxDetailModel;
import com.torbenia.wwdz.ui.live.model.LiveOfficialChannelModel;
import com.torbenia.wwdz.ui.live.model.LivePreNoticeItemModel;
import com.torbenia.wwdz.ui.live.model.LivePreNoticeListModel;
import com.torbenia.wwdz.ui.live.model.LivePreviewModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomApplyInfoModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomListModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomState;
import com.torbenia.wwdz.ui.live.model.LiveSwitchModel;
import com.torbenia.wwdz.ui.live.model.LiveTabModel;
import com.torbenia.wwdz.ui.live.model.MoreLiveConfig;
import com.torbenia.wwdz.ui.live.model.RankData;
import com.torbenia.wwdz.ui.live.model.calendar.LiveCalendarRemindBean;
import com.torbenia.wwdz.ui.live.model.channel.LiveAllFollowListModel;
import com.torbenia.wwdz.ui.live.model.channel.LiveDetailModel;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowTabModel;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import com.torbenia.wwdz.ui.live.model.user.LiveUserBehaviorStatusBean;
import com.torbenia.wwdz.ui.live.resource.model.LiveResourceEntity;
import com.torbenia.wwdz.ui.live.resource.model.MysteryBoxListResultBean;
import com.torbenia.wwdz.ui.live.userroom.model.ActivityCouponReceiveModel;
import com.torbenia.wwdz.ui.live.userroom.model.LiveAnchorInfoModel;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.http.Tag;
import retrofit2.http.WwdzCache;

public interface LiveService {

    // 直播间当前商品信息
    @NetConfig()
    @POST("/live/expand/getLiveRoomCurrentItemInfo")
    Observable<WwdzNetResponse<BodyBean>> getLiveCurrentGoods(@Body Map<String, Object> body);

    /**
     * Posts to the liveHeatRank path. queryNewLiveGoodsList decodes the same RankData type but
     * from the heatRank path. The two differ by one path segment, so check which one a screen
     * needs before merging or renaming them.
     */
    @NetConfig()
    @POST("/live/liveHeatRank/queryLiveHeatRank")
    Observable<WwdzNetResponse<RankData>> queryLiveHeatRank(@Body Map<String, Object> body);

    /**
     * Reaches the same rank controller as queryLiveHeatRank. The payload is decoded as the nested
     * DoPushModel.LivePlayHourRankVO rather than RankData. A caller that needs both the list and
     * these properties must subscribe to two separate requests.
     */
    @NetConfig()
    @POST("/live/liveHeatRank/queryLiveHeatRankProperty")
    Observable<WwdzNetResponse<DoPushModel.LivePlayHourRankVO>> queryLiveHeatRankProperty(@Body Map<String, Object> body);

    /**
     * Posts to /live/heatRank/queryLiveHeatRank rather than /live/liveHeatRank/. The name suggests
     * goods, but the reply is parsed into the same RankData model as queryLiveHeatRank.
     */
    @NetConfig()
    @POST("/live/heatRank/queryLiveHeatRank")
    Observable<WwdzNetResponse<RankData>> queryNewLiveGoodsList(@Body Map<String, Object> body);

    /**
     * 神券礼物
     */

    @NetConfig()
    @POST("/live/coupon/receive")
    Observable<WwdzNetResponse<LiveEx.RoomFloating.Meta>> couponReceive(@Body Map<String, Object> body);


    /**
     * 直播被顶号时使用
     */
    @NetConfig()
    @POST("/live/liveUtil/cancelHookLiveRoom")
    Observable<WwdzNetResponse<Boolean>> cancleSuspend();

    /**
     * Counterpart of cancleSuspend on the liveUtil path. It takes no body and returns an Integer,
     * whereas the cancel call returns a Boolean. The two replies need separate handling.
     */
    @NetConfig()
    @POST("/live/liveUtil/hookLiveRoom")
    Observable<WwdzNetResponse<Integer>> startSuspend();

    /**
     * Sends no parameters, so the server can only resolve the notification count from the
     * request's session or headers. The reply is decoded as ImListenerModel.
     */
    @NetConfig()
    @POST("/live/liveUtil/getLiveNotifyInfo")
    Observable<WwdzNetResponse<ImListenerModel>> getLiveNotifyNum();

    /**
     * Stops the record task that startTask begins. Both calls take no body and report only a
     * Boolean, so nothing ties a stop to a particular start.
     */
    @NetConfig()
    @POST("/live/record/endTask")
    Observable<WwdzNetResponse<Boolean>> endTask();

    /**
     * Begins the task that endTask ends on the same /live/record controller. Like endTask, it
     * sends an empty POST body.
     */
    @NetConfig()
    @POST("/live/record/startTask")
    Observable<WwdzNetResponse<Boolean>> startTask();

    /**
     * 看直播--查询底部tab
     */
    @NetConfig()
    @POST("/live/custom/getLiveTab")
    Observable<WwdzNetResponse<LiveTabModel>> getLiveTab(@WwdzCache() @Tag CacheOptions cacheOptions);

    @NetConfig()
    @POST("/live/custom/getLiveDotaPanel")
    Observable<WwdzNetResponse<LiveTabModel.LiveDotaBean>> getLiveDotaPanel();

    /**
     * Fetches only the market panel as the nested LiveTabModel.LiveMarketBean. Like
     * getLiveDotaPanel, it has no cache tag and no body.
     */
    @NetConfig()
    @POST("/live/custom/getMarketPanel")
    Observable<WwdzNetResponse<LiveTabModel.LiveMarketBean>> getMarketPanel();

    /**
     * Decodes into DoPushModelWrap, the same wrapper that getLiveListNew and getHomeFollowLiveList
     * use. List-rendering code can therefore consume all three the same way even though this one
     * hits the welfare-square V2 path.
     */
    @NetConfig()
    @POST("/live/channel/getWelfareSquareLiveRoomListV2")
    Observable<WwdzNetResponse<DoPushModelWrap>> getOtherLotteryLiveList(@Body Map<String, Object> body);

    /**
     * 获取推荐的直播轮播图
     */
    @NetConfig()
    @POST("/live/custom/getLiveFocusPageBannerList")
    Observable<WwdzNetResponse<List<LiveBannerBean>>> getBannerList(@Body Map<String, Object> body);

    /**
     * 获取直播活动资源与弹窗
     */
    @NetConfig()
    @POST("/live/custom/getLiveActivityGuide")
    Observable<WwdzNetResponse<LiveResourceEntity>> getLiveResAndPopup(@Body Map<String, Object> body);

    /**
     * 看直播 - 查询直播列表
     * 变更公网的同时，请修改getLiveListNew方法
     */
    @NetConfig()
    @POST("/live/custom/queryLiveRoomListV4")
    Observable<WwdzNetResponse<LiveRoomListModel>> getLiveList(@Body Map<String, Object> body);

    /**
     * 看直播 - 查询直播列表（回调结构为list）
     * 变更公网时，请连同getLiveList一同修改
     */
    @NetConfig()
    @POST("/live/custom/queryLiveRoomListV4")
    Observable<WwdzNetResponse<DoPushModelWrap>> getLiveListNew(@Body Map<String, Object> body);

    /**
     * 首页关注直播列表
     */
    @NetConfig()
    @POST("/live/custom/queryLiveRoomListV4")
    Observable<WwdzNetResponse<DoPushModelWrap>> getHomeFollowLiveList(@Body Map<String, Object> body);

    /**
     * 更多直播 更多直播列表
     */
    @NetConfig()
    @POST
    Observable<WwdzNetResponse<LeftFootVideoResponse>> getLiveMoreList(@Url String urlModel, @Body Map<String, String> params);

    /**
     * 获取直播间盲盒的状态信息
     */
    @NetConfig()
    @POST("/live/mysteryBox/getMysteryBoxStatusInfo")
    Observable<WwdzNetResponse<LiveMysteryBoxDetailModel>> getLiveMysteryBoxDetail(@Body Map<String, Object> body);

    /**
     * The payload type is Object, so the caller gets no typed data back. Only the success or
     * failure carried by WwdzNetResponse and the Observable's error path are meaningful.
     */
    @NetConfig()
    @POST("/live/mysteryBox/noticeAnnounce")
    Observable<WwdzNetResponse<Object>> noticeOpenMysteryBox(@Body Map<String, Object> body);

    /**
     * Loads mystery-box results as MysteryBoxListResultBean. Status comes from
     * getLiveMysteryBoxDetail and the announcement from noticeOpenMysteryBox, so a full box flow
     * subscribes to these three separately.
     */
    @NetConfig()
    @POST("/live/mysteryBox/queryMysteryBoxResultList")
    Observable<WwdzNetResponse<MysteryBoxListResultBean>> queryMysteryBoxResultList(@Body Map<String, Object> body);


    /**
     * 看直播 - 查询可以预约的直播列表
     */
    @NetConfig()
    @POST("/live/custom/queryUsableLiveRoom")
    Observable<WwdzNetResponse<List<DoPushModel>>> getQueryUsableLiveRoom();

    /**
     * 看直播-获取浏览推荐的直播间
     */
    @NetConfig()
    @POST("/live/custom/browseRecommendRoom")
    Observable<WwdzNetResponse<ListData<DoPushModel>>> getBrowseRecommendRoom(@Body Map<String, Object> body);

    /**
     * 设置直播提醒
     */
    @NetConfig()
    @POST("/live/custom/setLiveRemind")
    Observable<WwdzNetResponse<Boolean>> setLiveRemind(@Body Map<String, Object> body);

    /**
     * 看直播-获取直播间信息
     */
    @NetConfig()
    @POST("/live/seller/getLiveRoom")
    Observable<WwdzNetResponse<DoPushModel>> getLiveRoom();

    /**
     * Returns the same DoPushModel type as the no-argument getLiveRoom but takes a body.
     * Presumably that body selects the room by id, since getLiveRoom sends nothing.
     */
    @NetConfig()
    @POST("/live/seller/getLiveRoomFlagByRoomId")
    Observable<WwdzNetResponse<DoPushModel>> getLiveRoomFlagByRoomId(@Body Map<String, Object> body);

    /**
     * 直播首页全部关注列表
     */
    @NetConfig()
    @POST("/live/custom/getAllFocusLiveRoom")
    Observable<WwdzNetResponse<LiveAllFollowListModel>> getAllFollowLive();

    /**
     * 关注页详情
     */
    @NetConfig()
    @POST("/live/custom/getFocusIndexDetail")
    Observable<WwdzNetResponse<LiveFollowTabModel>> getFollowTabList();

    /**
     * 获取主播信息
     */
    @NetConfig()
    @POST("/live/custom/getLiveAnchorInfo")
    Observable<WwdzNetResponse<LiveAnchorInfoModel>> getLiveAnchorInfo(@Body Map<String, Object> body);

    /**
     * 青少年模式详情
     */
    @NetConfig()
    @POST("/user/teenMode/getDetail")
    Observable<WwdzNetResponse<LiveDetailModel>> getDetail();

    /**
     * Seller-side push call. Its reply uses DoPushModel, the model shared by getAssistant,
     * getDoPlayNext, getLiveRoomState, getLiveDoPlay and getLiveDoRefresh. A field change in that
     * model affects all of them.
     */
    @NetConfig()
    @POST("/live/seller/doPush")
    Observable<WwdzNetResponse<DoPushModel>> doPush(@Body Map<String, Object> body);

    /**
     * Posts to /live/seller/assistant and is decoded as DoPushModel. Code that reads the reply can
     * reuse the handling written for doPush.
     */
    @NetConfig()
    @POST("/live/seller/assistant")
    Observable<WwdzNetResponse<DoPushModel>> getAssistant(@Body Map<String, Object> body);

    /**
     * 看直播-看直播,切换下一个直播间数据
     */
    @NetConfig()
    @POST("/live/custom/doplayNextV2")
    Observable<WwdzNetResponse<DoPushModel>> getDoPlayNext(@Body Map<String, Object> body);

    /**
     * 看直播-开播，读取上次配置的数据
     */
    @NetConfig()
    @POST("/live/seller/getLiveRoomState")
    Observable<WwdzNetResponse<DoPushModel>> getLiveRoomState();

    /**
     * 看直播-直播间状态
     */
    @NetConfig()
    @POST("/live/custom/getRoomStatus")
    Observable<WwdzNetResponse<LiveRoomState>> getLiveRoomState(@Body Map<String, Object> body);

    /**
     * 看直播-保存直播间
     */
    @NetConfig()
    @POST("/live/seller/saveLiveRoomInfo")
    Observable<WwdzNetResponse<Boolean>> getLiveSaveRoomInfo(@Body Map<String, Object> body);

    /**
     * Uses the doplayV2 path, while getDoPlayNext uses doplayNextV2. Both return DoPushModel, so a
     * player can load the current room and the next room into the same model.
     */
    @NetConfig()
    @POST("/live/custom/doplayV2")
    Observable<WwdzNetResponse<DoPushModel>> getLiveDoPlay(@Body Map<String, Object> body);

    /**
     * Seller-side refresh that posts to doRefresh. The reply is the same DoPushModel that doPush
     * returns, so the result can replace the model held from the push.
     */
    @NetConfig()
    @POST("/live/seller/doRefresh")
    Observable<WwdzNetResponse<DoPushModel>> getLiveDoRefresh(@Body Map<String, Object> body);

    /**
     * 看直播-直播间商品列表详情
     */
    @NetConfig()
    @POST("/live/custom/queryLiveRoomListV4")
    Observable<WwdzNetResponse<ListData<GoodsDetailModel>>> getLiveListSearch(@Body Map<String, Object> body);

    /**
     * 连麦 发起连麦
     */
    @NetConfig()
    @POST("/live/liveConnectionApplicant/applyConnection")
    Observable<WwdzNetResponse<Boolean>> applyLink(@Body Map<String, Object> body);

    /**
     * 连麦 取消排队连麦
     */
    @NetConfig()
    @POST("/live/liveConnectionApplicant/cancelQueue")
    Observable<WwdzNetResponse<Boolean>> cancelWaitLinkQueueByUser(@Body Map<String, Object> body);

    /**
     * 连麦 查询用户连麦排队状态
     */
    @NetConfig()
    @POST("/live/liveConnectionApplicant/getQueueStatus")
    Observable<WwdzNetResponse<LiveUserLinkQueueStatusModel>> searchLinkQueueStatus(@Body Map<String, Object>body);

    /**
     * 主播挂断连麦
     */
    @NetConfig()
    @POST("/live/liveConnectionAdmin/closeLiveConnection")
    Observable<WwdzNetResponse<Boolean>> finishLiveLinkByAnchor();

    /**
     * 用户挂断连麦
     */
    @NetConfig()
    @POST("/live/liveConnectionApplicant/closeConnection")
    Observable<WwdzNetResponse<Boolean>> finishLiveLinkByUser(@Body Map<String, Object>body);

    /**
     * 主播取消等待中的用户连麦
     */
    @NetConfig()
    @POST("/live/liveConnectionAdmin/cancelLiveConnection")
    Observable<WwdzNetResponse<Boolean>> cancelWaitUserByAnchor(@Body Map<String, Object>body);

    /**
     * 看直播-获取直播间通用组件
     */
    @NetConfig()
    @POST("/live/liveRoomExpand/getLiveRoomCommonComponents")
    Observable<WwdzNetResponse<LiveRoomComponentsModel>> getLiveRoomCommonComponents(@Body Map<String, Object> body);

    /**
     * 看直播-领取优惠券
     */
    @NetConfig()
    @POST("/coupon/receive")
    Observable<WwdzNetResponse<ActivityCouponReceiveModel>> activityCouponReceive(@Body Map<String, Object> body);

    /**
     * 分享消息
     */
    @NetConfig()
    @POST("/live/im/shareMsg")
    Observable<WwdzNetResponse<Object>> getLiveImShareMsg(@Body Map<String, Object> body);

    /**
     * 清空聊天记录
     */
    @NetConfig()
    @POST("/live/im/clearChatRecord")
    Observable<WwdzNetResponse<Boolean>> clearImRecord(@Body Map<String, Object> body);

    /**
     * 看直播-禁言、封禁
     */
    @NetConfig()
    @POST("/live/banUser/banOrUnseal")
    Observable<WwdzNetResponse<BanUserModel>> banOrUnseal(@Body Map<String, Object> body);

    /**
     * 看直播-轮询新消息
     */
    @NetConfig()
    @POST("/live/im/listener")
    Observable<WwdzNetResponse<ImListenerParentModel>> getNotifyServerRoom(@Body Map<String, Object> body);

    /**
     * 看直播-关闭直播间
     */
    @NetConfig()
    @POST("/live/seller/closeLiveRoomV2")
    Observable<WwdzNetResponse<Boolean>> setLiveCloseRoom(@Body Map<String, Object> body);

    /**
     * 开播-新增预告
     */
    @NetConfig()
    @POST("/live/seller/addPreview")
    Observable<WwdzNetResponse<Object>> addPreNotice(@Body Map<String, Object> body);

    /**
     * 开播-删除预告
     */
    @NetConfig()
    @POST("/live/seller/deletePreview")
    Observable<WwdzNetResponse<Object>> deletePreNotice(@Body Map<String, Object> body);

    /**
     * 开播-预告列表
     */
    @NetConfig()
    @POST("/live/seller/getPreviews")
    Observable<WwdzNetResponse<LivePreNoticeListModel>> getPreNoticeList();

    /**
     * 开播-预告预览
     */
    @NetConfig()
    @POST("/live/custom/getPreviewDetail")
    Observable<WwdzNetResponse<LivePreNoticeItemModel>> getPreNoticeDetail(@Body Map<String, Object> body);

    /**
     * 看直播-直播间扩展数据
     */
    @NetConfig()
    @POST("/live/expand/get")
    Observable<WwdzNetResponse<LiveEx>> getRoomExtend(@Body Map<String, Object> body);

    /**
     * 开播-获取预览商品
     */
    @NetConfig()
    @POST("/live/liveItem/getPreviewItemList")
    Observable<WwdzNetResponse<LivePreviewModel>> getPreviewItemList(@Body Map<String, Object> body);

    /**
     * 开播-删除预览商品
     */
    @NetConfig()
    @POST("/live/liveItem/removePreviewLiveItem")
    Observable<WwdzNetResponse<Boolean>> removePreviewLiveItem(@Body Map<String, Object> body);

    /**
     * 开播-系统评估 cancelEstimatedV2
     */
    @NetConfig()
    @POST("/live/seller/cancelEstimatedV2")
    Observable<WwdzNetResponse<Boolean>> cancelEstimated(@Body Map<String, Object> body);

    /**
     * 开播-基础资料-获取申请开播信息
     */
    @NetConfig()
    @POST("/live/apply/getLiveRoomApplyInfo")
    Observable<WwdzNetResponse<LiveRoomApplyInfoModel>> getLiveRoomApplyInfo();

    /**
     * 开播-基础资料-申请开播
     */
    @NetConfig()
    @POST("/live/apply/liveRoom")
    Observable<WwdzNetResponse<Boolean>> applyLiveRoom(@Body Map<String, Object> body);

    /**
     * 开播-基础资料-修改申请资料页面信息
     */
    @NetConfig()
    @POST("/live/apply/getUpdateLiveInfo")
    Observable<WwdzNetResponse<ApplyLiveModel>> getUpdateLiveInfo();

    /**
     * 开播-基础资料-申请详情
     */
    @NetConfig()
    @POST("/live/apply/liveRoomDetail")
    Observable<WwdzNetResponse<ApplyLiveModel>> getApplyLiveRoomDetail();

    // 开播-查询用户直播间信息
    @NetConfig()
    @POST("/live/seller/liveInfo")
    Observable<WwdzNetResponse<LiveCloseModel>> getLiveOrder();

    /**
     * 直播落地页--更多直播配置
     */
    @NetConfig()
    @POST("/live/more/listMoreLiveRoomConfig")
    Observable<WwdzNetResponse<List<LeftFootConfigModel>>> getLiveRoomFootConfig();

    // 更多直播配置 getLiveConfig
    @NetConfig()
    @GET("/api/live/wwdzlive/liveRoom/config")
    Observable<WwdzNetResponse<List<MoreLiveConfig>>> getLiveConfig(@Query("roomId") String roomId);

    /**
     * 获取禁言描述
     */
    @NetConfig()
    @POST("/live/banUser/getBanDesc")
    Observable<WwdzNetResponse<List<String>>> getBanDesc();

    /**
     * 获取直播间配置
     */
    @NetConfig()
    @POST("/live/custom/config")
    Observable<WwdzNetResponse<List<MoreLiveConfig>>> getModeLiveConfig(@Body Map<String, Object> body);

    /**
     * 获取拉黑原因
     */
    @NetConfig()
    @POST("/live/banUser/getBlackCause")
    Observable<WwdzNetResponse<List<String>>> getAddBlackReasons();

    /**
     * 获取用户行为状态
     */
    @NetConfig()
    @POST("/live/custom/getLiveUserBehaviorStatus")
    Observable<WwdzNetResponse<LiveUserBehaviorStatusBean>> getLiveUserBehaviorStatus();

    /**
     * 查询抽奖信息
     */
    @NetConfig()
    @POST("/live/liveLottery/getLiveLotteryInfoByLotteryId")
    Observable<WwdzNetResponse<LiveLotteryMsg>> getLotteryInfo(@Body Map<String, Object> body);

    // 获取心跳配置
    @NetConfig()
    @POST("/blackhole/heartBeat/heartBeatProperty")
    Observable<WwdzNetResponse<HeartBeatPropertyModel>> getHeartBeatProperty();

    // 发送心跳包
    @NetConfig()
    @POST("/blackhole/heartBeat/sendHeartBeat")
    Observable<WwdzNetResponse<LiveHeartModel>> heatMsg(@Body Map<String, Object> body);

    // 获取低版本提示
    @NetConfig()
    @POST("/live/seller/getLowVersionNotify")
    Observable<WwdzNetResponse<LiveSwitchModel>> getLowVersionNotify();

    // 举报相关 查询屏蔽次数
    @NetConfig()
    @POST("/live/banUser/getShieldingTimes")
    Observable<WwdzNetResponse<LiveBlackShieldModel>> getShieldingTimes(@Body Map<String, Object> body);

    // 举报相关 加入、移除黑名单
    @NetConfig()
    @POST("/live/banUser/banOrRelieve")
    Observable<WwdzNetResponse<Boolean>> getBlackAddOrDelete(@Body Map<String, Object> body);

    // 黑名单相关的列表
    @NetConfig()
    @POST("/live/banUser/list")
    Observable<WwdzNetResponse<BlackListBean>> getBlackList(@Body Map<String, Object> body);

    // 检查是否在黑名单中
    @NetConfig()
    @POST("/live/banUser/checkBanInfo")
    Observable<WwdzNetResponse<Boolean>> getBlackExist(@Body Map<String, Object> body);

    // 消费提示
    @NetConfig()
    @POST("/live/custom/consumeHint")
    Observable<WwdzNetResponse<Boolean>> getConsumeHint(@Body Map<String, Object> body);

    /**
     * Returns LiveCalendarRemindBean, which is also what subscribeCalendarLiveItem and
     * subscribeLivePre return. setLiveRemind returns only a Boolean, so the four reminder-style
     * calls do not share one reply shape.
     */
    @NetConfig()
    @POST("/live/custom/setLiveCalendarRemind")
    Observable<WwdzNetResponse<LiveCalendarRemindBean>> setLiveCalendarRemind(@Body Map<String, Object> body);

    /**
     * Sends a subsidy item explanation request. The Object payload means only success or failure
     * is used.
     */
    @NetConfig()
    @POST("/live/subsidyLiveItem/askExplain")
    Observable<WwdzNetResponse<Object>> askSubsidyGoodsExplain(@Body Map<String, Object> body);

    // 预约商品
    @NetConfig()
    @POST("/live/custom/subscribeItem")
    Observable<WwdzNetResponse<LiveCalendarRemindBean>> subscribeCalendarLiveItem(@Body Map<String, Object> body);

    // 预约直播预告
    @NetConfig()
    @POST("/live/custom/subscribePreview")
    Observable<WwdzNetResponse<LiveCalendarRemindBean>> subscribeLivePre(@Body Map<String, Object> body);

    // 获取官方频道信息
    @NetConfig()
    @POST("/live/liveOfficialChannel/getOfficialChannel")
    Observable<WwdzNetResponse<LiveOfficialChannelModel>> getOfficialChannel();

    /**
     * 上传日志
     */
    @NetConfig()
    @POST("/live/sys/uploadLog")
    Observable<WwdzNetResponse<String>> uploadLog(@Body Map<String, Object> body);

    /**
     * 卡顿数据采集接口
     * @param body 请求参数
     */
    @NetConfig()
    @POST("/live/report/disfluencyInfo")
    Observable<WwdzNetResponse<String>> uploadLiveDateInfo(@Body Map<String, Object> body);

    /**
     * 发送直播点赞接口
     */
    @NetConfig()
    @POST("/live/liveAppraisalHome/like")
    Observable<WwdzNetResponse<Boolean>> setLiveMediaLike(@Body Map<String, Object> map);

    /**
     * 发送直播通知
     */
    @NetConfig()
    @POST("/live/liveUtil/sendLiveNotify")
    Observable<WwdzNetResponse<Integer>> getLiveNotice(@Body Map<String, Object> map);

    /**
     * 催一催
     */
    @NetConfig()
    @POST("/live/liveRoomExpand/nudge")
    Observable<WwdzNetResponse<HandTipStatusInfo>> handTip(@Body Map<String, Object> map);

    /**
     * 主播连麦管理列表
     */
    @NetConfig()
    @POST("/live/liveConnectionAdmin/liveConnectionList")
    Observable<WwdzNetResponse<LiveAnchorLinkManagerListModel>> getAnchorLinkManageList();

    /**
     *  连麦前置校验接口
     */
    @NetConfig()
    @POST
    Observable<WwdzNetResponse<Boolean>> preCheckCommonRequest(@Url String url,@Body JsonElement element);


    /**
     *  预校验连麦接口
     */
    @NetConfig()
    @POST("/live/liveConnectionApplicant/preCheck")
    Observable<WwdzNetResponse<LiveUserLinkPreCheckModel>> preCheckLink(@Body Map<String, Object>body);

    /**
     *  接受连麦申请
     */
    @NetConfig()
    @POST("/live/liveConnectionApplicant/acceptConnection")
    Observable<WwdzNetResponse<LiveUserAcceptLinkModel>> acceptLiveLink(@Body Map<String, Object>body);


    /**
     *  拒绝连麦申请
     */
    @NetConfig()
    @POST("/live/liveConnectionApplicant/rejectConnection")
    Observable<WwdzNetResponse<Boolean>>  refuseLiveLink(@Body Map<String, Object>body);


    /**
     *  拒绝连麦请求
     */
    @NetConfig()
    @POST("/live/liveConnectionAdmin/refuseLiveConnection")
    Observable<WwdzNetResponse<Boolean>>  refuseLinkApply(@Body Map<String, Object>body);

    /**
     * 获取当前连麦状态
     */
    @NetConfig
    @POST("/live/liveConnectionApplicant/getCurrentLiveConnection")
    Observable<WwdzNetResponse<LiveCurrentLinkDetailModel>> getCurrentLinkDetail(@Body Map<String, Object> body);

    /**
     * 同意连麦请求
     */
    @NetConfig
    @POST("/live/liveConnectionAdmin/agreeLiveConnection")
    Observable<WwdzNetResponse<Boolean>> agreeLinkApply(@Body Map<String, Object> body);

    /**
     * 切换主画面
     */
    @NetConfig
    @POST("/live/liveConnectionAdmin/switchMainView")
    Observable<WwdzNetResponse<Boolean>> switchLinkMainView(@Body Map<String, Object> body);

    /**
     * 用户进直播间通知
     */
    @NetConfig
    @POST("/live/intoLive/userInto")
    Observable<WwdzNetResponse<Boolean>> userInto(@Body Map<String, Object> body);
}
