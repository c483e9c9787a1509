/*
 * An ARouter interceptor that rewrites or takes over three groups of route paths. Live-room
 * aliases are sent to NewLiveUserRoomActivity under one path and continue at once. The universal
 * order-detail path is interrupted, and an order query opens the returned URL or falls back to the
 * order detail page. The live-apply paths wait on a network fetch, then continue with the result
 * in the extras or interrupt. Other paths, and exceptions thrown while routing, reach the final
 * onContinue.
 */
package com.torbenia.wwdz.ui.live.intercepter;

import android.content.Context;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.ui.im.model.CheckOrderModel;
import com.torbenia.wwdz.ui.live.activity.ApplyLiveBroadcastActivity;
import com.torbenia.wwdz.ui.live.model.LiveRoomApplyInfoModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.util.Map;

/**
 * The priority sets this interceptor's place in ARouter's interceptor chain.
 */
@Interceptor(priority = 6)
public class LiveInterceptor implements IInterceptor {

    @Override
    public void process( Postcard postcard, InterceptorCallback callback) {
        try {
            // All three aliases end on the same destination and path, so later code sees only
            // "/live/userRoomRefactor".
            if(postcard.getPath().equals("/live_room")
                    || postcard.getPath().equals("/live/room")
                    || postcard.getPath().equals("/live/userRoomRefactor")) {
                resetParams("/live/userRoomRefactor",postcard.getExtras());
                postcard.setDestination(NewLiveUserRoomActivity.class);
                postcard.setPath("/live/userRoomRefactor");
             } else if (postcard.getPath().equals("/order/detail/universal")) {
                        // Captured as final for the async callbacks; the orderId is null when the
                        // extra is absent.
                        final Context context = postcard.getContext();
                        final String orderId = postcard.getExtras().getString("orderId");
                        OrderServiceImpl.queryOrderCloud(context, orderId, new OrderCallback() {
                        @Override
                        public void onSuccess(Object... objects) {
                            try {
                                // Each result is cast to a response of CheckOrderModel. A
                                // different type throws here and falls back to the plain order
                                // detail. A response with null data opens nothing.
                                for (Object result:objects){
                                    WwdzNetResponse<CheckOrderModel> model = (WwdzNetResponse<CheckOrderModel>)result;
                                    if(model.getData() != null){
                                        SchemeUtil.openUrl(context, model.getData().getUrl());
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                WWDZRouterJump.toOrderDetail(context, orderId, 1);
                            }

                        }
                        @Override
                        public void onError(Object o) {
                            // On a failed query the plain order detail page opens instead.
                            WWDZRouterJump.toOrderDetail(context, orderId, 1);
                        }
                    });
                    // The original navigation is interrupted; the callbacks above open the
                    // target themselves.
                    callback.onInterrupt(new RuntimeException("order detail opened by interceptor"));
                    // Returning keeps the shared onContinue at the end from also firing after the
                    // interrupt.
                    return;
            } else if((postcard.getPath().equals("/apply/live") || postcard.getPath().equals("/live/apply"))){
                // 入驻直播
                LiveNetEngine.fetchRoomApplyInfo(postcard.getContext(), new ResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, Object data) {
                        // On failure a warning is logged and the navigation is interrupted.
                        if (data != null && isSuccess) {
                            // A successful result must be a LiveRoomApplyInfoModel; it is stored
                            // in the extras before continuing so the destination receives it.
                            LiveRoomApplyInfoModel model = (LiveRoomApplyInfoModel) data;
                            postcard.getExtras().putSerializable("apply_live_data_key", model);
                            postcard.setDestination(ApplyLiveBroadcastActivity.class);
                            postcard.setPath("/live/apply");
                            callback.onContinue(postcard);
                        } else {
                            LogConfig.logWarn("lmn fetchLiveRoomApplyInfo error ");
                            callback.onInterrupt(new RuntimeException("fetchLiveRoomApplyInfo error"));
                        }
                    }
                });
                // The callback fires later from the network result; without this return,
                // onContinue would run at once with the unchanged postcard.
                return;
            }

        }catch (Exception e){
            // An exception is printed and navigation continues with the postcard as it stands,
            // even if partly changed.
            e.printStackTrace();
        }
        callback.onContinue(postcard);
    }

    /**
     * Builds a key-to-string map of the bundle's extras, using an empty string for null values; a
     * null or empty bundle gives an empty map.
     */
    private void resetParams(String path, Bundle bundle){
        Map<String,String> map = new ArrayMap<>();
        if(bundle != null && !bundle.isEmpty()) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value == null) {
                    map.put(key, "");
                } else {
                    map.put(key, String.valueOf(value));
                }
            }
        }
    }

    /**
     * No setup is done when ARouter initialises the interceptor.
     */
    @Override
    public void init(Context context) {

    }
}
