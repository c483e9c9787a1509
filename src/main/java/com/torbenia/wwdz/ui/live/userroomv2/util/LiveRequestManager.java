/*
 * Static helpers for live-room requests through WwdzNet's LiveService. getCurrentGoods returns an
 * Observable for the caller to subscribe to, while the two mystery-box methods subscribe
 * themselves with a WwdzObserver and report through the optional MysteryBoxCallback before showing
 * a toast or result dialog on success. showMysteryBoxResult is the short form of
 * showMysteryBoxResultDetail.
 */
package com.torbenia.wwdz.ui.live.userroomv2.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.resource.model.MysteryBoxListResultBean;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.BlindShootSuccessDialog;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class LiveRequestManager {
    /**
     * Returns without subscribing. Any error becomes a freshly constructed WwdzNetResponse, so
     * subscribers get a normal item instead of onError and must inspect the response itself.
     */
    public static Observable<WwdzNetResponse<BodyBean>> getCurrentGoods(String roomId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return WwdzNet.getInstance()
                .createService(LiveService.class)
                .getLiveCurrentGoods(params)
                .onErrorReturn(new Function<Throwable, WwdzNetResponse<BodyBean>>() {
                    @Override
                    public WwdzNetResponse<BodyBean> apply(Throwable throwable) throws Exception {
                        return new WwdzNetResponse<>();
                    }
                });
    }

    /**
     * callback may be null; on success it is notified before the toast shows.
     */
    public static void openMysteryBox(Context context, String mysteryBoxId, MysteryBoxCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mysteryBoxId", mysteryBoxId);
        WwdzNet.getInstance()
                .createService(LiveService.class)
                .noticeOpenMysteryBox(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
                    @Override
                    public void onFailure(final WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Object> response) {
                        // Failure only notifies the callback; this method shows no toast for it.
                        if (callback != null) {
                            callback.onFail();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        ToastUtils.showToastText(context, "已提醒主播开盒～");
                    }
                });
    }

    public static void showMysteryBoxResult(Context context, String mysteryBoxId) {
        // Sends empty strings for sub-id and seq rather than leaving those keys out, and passes no
        // callback.
        showMysteryBoxResultDetail(context, mysteryBoxId, "", "", null);
    }

    public static void showMysteryBoxResultDetail(Context context, String mysteryBoxId, String mysteryBoxSubId,
                                                  String seq, MysteryBoxCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mysteryBoxId", mysteryBoxId);
        params.put("mysteryBoxSubId", mysteryBoxSubId);
        params.put("seq", seq);
        WwdzNet.getInstance()
                .createService(LiveService.class)
                .queryMysteryBoxResultList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<MysteryBoxListResultBean>>(context) {
                    @Override
                    public void onFailure(final WwdzNetErrorType errorType, @Nullable WwdzNetResponse<MysteryBoxListResultBean> response) {
                        if (callback != null) {
                            callback.onFail();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<MysteryBoxListResultBean> response) {
                        // The callback fires first, then response.getData() goes into a
                        // BlindShootSuccessDialog built with false and shown on context; a failure
                        // only notifies the callback.
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        BlindShootSuccessDialog dialog = BlindShootSuccessDialog.newInstance(response.getData(), false);
                        dialog.showDialog(context);
                    }
                });
    }

    /**
     * Notified from the observer's failure or success path, before any toast or dialog; every use
     * here null-checks it.
     */
    public interface MysteryBoxCallback {
        void onFail();
        void onSuccess();
    }
}
