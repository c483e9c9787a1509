/*
 * Runs the rank and fan-detail requests of ILiveFansService and reports each outcome to an
 * ILiveFansCallback. Each method creates the service, subscribes a WwdzObserver built with the
 * stored context, and forwards either the response data or an error message. The three methods
 * share one pattern and keep no state besides the context, so they can be called in any order and
 * more than once. A null callback simply drops the result.
 */
package com.torbenia.wwdz.ui.live.fans.model.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.ui.live.fans.model.LiveFansRankModel;
import com.torbenia.wwdz.ui.live.fans.model.LiveFansTaskRecordModel;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;
import java.util.Map;

/**
 * 粉丝相关业务
 */
public class LiveFansServiceImpl {

    /**
     * Handed to every WwdzObserver this class creates, and kept for the object's lifetime.
     */
    private final Context mContext;

    public LiveFansServiceImpl(Context context) {
        mContext = context;
    }

    /**
     * Posts the map to the daily rank endpoint; the callback gets the List<LiveFansRankModel> as
     * objects[0].
     */
    public void getLiveFansDailyRank(Map<String,Object> map, ILiveFansCallback callback){
        WwdzNet.getInstance()
                .createService(ILiveFansService.class)
                .getLiveFansDailyRank(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<LiveFansRankModel>>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<LiveFansRankModel>> response) {
                        if (callback != null) {
                            // The message comes from the response when there is one; with no
                            // response the fixed network-error text is reported instead.
                            callback.onError(response != null ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<LiveFansRankModel>> response) {
                        if (callback != null) {
                            // The argument's static type is List, not Object[], so Java wraps it
                            // as a one-element array. A null data value therefore arrives as
                            // objects[0] == null, not as a null array.
                            callback.onSuccess(response.getData());
                        }
                    }
                });
    }

    /**
     * Same flow as getLiveFansDailyRank, against the overall rank endpoint.
     */
    public void getLiveFansRank(Map<String,Object> map, ILiveFansCallback callback){
        WwdzNet.getInstance()
                .createService(ILiveFansService.class)
                .getLiveFansRank(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<LiveFansRankModel>>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<LiveFansRankModel>> response) {
                        if (callback != null) {
                            callback.onError(response != null ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<LiveFansRankModel>> response) {
                        if (callback != null) {
                            callback.onSuccess(response.getData());
                        }
                    }
                });
    }

    /**
     * Same flow again; here objects[0] is a List<LiveFansTaskRecordModel>, possibly null.
     */
    public void getUserFansDetail(Map<String,Object> map, ILiveFansCallback callback){
        WwdzNet.getInstance()
                .createService(ILiveFansService.class)
                .getUserFansDetail(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<LiveFansTaskRecordModel>>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<LiveFansTaskRecordModel>> response) {
                        if (callback != null) {
                            callback.onError(response != null ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<LiveFansTaskRecordModel>> response) {
                        if (callback != null) {
                            callback.onSuccess(response.getData());
                        }
                    }
                });
    }
}
