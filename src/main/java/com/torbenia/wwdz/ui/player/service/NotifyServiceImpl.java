/*
 * Static helpers that each create a NotifyService from the WwdzNet singleton, subscribe with a
 * WwdzObserver tied to the given Context, and hand the outcome to a ResultCallback. Success always
 * passes the whole WwdzNetResponse as the single vararg. Failure payloads differ: a message string
 * for fan records, a never-null response for push status, and the response as received for the V4
 * and V5 submits. A null callback is allowed and simply skipped, and the request still runs.
 */
package com.torbenia.wwdz.ui.player.service;

import android.content.Context;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.player.model.BatchSendRecordModel;
import com.torbenia.wwdz.ui.player.model.PushRequestStatusListModel;
import com.torbenia.wwdz.ui.player.model.SubmitPushDataModel;
import com.torbenia.wwdz.ui.player.service.parammodel.BatchSendRecordParamModel;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;
import java.util.Map;

public class NotifyServiceImpl {

    /**
     * 获取粉丝推送记录
     */
    public static void fetchFansPushRecords(Context mContext, int pageIndex, int pageSize, ResultCallback callBack) {
        // Only the paging fields are set. For example, pageIndex 2 and pageSize 20 go into the
        // body unchanged, and zero or negative values are not checked.
        BatchSendRecordParamModel model = new BatchSendRecordParamModel();
        model.setPageIndex(pageIndex);
        model.setPageSize(pageSize);
        WwdzNet.getInstance().createService(NotifyService.class)
                .getFansPushRecordPage(model)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<BatchSendRecordModel>>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<BatchSendRecordModel>> response) {
                        logMessage("onBusinessFailure");
                        if (callBack != null) {
                            // The callback gets a String here: the response message, or the fixed
                            // fallback text when no response object came back.
                            callBack.onError(response != null ? response.getMessage() : "服务端开小差，请稍后重试");
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<ListData<BatchSendRecordModel>> response) {
                        if (callBack != null) {
                            // The response is passed as one element of the varargs array, so
                            // receivers read it as data[0].
                            callBack.onSuccess(response);
                        }
                        logMessage("onSuccess");
                    }
                });
    }

    /**
     * 获取推送信息
     */
    public static void fetchPushRequestStatus(Context mContext, ResultCallback callBack) {
        WwdzNet.getInstance().createService(NotifyService.class)
                .submitPushRequestStatus(new WwdzNetRequest())
                .subscribe(new WwdzObserver<WwdzNetResponse<List<PushRequestStatusListModel>>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<PushRequestStatusListModel>> response) {
                        if (callBack != null) {
                            // When the response is null an empty WwdzNetResponse is created, so
                            // onError never receives null from this method.
                            callBack.onError(response != null ? response : new WwdzNetResponse<>());
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<List<PushRequestStatusListModel>> response) {
                        if (callBack != null) {
                            callBack.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * 保存推送信息 V4
     */
    public static void submitPushV4(Map data, Context mContext, ResultCallback callBack) {
        WwdzNet.getInstance().createService(NotifyService.class)
                .submitPushRequestV4(data)
                .subscribe(new WwdzObserver<WwdzNetResponse<SubmitPushDataModel>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<SubmitPushDataModel> response) {
                        logMessage("onBusinessFailure");
                        if (callBack != null) {
                            // The response is forwarded without any null substitution, unlike in
                            // fetchPushRequestStatus.
                            callBack.onError(response);
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<SubmitPushDataModel> response) {
                        if (callBack != null) {
                            callBack.onSuccess(response);
                        }
                        logMessage("onSuccess");
                    }
                });
    }

    /**
     * 保存推送信息 V5
     */
    public static void submitPushV5(Map data, Context mContext, ResultCallback callBack) {
        // Same flow as submitPushV4, but sent to the V5 path.
        WwdzNet.getInstance().createService(NotifyService.class)
                .submitPushRequestV5(data)
                .subscribe(new WwdzObserver<WwdzNetResponse<SubmitPushDataModel>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<SubmitPushDataModel> response) {
                        logMessage("onBusinessFailure");
                        if (callBack != null) {
                            callBack.onError(response);
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<SubmitPushDataModel> response) {
                        if (callBack != null) {
                            callBack.onSuccess(response);
                        }
                        logMessage("onSuccess");
                    }
                });
    }

    private static void log(String message) {
        // The tag is joined without a separator, so logMessage("onSuccess") logs
        // "NotifyServiceImplonSuccess".
        LogConfig.logInfo("NotifyServiceImpl" + message);
    }

    /**
     * Package-visible wrapper around the private log method, used by the observers above.
     */
    static void logMessage(String message) {
        log(message);
    }

}
