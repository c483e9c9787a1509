/*
 * Static wrappers around the order endpoints, one network call each. A method builds its request
 * body, which is an OrderParamModel holding the order id, a new HashMap, or the caller's map as
 * given. It then gets the OrderService proxy from the WwdzNet singleton (DeliveryService for
 * express matching) and subscribes an anonymous WwdzObserver that relays the result to an
 * OrderCallback. Most failures reduce to the server message, or to a fixed fallback text when no
 * response came back, and most successes pass the whole response; the exceptions are noted at each
 * method. The public static retryCount is shared with CheckShopFeeRetry to bound shop-fee polling.
 */
package com.torbenia.wwdz.ui.order.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.lib.router.util.Urls;
import com.torbenia.wwdz.ui.goods.model.CouponModel;
import com.torbenia.wwdz.ui.goods.model.OrderPriceModel;
import com.torbenia.wwdz.ui.goods.model.PreviewOrderModel;
import com.torbenia.wwdz.ui.im.model.CheckOrderModel;
import com.torbenia.wwdz.ui.order.model.AfterSaleNewModel;
import com.torbenia.wwdz.ui.order.model.AppealModel;
import com.torbenia.wwdz.ui.order.model.DelaySendApplyModel;
import com.torbenia.wwdz.ui.order.model.SalesReson;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.model.parma.OrderParamModel;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.ui.shop.model.ExpressAutoCompanyNameModel;
import com.torbenia.wwdz.ui.shop.model.ExpressCheckResultModel;
import com.torbenia.wwdz.ui.shop.service.DeliveryService;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderServiceImpl {
    /**
     * Process-wide count that CheckShopFeeRetry reads and raises; polling gives up when it reads
     * 5. It starts at 1, and nothing in this class sets it back.
     */
    public static int retryCount = 1;

    /**
     * Submits the caller's order map as given. Unlike most methods here, failure hands onError a
     * response object rather than text.
     */
    public static void addOrder(Context context, Map map, OrderCallback callback) {
        WwdzNet.getInstance().createService(OrderService.class).orderAdd(map).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Object> wwdzNetResponse) {
                if (callback != null) {
                    // When no response came back, a new empty WwdzNetResponse is passed, so
                    // onError always receives a non-null response from this method.
                    callback.onError(wwdzNetResponse == null ? new WwdzNetResponse<>(): wwdzNetResponse);
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<Object> baseResponse) {
                if (callback != null) {
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }
    /**
     * Wraps the order id in an OrderParamModel for the cloud check. Success passes the whole
     * CheckOrderModel response, and failure passes the server message or the fallback text. A null
     * callback is skipped on both paths, as in most methods below.
     */
    public static void queryOrderCloud(Context context, String orderId, OrderCallback callback) {
        OrderParamModel paramModel = new OrderParamModel();
        paramModel.setOrderId(orderId);
        WwdzNet.getInstance().createService(OrderService.class).orderCloud(paramModel).subscribe(new WwdzObserver<WwdzNetResponse<CheckOrderModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<CheckOrderModel> wwdzNetResponse) {
                if (callback != null){
                   callback.onError(wwdzNetResponse == null ? "服务器开小差,请稍后重试!" : wwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<CheckOrderModel> checkOrderModelWwdzNetResponse) {
                if (callback != null){
                    callback.onSuccess(checkOrderModelWwdzNetResponse);
                }
            }
        });
    }
    /**
     * Deletes by an order id wrapped in an OrderParamModel. The callback learns of success through
     * the whole untyped response, or of failure through the message or fallback text.
     */
    public static void deleteOrder(Context context, String orderId, OrderCallback callback) {
        OrderParamModel paramModel = new OrderParamModel();
        paramModel.setOrderId(orderId);
        WwdzNet.getInstance().createService(OrderService.class).orderDel(paramModel).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Object> baseResponse) {
                if (callback != null){
                    callback.onError(baseResponse == null ? "服务器开小差,请稍后重试!" : baseResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<Object> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }
    /**
     * Sends the caller's map unchanged to the preview endpoint. The PreviewOrderModel response is
     * passed whole, so the caller reads its data itself.
     */
    public static void previewOrder(Context context, Map map, OrderCallback callback) {
        WwdzNet.getInstance().createService(OrderService.class).orderPreview(map).subscribe(new WwdzObserver<WwdzNetResponse<PreviewOrderModel>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<PreviewOrderModel> previewOrderModelWwdzNetResponse) {
                if (callback != null) {
                    callback.onError(previewOrderModelWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : previewOrderModelWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<PreviewOrderModel> baseResponse) {
                if (callback != null) {
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * Builds a one-entry map holding the pay id under "payId". The reply uses the same
     * PreviewOrderModel type as previewOrder, and failure reduces to the message or fallback text.
     */
    public static void queryOrderResult(Context context, String payId, OrderCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("payId", payId);
        WwdzNet.getInstance().createService(OrderService.class).orderResult(params).subscribe(new WwdzObserver<WwdzNetResponse<PreviewOrderModel>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<PreviewOrderModel> previewOrderModelWwdzNetResponse) {
                if (callback != null) {
                    callback.onError(previewOrderModelWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : previewOrderModelWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<PreviewOrderModel> baseResponse) {
                if (callback != null) {
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * Starts a polling round. CheckShopFeeObserver ends it on status 0; otherwise
     * CheckShopFeeRetry calls this method again after a second, until retryCount reads 5. No null
     * check guards the callback on this path, so it must be non-null. The request itself takes no
     * parameters.
     */
    public static void pollShopFee(Context context, OrderCallback callback) {
        WwdzNet.getInstance().createService(OrderService.class).checkShopFee().subscribe(new CheckShopFeeObserver(context, callback, context));
    }

    /**
     * Fetches the appeal explanation for an order id. The AppealModel response is passed whole,
     * and failure passes the message or fallback text.
     */
    public static void explainAppeal(Context context, String orderId, OrderCallback callback) {
        OrderParamModel paramModel = new OrderParamModel();
        paramModel.setOrderId(orderId);
        WwdzNet.getInstance().createService(OrderService.class).appealExplain(paramModel).subscribe(new WwdzObserver<WwdzNetResponse<AppealModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<AppealModel> appealModelWwdzNetResponse) {
                if (callback != null) {
                    callback.onError(appealModelWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : appealModelWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<AppealModel> baseResponse) {
                if (callback != null) {
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * Like addOrder, failure passes a response rather than text. Here, though, it is passed as
     * received, so onError may get null when no response came back.
     */
    public static void addEarnest(Context context, Map map, OrderCallback callback){
        WwdzNet.getInstance().createService(OrderService.class).earnAddEarnest(map).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Object> baseResponse) {
                if (callback != null) {
                    callback.onError(baseResponse);
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<Object> baseResponse) {
                if (callback != null) {
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * Same shape as queryOrderResult, a one-entry "payId" map and a PreviewOrderModel reply, but
     * sent to the merged-pay result endpoint.
     */
    public static void queryMergePayResult(Context context, String payId,OrderCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("payId", payId);

        WwdzNet.getInstance().createService(OrderService.class).mergePayOrderResult(params).subscribe(new WwdzObserver<WwdzNetResponse<PreviewOrderModel>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<PreviewOrderModel> previewOrderModelWwdzNetResponse) {
                if (callback != null) {
                    callback.onError(previewOrderModelWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : previewOrderModelWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<PreviewOrderModel> baseResponse) {
                if (callback != null) {
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * Queries the after-sale record for an order id. The AfterSaleNewModel response is passed
     * whole, the same type that queryProducerAfterSaleRecord returns from its own endpoint.
     */
    public static void queryAftermarketRecord(Context context, String orderId, OrderCallback callback) {
        OrderParamModel orderParamModelParam = new OrderParamModel();
        orderParamModelParam.setOrderId(orderId);

        WwdzNet.getInstance().createService(OrderService.class).newQueryAftermarketRecord(orderParamModelParam).subscribe(new WwdzObserver<WwdzNetResponse<AfterSaleNewModel>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<AfterSaleNewModel> afterSaleNewModelWwdzNetResponse) {
                if (callback != null){
                    callback.onError(afterSaleNewModelWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : afterSaleNewModelWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<AfterSaleNewModel> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * Cancels the after-sale request of the given order id. Success passes the untyped response,
     * and failure passes the message or fallback text.
     */
    public static void cancelAfterSale(Context context, String orderId, OrderCallback callback) {
        OrderParamModel orderParamModelParam = new OrderParamModel();
        orderParamModelParam.setOrderId(orderId);

        WwdzNet.getInstance().createService(OrderService.class).onAfterSaleCancel(orderParamModelParam).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Object> baseResponse) {
                if (callback != null){
                    callback.onError(baseResponse == null ? "服务器开小差,请稍后重试!" : baseResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<Object> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    public static void queryAfterSaleReasons(Context context, String orderId, OrderCallback callback) {
        OrderParamModel orderParamModelParam = new OrderParamModel();
        orderParamModelParam.setOrderId(orderId);

        WwdzNet.getInstance().createService(OrderService.class).getAfterSaleReasons(orderParamModelParam).subscribe(new WwdzObserver<WwdzNetResponse<SalesReson>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<SalesReson> salesResonWwdzNetResponse) {
                if (callback != null){
                    callback.onError(salesResonWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : salesResonWwdzNetResponse.getMessage());
                }
            }

            // Unlike most methods here, onSuccess gets only getData(), the SalesReson itself, so
            // the caller never sees the wrapper or its message.
            @Override
            public void onSuccess(WwdzNetResponse<SalesReson> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse.getData());
                }
            }
        });
    }

    /**
     * Sends the order id in an OrderParamModel and expects a Boolean as data.
     */
    public static void queryOrderStatus(Context context, String orderId, OrderCallback callback) {
        OrderParamModel orderParamModelParam = new OrderParamModel();
        orderParamModelParam.setOrderId(orderId);

        WwdzNet.getInstance().createService(OrderService.class).getOrderStatusQuery(orderParamModelParam).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                if (callback != null){
                    callback.onError(booleanWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : booleanWwdzNetResponse.getMessage());
                }
            }

            // Success passes only the Boolean data rather than the wrapper, so the caller receives
            // the bare value.
            @Override
            public void onSuccess(WwdzNetResponse<Boolean> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse.getData());
                }
            }
        });
    }

    /**
     * Sends the caller's map to the price endpoint. The whole OrderPriceModel response is passed
     * on success.
     */
    public static void queryOrderPrice(Context context, Map map, OrderCallback callback){
        WwdzNet.getInstance().createService(OrderService.class).getOrderPrice(map).subscribe(new WwdzObserver<WwdzNetResponse<OrderPriceModel>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<OrderPriceModel> orderPriceModelWwdzNetResponse) {
                if (callback != null){
                    callback.onError(orderPriceModelWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : orderPriceModelWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<OrderPriceModel> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * The coupon list arrives wrapped, and success passes the whole response, so the caller
     * unwraps the List of CouponModel itself.
     */
    public static void queryOrderCoupons(Context context, Map map, OrderCallback callback) {
        WwdzNet.getInstance().createService(OrderService.class).getOrderCoupon(map).subscribe(new WwdzObserver<WwdzNetResponse<List<CouponModel>>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<List<CouponModel>> listWwdzNetResponse) {
                if (callback != null){
                    callback.onError(listWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : listWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<List<CouponModel>> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * The only method here that uses DeliveryService instead of OrderService. The caller's map
     * goes to the automatic express-company match, and the whole ExpressAutoCompanyNameModel
     * response is passed on success.
     */
    public static void matchExpressCompany(Context context, Map map, OrderCallback callback) {
        WwdzNet.getInstance().createService(DeliveryService.class).getExpressAutoMatch(map).subscribe(new WwdzObserver<WwdzNetResponse<ExpressAutoCompanyNameModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<ExpressAutoCompanyNameModel> expressAutoCompanyNameModelWwdzNetResponse) {
                if (callback != null){
                    callback.onError(expressAutoCompanyNameModelWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : expressAutoCompanyNameModelWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<ExpressAutoCompanyNameModel> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * 确认延迟发货
     * 延迟发货申请列表确认延迟发货
     *
     */
    public static void confirmDelaySend(Context context, Map map, OrderCallback callback) {
        // The map is sent as given. Failure yields the server message or fallback text, and
        // success yields the whole untyped response.
        WwdzNet.getInstance().createService(OrderService.class).delaySendApplyConfirm(map).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Object> objectWwdzNetResponse) {
                if (callback != null){
                    callback.onError(objectWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : objectWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<Object> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * 获取延迟发货申请列表
     */
    public static void applyDelaySend(Context context, Map map, OrderCallback callback) {
        // The DelaySendApplyModel response is passed whole, and failure reduces to the message or
        // fallback text.
        WwdzNet.getInstance().createService(OrderService.class).delaySendApply(map).subscribe(new WwdzObserver<WwdzNetResponse<DelaySendApplyModel>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<DelaySendApplyModel> delaySendApplyModelWwdzNetResponse) {
                if (callback != null){
                    callback.onError(delaySendApplyModelWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : delaySendApplyModelWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<DelaySendApplyModel> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * Adds a seller remark built from the caller's map. Failure gives the message or fallback
     * text, and success gives the untyped response.
     */
    public static void addSellerRemark2(Context context, Map map, OrderCallback callback){
        WwdzNet.getInstance().createService(OrderService.class).addSellerRemark(map).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Object> objectWwdzNetResponse) {
                if (callback != null){
                    callback.onError(objectWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : objectWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<Object> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * Failure follows addOrder: when no response came back, a new empty WwdzNetResponse goes to
     * onError, so the callback gets a response object and never text.
     */
    public static void addOrderAddress2(Context context, Map map, OrderCallback callback){
        WwdzNet.getInstance().createService(OrderService.class).addOrderAddress(map).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Object> objectWwdzNetResponse) {
                if (callback != null){
                    callback.onError(objectWwdzNetResponse == null ? new WwdzNetResponse<>() : objectWwdzNetResponse);
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<Object> objectWwdzNetResponse) {
                if (callback != null){
                    callback.onSuccess(objectWwdzNetResponse);
                }
            }
        });
    }

    /**
     * Sends the caller's map to the smart express check. The ExpressCheckResultModel response is
     * passed whole on success.
     */
    public static void checkSmartExpress(Context context, Map map, OrderCallback callback) {
        WwdzNet.getInstance().createService(OrderService.class).smartExpress(map).subscribe(new WwdzObserver<WwdzNetResponse<ExpressCheckResultModel>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<ExpressCheckResultModel> expressCheckResultModelWwdzNetResponse) {
                if (callback != null){
                    callback.onError(expressCheckResultModelWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : expressCheckResultModelWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<ExpressCheckResultModel> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * Sends the seller's decision from the caller's map. Result handling matches confirmDelaySend:
     * the message or fallback text on failure, the untyped response on success.
     */
    public static void decideBySeller(Context context, Map map, OrderCallback callback) {
        WwdzNet.getInstance().createService(OrderService.class).sellerDecide(map).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Object> objectWwdzNetResponse) {
                if (callback != null){
                    callback.onError(objectWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : objectWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<Object> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * Sends the seller's confirmation for an order id wrapped in an OrderParamModel, with the same
     * relay as decideBySeller.
     */
    public static void confirmBySeller(Context context, String orderId, OrderCallback callback) {
        OrderParamModel orderParamModelParam = new OrderParamModel();
        orderParamModelParam.setOrderId(orderId);

        WwdzNet.getInstance().createService(OrderService.class).sellerConfirm(orderParamModelParam).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Object> objectWwdzNetResponse) {
                if (callback != null){
                    callback.onError(objectWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : objectWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<Object> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }


    /**
     * Marks receipt of the order by its id. Failure passes the message or fallback text, and
     * success passes the whole response.
     */
    public static void receiveOrder(Context context, String orderId, OrderCallback callback) {
        OrderParamModel orderParamModelParam = new OrderParamModel();
        orderParamModelParam.setOrderId(orderId);
        WwdzNet.getInstance().createService(OrderService.class).receive(orderParamModelParam).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Object> objectWwdzNetResponse) {
                if (callback != null) {
                    callback.onError(objectWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : objectWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<Object> baseResponse) {
                if (callback != null) {
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * Producer-side counterpart of queryAftermarketRecord, with the same id wrapping and
     * AfterSaleNewModel reply but a different endpoint.
     */
    public static void queryProducerAfterSaleRecord(Context context, String orderId, OrderCallback callback){
        OrderParamModel orderParamModelParam = new OrderParamModel();
        orderParamModelParam.setOrderId(orderId);
        WwdzNet.getInstance().createService(OrderService.class).producerAfterSaleRecord(orderParamModelParam).subscribe(new WwdzObserver<WwdzNetResponse<AfterSaleNewModel>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<AfterSaleNewModel> afterSaleNewModelWwdzNetResponse) {
                if (callback != null){
                    callback.onError(afterSaleNewModelWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : afterSaleNewModelWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<AfterSaleNewModel> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * Producer-side counterpart of decideBySeller, with an identical result relay.
     */
    public static void decideByProducer(Context context, Map map, OrderCallback callback){
        WwdzNet.getInstance().createService(OrderService.class).producerDecide(map).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Object> objectWwdzNetResponse) {
                if (callback != null){
                    callback.onError(objectWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : objectWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<Object> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * Fetches return information by order id. Success passes the ShopOrderModel response whole.
     */
    public static void queryReturnInfo(Context context, String orderId,OrderCallback callback){
        OrderParamModel orderParamModelParam = new OrderParamModel();
        orderParamModelParam.setOrderId(orderId);
        WwdzNet.getInstance().createService(OrderService.class).returnInfoQry(orderParamModelParam).subscribe(new WwdzObserver<WwdzNetResponse<ShopOrderModel>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<ShopOrderModel> shopOrderModelWwdzNetResponse) {
                if (callback != null) {
                    callback.onError(shopOrderModelWwdzNetResponse == null ? "服务器开小差,请稍后重试!": shopOrderModelWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<ShopOrderModel> baseResponse) {
                if (callback != null) {
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    public static void buyerSend2(Context context, Map map, OrderCallback callback){
        WwdzNet.getInstance().createService(OrderService.class).buyerSend(map).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Object> objectWwdzNetResponse) {
                if (callback != null){
                    callback.onError(objectWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : objectWwdzNetResponse.getMessage());
                }
            }

            // Success calls the no-argument onSuccess, so the response body is dropped and callers
            // learn only that the request went through.
            @Override
            public void onSuccess(WwdzNetResponse<Object> baseResponse) {
                if (callback != null){
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Same relay as buyerSend2: failure carries text, and success calls the no-argument onSuccess
     * and drops the response.
     */
    public static void applyRefund2(Context context, Map map, OrderCallback callback){
        WwdzNet.getInstance().createService(OrderService.class).applyRefund(map).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Object> objectWwdzNetResponse) {
                if (callback != null) {
                    callback.onError(objectWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : objectWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<Object> baseResponse) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Wraps the source under "source" and expects a URL string as the response data.
     */
    public static void fetchAfterSaleListUrl(Context context, String source, OrderCallback callback) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("source",source);

        WwdzNet.getInstance().createService(OrderService.class).afterSaleListUrl(hashMap).subscribe(new WwdzObserver<WwdzNetResponse<String>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<String> wwdzNetResponse) {
                if (callback != null) {
                    callback.onError(wwdzNetResponse == null ? "服务器开小差,请稍后重试!" : wwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<String> baseResponse) {
                // Success alone is not enough, because only non-empty data reaches onSuccess, as
                // the bare string. TextUtils.isEmpty treats null and "" alike, so a reply whose
                // data is "" goes to onError with the server message.
                if (callback != null&& !TextUtils.isEmpty(baseResponse.getData())) {
                     callback.onSuccess(baseResponse.getData());

                }else{
                    if (callback != null){
                        callback.onError(baseResponse.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Requests the shop fee with fixed "source" and "platformType" values and opens the unified
     * payment route when that succeeds. There is no callback, and a failure produces no feedback
     * at all.
     */
    public static void openUnifyPay(Context context,  String url){
        Map<String, Object> params = new HashMap<>();
        params.put("source", "android_mall");
        params.put("platformType", "3");

        WwdzNet.getInstance().createService(OrderService.class).addShopFee(params).subscribe(new WwdzObserver<WwdzNetResponse<String>>(context) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<String> baseResponse) {

            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                // The url is read only here, on success. Its operateType parameter, the response's
                // string data and the DO_NOTHING handle are passed to WWDZRouterJump.toUnifyPay.
                String operateType = Urls.getEncodeParams(url, false).get("operateType");
                WWDZRouterJump.toUnifyPay(context, response.getData(), operateType, PayResultHandleEnum.DO_NOTHING.getHandle());
            }
        });
    }

    /**
     * Sends the order out with the express company and number in the map. Failure yields the
     * server message, or the fallback text when no response came back.
     */
    public static void orderSendOut(Context context, Map map, OrderCallback callback) {
        // Unlike queryOrderStatus, success passes the whole Boolean response, not the bare value.
        WwdzNet.getInstance().createService(OrderService.class).orderSendOut(map).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                if (callback != null){
                    callback.onError(booleanWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : booleanWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<Boolean> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }

    /**
     * The receiver's address of an order waiting to be sent: the wait-send detail of the order.
     * Success passes the wrapped ShopOrderModel response.
     */
    public static void getOrderAddressDetail(Context context, String orderId, OrderCallback callback) {
        // Unlike the OrderParamModel methods, the id travels in a plain map under "orderId".
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        WwdzNet.getInstance().createService(OrderService.class).waitSendDetail(params).subscribe(new WwdzObserver<WwdzNetResponse<ShopOrderModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<ShopOrderModel> shopOrderModelWwdzNetResponse) {
                if (callback != null){
                    callback.onError(shopOrderModelWwdzNetResponse == null ? "服务器开小差,请稍后重试!" : shopOrderModelWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<ShopOrderModel> baseResponse) {
                if (callback != null){
                    callback.onSuccess(baseResponse);
                }
            }
        });
    }
}
