package com.torbenia.wwdz.flutter.biz;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;

import io.flutter.plugin.common.MethodChannel;

/**
 * The teenager-mode page is a Flutter page (HomeJuvenileProtectionDialog opens its route). When the
 * mode is switched there, the content the app may show changes, so this posts event 8067: the home
 * page reloads its data and the category page goes back to its first category and reloads.
 */
public class TeenagerSwitchPlugin extends TypedMethodPlugin<Object> {

    @Override
    public void handleCall(@NonNull Object arguments, @NonNull MethodChannel.Result result) {
        EventBusUtils.postEvent(new EventMessage<>(8067));
        result.success(true);
    }

    @Override
    public String getMethodName() {
        // Named after the plugin; the Flutter side's name for this call is not in the app.
        return "teenagerSwitch";
    }
}
