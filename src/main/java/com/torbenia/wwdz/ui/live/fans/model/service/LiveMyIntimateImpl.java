/*
 * Wraps the fan intimacy endpoints. A static helper only builds the level-rights Observable for a
 * room, and three instance methods subscribe to the fans-task, follow and intimacy-info requests
 * and report to a LiveMyIntimateCallback. Each instance method reports through its own pair of
 * error and success methods, so one listener object can serve all three calls. The static helper
 * leaves subscription, and so the request itself, to its caller.
 */
package com.torbenia.wwdz.ui.live.fans.model.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.ui.live.fans.model.LiveMyIntimateModel;
import com.torbenia.wwdz.ui.live.fans.myright.model.UserRightEntity;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的亲密
 */
public class LiveMyIntimateImpl {

    /**
     * Context passed to each WwdzObserver created by the instance methods; the static helper does
     * not use it.
     */
    private final Context mContext;

    public LiveMyIntimateImpl(Context context) {
        mContext = context;
    }

    /**
     * Builds a body holding only roomId and returns the Observable unsubscribed.
     * LiveMyLevelRightFragment subscribes to it, and that is what sends the request.
     */
    public static Observable<WwdzNetResponse<UserRightEntity>> getMyLevelRight(String roomId){
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        return WwdzNet.getInstance()
                .createService(ILiveFansService.class)
                .getMyLevelRight(map);
    }

    /**
     * Methods come in pairs per call: doFansTask uses doFansTaskError and donFansTaskSuccess,
     * getInfo uses getInfoError and getInfoSuccess, and doFollowTask uses followError and
     * followSuccess.
     */
    public interface LiveMyIntimateCallback{
        void doFansTaskError(String message);
        void donFansTaskSuccess();
        void getInfoError(String message);
        void getInfoSuccess(LiveMyIntimateModel model);
        void followError(String message);
        void followSuccess(boolean success);
    }

    /**
     * 处理粉丝任务
     */
    public void doFansTask(Map<String,Object> map,LiveMyIntimateCallback listener){
        WwdzNet.getInstance()
                .createService(ILiveFansService.class)
                .doFansTask(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> response) {
                        if (listener != null) {
                            // With no response, the fixed network-error text is reported instead
                            // of a server message.
                            listener.doFansTaskError(response != null ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (listener != null) {
                            // The Boolean payload is ignored here: any successful response counts
                            // as success, whatever its value.
                            listener.donFansTaskSuccess();
                        }
                    }
                });
    }

    /**
     * 处理关注操作
     */
    public void doFollowTask(Map<String,Object> map,LiveMyIntimateCallback listener){
        WwdzNet.getInstance()
                .createService(ILiveFansService.class)
                .doFollowTask(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> response) {
                        if (listener != null) {
                            listener.followError(response != null ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (listener != null) {
                            // The Boolean payload is unboxed into followSuccess's boolean
                            // parameter, so this path relies on the server sending a non-null
                            // value.
                            listener.followSuccess(response.getData());
                        }
                    }
                });
    }

    /**
     *  获取粉丝亲密值信息
     */
    public void getInfo(Map<String,Object> map,LiveMyIntimateCallback listener){
        WwdzNet.getInstance()
                .createService(ILiveFansService.class)
                .getMyFansIntimateInfo(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveMyIntimateModel>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<LiveMyIntimateModel> response) {
                        if (listener != null) {
                            listener.getInfoError(response != null ? response.getMessage() : "网络开小差了，请稍后再试~");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveMyIntimateModel> response) {
                        // A success without data calls neither getInfoSuccess nor getInfoError, so
                        // the listener hears nothing for that response.
                        if (listener != null && response.getData() != null) {
                            listener.getInfoSuccess(response.getData());
                        }
                    }
                });
    }
}
