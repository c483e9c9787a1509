package com.torbenia.wwdz.flutter.biz;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.imsdk.TIMConversationType;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.uikit.base.DataCallback;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * Answers a Flutter page with the unread count of the one-to-one (C2C) conversation with peerId,
 * the same count SellerTipsFlipper reads natively. 0 when signed out or the peer is empty.
 */
public class C2cMessagePlugin extends TypedMethodPlugin<C2cMessagePlugin.C2cParams> {

    public static class C2cParams implements Serializable {
        String peerId;
    }

    @Override
    public void handleCall(@NonNull C2cParams params, @NonNull MethodChannel.Result result) {
        if (TextUtils.isEmpty(params.peerId)) {
            result.success(0);
            return;
        }
        IMDataUtils.getUnreadCountAsync(TIMConversationType.C2C, params.peerId, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                result.success(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                result.error(String.valueOf(errCode), errMsg, null);
            }
        });
    }

    @Override
    public String getMethodName() {
        // Named after the plugin; the Flutter side's name for this call is not in the app.
        return "c2cMessage";
    }
}
