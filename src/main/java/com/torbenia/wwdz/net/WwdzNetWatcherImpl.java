/*
 * Turns network failures into error reports. Each failure builds a NetErrModel from the response
 * envelope, the error type, connectivity and any throwable, then uploads it as a net error
 * warning. Response codes strictly between 1000 and 2000 are skipped. Local-catch errors also send
 * a separate track event with the exception's class, message and stack, and successes are ignored.
 */
package com.torbenia.wwdz.net;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.torbenia.wwdz.tracker.CrashUtil;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.tracker.model.NetErrModel;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.NetWatcher;

import java.util.HashMap;
import java.util.Map;

public class WwdzNetWatcherImpl extends NetWatcher {
    @Override
    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse respModel, @Nullable Throwable throwable) {
        try {
            NetErrModel netErrModel = new NetErrModel();
            HashMap<String, Object> otherArgs = new HashMap<>();
            // Connectivity at the moment of failure is recorded even when no response model
            // exists.
            otherArgs.put("netStatus", NetworkUtils.isConnected());
            netErrModel.setNetType("WwdzNet");
            netErrModel.setRequestMethod("POST");
            if (null != respModel) {
                // Codes 1001 to 1999 return before anything is uploaded, while 1000 and 2000
                // themselves are still reported.
                if (respModel.getCode() > 1000 && respModel.getCode() < 2000) {
                    return;
                }
                netErrModel.setHttpCode("" + respModel.getCode());
                netErrModel.setHttpMessage(respModel.getMessage());
                netErrModel.setRequestUrl(respModel.getApiPath());
                netErrModel.setRequestHeaders(respModel.getRequestHeaders());
                netErrModel.setDuration(respModel.getRequestDuration());
                netErrModel.setPathTrack(CrashUtil.getModuleTrack(respModel.getApiPath(), "/"));
                if (null != respModel.getData()) {
                    // Response data, when present, is stored as a JSON string so it can travel in
                    // the report's extra data.
                    otherArgs.put("responseData", GsonUtil.toJson2(respModel.getData()));
                }
            }
            otherArgs.put("netErrorType", type.name());
            if (null != throwable) {
                otherArgs.put("throwable", TrackUtil.get().getThrowableInfo(throwable));
                //打印在控制台日志
                throwable.printStackTrace();
            }
            netErrModel.setOtherData(otherArgs);
            netErrModel.setPageTrack(CrashUtil.getPageTrack());
            TrackUtil.get().report().uploadNetErrWarn(netErrModel);
            // This branch expects a non-null throwable. The net error warning has already been
            // uploaded before it runs.
            if (type == WwdzNetErrorType.ERROR_LOCAL_CATCH) {
                Map<String, Object> temp = new HashMap<>();
                temp.put("errName", throwable.getClass().getName());
                temp.put("errMessage", throwable.getMessage());
                temp.put("errStack", TrackUtil.get().getThrowableInfo(throwable));
                TrackUtil.get().report().uploadAndroidTrack("网关本地异常", temp);
            }
        } catch (Exception e) {
            // Any exception while building or uploading the report is only logged, so reporting
            // never throws into the caller.
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(WwdzNetResponse respModel) {
    }
}
