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

import io.reactivex.l;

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
    l<WwdzNetResponse<IMLoginModel>> getLoginSign();

    /**
     * 获取IM基础配置信息
     */
    @POST("/im/config/base")
    @NetConfig
    l<WwdzNetResponse<IMBaseConfigModel>> getConfigBase();

    /**
     * 获取包含C2C账户的数据列表
     */
    @POST("/im/config/getTopC2CAccountInfo")
    @NetConfig
    l<WwdzNetResponse<List<IMPreviewModel>>> getTopC2CAccountInfo();

    /**
     * 获取置顶系统账户信息
     */
    @POST("/im/config/getTopSystemAccountInfo")
    @NetConfig
    l<WwdzNetResponse<List<IMPreviewModel>>> getTopSystemAccountInfo();

    /**
     * 根据用户id查询聊天信息
     */
    @POST("/im/config/getChatInfoByUserId")
    @NetConfig
    l<WwdzNetResponse<IMChatInfoModel>> getChatInfoByUserId(@Body Map<String, Object> params);

    /**
     * 根据会话id获取会话列表
     */
    @POST("/im/conversation/getListBySessionId")
    @NetConfig
    l<WwdzNetResponse<RecentSessionModel>> getListBySessionId(@Body Map<String, Object> params);

    /**
     * 获取私聊额外信息
     */
    @POST("/im/conversation/getSessionExtraInfo")
    @NetConfig
    l<WwdzNetResponse<SessionExtraInfoModel>> getSessionExtraInfo(@Body Map<String, Object> params);

    /**
     * 获取拓展信息
     */
    @POST("/im/chatInfo/getChatExtraInfo")
    @NetConfig
    l<WwdzNetResponse<ChatExtraInfoModel>> getChatExtraInfo(@Body Map<String, Object> params);

    /**
     * 获取会话页弹窗相关信息
     */
    @POST("/im/chatInfo/getChatPopWinInfo")
    @NetConfig
    l<WwdzNetResponse<IMPopWinModel>> getChatPopWinInfo(@Body Map<String, Object> params);

    /**
     * 获取聊天顶部会话来源信息
     */
    @POST("/im/topCard/getUserSourceInfo")
    @NetConfig
    l<WwdzNetResponse<SourceInfoModel>> getUserSourceInfo(@Body Map<String, Object> params);

    /**
     * 移除聊天会话来源信息
     */
    @POST("/im/topCard/removeUserSourceInfo")
    @NetConfig
    l<WwdzNetResponse<Boolean>> removeUserSourceInfo(@Body Map<String, Object> params);

    /**
     * 发送聊天顶部卡片
     */
    @POST("/im/topCard/sendTopCardMsg")
    @NetConfig
    l<WwdzNetResponse<Boolean>> sendTopCardMsg(@Body Map<String, Object> params);

    /**
     * 获取推荐商品信息
     */
    @POST("/im/chatInfo/getRecommendItemInfo")
    @NetConfig
    l<WwdzNetResponse<ChatRecommendGoodsModel>> getRecommendItemInfo(@Body Map<String, Object> params);

    /**
     * 关闭该商品信息的推荐语
     */
    @POST("/im/chatInfo/closeRecommendItemInfo")
    @NetConfig
    l<WwdzNetResponse<Boolean>> closeRecommendItemInfo(@Body Map<String, Object> params);

    /**
     * 获取优惠券引导信息
     */
    @POST("/im/coupon/getCouponGuide")
    @NetConfig
    l<WwdzNetResponse<CouponGuideModel>> getCouponGuide(@Body Map<String, Object> params);

    /**
     * 前置校验
     */
    @POST("/im/coupon/couponPreCheck")
    @NetConfig
    l<WwdzNetResponse<CouponPreCheckModel>> couponPreCheck(@Body Map<String, Object> params);

    /**
     * 发送优惠券
     */
    @POST("/im/coupon/sendCoupon")
    @NetConfig
    l<WwdzNetResponse<CouponActionModel>> sendCoupon(@Body Map<String, Object> params);

    /**
     * 领取优惠券
     */
    @POST("/im/coupon/receiveCoupon")
    @NetConfig
    l<WwdzNetResponse<CouponActionModel>> receiveCoupon(@Body Map<String, Object> params);

    /**
     * 发送专属优惠券
     */
    @POST("/im/coupon/sendExclusiveCoupon")
    @NetConfig
    l<WwdzNetResponse<CouponActionModel>> sendExclusiveCoupon(@Body Map<String, Object> params);

    /**
     * 获取转发信息
     */
    @POST("/im/forward/getForwardInfo")
    @NetConfig
    l<WwdzNetResponse<ForwardInfoModel>> getForwardInfo();

    /**
     * 获取订单信息
     */
    @POST("/im/order/getOrderInfo")
    @NetConfig
    l<WwdzNetResponse<OrderMsgInfoModel>> getOrderInfo(@Body Map<String, Object> params);

    /**
     * 按传入地址校验消息状态
     */
    @POST
    @NetConfig
    l<WwdzNetResponse<JsonElement>> checkMsgStatus(@Url String url, @Body Map<String, Object> params);

    /**
     * 客服评价
     */
    @POST("/im/customer/doRate")
    @NetConfig
    l<WwdzNetResponse<Boolean>> doRate(@Body Map<String, Object> params);

    /**
     * 客服评价详情
     */
    @POST("/im/customer/rateDetail")
    @NetConfig
    l<WwdzNetResponse<RateDetailModel>> rateDetail(@Body Map<String, Object> params);

    /**
     * 结束官方客服会话
     */
    @POST("/im/customer/endOfficialSession")
    @NetConfig
    l<WwdzNetResponse<Boolean>> endOfficialSession(@Body Map<String, Object> params);

    /**
     * 获取聊天记录
     */
    @POST("/im/message/getHistoryMessage")
    @NetConfig
    l<WwdzNetResponse<IMHistoryMsgModel>> getHistoryMessage(@Body Map<String, Object> params);

    /**
     * 获取聊天设置
     */
    @POST("/im/config/chatSetting")
    @NetConfig
    l<WwdzNetResponse<ChatSettingModel>> getChatSetting();

    /**
     * 消息通知开关
     */
    @POST("/im/config/switchNotify")
    @NetConfig
    l<WwdzNetResponse<Boolean>> switchNotify(@Body Map<String, Object> params);

    /**
     * 查询店铺商品列表
     */
    @POST("/itemmanager/shopItem/queryShopItemList")
    @NetConfig
    l<WwdzNetResponse<GoodsListModel>> queryShopItemList(@Body Map<String, Object> params);

    /**
     * 快捷语列表
     */
    @POST("/im/autoReply/getShortcut")
    @NetConfig
    l<WwdzNetResponse<List<ShortcutModel>>> getShortcut();

    /**
     * 编辑快捷语
     */
    @POST("/im/autoReply/editShortcut")
    @NetConfig
    l<WwdzNetResponse<Boolean>> editShortcut(@Body Map<String, Object> params);

    /**
     * 添加快捷语
     */
    @POST("/im/autoReply/addShortcut")
    @NetConfig
    l<WwdzNetResponse<Boolean>> addShortcut(@Body Map<String, Object> params);

    /**
     * 删除快捷语
     */
    @POST("/im/autoReply/deleteShortcut")
    @NetConfig
    l<WwdzNetResponse<Boolean>> deleteShortcut(@Body Map<String, Object> params);

    /**
     * 获取商品按钮列表
     */
    @POST("/itemmanager/shopItem/getImItemButtonList")
    @NetConfig
    l<WwdzNetResponse<List<ItemButtonModel>>> getImItemButtonList();

    /**
     * 获取订单列表
     */
    @POST("/im/order/getOrderList")
    @NetConfig
    l<WwdzNetResponse<OrderListModel>> getOrderList(@Body Map<String, Object> params);

    /**
     * 发送订单
     */
    @POST("/im/order/sendOrderById")
    @NetConfig
    l<WwdzNetResponse<Boolean>> sendOrderById(@Body Map<String, Object> params);

    /**
     * 设置欢迎语开关
     */
    @POST("/im/config/switchWelcome")
    @NetConfig
    l<WwdzNetResponse<Boolean>> switchWelcome(@Body Map<String, Object> params);

    /**
     * 添加欢迎语
     */
    @POST("/im/autoReply/addWelcome")
    @NetConfig
    l<WwdzNetResponse<Boolean>> addWelcome(@Body Map<String, Object> params);

    /**
     * 退出群聊
     */
    @POST("/im/group/quitGroup")
    @NetConfig
    l<WwdzNetResponse<Boolean>> quitGroup(@Body Map<String, Object> params);

    /**
     * 获取群聊信息
     */
    @POST("/im/group/getGroupInfo")
    @NetConfig
    l<WwdzNetResponse<IMGroupInfoModel>> getGroupInfo(@Body Map<String, Object> params);

    /**
     * 风险校验：检查链接
     */
    @POST("/im/risk/checkUrl")
    @NetConfig
    l<WwdzNetResponse<Boolean>> checkUrl(@Body Map<String, Object> params);

    /**
     * 地址修改操作
     */
    @POST("/order/addressModify/imAction")
    @NetConfig
    l<WwdzNetResponse<AddressModifyModel>> addressModifyAction(@Body Map<String, Object> params);

    /**
     * 禁用C2C群
     */
    @POST("/im/group/banC2CGroup")
    @NetConfig
    l<WwdzNetResponse<Boolean>> banC2CGroup(@Body Map<String, Object> params);

    /**
     * 解除禁用C2C群
     */
    @POST("/im/group/unBanC2CGroup")
    @NetConfig
    l<WwdzNetResponse<Boolean>> unBanC2CGroup(@Body Map<String, Object> params);

    /**
     * 消息撤回
     */
    @POST("/im/operate/revokeMessage")
    @NetConfig
    l<WwdzNetResponse<Boolean>> revokeMessage(@Body Map<String, Object> params);

    /**
     * 查询是否群聊
     */
    @POST("/c2c/center/push/im/isGroupChat")
    @NetConfig
    l<WwdzNetResponse<BalanceChatModel>> isGroupChat(@Body Map<String, Object> params);

    /**
     * 查询转交人列表
     */
    @POST("/im/merge/queryTurnUserList")
    @NetConfig
    l<WwdzNetResponse<List<TurnAccountModel>>> queryTurnUserList();

    /**
     * 获取店铺员工id
     */
    @POST("/im/balance/getShopEmployeeId")
    @NetConfig
    l<WwdzNetResponse<String>> getShopEmployeeId(@Body Map<String, Object> params);

    /**
     * 推送会话转交
     */
    @POST("/im/merge/pushTransferChat")
    @NetConfig
    l<WwdzNetResponse<Boolean>> pushTransferChat(@Body Map<String, Object> params);

    /**
     * 获取当前人接待状态
     */
    @POST("/im/balance/getState")
    @NetConfig
    l<WwdzNetResponse<String>> getState();

    /**
     * 同意会话转交
     */
    @POST("/im/merge/agreeTransferChat")
    @NetConfig
    l<WwdzNetResponse<Boolean>> agreeTransferChat(@Body Map<String, Object> params);

    /**
     * 设置离开状态
     */
    @POST("/im/balance/setStateLeave")
    @NetConfig
    l<WwdzNetResponse<Boolean>> setStateLeave(@Body Map<String, Object> params);

    /**
     * 自定义提醒开关
     */
    @POST("/im/config/switchCustomAlert")
    @NetConfig
    l<WwdzNetResponse<Boolean>> switchCustomAlert(@Body Map<String, Object> params);

    /**
     * 处理消息状态
     */
    @POST("/im/message/dealMessageStatus")
    @NetConfig
    l<WwdzNetResponse<DealMessageModel>> dealMessageStatus(@Body Map<String, Object> params);

    /**
     * 获取举报权限信息
     */
    @POST("/im/accusation/getAccusationAuth")
    @NetConfig
    l<WwdzNetResponse<AccusationAuthModel>> getAccusationAuth(@Body Map<String, Object> params);

    /**
     * 获取动态推广信息
     */
    @POST("/promotion/dynamic/action")
    @NetConfig
    l<WwdzNetResponse<RankRunModel>> dynamicAction(@Body Map<String, Object> params);

    /**
     * 同意改价
     */
    @POST("/itemmanager/agreedPrice/agreedSuccess")
    @NetConfig
    l<WwdzNetResponse<Boolean>> agreedSuccess(@Body Map<String, Object> params);

    /**
     * 不同意改价
     */
    @POST("/itemmanager/agreedPrice/agreedRefuse")
    @NetConfig
    l<WwdzNetResponse<Boolean>> agreedRefuse(@Body Map<String, Object> params);

    /**
     * 获取不同意改价的快捷回复
     */
    @POST("/itemmanager/agreedPrice/queryAgreedRefuseQuickReply")
    @NetConfig
    l<WwdzNetResponse<List<String>>> getAgreedRefuseQuickReply(@Body Map<String, Object> params);

    /**
     * 统一同意改价
     */
    @POST("/itemmanager/agreedPrice/unified/agreedSuccess")
    @NetConfig
    l<WwdzNetResponse<AgreedUnifiedModel>> agreedUnifiedSuccess(@Body Map<String, Object> params);

}
