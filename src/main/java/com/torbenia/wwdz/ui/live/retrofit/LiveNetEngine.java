/*
 * Wraps the live-room endpoints of LiveService, obtained from WwdzNet.getInstance().createService,
 * in static helpers for the UI. Each request helper except requestHandTip subscribes an anonymous
 * WwdzObserver and reports through ResultCallback.onResult with a success flag and a payload. The
 * payload is true with the response data (the whole response in some helpers), or false with an
 * error text. Failures take one of two shapes. Some helpers split off ERROR_BUSINESS, which is
 * only toasted with a per-call fallback text, from other errors, which go to the callback. Most
 * others send every failure to the callback, often with a toast. requestHandTip instead returns
 * its Observable for the caller to subscribe, and logEvent and writeLog tag lines for LogConfig.
 */
package com.torbenia.wwdz.ui.live.retrofit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.home.model.LiveBannerBean;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.live.handtip.model.HandTipExtraInfo;
import com.torbenia.wwdz.ui.live.handtip.model.HandTipStatusInfo;
import com.torbenia.wwdz.ui.live.model.LiveOfficialChannelModel;
import com.torbenia.wwdz.ui.live.model.LivePreviewModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomApplyInfoModel;
import com.torbenia.wwdz.ui.live.model.MoreLiveConfig;
import com.torbenia.wwdz.ui.live.model.RankData;
import com.torbenia.wwdz.ui.live.model.calendar.LiveCalendarRemindBean;
import com.torbenia.wwdz.ui.live.model.channel.LiveDetailModel;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import com.torbenia.wwdz.ui.live.model.user.LiveUserBehaviorStatusBean;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state: every member is static, and each call asks WwdzNet for the LiveService instance
 * again.
 */
public class LiveNetEngine {

    /**
     * Package-private so observer classes elsewhere in this package, such as LiveNetEngine$1, can
     * log through the private writeLog.
     */
    static void logEvent(String msg) {
        writeLog(msg);
    }

