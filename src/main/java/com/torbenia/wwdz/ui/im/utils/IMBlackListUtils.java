package com.torbenia.wwdz.ui.im.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Blacklist of a C2C (idle goods) group chat. The group is taken off the blacklist when it is on
 * it, and put on it otherwise (IMApiService.unBanC2CGroup / banC2CGroup, param "groupId" - the name
 * is my reading, no other caller shows it). The callback gets the new state only after the server
 * accepted the change; a failure shows the server's message.
 */
public class IMBlackListUtils {

    public interface BanStateCallback {
        void onResult(boolean isBlacked);
    }

    /**
     * @param isBlacked whether the group is on the blacklist now
     */
    public static void toggleC2CGroupBlacklist(Context context, String groupId, final boolean isBlacked,
                                               final BanStateCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        IMApiService service = WwdzNet.getInstance().createService(IMApiService.class);
        (isBlacked ? service.unBanC2CGroup(params) : service.banC2CGroup(params))
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (Boolean.TRUE.equals(response.getData())) {
                            ToastUtil.showToastMessage(isBlacked ? "已移出黑名单" : "已加入黑名单");
                            if (callback != null) {
                                callback.onResult(!isBlacked);
                            }
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(type, response);
                    }
                });
    }
}
