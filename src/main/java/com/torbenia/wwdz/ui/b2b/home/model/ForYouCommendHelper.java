/*
 * Fetches the follow-user recommendation list with one POST and passes the outcome to a callback
 * supplied by the caller. getForYouCommendData creates the service through WwdzNet, sends the
 * params map as the request body and subscribes a WwdzObserver. Both onFailure and a response
 * whose isSuccess() is false end in onError, and only a successful response reaches onSuccess.
 * With a null callback the request is still sent, but its result is dropped.
 */
package com.torbenia.wwdz.ui.b2b.home.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ForYouCommendHelper {

    /**
     * Marks annotated ints as limited to 1, 2 or 3, the page codes below; lint checks this, but
     * nothing does at run time.
     */
    @IntDef({
            EForYouType.PAGE_AUCTION,
            EForYouType.PAGE_MAIN,
            EForYouType.PAGE_FOLLOW
    })
    public @interface EForYouType {
        int PAGE_AUCTION = 1; // 竞拍页
        int PAGE_MAIN = 2;    // 首页
        int PAGE_FOLLOW = 3;
    }

    public interface IForYouService {
        @NetConfig
        @POST("/content/mixRecommend/follow/user/list")
        Observable<WwdzNetResponse<ForYouRecommendModel>> getFollowUserList(@Body Map<String, Object> map);
    }

    public interface IForYouCallback {
        void onError(String message);

        void onSuccess(ForYouRecommendModel response);
    }

    public static void getForYouCommendData(Context context, Map<String, Object> params, IForYouCallback callback) {
        WwdzNet.getInstance()
                .createService(IForYouService.class)
                .getFollowUserList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<ForYouRecommendModel>>(context) {

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<ForYouRecommendModel> response) {
                        if (callback != null) {
                            // Uses the response's own message and falls back to a fixed text when
                            // that message is null or empty; onSuccess uses the same fallback
                            // text.
                            String message = !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";
                            callback.onError(message);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ForYouRecommendModel> t) {
                        if (callback != null) {
                            // A delivered response can still carry a failure status, so
                            // isSuccess() chooses between onSuccess and onError, and getData() is
                            // passed on even when it is null.
                            if (t.isSuccess()) {
                                callback.onSuccess(t.getData());
                            } else {
                                String message = !TextUtils.isEmpty(t.getMessage()) ? t.getMessage() : "\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";
                                callback.onError(message);
                            }
                        }
                    }
                });
    }
}
