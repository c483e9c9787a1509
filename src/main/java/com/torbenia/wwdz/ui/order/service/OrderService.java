/*
 * Declares the HTTP endpoints for order work as a Retrofit service: buyer and seller order lists,
 * search, details, after-sale steps, shipping, payment previews and results, plus some auction,
 * live, shop, item and cashback calls. Retrofit generates the implementation, and each method
 * sends one POST whose path comes from its annotation; one overload instead takes its URL as an
 * argument. Bodies are raw maps, WwdzNetRequest objects or typed request models. Each reply
 * arrives as an RxJava Observable of WwdzNetResponse wrapping the payload type. The interface
 * keeps no state, and nothing in it ties one call to another.
 */
package com.torbenia.wwdz.ui.order.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.auction.model.record.AuctionRecord;
import com.torbenia.wwdz.ui.goods.model.CouponModel;
import com.torbenia.wwdz.ui.goods.model.OrderPriceModel;
import com.torbenia.wwdz.ui.goods.model.PreviewOrderModel;
import com.torbenia.wwdz.ui.im.model.CheckOrderModel;
import com.torbenia.wwdz.ui.live.model.DoLiveOffer;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.order.model.ActivityStockAddReq;
import com.torbenia.wwdz.ui.order.model.AfterSaleNewModel;
import com.torbenia.wwdz.ui.order.model.AppealModel;
import com.torbenia.wwdz.ui.order.model.BatchOptionsModel;
import com.torbenia.wwdz.ui.order.model.BatchSendBean;
import com.torbenia.wwdz.ui.order.model.BatchSendGoodCountModel;
import com.torbenia.wwdz.ui.order.model.CashbackApplyRequest;
import com.torbenia.wwdz.ui.order.model.CashbackApplyViewModel;
import com.torbenia.wwdz.ui.order.model.CashbackApplyViewRequest;
import com.torbenia.wwdz.ui.order.model.CheckFeeRep;
import com.torbenia.wwdz.ui.order.model.DelaySendApplyModel;
import com.torbenia.wwdz.ui.order.model.Face2faceInfoModel;
import com.torbenia.wwdz.ui.order.model.IdleSendListModel;
import com.torbenia.wwdz.ui.order.model.LogisticsOuterModel;
import com.torbenia.wwdz.ui.order.model.MineOrderListModel;
import com.torbenia.wwdz.ui.order.model.ModifySellerOrderModel;
import com.torbenia.wwdz.ui.order.model.OrderDetailLogisticsInfoModel;
import com.torbenia.wwdz.ui.order.model.OrderDetailRouteRequest;
import com.torbenia.wwdz.ui.order.model.OrderSearch;
import com.torbenia.wwdz.ui.order.model.OrderSendCheckModel;
import com.torbenia.wwdz.ui.order.model.OrderSendOuRequest;
import com.torbenia.wwdz.ui.order.model.OrderUpdateReturnAddressRequest;
import com.torbenia.wwdz.ui.order.model.PublishButtonVOBean;
import com.torbenia.wwdz.ui.order.model.RemindSendVO;
import com.torbenia.wwdz.ui.order.model.RepairSupplyPricePayIdRequest;
import com.torbenia.wwdz.ui.order.model.SaleOrderModel;
import com.torbenia.wwdz.ui.order.model.SalesReson;
import com.torbenia.wwdz.ui.order.model.SellerOrderCountBean;
import com.torbenia.wwdz.ui.order.model.SellerOrderListTabVO;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.model.parma.OrderParamModel;
import com.torbenia.wwdz.ui.order.model.rep.C2cSellOrderTab;
import com.torbenia.wwdz.ui.player.model.LotteryLiveModel;
import com.torbenia.wwdz.ui.player.model.PlayerInfoModel;
import com.torbenia.wwdz.ui.shop.model.CoinRecognitionModel;
import com.torbenia.wwdz.ui.shop.model.DeliveryDescAndCertificateModel;
import com.torbenia.wwdz.ui.shop.model.ExpressCheckResultModel;
import com.torbenia.wwdz.ui.shop.model.ExpressResultModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface OrderService {

    // 查询买家订单搜索配置
    @NetConfig
    @POST("/order/order/search/preview")
    Observable<WwdzNetResponse<OrderSearch>> buyerOrderSearchConfig(@Body WwdzNetRequest netRequest);

    // 买家订单搜索
    @NetConfig
    @POST("/order/order/search")
    Observable<WwdzNetResponse<ListData<MineOrderListModel.Order>>> customerOrderSearch(@Body WwdzNetRequest netRequest);

    // 折价下单
    @NetConfig
    @POST("/order/order/addRushPurchaseOrder")
    Observable<WwdzNetResponse<Object>> orderAddRushPurchaseOrder(@Body Map pMap);

    // 折价下单预览
    @NetConfig
    @POST("/order/order/previewRushPurchase")
    Observable<WwdzNetResponse<PreviewOrderModel>> orderPreviewRushPurchase(@Body Map pMap);


    // 获取是否需要验单
    @NetConfig
    @POST("/order/sellerOrder/getUserNumForSearchPage")
    Observable<WwdzNetResponse<BatchSendGoodCountModel>> getUserNumForSearch(@Body Map<String, Object> param);

    // 修改出售订单
    @NetConfig
    @POST("/order/sellerOrder/modify/info")
    Observable<WwdzNetResponse<ModifySellerOrderModel>> modifySellerOrder(@Body Map<String, Object> param);

    // 保存出售订单
    @NetConfig
    @POST("/order/sellerOrder/modify/submit")
    Observable<WwdzNetResponse<Boolean>> submitModifySellerOrder(@Body ModifySellerOrderModel modifySellerOrderModel);

    // 是否拨打电话
    @NetConfig
    @POST("/order/sellerOrder/payment/call")
    Observable<WwdzNetResponse<String>> callPayment(@Body Map param);

    // 云订单查询
    @NetConfig(connectTimeout = 2000)
    @POST("/order/order/cloud/order")
    Observable<WwdzNetResponse<CheckOrderModel>> orderCloud(@Body OrderParamModel param);

    // 查询卖家待发货数据
    @NetConfig
    @POST("/order/sellerOrder/count")
    Observable<WwdzNetResponse<SellerOrderCountBean>> getSellerOrderCount(@Body Map<String, Object> map);

    // 卖家订单tab查询
    @NetConfig
    @POST("/order/sellerOrder/sellerOrderTabList")
    Observable<WwdzNetResponse<SellerOrderListTabVO>> sellerOrderTabList(@Body Map<String, Object> map);

    // 卖家订单数据列表查询
    @NetConfig
    @POST("/order/sellerOrder/sellerOrderList")
    Observable<WwdzNetResponse<ListData<ShopOrderModel>>> sellerOrderList(@Body Map<String, Object> map);

    // 卖家订单详情
    @NetConfig
    @POST("/order/sellerOrder/detail")
    Observable<WwdzNetResponse<ShopOrderModel>> getOrderDetail(@Body Map<String, Object> map);

    // 卖家待发货订单详情
    @NetConfig
    @POST("/order/sellerOrder/waitSendDetail")
    Observable<WwdzNetResponse<ShopOrderModel>> waitSendDetail(@Body Map<String, Object> map);

    // 添加卖家备注
    @NetConfig
    @POST("/order/sellerOrder/addSellerRemark")
    Observable<WwdzNetResponse<Object>> addSellerRemark(@Body Map param);

    // 获取延时发货申请弹窗内容
    @NetConfig
    @POST("/order/delaySend/apply")
    Observable<WwdzNetResponse<DelaySendApplyModel>> delaySendApply(@Body Map param);

    // 提交延时发货申请
    @NetConfig
    @POST("/order/delaySend/applyConfirm")
    Observable<WwdzNetResponse<Object>> delaySendApplyConfirm(@Body Map param);

    // 处理延时发货申请
    @NetConfig
    @POST("/order/delaySend/deal")
    Observable<WwdzNetResponse<Object>> delaySendDeal(@Body Map param);

    // 申请退款
    @NetConfig
    @POST("/order/AfterSale/applyRefund")
    Observable<WwdzNetResponse<Object>> applyRefund(@Body Map param);

    // 批量发货操作
    @NetConfig
    @POST("/order/sellerOrder/batchSendOrder")
    Observable<WwdzNetResponse<Object>> batchSendOrder(@Body Map params);

    // 批量拍卖发货操作
    @NetConfig
    @POST("/order/sellerOrder/batchSendApprisalOrder")
    Observable<WwdzNetResponse<Object>> batchSendApprisalOrder(@Body Map params);

    // 批量发货选项
    @NetConfig
    @POST("/order/sellerOrder/getBatchSendOption")
    Observable<WwdzNetResponse<List<BatchOptionsModel>>> getBatchSendOption();

    /**
     * Fixed-path form of the batch-send list query: the map is posted to
     * /order/sellerOrder/batchSendOrderList and the payload is read as a BatchSendBean. It shares
     * its name with the next method, and Java picks between them by argument types, so a call with
     * a Map resolves here and a call with a String and a WwdzNetRequest resolves to the URL form.
     * Both overloads deliver the same payload type, so a caller can switch between them without
     * changing how it handles the result.
     */
    @NetConfig
    @POST("/order/sellerOrder/batchSendOrderList")
    Observable<WwdzNetResponse<BatchSendBean>> batchSendOrderList(@Body Map<String, Object> map);

    @NetConfig
    @POST()
    Observable<WwdzNetResponse<BatchSendBean>> batchSendOrderList(@Url String url, @Body WwdzNetRequest netRequest);

    // 订单预览
    @NetConfig
    @POST("/order/order/preview")
    Observable<WwdzNetResponse<PreviewOrderModel>> orderPreview(@Body Map pMap);

    // 取消出售订单
    @NetConfig
    @POST("/order/sellerOrder/cancelOrder")
    Observable<WwdzNetResponse<Object>> cancelSellerOrder(@Body Map map);

    // 售后类型查询接口
    @NetConfig
    @POST("/order/AfterSale/getAfterSaleReasons")
    Observable<WwdzNetResponse<SalesReson>> getAfterSaleReasons(@Body OrderParamModel orderParam);

    /**
     * Posts the map to the seller-order idleSendList endpoint. Seller list queries such as
     * sellerOrderList read their payload as a ListData page wrapper, but this one types its
     * payload as a plain List of IdleSendListModel, so no ListData fields are read from the reply.
     */
    @NetConfig
    @POST("/order/sellerOrder/idleSendList")
    Observable<WwdzNetResponse<List<IdleSendListModel>>> idleSendList(@Body Map<String, Object> map);

    // 取消订单
    @NetConfig
    @POST("/order/order/cancelOrder")
    Observable<WwdzNetResponse<Object>> cancelOrder(@Body Map map);

    // 取消客服接管售后申请
    @NetConfig
    @POST("/order/AfterSale/cancel")
    Observable<WwdzNetResponse<Object>> onAfterSaleCancel(@Body OrderParamModel orderParm);

    // 买家确认收货
    @NetConfig
    @POST("/order/order/receive")
    Observable<WwdzNetResponse<Object>> receive(@Body OrderParamModel orderParm);

    // 提交上传订单详情用户物流
    @NetConfig
    @POST("/order/AfterSale/buyerSend")
    Observable<WwdzNetResponse<Object>> buyerSend(@Body Map pMap);

    // 客服判责
    @NetConfig
    @POST("/order/AfterSale/producerDecide")
    Observable<WwdzNetResponse<Object>> producerDecide(@Body Map pMap);

    // 处理申诉
    @NetConfig
    @POST("/order/appeal/appealExplain")
    Observable<WwdzNetResponse<AppealModel>> appealExplain(@Body OrderParamModel orderParm);

    // 超时申诉
    @NetConfig
    @POST("/order/timeOut/appeal")
    Observable<WwdzNetResponse<Boolean>> orderTimeoutAppeal(@Body Map<String, Object> paramMap);

    // 查询订单状态
    @NetConfig
    @POST("/order/AfterSale/orderStatusQuery")
    Observable<WwdzNetResponse<Boolean>> getOrderStatusQuery(@Body OrderParamModel param);

    /**
     * Queries after-sale records with the same OrderParamModel body that the neighbouring
     * after-sale calls use. Its payload type, AfterSaleNewModel, is also what
     * producerAfterSaleRecord returns from a different path. One parsing model therefore serves
     * both this record query and the seller's agree-or-refuse page.
     */
    @NetConfig
    @POST("/order/AfterSale/newQueryAftermarketRecord")
    Observable<WwdzNetResponse<AfterSaleNewModel>> newQueryAftermarketRecord(@Body OrderParamModel param);

    // 卖家拒单处理
    @NetConfig
    @POST("/order/AfterSale/sellerDecide")
    Observable<WwdzNetResponse<Object>> sellerDecide(@Body Map pMap);

    // 查询卖家同意拒绝页面
    @NetConfig
    @POST("/order/AfterSale/producerAfterSaleRecord")
    Observable<WwdzNetResponse<AfterSaleNewModel>> producerAfterSaleRecord(@Body OrderParamModel netRequest);

    // 查询订单详情接口物流详情
    @NetConfig
    @POST("/order/order/orderDetailLogisticsInfo")
    Observable<WwdzNetResponse<OrderDetailLogisticsInfoModel>> orderDetailLogisticsInfo(@Body OrderParamModel orderParm);

    // 物流详情：订单的每个包裹的物流公司、运单号和轨迹
    @NetConfig
    @POST("/order/order/orderLogistics")
    Observable<WwdzNetResponse<LogisticsOuterModel>> orderLogistics(@Body Map<String, Object> params);

    // o2o信息接口
    @NetConfig
    @POST("/order/sellerOrder/face2face/info")
    Observable<WwdzNetResponse<Face2faceInfoModel>> face2faceInfo(@Body Map pMap);

    // 提交o2o信息
    @NetConfig
    @POST("/order/sellerOrder/face2face/apply")
    Observable<WwdzNetResponse<Face2faceInfoModel>> face2faceApply(@Body Map pMap);

    /**
     * Fetches the merged payment result from /order/merge/mergePayResult. The payload is read as
     * PreviewOrderModel, the same type returned by orderPreview, orderPreviewRushPurchase and
     * orderResult, so one model type is parsed for previews and payment results alike.
     */
    @NetConfig
    @POST("/order/merge/mergePayResult")
    Observable<WwdzNetResponse<PreviewOrderModel>> mergePayOrderResult(@Body Map pMap);

    // 删除卖家订单
    @NetConfig
    @POST("/order/sellerOrder/del")
    Observable<WwdzNetResponse<Object>> orderDel(@Body OrderParamModel orderParm);

    // 修改收货地址
    @NetConfig
    @POST("/order/order/addOrderAddress")
    Observable<WwdzNetResponse<Object>> addOrderAddress(@Body Map pMap);

    // 信保证明
    @NetConfig
    @POST("/order/evidence/save")
    Observable<WwdzNetResponse<Object>> evidenceSave(@Body Map<String, Object> map);

    // 获取所有的快递公司
    @NetConfig
    @POST("/order/sellerOrder/getAllExpressCompany")
    Observable<WwdzNetResponse<ExpressResultModel>> getAllExpressCompany();

    // 根据物流号返回快递公司接口
    @NetConfig
    @POST("/order/order/expressCheck")
    Observable<WwdzNetResponse<ExpressCheckResultModel>> smartExpress(@Body Map params);

    // 查询发货快递公司列表
    @NetConfig
    @POST("/order/sellerOrder/getExpressCompanyListByOrder")
    Observable<WwdzNetResponse<ExpressResultModel>> getExpressCompanyListByOrder(@Body Map<String, Object> map);

    // 创建售前修改地址单
    @NetConfig
    @POST("/order/addressModify/handle")
    Observable<WwdzNetResponse<Object>> addressModifyHandle(@Body Map map);

    // 查询退货信息
    @NetConfig
    @POST("/order/AfterSale/returnInfoQry")
    Observable<WwdzNetResponse<ShopOrderModel>> returnInfoQry(@Body OrderParamModel orderParm);

    // 卖家同意退货
    @NetConfig
    @POST("/order/AfterSale/sellerConfirm")
    Observable<WwdzNetResponse<Object>> sellerConfirm(@Body OrderParamModel orderParm);

    // 卖家订单搜索
    @NetConfig
    @POST("/order/sellerOrder/sellerSearch")
    Observable<WwdzNetResponse<ListData<ShopOrderModel>>> sellerOrderSearch(@Body WwdzNetRequest netRequest);

    // 查询卖家订单搜索配置
    @NetConfig
    @POST("/order/sellerOrder/search/pre")
    Observable<WwdzNetResponse<OrderSearch>> orderSearchConfig(@Body WwdzNetRequest netRequest);

    // 查询订单发货校验
    @NetConfig
    @POST("/order/orderSend/check")
    Observable<WwdzNetResponse<OrderSendCheckModel>> orderSendCheck(@Body Map param);

    // 卖家订单提醒
    @NetConfig
    @POST("/order/order/remindSellerSendIM")
    Observable<WwdzNetResponse<RemindSendVO>> checkRemindSend(@Body Map<String, Object> paramMap);

    // 获取联系信息
    @NetConfig
    @POST("/order/contact/getContactInfo")
    Observable<WwdzNetResponse<RemindSendVO>> getContactInfo(@Body Map<String, Object> paramMap);

    // 查询证明
    @NetConfig
    @POST("/order/evidence/getByOrderId")
    Observable<WwdzNetResponse<DeliveryDescAndCertificateModel>> getEvidence(@Body Map<String, Object> map);

    /**
     * Posts a typed OrderDetailRouteRequest to /order/detail/route and reads the payload as a
     * String. Unlike the map-based calls around it, the request model fixes the body's field names
     * at compile time. The server decides what the returned string holds, and the caller
     * interprets it.
     */
    @NetConfig
    @POST("/order/detail/route")
    Observable<WwdzNetResponse<String>> orderDetailRoute(@Body OrderDetailRouteRequest request);

    // 获取订单通知
    @NetConfig
    @POST("/order/notice/get")
    Observable<WwdzNetResponse<Object>> noticeGet(@Body WwdzNetRequest netRequest);

    // 获取该订单的可用优惠券
    @NetConfig
    @POST("/order/order/getOrderCoupon")
    Observable<WwdzNetResponse<List<CouponModel>>> getOrderCoupon(@Body Map map);

    // 获取订单价格
    @NetConfig
    @POST("/order/order/getOrderPrice")
    Observable<WwdzNetResponse<OrderPriceModel>> getOrderPrice(@Body Map map);

    // 获取订单支付ID
    @NetConfig
    @POST("/order/order/orderRepay")
    Observable<WwdzNetResponse<String>> orderRepay(@Body Map<String, Object> paramMap);

    // 获取订单支付信息
    @NetConfig
    @POST("/order/order/result")
    Observable<WwdzNetResponse<PreviewOrderModel>> orderResult(@Body Map pMap);

    // 下单
    @NetConfig
    @POST("/order/order/add")
    Observable<WwdzNetResponse<Object>> orderAdd(@Body Map pMap);

    // 设置直播拍卖提醒我
    @NetConfig
    @POST("/trade/auction/setAuctionRemind")
    Observable<WwdzNetResponse<Boolean>> setAuctionRemind(@Body Map<String, Object> paramMap);

    // 发布出价 推流
    @NetConfig
    @POST("/trade/liveAuction/doLiveOffer")
    Observable<WwdzNetResponse<DoLiveOffer>> doLiveOffer(@Body Map<String, Object> paramMap);

    // 发布出价 推流
    @NetConfig
    @POST("/trade/combine/auction/doOffer")
    Observable<WwdzNetResponse<DoLiveOffer>> doLiveOfferV2(@Body Map<String, Object> paramMap);

    // 获取直播拍卖最新价格
    @NetConfig
    @POST("/trade/liveAuction/getLiveAuctionLastprice")
    Observable<WwdzNetResponse<DoPushModel>> getLiveAuctionLastprice(@Body Map<String, Object> paramMap);

    // 鉴定员资质
    @NetConfig
    @POST("/order/sellerOrder/queryPlayerStatistics")
    Observable<WwdzNetResponse<PlayerInfoModel>> queryPlayerStatistics();

    // 查询竞拍记录
    @NetConfig
    @POST("/trade/auction/queryAuctionRecord")
    Observable<WwdzNetResponse<AuctionRecord>> queryAuctionRecord(@Body Map<String, Object> paramMap);

    // 买家订单列表
    @NetConfig
    @POST("/order/order/buyerOrderlist")
    Observable<WwdzNetResponse<ListData<MineOrderListModel.Order>>> buyerOrderlist(@Body Map pMap);

    // 删除订单
    @NetConfig
    @POST("/order/order/del")
    Observable<WwdzNetResponse<String>> deleteOrder(@Body Map parmas);

    /**
     * Batch send for appraisal orders under /order/orderSend, taking a typed OrderSendOuRequest
     * and returning a Boolean payload. It is separate from batchSendApprisalOrder under
     * /order/sellerOrder, which posts a raw map and reads an Object payload. Moving a caller from
     * one to the other changes the endpoint, the body format and the payload type together.
     */
    @NetConfig
    @POST("/order/orderSend/batchSendApprisalOrder")
    Observable<WwdzNetResponse<Boolean>> setBatchSendApprisalOrder(@Body OrderSendOuRequest request);

    /**
     * Typed counterpart of batchSendOrder: it posts the same OrderSendOuRequest model as the
     * neighbouring send calls to /order/orderSend/batchSendOrder and reads a Boolean payload. The
     * map-based batchSendOrder targets /order/sellerOrder/batchSendOrder instead and reads an
     * Object.
     */
    @NetConfig
    @POST("/order/orderSend/batchSendOrder")
    Observable<WwdzNetResponse<Boolean>> setBatchSendOrder(@Body OrderSendOuRequest request);

    /**
     * Single-order send-out with a typed OrderSendOuRequest. orderSendOut below posts to the same
     * /order/orderSend/doOrderSendOut path with a map body, and both read a Boolean payload. The
     * typed form keeps field names in the model class, while the map form relies on callers
     * spelling the keys correctly.
     */
    @NetConfig
    @POST("/order/orderSend/doOrderSendOut")
    Observable<WwdzNetResponse<Boolean>> setDoOrderSendOut(@Body OrderSendOuRequest request);

    /**
     * The same send-out call with its fields (company, logisticsNum, orderId, addressId,
     * traceCode) given as a map.
     */
    @NetConfig
    @POST("/order/orderSend/doOrderSendOut")
    Observable<WwdzNetResponse<Boolean>> orderSendOut(@Body Map params);

    // 卖家中心tab
    @POST("/order/sellerOrder/userSellOrderTabList")
    Observable<WwdzNetResponse<List<C2cSellOrderTab>>> getUserSellOrderTabList();

    // 物品下架
    @POST("/c2cweb/item/offline")
    Observable<WwdzNetResponse<Boolean>> setItemOffline(@Body Map<String, Object> param);

    @POST("/c2cweb/item/mySaleList")
    Observable<WwdzNetResponse<ListData<SaleOrderModel>>> getMySaleList(@Body Map<String, Object> param);

    // 订单售卖状态
    @POST("/order/sellerOrder/userSellOrderList")
    Observable<WwdzNetResponse<ListData<ShopOrderModel>>> getUserSellOrderList(@Body Map<String, Object> pMap);

    // 检测商家是否交纳保证金
    @POST("/shop/shop/checkShopFee")
    Observable<WwdzNetResponse<CheckFeeRep>> checkShopFee();

    // 获取卖家中心开店条款的url
    @POST("/shop/shop/addShopFee")
    Observable<WwdzNetResponse<String>> addShopFee(@Body Map<String, Object> map);

    // 获取发布按钮状态信息
    @NetConfig
    @POST("/facade/app/first/page/getPublishButtonVO")
    Observable<WwdzNetResponse<PublishButtonVOBean>> getPublishButtonVO();

    // 获取附加保障的支付Id
    @NetConfig
    @POST("/order/repairSupplyPrice/getRepairSupplyPricePayId")
    Observable<WwdzNetResponse<String>> getRepairSupplyPricePayId(@Body RepairSupplyPricePayIdRequest request);

    // 修改退货地址
    @NetConfig
    @POST("/order/returnAddress/updateOrderReturnAddress")
    Observable<WwdzNetResponse<String>> updateOrderReturnAddress(@Body OrderUpdateReturnAddressRequest request);

    // 查询售后列表的跳转url
    @NetConfig
    @POST("/afterSale/afterSaleConfig/afterSaleListUrl")
    Observable<WwdzNetResponse<String>> afterSaleListUrl(@Body Map pMap);

    // 缴纳保证金
    @NetConfig
    @POST("/order/earn/addEarnest")
    Observable<WwdzNetResponse<Object>> earnAddEarnest(@Body Map pMap);

    // 活动上报库存
    @NetConfig
    @POST("/item/userItem/addStock")
    Observable<WwdzNetResponse<Boolean>> addActivityStock(@Body ActivityStockAddReq req);

    // IM 降价推送
    @NetConfig
    @POST("/c2c/center/push/im/cutPrice")
    Observable<WwdzNetResponse<Boolean>> c2cCutPrice(@Body Map<String, Object> req);

    // 确认鉴定
    @NetConfig
    @POST("/c2cweb/coin/recognition")
    Observable<WwdzNetResponse<CoinRecognitionModel>> recognitionCoin(@Body Map pMap);

    // 抽奖记录
    @NetConfig
    @POST("/live/liveLottery/queryUserLotteryRecord")
    Observable<WwdzNetResponse<ListData<LotteryLiveModel>>> getLiveLottery(@Body Map<String, Object> paramMap);

    // 申请返利
    @NetConfig
    @POST("/order/cashback/reseller/apply")
    Observable<WwdzNetResponse<String>> cashbackApply(@Body CashbackApplyRequest netRequest);

    // 申请返利预览
    @NetConfig
    @POST("/order/cashback/reseller/applyView")
    Observable<WwdzNetResponse<CashbackApplyViewModel>> cashbackApplyView(@Body CashbackApplyViewRequest netRequest);
}