    /**
     * 用户进入直播间
     */
    public static void enterRoom(Context context, Map<String, Object> params) {
        // Fire-and-forget: there is no callback and both handlers are empty, so the caller never
        // learns whether entering the room succeeded and these handlers add nothing on failure.
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .userInto(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                    @Override
                    public void onSuccess(WwdzNetResponse<Boolean> wwdzNetResponse) {
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> wwdzNetResponse) {
                    }
                });
    }

    /**
     * 请求挂起
     */
    public static void startSuspend2(Context context, ResultCallback callback) {
        // Requests suspension. The observer is built with NetNotifyStyle.TOAST, which only this
        // helper and cancelSuspend pass; all others pass just the context.
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .startSuspend()
                .subscribe(new WwdzObserver<WwdzNetResponse<Integer>>(context, NetNotifyStyle.TOAST) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Integer> wwdzNetResponse) {
                        // Only non-business errors reach the callback, as false with the server
                        // message. For example, a non-business error arriving with a null response
                        // gives onResult(false, default text). Business errors skip the callback
                        // entirely.
                        if (errorType != WwdzNetErrorType.ERROR_BUSINESS) {
                            if (callback != null) {
                                callback.onResult(false, wwdzNetResponse != null ? wwdzNetResponse.getMessage() : "服务器开小差，请稍后重试！");
                            }
                        } else {
                            // Falls back to the fixed suspend text when the response is null or
                            // its message is empty.
                            ToastUtils.showToastText(context, wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage()) ? wwdzNetResponse.getMessage() : "挂起请求失败，请稍后再试");
                            // writeLog joins without a separator, so this logs as
                            // LiveNetEngineonBusinessFailure.
                            logEvent("onBusinessFailure");
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<Integer> wwdzNetResponse) {
                        // Passes the Integer data, whatever getData() returns, null included.
                        if (callback != null) {
                            callback.onResult(true, wwdzNetResponse.getData());
                        }
                        // Logged after the callback check, so success is logged whether or not a
                        // callback was given.
                        logEvent("onSuccess");
                    }
                });
    }

    /**
     * 取消挂起
     */
    public static void cancelSuspend(Context context, ResultCallback callback) {
        // Same failure handling as startSuspend2 with its own fallback text; success additionally
        // shows a fixed confirmation toast.
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .cancleSuspend()
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context, NetNotifyStyle.TOAST) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> wwdzNetResponse) {
                        // Business errors get the cancel-specific fallback text and are logged as
                        // onBusinessFailure, just as in startSuspend2.
                        if (errorType != WwdzNetErrorType.ERROR_BUSINESS) {
                            if (callback != null) {
                                callback.onResult(false, wwdzNetResponse != null ? wwdzNetResponse.getMessage() : "服务器开小差，请稍后重试！");
                            }
                        } else {
                            ToastUtils.showToastText(context, wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage()) ? wwdzNetResponse.getMessage() : "取消挂起失败，请稍后再试");
                            logEvent("onBusinessFailure");
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<Boolean> wwdzNetResponse) {
                        // The callback gets the Boolean data first; the toast and log below follow
                        // it.
                        if (callback != null) {
                            callback.onResult(true, wwdzNetResponse.getData());
                        }
                        // The confirmation toast appears even when callback is null.
                        ToastUtils.showToastText(context, "已取消挂起");
                        logEvent("onSuccess");
                    }
                });
    }

    /**
     * 订阅日历直播提醒
     */
    public static void subscribeCalendarLiveItem2(Context context, Map<String, Object> params, ResultCallback callback) {
        // No business split here: every failure type reaches the callback as false with a message
        // and is also toasted.
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .subscribeCalendarLiveItem(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveCalendarRemindBean>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveCalendarRemindBean> response) {
                        // The toast sits inside the callback's null check, so a caller that passes
                        // no callback gets no error toast either.
                        if (callback != null) {
                            String errorMsg = response != null ? response.getMessage() : "服务器开小差，请稍后重试！";
                            callback.onResult(false, errorMsg);
                            ToastUtils.showToastText(context, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveCalendarRemindBean> response) {
                        // Passes the LiveCalendarRemindBean data, whatever getData() returns.
                        if (callback != null) {
                            callback.onResult(true, response.getData());
                        }
                    }
                });
    }

    /**
     * 移除预告直播
     */
    public static void removePreviewLiveItem2(Context context, Map<String, Object> params, ResultCallback callback) {
        // Same failure and success handling as subscribeCalendarLiveItem2, for a Boolean result.
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .removePreviewLiveItem(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
                        // As in subscribeCalendarLiveItem2, passing no callback also suppresses
                        // the error toast.
                        if (callback != null) {
                            String errorMsg = response != null ? response.getMessage() : "服务器开小差，请稍后重试！";
                            callback.onResult(false, errorMsg);
                            ToastUtils.showToastText(context, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (callback != null) {
                            callback.onResult(true, response.getData());
                        }
                    }
                });
    }

    /**
     * 得到新版直播间的商品列表
     */
    public static void fetchNewLiveGoodsList(Context context, Map<String, Object> params, ResultCallback callback) {
        // Same handling as subscribeCalendarLiveItem2; on success the callback gets the RankData
        // payload.
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .queryNewLiveGoodsList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<RankData>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<RankData> response) {
                        if (callback != null) {
                            String errorMsg = response != null ? response.getMessage() : "服务器开小差，请稍后重试！";
                            callback.onResult(false, errorMsg);
                            ToastUtils.showToastText(context, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<RankData> response) {
                        // RankData goes straight through, so a null payload reaches the callback
                        // as (true, null).
                        if (callback != null) {
                            callback.onResult(true, response.getData());
                        }
                    }
                });
    }

    /**
     * 得到直播间的热榜
     */
    public static void fetchLiveHeatRank(Context context, Map<String, Object> params, ResultCallback callback) {
        // Same handling as fetchNewLiveGoodsList, on the heat-rank endpoint with the same RankData
        // result type.
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .queryLiveHeatRank(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<RankData>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<RankData> response) {
                        if (callback != null) {
                            String errorMsg = response != null ? response.getMessage() : "服务器开小差，请稍后重试！";
                            callback.onResult(false, errorMsg);
                            ToastUtils.showToastText(context, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<RankData> response) {
                        if (callback != null) {
                            callback.onResult(true, response.getData());
                        }
                    }
                });
    }

    /**
     * 开启录制
     */
    public static void startRecord(Context context, ResultCallback callback) {
        // Starts recording.
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .startTask()
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> wwdzNetResponse) {
                        // Non-business errors reach the callback with the message or the default
                        // text. Business errors are only toasted with the start-recording fallback
                        // text and, unlike startSuspend2, are not logged.
                        if (errorType != WwdzNetErrorType.ERROR_BUSINESS) {
                            if (callback != null) {
                                callback.onResult(false, wwdzNetResponse != null ? wwdzNetResponse.getMessage() : "服务器开小差，请稍后重试！");
                            }
                        } else {
                            ToastUtils.showToastText(context, wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage()) ? wwdzNetResponse.getMessage() : "开始录制失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<Boolean> wwdzNetResponse) {
                        if (callback != null) {
                            // Passes the whole WwdzNetResponse rather than getData(), so the
                            // receiver must unwrap it; endRecord does the same.
                            callback.onResult(true, wwdzNetResponse);
                        }
                    }
                });
    }

    /**
     * 关闭录制
     */
    public static void endRecord(Context context, ResultCallback callback) {
        // Ends recording. Failures are split as in startRecord, but success also shows a toast.
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .endTask()
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                    @Override
                    public void onSuccess(WwdzNetResponse<Boolean> wwdzNetResponse) {
                        // Toasts the server message, or an empty string when the response or its
                        // message is missing, before notifying the callback.
                        ToastUtils.showToastText(context, wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage()) ? wwdzNetResponse.getMessage() : "");
                        if (callback != null) {
                            // As in startRecord, the callback gets the whole response, not its
                            // data.
                            callback.onResult(true, wwdzNetResponse);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> wwdzNetResponse) {
                        if (errorType != WwdzNetErrorType.ERROR_BUSINESS) {
                            if (callback != null) {
                                callback.onResult(false, wwdzNetResponse != null ? wwdzNetResponse.getMessage() : "服务器开小差，请稍后重试！");
                            }
                        } else {
                            // Business failures toast the end-recording fallback text when the
                            // response or its message is missing.
                            ToastUtils.showToastText(context, wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage()) ? wwdzNetResponse.getMessage() : "结束录制失败，请稍后再试");
                        }
                    }
                });
    }

    /**
     * 获取抽奖信息
     */
    public static void fetchLotteryInfo(Context context, Map<String, Object> params, ResultCallback callback) {
        // Fetches lottery info. Non-business errors go to the callback and are also toasted;
        // business errors are only toasted.
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .getLotteryInfo(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveLotteryMsg>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<LiveLotteryMsg> wwdzNetResponse) {
                        if (errorType != WwdzNetErrorType.ERROR_BUSINESS) {
                            if (callback != null) {
                                // Only a null response falls back here; an empty server message is
                                // passed and toasted as is.
                                String errorMsg = wwdzNetResponse != null ? wwdzNetResponse.getMessage() : "服务器开小差，请稍后重试！";
                                callback.onResult(false, errorMsg);
                                ToastUtils.showToastText(context, errorMsg);
                            }
                        } else {
                            // Falls back to the fixed lottery text when the response is null or
                            // its message is empty.
                            ToastUtils.showToastText(context, wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage()) ? wwdzNetResponse.getMessage() : "抽奖信息查询失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<LiveLotteryMsg> wwdzNetResponse) {
                        // A success with null data is turned into a failure: the callback gets
                        // (false, "") instead of (true, null).
                        LiveLotteryMsg data = wwdzNetResponse.getData();
                        if (callback != null && data != null) {
                            callback.onResult(true, data);
                        } else if (callback != null) {
                            callback.onResult(false, "");
                        }
                    }
                });

    }

    /**
     * 优惠券领取
     */
    public static void receiveCoupon(Context context, Map<String, Object> params, ResultCallback callback) {
        // Claims a coupon. Unlike fetchLotteryInfo, non-business errors reach the callback without
        // a toast.
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .couponReceive(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveEx.RoomFloating.Meta>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<LiveEx.RoomFloating.Meta> wwdzNetResponse) {
                        // Non-business errors go to the callback only, as false with the message
                        // or the default text.
                        if (errorType != WwdzNetErrorType.ERROR_BUSINESS) {
                            if (callback != null) {
                                String errorMsg = wwdzNetResponse != null ? wwdzNetResponse.getMessage() : "服务器开小差，请稍后重试！";
                                callback.onResult(false, errorMsg);
                            }
                        } else {
                            // Business errors are toasted only, with the coupon fallback text when
                            // the message is missing.
                            ToastUtils.showToastText(context, wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage()) ? wwdzNetResponse.getMessage() : "领取优惠券失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<LiveEx.RoomFloating.Meta> wwdzNetResponse) {
                        // Passes the LiveEx.RoomFloating.Meta data from the response.
                        if (callback != null) {
                            callback.onResult(true, wwdzNetResponse.getData());
                        }
                    }
                });

    }

    /**
     * 获取直播间扩展信息
     */
    public static void fetchRoomExtend(Context context, String roomId, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The check comes before parseLong, so a non-numeric id such as "abc" only shows a toast
        // and returns: no request is sent and the callback is never called.
        if (!ValueUtils.isNumeric(roomId)) {
            ToastUtils.showToastText(context, "roomId是非数字");
            return;
        }
        // Sends roomId as a Long, so "12345" becomes 12345L, whereas fetchModeLiveConfig sends the
        // raw String.
        params.put("roomId", Long.parseLong(roomId));
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .getRoomExtend(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveEx>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<LiveEx> wwdzNetResponse) {
                        // Failures are split by ERROR_BUSINESS as in startRecord, with the
                        // room-extend fallback text.
                        if (errorType != WwdzNetErrorType.ERROR_BUSINESS) {
                            if (callback != null) {
                                callback.onResult(false, wwdzNetResponse != null ? wwdzNetResponse.getMessage() : "服务器开小差，请稍后重试！");
                            }
                        } else {
                            ToastUtils.showToastText(context, wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage()) ? wwdzNetResponse.getMessage() : "获取直播间扩展信息失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<LiveEx> wwdzNetResponse) {
                        // On success the callback gets the LiveEx data.
                        if (callback != null) {
                            callback.onResult(true, wwdzNetResponse.getData());
                        }
                    }
                });

    }

    /**
     * 获取直播详情
     */
    public static void fetchDetail(Context context, ResultCallback callback) {
        // On success the callback gets the LiveDetailModel data. No failure here shows a toast.
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .getDetail()
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveDetailModel>>(context) {
                    @Override
                    public void onSuccess(WwdzNetResponse<LiveDetailModel> wwdzNetResponse) {
                        if (callback != null) {
                            callback.onResult(true, wwdzNetResponse.getData());
                        }
                    }

                    // Failures are passed on with false and an error message string.
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<LiveDetailModel> wwdzNetResponse) {
                        if (callback != null) {
                            callback.onResult(false, wwdzNetResponse != null ? wwdzNetResponse.getMessage() : "服务器开小差，请稍后重试！");
                        }

                    }
                });
    }

    /**
     * 获取直播间多播列表
     */
    public static void fetchModeLiveConfig(Context context, String roomId, ResultCallback callback) {
        // roomId goes into the map unvalidated as the raw String, unlike fetchRoomExtend.
        Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .getModeLiveConfig(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<MoreLiveConfig>>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<MoreLiveConfig>> wwdzNetResponse) {
                        // Passes the whole response instead of a message. It can be null here, so
                        // the receiver may get (false, null).
                        if (callback != null) {
                            callback.onResult(false, wwdzNetResponse);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<MoreLiveConfig>> wwdzNetResponse) {
                        // Success also passes the whole response, so the receiver reads the
                        // MoreLiveConfig list through getData() itself.
                        if (callback != null) {
                            callback.onResult(true, wwdzNetResponse);
                        }
                    }
                });

    }

    /**
     * 获取官方频道
     */
    public static void fetchOfficialChannel(Context context, ResultCallback callback) {
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .getOfficialChannel()
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveOfficialChannelModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveOfficialChannelModel> response) {
                        if (callback != null) {
                            // For every error type, including business errors, the message text
                            // comes from ToastUtil. No toast is shown here.
                            callback.onResult(false, ToastUtil.getErrorMessage(errorType, response));
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveOfficialChannelModel> response) {
                        if (callback != null) {
                            // A successful response without data counts as a failure, with the
                            // server message as the payload.
                            if (response.getData() != null) {
                                callback.onResult(true, response.getData());
                            } else {
                                callback.onResult(false, response.getMessage());
                            }
                        }
                    }
                });
    }
    /**
     * Same handling as subscribeCalendarLiveItem2: every failure goes to the callback and is
     * toasted, and success passes the LiveUserBehaviorStatusBean data.
     */
    public static void fetchUserBehaviorStatus(Context context, ResultCallback callback) {
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .getLiveUserBehaviorStatus()
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveUserBehaviorStatusBean>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveUserBehaviorStatusBean> response) {
                        if (callback != null) {
                            String errorMsg = response != null ? response.getMessage() : "服务器开小差，请稍后重试！";
                            // Business and non-business failures alike are reported and toasted,
                            // but only when a callback exists.
                            callback.onResult(false, errorMsg);
                            ToastUtils.showToastText(context, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveUserBehaviorStatusBean> response) {
                        if (callback != null) {
                            callback.onResult(true, response.getData());
                        }
                    }
                });
    }
    /**
     * Same handling as fetchUserBehaviorStatus, for the room application info.
     */
    public static void fetchRoomApplyInfo(Context context, ResultCallback callback) {
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .getLiveRoomApplyInfo()
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveRoomApplyInfoModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveRoomApplyInfoModel> response) {
                        if (callback != null) {
                            String errorMsg = response != null ? response.getMessage() : "服务器开小差，请稍后重试！";
                            callback.onResult(false, errorMsg);
                            ToastUtils.showToastText(context, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveRoomApplyInfoModel> response) {
                        if (callback != null) {
                            callback.onResult(true, response.getData());
                        }
                    }
                });
    }

    /**
     * 获取预告详情
     */
    public static void fetchPreviewItemList(Context context, Map<String, Object> params, ResultCallback callback) {
        // Same handling as subscribeCalendarLiveItem2, passing LivePreviewModel data on success.
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .getPreviewItemList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LivePreviewModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LivePreviewModel> response) {
                        if (callback != null) {
                            String errorMsg = response != null ? response.getMessage() : "服务器开小差，请稍后重试！";
                            callback.onResult(false, errorMsg);
                            ToastUtils.showToastText(context, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LivePreviewModel> response) {
                        if (callback != null) {
                            callback.onResult(true, response.getData());
                        }
                    }
                });
    }

    /**
     * 获取Banner列表
     */
    public static void fetchBannerList(Context context, Map<String, Object> params, ResultCallback callback) {
        // Splits failures like fetchLotteryInfo: non-business errors go to the callback and are
        // toasted, and business errors are only toasted with the fallback text.
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .getBannerList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<LiveBannerBean>>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<LiveBannerBean>> wwdzNetResponse) {
                        if (errorType != WwdzNetErrorType.ERROR_BUSINESS) {
                            if (callback != null) {
                                String errorMsg = wwdzNetResponse != null ? wwdzNetResponse.getMessage() : "服务器开小差，请稍后重试！";
                                callback.onResult(false, errorMsg);
                                // Unlike the business branch, an empty server message here is
                                // toasted as is.
                                ToastUtils.showToastText(context, errorMsg);
                            }
                        } else {
                            ToastUtils.showToastText(context, wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage()) ? wwdzNetResponse.getMessage() : "抽奖信息查询失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<List<LiveBannerBean>> wwdzNetResponse) {
                        // Passes whatever getData() returns, null included, unlike
                        // fetchLotteryInfo, which turns null data into a failure.
                        if (callback != null) {
                            callback.onResult(true, wwdzNetResponse.getData());
                        }
                    }
                });
    }

    /**
     * Prefixes the tag with no separator, so logEvent("onSuccess") logs LiveNetEngineonSuccess.
     */
    private static void writeLog(String content) {
        LogConfig.logInfo("LiveNetEngine" + content);
    }

    /**
     * 点手提示
     */
    public static Observable<WwdzNetResponse<HandTipStatusInfo>> requestHandTip(String roomId, HandTipExtraInfo extraInfo) {
        // Unlike the other helpers, this one does not subscribe. It returns the Observable, and
        // the caller subscribes and handles results and errors. roomId goes in unvalidated as a
        // String.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("roomId", roomId);
        // extraInfo is sent as a JSON string built by GsonUtil.toJson4 inside the map, not as a
        // nested object.
        paramMap.put("extraInfo", GsonUtil.toJson4(extraInfo));
        return WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .handTip(paramMap);
    }

}
