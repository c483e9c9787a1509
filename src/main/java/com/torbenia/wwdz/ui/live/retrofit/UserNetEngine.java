/*
 * Static entry points for live-room user requests. Each method gets a UserService proxy from the
 * WwdzNet singleton, calls one endpoint and subscribes an anonymous WwdzObserver that turns
 * onSuccess/onFailure into a ResultCallback.onResult(isSuccessful, data) call. The two report
 * methods throw away both outcomes. On failure the methods differ: some hand the error text to the
 * callback, others hand null, and some also show a toast. joinLiveLottery instead returns its
 * Observable without subscribing, so the caller owns the subscription and the error handling.
 */
package com.torbenia.wwdz.ui.live.retrofit;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.live.model.FootLive;
import com.torbenia.wwdz.ui.live.model.LiveConfirmOrderEntity;
import com.torbenia.wwdz.ui.live.model.LiveItemGuaranteeInfoModel;
import com.torbenia.wwdz.ui.live.model.PreLoadInfo;
import com.torbenia.wwdz.ui.live.model.QuitLiveRoom;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponReceiveResultModel;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class UserNetEngine {

    public static void reportUserBehavior(Context context, String url, Map<String,Object> reportParams){
        //上传用户行为至后台
        WwdzNet.getInstance().createService(UserService.class).reportUserBehavior(url,reportParams)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> response) {

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {

                    }
                });
    }

    /**
     * Same fire-and-forget pattern as reportUserBehavior, with the payload typed as Object because
     * its contents are never read.
     */
    public static void reportLiveHandTipBehavior(Context context, String uri, Map<String, Object> reportParams) {
        // 举手气泡行为上报
        WwdzNet.getInstance().createService(UserService.class).reportLiveHandTipBehaviorEvent(uri, reportParams)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
                               @Override
                               public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Object> response) {

                               }

                               @Override
                               public void onSuccess(@NonNull WwdzNetResponse<Object> response) {

                               }
                           }
                );
    }

    /**
     * 获取下一个直播间的预加载信息
     */
    public static void loadNextLivePlayInfo(Context context, Map<String, Object> params, final ResultCallback callback) {
        // The params map is sent as it is. On failure the callback receives (false, null) and the
        // error text only appears as a toast, so callers cannot read the message.
        WwdzNet.getInstance().createService(UserService.class).getNextLivePlayUrl(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<PreLoadInfo>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<PreLoadInfo> response) {
                        if (callback != null) {
                            // Uses the fixed notice text when the observer reports failure without
                            // a response object; otherwise the server-supplied message is shown.
                            String errorMsg = response != null ? response.getMessage() : "服务器开小差，请稍后重试！";
                            callback.onResult(false, null);
                            // The toast sits inside the callback null check, so a call made with a
                            // null callback fails silently.
                            ToastUtils.showToastText(context, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<PreLoadInfo> response) {
                        if ( callback != null) {
                            // data is the raw PreLoadInfo object, so the callback has to cast it;
                            // it is passed on without a null check.
                            callback.onResult(true, response.getData());
                        }
                    }
                });
    }

    /**
     * Same success/failure contract as loadNextLivePlayInfo, with a FootLive object as the success
     * data.
     */
    public static void loadLiveDrawer(Context context, Map<String, Object> params, final ResultCallback callback) {
        WwdzNet.getInstance().createService(UserService.class).queryLiveDrawer(params).subscribe(new WwdzObserver<WwdzNetResponse<FootLive>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<FootLive> response) {
                if (callback != null) {
                    String errorMsg = response != null ? response.getMessage() : "服务器开小差，请稍后重试！";
                    callback.onResult(false, null);
                    ToastUtils.showToastText(context, errorMsg);
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<FootLive> response) {
                if (callback != null) {
                    callback.onResult(true, response.getData());
                }
            }
        });
    }

    /**
     * List counterpart of loadLiveDrawer; the success data is a FootLive.LiveDrawerList, and
     * failure gives (false, null) plus a toast.
     */
    public static void loadLiveDrawerList(Context context, Map<String, Object> params, final ResultCallback callback) {
        WwdzNet.getInstance().createService(UserService.class).queryLiveDrawerList(params).subscribe(new WwdzObserver<WwdzNetResponse<FootLive.LiveDrawerList>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<FootLive.LiveDrawerList> response) {
                if (callback != null) {
                    String errorMsg = response != null ? response.getMessage() : "服务器开小差，请稍后重试！";
                    callback.onResult(false, null);
                    ToastUtils.showToastText(context, errorMsg);
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<FootLive.LiveDrawerList> response) {
                if (callback != null) {
                    callback.onResult(true, response.getData());
                }
            }
        });
    }

    public static void loadItemGuaranteeInfo(Context context, Map<String, Object> params, final ResultCallback callback) {
        WwdzNet.getInstance().createService(UserService.class).getLiveItemGuaranteeInfo(params).subscribe(new WwdzObserver<WwdzNetResponse<LiveItemGuaranteeInfoModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveItemGuaranteeInfoModel> response) {
                if (callback != null) {
                    String errorMsg = response != null ? response.getMessage() : "服务器开小差，请稍后重试！";
                    // Unlike the drawer loaders, failure passes the message string as data. The
                    // callback must check isSuccessful before casting: data is a String on failure
                    // and a LiveItemGuaranteeInfoModel on success.
                    callback.onResult(false, errorMsg);
                    ToastUtils.showToastText(context, errorMsg);
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<LiveItemGuaranteeInfoModel> response) {
                if (callback != null) {
                    callback.onResult(true, response.getData());
                }
            }
        });

    }

    public static void receiveCoupon(final Context context, Map<String, Object> params, final ResultCallback callback) {
        // Failure passes null to the callback and toasts the message; success passes the
        // CouponReceiveResultModel.
        WwdzNet.getInstance().createService(UserService.class).receive(params).subscribe(new WwdzObserver<WwdzNetResponse<CouponReceiveResultModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<CouponReceiveResultModel> response) {
                if (callback != null) {
                    String errorMsg = response != null ? response.getMessage() : "服务器开小差，请稍后重试！";
                    callback.onResult(false, null);
                    ToastUtils.showToastText(context, errorMsg);
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<CouponReceiveResultModel> response) {
                if (callback != null) {
                    callback.onResult(true, response.getData());
                }
            }
        });
    }

    /**
     * Wraps lotteryId in a one-entry body map {"lotteryId": lotteryId}. Nothing is sent until the
     * caller subscribes to the returned Observable.
     */
    public static Observable<WwdzNetResponse<LiveConfirmOrderEntity>> joinLiveLottery(String lotteryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("lotteryId", lotteryId);
        return WwdzNet.getInstance().createService(UserService.class).participateLiveLottery(params);
    }

    public static void loadCustomerServiceRoute(Context context, Map<String, Object> params, final ResultCallback callback) {
        WwdzNet.getInstance().createService(UserService.class).getLiveCustomerServiceRoute(params).subscribe(new WwdzObserver<WwdzNetResponse<String>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<String> response) {
                if (callback != null) {
                    String errorMsg = response != null ? response.getMessage() : "服务器开小差，请稍后重试！";
                    // Failure hands the message to the callback but, unlike the loaders above,
                    // shows no toast, so any user feedback is left to the caller.
                    callback.onResult(false, errorMsg);
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                // This amounts to a plain null check on callback.
                ResultCallback resultCallback = callback == null ? null : callback;
                if (resultCallback != null) {
                    callback.onResult(true, response.getData());
                }
            }
        });
    }

    // 直播间互动-退出直播间
    public static void quitLiveRoom2(Context context, Map<String, Object> params, final ResultCallback callback) {
        // The quitLiveRoom endpoint sets its own timeouts in @NetConfig. On failure the callback
        // gets (false, null), with no message and no toast.
        UserService service = WwdzNet.getInstance().createService(UserService.class);
        service.quitLiveRoom(params).subscribe(new WwdzObserver<WwdzNetResponse<QuitLiveRoom>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<QuitLiveRoom> response) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<QuitLiveRoom> response) {
                if (callback != null) {
                    callback.onResult(true, response.getData());
                }
            }
        });



    }
}
