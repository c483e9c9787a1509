/*
 * Wraps the gift and recharge requests: each static method gets a service from WwdzNet, issues one
 * request, and subscribes with a WwdzObserver bound to the given context. On success the response
 * data goes to GiftCallback.onSuccess; on failure onError may be called, followed by a toast when
 * the network check passes. No state is shared between calls, and every method accepts a null
 * callback. The methods differ in whether null data reaches onSuccess and in what onError
 * receives.
 */
package com.torbenia.wwdz.ui.live.gift.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.gift.model.GiftPanelModel;
import com.torbenia.wwdz.ui.live.gift.model.GiftWeekModel;
import com.torbenia.wwdz.ui.live.gift.model.LiveCoinPayModel;
import com.torbenia.wwdz.ui.live.gift.model.RechargeCoinInfo;
import com.torbenia.wwdz.ui.live.gift.model.SendGiftModel;
import com.torbenia.wwdz.ui.pay.model.PayPageModel;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class LiveGiftNetEngine {

    /*获取礼物面板信息*/
    public static void loadUserGiftPanel(Context context, Map<String, Object> map, GiftCallback callback) {
        // Requests the gift panel using the caller's map as the body. On success the callback
        // fires only when the data is non-null, so a response with no data triggers neither
        // onSuccess nor onError.
        WwdzNet.getInstance().createService(LiveGiftService.class)
                .getUserGiftPanel(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<GiftPanelModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<GiftPanelModel> response) {
                        // The fixed fallback text is used only when there is no response object at
                        // all; a response whose message is null or empty passes that value to
                        // onError unchanged.
                        if(callback!= null){
                            callback.onError(response != null ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                        // The toast appears only when CommonUtil.checkNetworkAvailable(context)
                        // returns true, and unlike the callback it replaces an empty message with
                        // the fallback: a message of "" gives the callback "" but toasts the
                        // fallback.
                        if (CommonUtil.checkNetworkAvailable(context)) {
                            ToastUtils.showToastText(context, response != null&&!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<GiftPanelModel> response) {
                        if (callback != null && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        }
                    }
                });
    }
    /*获取礼物排行列表*/
    public static void loadLiveGiveGiftRank(Context context, Map<String, Object> map, GiftCallback callback){
        // Requests rank entries as ListData of GiftWeekModel, passing the map unchanged; failures
        // are handled as in loadUserGiftPanel.
        WwdzNet.getInstance().createService(LiveGiftService.class)
                .getLiveGiveGiftRank(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<GiftWeekModel>>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<GiftWeekModel>> response) {
                        if(callback!= null){
                            callback.onError(response != null ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                        if (CommonUtil.checkNetworkAvailable(context)) {
                            ToastUtils.showToastText(context, response != null&&!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ListData<GiftWeekModel>> response) {
                        // Unlike the panel request, this forwards getData() even when it is null,
                        // so the callback must accept a null ListData.
                        if(callback != null){
                            callback.onSuccess(response.getData());
                        }
                    }
                });
    }


    //获取直播币充值支付信息
    public static void loadLiveCoinPayInfo(Context context, Map<String, Object> map, GiftCallback callback){
        // Requests pay info for a coin recharge and passes the LiveCoinPayModel, possibly null,
        // straight to onSuccess.
        WwdzNet.getInstance().createService(LiveGiftService.class)
                .getLiveCoinPayInfo(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveCoinPayModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<LiveCoinPayModel> response) {
                        if(callback!= null){
                            callback.onError(response != null ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                        if (CommonUtil.checkNetworkAvailable(context)) {
                            ToastUtils.showToastText(context, response != null&&!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveCoinPayModel> response) {
                        if (callback != null) {
                            callback.onSuccess(response.getData());
                        }
                    }
                });
    }

    //支付页信息
    public static void loadPayPage(Context context, String paymentNo, GiftCallback callback) {
        // Builds its own one-entry body from paymentNo and calls PayService rather than
        // LiveGiftService, so the callback gets a PayPageModel, possibly null; a null paymentNo is
        // stored as a null value under the key.
        Map<String, Object> map = new HashMap<>();
        map.put("payOrderNo", paymentNo);
        WwdzNet.getInstance().createService(PayService.class).getPayPageInfo(map).subscribe(new WwdzObserver<WwdzNetResponse<PayPageModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<PayPageModel> response) {
                if(callback!= null){
                    callback.onError(response != null ? response.getMessage() : "网络开小差了，请稍后再试~");
                }
                if (CommonUtil.checkNetworkAvailable(context)) {
                    ToastUtils.showToastText(context, response != null&&!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "网络开小差了，请稍后再试~");
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<PayPageModel> response) {
                if(callback != null){
                    callback.onSuccess(response.getData());
                }
            }
        });
    }
    //充值币信息
    public static void loadRechargeCoinProducts(Context context, Map<String, Object> map, GiftCallback callback) {
        // Fetches the recharge panel as RechargeCoinInfo and forwards it even when null, with the
        // same failure handling as the other requests.
        WwdzNet.getInstance().createService(LiveGiftService.class)
                .getRechargeCoinProductList(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<RechargeCoinInfo>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<RechargeCoinInfo> response) {
                        if(callback!= null){
                            callback.onError(response != null ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                        if(CommonUtil.checkNetworkAvailable(context)){
                            ToastUtils.showToastText(context, response != null&&!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<RechargeCoinInfo> response) {
                        if(callback != null){
                            callback.onSuccess(response.getData());
                        }
                    }
                });
    }

    /*发送礼物*/
    public static void sendLiveGift(Context context, Map<String, Object> map, GiftCallback callback) {
        // Sends a gift with the caller's map; this is the one method whose onError argument is the
        // whole WwdzNetResponse rather than a message string.
        WwdzNet.getInstance().createService(LiveGiftService.class)
                .giveLiveGift(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<SendGiftModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<SendGiftModel> response) {
                        // onError fires only when a response exists, so a failure with no response
                        // reaches the caller only through the toast and the debug log.
                        if(callback!= null && response != null){
                            callback.onError(response);
                        }
                        if (CommonUtil.checkNetworkAvailable(context)) {
                            ToastUtils.showToastText(context, response != null&&!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                        // Joins errorType and response by string concatenation, so a null response
                        // is logged as "null".
                        LogConfig.logDebug("onFailure"+ errorType + "/"+ response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SendGiftModel> response) {
                        // As in the panel request, a success with no SendGiftModel calls nothing
                        // on the callback.
                        if (callback != null && response.getData() != null) {
                            callback.onSuccess(response.getData());
                        }
                    }
                });
    }


}
