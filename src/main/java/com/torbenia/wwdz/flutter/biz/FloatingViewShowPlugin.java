package com.torbenia.wwdz.flutter.biz;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * A Flutter page shows or hides the floating anchor view: the params go out on EventBus, where
 * FloatViewUtil.handleServiceSwitch reads them ("1" in showView shows the view, anything else hides
 * it).
 */
public class FloatingViewShowPlugin extends TypedMethodPlugin<FloatingViewShowPlugin.FloatingViewShowParams> {

    /** EventBus code of the show/hide request (no other event uses it). */
    public static final int EVENT_FLOATING_VIEW_SHOW = 8065;

    public static class FloatingViewShowParams implements Serializable {
        private String showView;

        public String getShowView() {
            return showView;
        }
    }

    @Override
    public void handleCall(@NonNull FloatingViewShowParams params, @NonNull MethodChannel.Result result) {
        EventBusUtils.postEvent(new EventMessage<>(EVENT_FLOATING_VIEW_SHOW, params));
        result.success(null);
    }

    @Override
    public String getMethodName() {
        // Named after the plugin; the Flutter side's name for this call is not in the app.
        return "floatingViewShow";
    }
}
