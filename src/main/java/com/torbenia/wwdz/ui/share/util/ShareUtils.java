/*
 * Two static helpers for sharing. One posts a share-log map through ActivityService.addShareLog
 * and reports the outcome to a ShareCallback. The other releases the two share utility singletons.
 * Neither keeps state of its own.
 */
package com.torbenia.wwdz.ui.share.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.home.service.ActivityService;
import com.torbenia.wwdz.ui.share.callback.ShareCallback;
import com.torbenia.wwdz.util.WbShareUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.Map;

public class ShareUtils {

    public static void reportShareLog(Map<String, Object> paramsMap, ShareCallback callback) {
        WwdzNet.getInstance().createService(ActivityService.class).addShareLog(paramsMap).subscribe(new WwdzObserver<WwdzNetResponse<String>>(App.getInstance()) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<String> wwdzNetResponse) {
                // Only failures with a callback, a response and a non-empty message reach deliver;
                // any other failure is dropped and the caller hears nothing.
                if (callback != null && wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage())) {
                    callback.deliver(wwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<String> response) {
                if (callback != null) {
                    callback.dispatch();
                }
            }
        });
    }

    public static void clearCache() {
        // Both releases share one try block, so if the first throws, the second is skipped and the
        // exception is only printed.
        try {
            WxShareUtil.getInstance(ActivityUtils.getTopActivity()).release();
            WbShareUtil.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
