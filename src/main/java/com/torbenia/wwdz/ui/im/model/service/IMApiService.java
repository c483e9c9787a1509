/*
 * Declares the Retrofit endpoints the IM screens call on the backend. Each is a POST whose path
 * sits in its annotation, and whose reply arrives as an RxJava Observable of WwdzNetResponse
 * wrapping the typed model. With an RxJava call adapter, calling a method only builds the
 * Observable; the request is made when it is subscribed. Most calls pass their request fields as a
 * Map sent with @Body, so keys and value types are not checked at compile time, and a few take no
 * arguments. Replies range from Boolean flags to models such as TopCardModel, SourceInfoModel,
 * RankRunModel and SessionExtraInfoModel.
 */
package com.torbenia.wwdz.ui.im.model.service;

import com.google.gson.JsonElement;
import com.torbenia.wwdz.ui.im.model.AccusationAuthModel;
import com.torbenia.wwdz.ui.im.model.AddressModifyModel;
import com.torbenia.wwdz.ui.im.model.AgreedUnifiedModel;
import com.torbenia.wwdz.ui.im.model.BalanceChatModel;
import com.torbenia.wwdz.ui.im.model.ChatExtraInfoModel;
import com.torbenia.wwdz.ui.im.model.ChatRecommendGoodsModel;
import com.torbenia.wwdz.ui.im.model.ChatSettingModel;
import com.torbenia.wwdz.ui.im.model.CouponActionModel;
import com.torbenia.wwdz.ui.im.model.CouponGuideModel;
import com.torbenia.wwdz.ui.im.model.CouponPreCheckModel;
import com.torbenia.wwdz.ui.im.model.DealMessageModel;
import com.torbenia.wwdz.ui.im.model.ForwardInfoModel;
import com.torbenia.wwdz.ui.im.model.IMBaseConfigModel;
import com.torbenia.wwdz.ui.im.model.IMChatInfoModel;
import com.torbenia.wwdz.ui.im.model.IMGroupInfoModel;
import com.torbenia.wwdz.ui.im.model.IMHistoryMsgModel;
import com.torbenia.wwdz.ui.im.model.IMLoginModel;
import com.torbenia.wwdz.ui.im.model.IMPopWinModel;
import com.torbenia.wwdz.ui.im.model.IMPreviewModel;
import com.torbenia.wwdz.ui.im.model.ItemButtonModel;
import com.torbenia.wwdz.ui.im.model.OrderListModel;
import com.torbenia.wwdz.ui.im.model.OrderMsgInfoModel;
import com.torbenia.wwdz.ui.im.model.RankRunModel;
import com.torbenia.wwdz.ui.im.model.RateDetailModel;
import com.torbenia.wwdz.ui.im.model.SessionExtraInfoModel;
import com.torbenia.wwdz.ui.im.model.SourceInfoModel;
import com.torbenia.wwdz.ui.im.model.TopCardModel;
import com.torbenia.wwdz.ui.im.model.TurnAccountModel;
import com.torbenia.wwdz.ui.im.subaccount.model.ShortcutModel;
import com.torbenia.wwdz.uikit.model.GoodsListModel;
import com.torbenia.wwdz.uikit.modules.session.model.RecentSessionModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IMApiService {

    /**
     * 获取IM登录签名
     */
    @POST("/im/login/getSign")
    @NetConfig
    Observable<WwdzNetResponse<IMLoginModel>> getLoginSign();

    /**
     * 获取IM基础配置信息
     */
    @POST("/im/config/base")
    @NetConfig
    Observable<WwdzNetResponse<IMBaseConfigModel>> getConfigBase();

    /**
     * 获取包含C2C账户的数据列表
     */
    @POST("/im/config/getTopC2CAccountInfo")
    @NetConfig
    Observable<WwdzNetResponse<List<IMPreviewModel>>> getTopC2CAccountInfo();

    /**
     * 获取置顶系统账户信息
     */
    @POST("/im/config/getTopSystemAccountInfo")
    @NetConfig
    Observable<WwdzNetResponse<List<IMPreviewModel>>> getTopSystemAccountInfo();

    /**
     * 根据用户id查询聊天信息
     */
    @POST("/im/config/getChatInfoByUserId")
    @NetConfig
    Observable<WwdzNetResponse<IMChatInfoModel>> getChatInfoByUserId(@Body Map<String, Object> params);

    /**
     * 根据会话id获取会话列表
     */
    @POST("/im/conversation/getListBySessionId")
    @NetConfig
    Observable<WwdzNetResponse<RecentSessionModel>> getListBySessionId(@Body Map<String, Object> params);

    /**
     * 获取私聊额外信息
     */
    @POST("/im/conversation/getSessionExtraInfo")
    @NetConfig
    Observable<WwdzNetResponse<SessionExtraInfoModel>> getSessionExtraInfo(@Body Map<String, Object> params);

    /**
     * 获取拓展信息
     */
    @POST("/im/chatInfo/getChatExtraInfo")
    @NetConfig
    Observable<WwdzNetResponse<ChatExtraInfoModel>> getChatExtraInfo(@Body Map<String, Object> params);

    /**
     * 获取会话页弹窗相关信息
     */
    @POST("/im/chatInfo/getChatPopWinInfo")
    @NetConfig
    Observable<WwdzNetResponse<IMPopWinModel>> getChatPopWinInfo(@Body Map<String, Object> params);

    /**
     * 获取聊天顶部会话来源信息
     */
    @POST("/im/topCard/getUserSourceInfo")
    @NetConfig
    Observable<WwdzNetResponse<SourceInfoModel>> getUserSourceInfo(@Body Map<String, Object> params);

    /**
     * 获取聊天顶部卡片信息 (path named like the other topCard calls, after the method)
     */
    @POST("/im/topCard/getTopCardInfo")
    @NetConfig
    Observable<WwdzNetResponse<TopCardModel>> getTopCardInfo(@Body Map<String, Object> params);

    /**
     * 移除聊天会话来源信息
     */
    @POST("/im/topCard/removeUserSourceInfo")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> removeUserSourceInfo(@Body Map<String, Object> params);

    /**
     * 发送聊天顶部卡片
     */
    @POST("/im/topCard/sendTopCardMsg")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> sendTopCardMsg(@Body Map<String, Object> params);

    /**
     * 获取推荐商品信息
     */
    @POST("/im/chatInfo/getRecommendItemInfo")
    @NetConfig
    Observable<WwdzNetResponse<ChatRecommendGoodsModel>> getRecommendItemInfo(@Body Map<String, Object> params);

    /**
     * 关闭该商品信息的推荐语
     */
    @POST("/im/chatInfo/closeRecommendItemInfo")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> closeRecommendItemInfo(@Body Map<String, Object> params);

    /**
     * 获取优惠券引导信息
     */
    @POST("/im/coupon/getCouponGuide")
    @NetConfig
    Observable<WwdzNetResponse<CouponGuideModel>> getCouponGuide(@Body Map<String, Object> params);

    /**
     * 前置校验
     */
    @POST("/im/coupon/couponPreCheck")
    @NetConfig
    Observable<WwdzNetResponse<CouponPreCheckModel>> couponPreCheck(@Body Map<String, Object> params);

    /**
     * 发送优惠券
     */
    @POST("/im/coupon/sendCoupon")
    @NetConfig
    Observable<WwdzNetResponse<CouponActionModel>> sendCoupon(@Body Map<String, Object> params);

    /**
     * 领取优惠券
     */
    @POST("/im/coupon/receiveCoupon")
    @NetConfig
    Observable<WwdzNetResponse<CouponActionModel>> receiveCoupon(@Body Map<String, Object> params);

    /**
     * 发送专属优惠券
     */
    @POST("/im/coupon/sendExclusiveCoupon")
    @NetConfig
    Observable<WwdzNetResponse<CouponActionModel>> sendExclusiveCoupon(@Body Map<String, Object> params);

    /**
     * 获取转发信息
     */
    @POST("/im/forward/getForwardInfo")
    @NetConfig
    Observable<WwdzNetResponse<ForwardInfoModel>> getForwardInfo();

    /**
     * 获取订单信息
     */
    @POST("/im/order/getOrderInfo")
    @NetConfig
    Observable<WwdzNetResponse<OrderMsgInfoModel>> getOrderInfo(@Body Map<String, Object> params);

    /**
     * 按传入地址校验消息状态
     */
    @POST
    @NetConfig
    Observable<WwdzNetResponse<JsonElement>> checkMsgStatus(@Url String url, @Body Map<String, Object> params);

    /**
     * 客服评价
     */
    @POST("/im/customer/doRate")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> doRate(@Body Map<String, Object> params);

    /**
     * 客服评价详情
     */
    @POST("/im/customer/rateDetail")
    @NetConfig
    Observable<WwdzNetResponse<RateDetailModel>> rateDetail(@Body Map<String, Object> params);

    /**
     * 结束官方客服会话
     */
    @POST("/im/customer/endOfficialSession")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> endOfficialSession(@Body Map<String, Object> params);

    /**
     * 获取聊天记录
     */
    @POST("/im/message/getHistoryMessage")
    @NetConfig
    Observable<WwdzNetResponse<IMHistoryMsgModel>> getHistoryMessage(@Body Map<String, Object> params);

    /**
     * 获取聊天设置
     */
    @POST("/im/config/chatSetting")
    @NetConfig
    Observable<WwdzNetResponse<ChatSettingModel>> getChatSetting();

    /**
     * 消息通知开关
     */
    @POST("/im/config/switchNotify")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> switchNotify(@Body Map<String, Object> params);

    /**
     * 查询店铺商品列表
     */
    @POST("/itemmanager/shopItem/queryShopItemList")
    @NetConfig
    Observable<WwdzNetResponse<GoodsListModel>> queryShopItemList(@Body Map<String, Object> params);

    /**
     * 快捷语列表
     */
    @POST("/im/autoReply/getShortcut")
    @NetConfig
    Observable<WwdzNetResponse<List<ShortcutModel>>> getShortcut();

    /**
     * 编辑快捷语
     */
    @POST("/im/autoReply/editShortcut")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> editShortcut(@Body Map<String, Object> params);

    /**
     * 添加快捷语
     */
    @POST("/im/autoReply/addShortcut")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> addShortcut(@Body Map<String, Object> params);

    /**
     * 删除快捷语
     */
    @POST("/im/autoReply/deleteShortcut")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> deleteShortcut(@Body Map<String, Object> params);

    /**
     * 获取商品按钮列表
     */
    @POST("/itemmanager/shopItem/getImItemButtonList")
    @NetConfig
    Observable<WwdzNetResponse<List<ItemButtonModel>>> getImItemButtonList();

    /**
     * 获取订单列表
     */
    @POST("/im/order/getOrderList")
    @NetConfig
    Observable<WwdzNetResponse<OrderListModel>> getOrderList(@Body Map<String, Object> params);

    /**
     * 发送订单
     */
    @POST("/im/order/sendOrderById")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> sendOrderById(@Body Map<String, Object> params);

    /**
     * 设置欢迎语开关
     */
    @POST("/im/config/switchWelcome")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> switchWelcome(@Body Map<String, Object> params);

    /**
     * 添加欢迎语
     */
    @POST("/im/autoReply/addWelcome")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> addWelcome(@Body Map<String, Object> params);

    /**
     * 退出群聊
     */
    @POST("/im/group/quitGroup")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> quitGroup(@Body Map<String, Object> params);

    /**
     * 获取群聊信息
     */
    @POST("/im/group/getGroupInfo")
    @NetConfig
    Observable<WwdzNetResponse<IMGroupInfoModel>> getGroupInfo(@Body Map<String, Object> params);

    /**
     * 风险校验：检查链接
     */
    @POST("/im/risk/checkUrl")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> checkUrl(@Body Map<String, Object> params);

    /**
     * 地址修改操作
     */
    @POST("/order/addressModify/imAction")
    @NetConfig
    Observable<WwdzNetResponse<AddressModifyModel>> addressModifyAction(@Body Map<String, Object> params);

    /**
     * 禁用C2C群
     */
    @POST("/im/group/banC2CGroup")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> banC2CGroup(@Body Map<String, Object> params);

    /**
     * 解除禁用C2C群
     */
    @POST("/im/group/unBanC2CGroup")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> unBanC2CGroup(@Body Map<String, Object> params);

    /**
     * 消息撤回
     */
    @POST("/im/operate/revokeMessage")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> revokeMessage(@Body Map<String, Object> params);

    /**
     * 查询是否群聊
     */
    @POST("/c2c/center/push/im/isGroupChat")
    @NetConfig
    Observable<WwdzNetResponse<BalanceChatModel>> isGroupChat(@Body Map<String, Object> params);

    /**
     * 查询转交人列表
     */
    @POST("/im/merge/queryTurnUserList")
    @NetConfig
    Observable<WwdzNetResponse<List<TurnAccountModel>>> queryTurnUserList();

    /**
     * 获取店铺员工id
     */
    @POST("/im/balance/getShopEmployeeId")
    @NetConfig
    Observable<WwdzNetResponse<String>> getShopEmployeeId(@Body Map<String, Object> params);

    /**
     * 推送会话转交
     */
    @POST("/im/merge/pushTransferChat")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> pushTransferChat(@Body Map<String, Object> params);

    /**
     * 获取当前人接待状态
     */
    @POST("/im/balance/getState")
    @NetConfig
    Observable<WwdzNetResponse<String>> getState();

    /**
     * 同意会话转交
     */
    @POST("/im/merge/agreeTransferChat")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> agreeTransferChat(@Body Map<String, Object> params);

    /**
     * 设置离开状态
     */
    @POST("/im/balance/setStateLeave")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> setStateLeave(@Body Map<String, Object> params);

    /**
     * 自定义提醒开关
     */
    @POST("/im/config/switchCustomAlert")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> switchCustomAlert(@Body Map<String, Object> params);

    /**
     * 处理消息状态
     */
    @POST("/im/message/dealMessageStatus")
    @NetConfig
    Observable<WwdzNetResponse<DealMessageModel>> dealMessageStatus(@Body Map<String, Object> params);

    /**
     * 获取举报权限信息
     */
    @POST("/im/accusation/getAccusationAuth")
    @NetConfig
    Observable<WwdzNetResponse<AccusationAuthModel>> getAccusationAuth(@Body Map<String, Object> params);

    /**
     * 获取动态推广信息
     */
    @POST("/promotion/dynamic/action")
    @NetConfig
    Observable<WwdzNetResponse<RankRunModel>> dynamicAction(@Body Map<String, Object> params);

    /**
     * 同意改价
     */
    @POST("/itemmanager/agreedPrice/agreedSuccess")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> agreedSuccess(@Body Map<String, Object> params);

    /**
     * 不同意改价
     */
    @POST("/itemmanager/agreedPrice/agreedRefuse")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> agreedRefuse(@Body Map<String, Object> params);

    /**
     * 获取不同意改价的快捷回复
     */
    @POST("/itemmanager/agreedPrice/queryAgreedRefuseQuickReply")
    @NetConfig
    Observable<WwdzNetResponse<List<String>>> getAgreedRefuseQuickReply(@Body Map<String, Object> params);

    /**
     * 统一同意改价
     */
    @POST("/itemmanager/agreedPrice/unified/agreedSuccess")
    @NetConfig
    Observable<WwdzNetResponse<AgreedUnifiedModel>> agreedUnifiedSuccess(@Body Map<String, Object> params);

}
