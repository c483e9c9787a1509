/*
 * Asks the server which direct-login type is switched on and maps that type to an auth provider.
 * createAuthProvider returns AliYunAuth for type 1 and null for any other type. checkLoginSwitch
 * reports the type and the provider together, and falls back to 0 and null when the request fails.
 */
package com.torbenia.wwdz.ui.account.direct;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.ui.account.direct.aliyun.AliYunAuth;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

public class DirectAuthHelper {

    /**
     * Any unmapped type, including 0, gives null, so callers must null-check the provider.
     */
    public static DirectAuthProvider createAuthProvider(int type) {
        switch (type) {
            case 1:
                return new AliYunAuth();
        }
        return null;
    }

    public static void checkLoginSwitch(Context context, DirectAuthCallback callback) {
        WwdzNet.getInstance()
                .createService(AccountServiceApi.class)
                .directLoginSwitch()
                .subscribe(new WwdzObserver<WwdzNetResponse<Integer>>(context) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Integer> t) {
                        // With a null callback the request is still sent, but its result is
                        // dropped.
                        if (callback != null) {
                            // Null data is treated as type 0, the same as the failure path.
                            Integer data = t.getData();
                            int type = data != null ? data : 0;
                            // For example, data 1 gives the pair 1 and AliYunAuth, while data 2
                            // gives 2 and null.
                            callback.onResult(type, createAuthProvider(type));
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Integer> cacheResponse) {
                        if (callback != null) {
                            callback.onResult(0, null);
                        }
                    }
                });
    }

    public interface DirectAuthCallback {

        void onResult(int type, DirectAuthProvider authProvider);
    }
}
