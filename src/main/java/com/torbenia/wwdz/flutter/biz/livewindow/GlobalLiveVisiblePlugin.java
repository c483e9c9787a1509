/*
 * Answers the Flutter method "isFloatLiveWindow" with a one-entry map that says whether a live
 * stream is playing in the floating window, as reported by LivePlayHelper.isFloatPlaying().
 */
package com.torbenia.wwdz.flutter.biz.livewindow;

import android.util.Log;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.util.GsonUtil;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class GlobalLiveVisiblePlugin extends TypedMethodPlugin<Object> {




    /*
    当前页面是否全局播放直播
     */
    @Override
    public void handleCall(@NonNull Object data, @NonNull MethodChannel.Result result) {
        Map<String, String> map = new HashMap<>();
        // The flag is sent as the text "true" or "false", not as a boolean, so the Dart side has
        // to compare strings.
        map.put("isFloatLiveWindow", String.valueOf(LivePlayHelper.isFloatPlaying()));
        Log.d("GlobalLiveVisiblePlugin", "GlobalLiveVisiblePlugin:" + GsonUtil.toJson2(map));

        result.success(map);
    }

    @Override
    public String getMethodName() {
        return "isFloatLiveWindow";
    }
}
