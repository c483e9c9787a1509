/*
 * Reports a sharing failure as a tracking event named for share errors. It writes into the
 * caller's map when one is given, adds the error text and stack info, uploads it, and swallows any
 * error raised while reporting.
 */
package com.torbenia.wwdz.util.errorreport;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.tracker.TrackUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享异常上报
 */
public final class ShareExceptionReporter {

    public static void reportError(@Nullable Throwable e, @Nullable String msg, @Nullable Map<String, Object> extra) {
        try {
            if (extra == null) {
                extra = new HashMap<>();
            }
            // A throwable takes precedence: msg is recorded only when e is null, and with both
            // null only the extra map is sent.
            if (e != null) {
                extra.put("error", e.getMessage());
                extra.put("errorStack", TrackUtil.get().getThrowableInfo(e));
            } else if (msg != null) {
                extra.put("error", msg);
            }
            TrackUtil.get().report().uploadAndroidTrack("分享异常", extra);
        } catch (Throwable throwable) {
            // do nothing
        }
    }
}
