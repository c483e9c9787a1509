/*
 * Sends a request asking for a subsidy goods explanation for one item in one room through
 * LiveService, and relays the result to an optional ExplainCallback. The string IDs are parsed to
 * ints before the call. The observer forwards a success response to onExplainSuccess and a
 * failure, whose response may be null, to onExplainFailure.
 */
package com.torbenia.wwdz.ui.live.userroom.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.HashMap;
import java.util.Map;

public class LiveAskExplainUtils {
    public static void askSubsidyExplain(Context context, String roomId, String itemId, int sceneType, ExplainCallback callback) {
        try {
            Map<String, Object> map = new HashMap<>();
            // Integer.parseInt throws on null or non-numeric IDs such as "abc". The catch below
            // then only prints the stack trace, so the callback is never called.
            map.put("roomId", Integer.parseInt(roomId));
            map.put("itemId", Integer.parseInt(itemId));
            map.put("sceneType", sceneType);
            // The request body carries both IDs as numbers and sceneType unchanged. The observer
            // is built with the given context and NetNotifyStyle.DIALOG_NOT_TOAST.
            WwdzNet.getInstance().createService(LiveService.class)
                    .askSubsidyGoodsExplain(map).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context, NetNotifyStyle.DIALOG_NOT_TOAST) {

                @Override
                public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Object> wwdzNetResponse) {
                    // The callback may be null. The request is still sent, and its outcome is
                    // simply dropped.
                    if (callback != null) {
                        callback.onExplainFailure(wwdzNetResponse);
                    }
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<Object> wwdzNetResponse) {
                    if (callback != null) {
                        callback.onExplainSuccess(wwdzNetResponse);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface ExplainCallback {

        void onExplainSuccess(WwdzNetResponse<Object> wwdzNetResponse);

        void onExplainFailure(WwdzNetResponse<Object> wwdzNetResponse);
    }
}
