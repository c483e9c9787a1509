/*
 * Reports failed network calls to the tracking service. onFailure strips the base URL from the
 * address and fills a NetErrModel with connection state, code, message, throwable info and page
 * and module tracks. It uploads that model as a warning. Failures of type ERROR_LOCAL_CATCH are
 * also sent as a separate track event. The whole body sits in a catch, so reporting never throws
 * back to the caller.
 */
package com.torbenia.wwdz.util.okhttp.utils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.torbenia.wwdz.tracker.CrashUtil;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.tracker.model.NetErrModel;
import com.torbenia.wwdz.util.okhttp.api.ApiHost;
import com.torbenia.wwdz.util.okhttp.error.BusinessErrorException;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;

import java.util.HashMap;
import java.util.Map;

public class NetErrorReport {

    public static void onFailure(String url, WwdzNetErrorType type, @Nullable Throwable e) {
        try {
            // Only absolute addresses are shortened, e.g. base URL + "user/info" becomes
            // "user/info"; relative paths pass unchanged and also key the module track.
            if (url.startsWith("http") || url.startsWith("https")) {
                url = url.replace(ApiHost.getBaseUrl(), "");
            }

            NetErrModel netErrModel = new NetErrModel();
            Map<String, Object> otherData = new HashMap<>();
            otherData.put("netStatus", NetworkUtils.isConnected());
            netErrModel.setNetType("OkHttp");
            netErrModel.setRequestUrl(url);
            // The method is recorded as POST whatever the real request used.
            netErrModel.setRequestMethod("POST");
            if (e != null) {
                // Business errors carry the server's code; any other throwable is recorded as
                // "-1", and with no throwable no code or message is set.
                if (e instanceof BusinessErrorException){
                    netErrModel.setHttpCode(((BusinessErrorException) e).getCode()+"");
                } else {
                    netErrModel.setHttpCode("-1");
                }
                netErrModel.setHttpMessage(e.getMessage());
                otherData.put("throwable",  TrackUtil.get().getThrowableInfo(e));
                e.printStackTrace();
            }
            otherData.put("netErrorType", type.name());
            netErrModel.setOtherData(otherData);
            netErrModel.setPageTrack(CrashUtil.getPageTrack());
            netErrModel.setPathTrack(CrashUtil.getModuleTrack(url, "/"));
            TrackUtil.get().report().uploadNetErrWarn(netErrModel);

            //okhttp三方内部异常
            if (type == WwdzNetErrorType.ERROR_LOCAL_CATCH) {
                // Callers pass the caught throwable with this type; its class name, message and
                // stack go into a second event keyed by the relative URL.
                final Map<String, Object> okhttpMap = new HashMap<>();
                okhttpMap.put("requestUrl", url);
                okhttpMap.put("errName", e.getClass().getName());
                okhttpMap.put("errMessage", e.getMessage());
                okhttpMap.put("errStack", TrackUtil.get().getThrowableInfo(e));
                TrackUtil.get().report().uploadAndroidTrack("OkHttp本地异常", okhttpMap);
            }
        } catch (Exception e2) {
            // Any exception raised while reporting is printed and dropped.
            e2.printStackTrace();
        }
    }
}
