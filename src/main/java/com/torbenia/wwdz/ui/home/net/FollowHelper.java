package com.torbenia.wwdz.ui.home.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.model.request.FollowRequest;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sends follow, unfollow and batch follow requests and reports the outcome through FollowCallback.
 * Every callback use is null-guarded, so a null callback is accepted.
 */
public class FollowHelper {

    /**
     * When isFollow is true, unifiedFollow is sent and event 8083 is posted on success. When it is
     * false, unifiedUnFollow is sent and 8084 is posted. On success the callback runs before the
     * event is posted.
     */
    public static void followOrUnfollow(Context context, boolean isFollow, String toId, String scene, FollowCallback followCallback) {
        FollowRequest followRequest = new FollowRequest();
        followRequest.setToId(toId);
        followRequest.setScene(scene);
        Observable<WwdzNetResponse<String>> netResponseObservable;
        if (isFollow) {
            netResponseObservable = WwdzNet.getInstance().createService(IFollowService.class).unifiedFollow(followRequest);
        } else {
            netResponseObservable = WwdzNet.getInstance().createService(IFollowService.class).unifiedUnFollow(followRequest);
        }
        netResponseObservable.subscribe(new WwdzObserver<WwdzNetResponse<String>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> errorResponse) {
                if (followCallback != null) {
                    // errorResponse can be null, so a fixed message is passed instead of its text.
                    followCallback.onError(errorResponse != null ? errorResponse.getMessage() : "服务器开小差,请稍后重试!");
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                if (followCallback != null) {
                    // The response data is passed as the single vararg value.
                    followCallback.onSuccess(response.getData());
                }
                // event codes: 8083 after follow, 8084 after unfollow
                if (isFollow) {
                    EventBusUtils.postEvent(new EventMessage<>(8083));
                } else {
                    EventBusUtils.postEvent(new EventMessage<>(8084));
                }
            }
        });
    }

    /**
     * param is posted unchanged as the request body. Unlike followOrUnfollow, no follow event is
     * posted afterwards.
     */
    public static void batchFollow(Context context, Map<String, Object> param, FollowCallback followCallback) {
        WwdzNet.getInstance().createService(IFollowService.class).unifiedBatchFollow(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Object> errorResponse) {
                        if (followCallback != null) {
                            followCallback.onError(errorResponse != null ? errorResponse.getMessage() : "服务器开小差,请稍后重试!");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                        if (followCallback != null) {
                            // A delivered response that is not marked successful goes to onError
                            // with its message.
                            if (response.isSuccess()) {
                                followCallback.onSuccess(response.getData());
                            } else {
                                followCallback.onError(response.getMessage());
                            }
                        }
                    }
                });
    }

    public interface FollowCallback {
        /**
         * Receives response data as varargs; followOrUnfollow and batchFollow each pass exactly
         * one value.
         */
        void onSuccess(Object... objects);

        void onError(String error);
    }

    public interface IFollowService {

        @NetConfig
        @POST("/facade/follow/unifiedFollow")
        Observable<WwdzNetResponse<String>> unifiedFollow(@Body FollowRequest params);

        @NetConfig
        @POST("/facade/follow/unifiedUnFollow")
        Observable<WwdzNetResponse<String>> unifiedUnFollow(@Body FollowRequest params);

        @NetConfig
        @POST("/content/mixFollow/unified/batch")
        Observable<WwdzNetResponse<Object>> unifiedBatchFollow(@Body Map<String, Object> params);
    }
}
