// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk.ext.group;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;
import java.util.Map;

/** Group changes made by a member: here, muting the whole group. */
public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();
    private final Map<String, Boolean> silenceAll = new HashMap<>();

    public static class ModifyGroupInfoParam {
        private final String groupId;
        private Boolean silenceAll;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public ModifyGroupInfoParam setSilenceAll(boolean silenceAll) {
            this.silenceAll = silenceAll;
            return this;
        }
    }

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    public void modifyGroupInfo(final ModifyGroupInfoParam param, final TIMCallBack cb) {
        final boolean loggedIn = !TIMManager.getInstance().getLoginUser().isEmpty();
        if (loggedIn && param.silenceAll != null) {
            synchronized (this) {
                silenceAll.put(param.groupId, param.silenceAll);
            }
        }
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (loggedIn) {
                        cb.onSuccess();
                    } else {
                        cb.onError(6014, "not logged in");
                    }
                }
            });
        }
    }
}
