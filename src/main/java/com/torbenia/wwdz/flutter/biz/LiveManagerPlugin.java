package com.torbenia.wwdz.flutter.biz;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * Lets a Flutter page drive the app's live player: "close" releases the floating player, "mute" and
 * "unmute" set the user mute, "refresh" redraws the float window. Every call answers whether a
 * player is still active; an unknown or empty event only answers.
 */
public class LiveManagerPlugin extends TypedMethodPlugin<LiveManagerPlugin.LiveManagerParams> {

    public static class LiveManagerParams implements Serializable {
        String event;
    }

    @Override
    public void handleCall(@NonNull LiveManagerParams params, @NonNull MethodChannel.Result result) {
        if (params.event != null) {
            switch (params.event) {
                case "close":
                    LivePlayHelper.closeFloat();
                    break;
                case "mute":
                    LivePlayHelper.setFloatSuspended(true);
                    break;
                case "unmute":
                    LivePlayHelper.setFloatSuspended(false);
                    break;
                case "refresh":
                    LivePlayHelper.resetPlayer();
                    break;
                default:
                    break;
            }
        }
        result.success(LivePlayHelper.isPlayerActive());
    }

    @Override
    public String getMethodName() {
        // Named after the plugin; the Flutter side's name for this call is not in the app.
        return "liveManager";
    }
}
