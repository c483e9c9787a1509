package com.torbenia.wwdz.ui.im.subaccount.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.ui.im.model.BalanceChatModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiCallback;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 客服分流: asks the server which of a shop's staff accounts takes a new chat
 * (IMApiService.getShopEmployeeId) and hands back that account as a one-to-one BalanceChatModel.
 * An empty answer or a failure reaches onError with the server's message.
 */
public class IMBalanceUtils {

    private static final String NET_ERROR = "网络开小差了，请稍后再试~";

    private IMBalanceUtils() {
    }

    /** The chat for a shop (shopId) or a shop owner (userId); the caller passes one and leaves the other "". */
    public static void fetchChatByShopAndUser(String shopId, String userId, IMApiCallback<BalanceChatModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId == null ? "" : shopId);
        params.put("userId", userId == null ? "" : userId);
        fetch(params, callback);
    }

    /** The chat for the shop whose owner's user id is given. */
    public static void fetchChatByShopUserId(String shopUserId, IMApiCallback<BalanceChatModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", shopUserId == null ? "" : shopUserId);
        fetch(params, callback);
    }

    private static void fetch(Map<String, Object> params, final IMApiCallback<BalanceChatModel> callback) {
        WwdzNet.getInstance().createService(IMApiService.class)
                .getShopEmployeeId(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(null) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        if (callback == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(response.getData())) {
                            callback.onError(messageOf(response));
                            return;
                        }
                        BalanceChatModel model = new BalanceChatModel();
                        model.setChatId(response.getData());
                        model.setGroup(false);
                        callback.onSuccess(model);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> response) {
                        if (callback != null) {
                            callback.onError(messageOf(response));
                        }
                    }
                });
    }

    private static String messageOf(WwdzNetResponse<?> response) {
        return response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : NET_ERROR;
    }
}
