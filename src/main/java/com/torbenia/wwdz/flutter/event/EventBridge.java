/*
 * Relays EventBus messages to Flutter. registerCallback maps an event code to a callback name, and
 * register subscribes the shared singleton to the default EventBus at most once. onEvent runs on
 * the main thread and sends each message's data through FlutterBridge under the mapped name. Codes
 * with no name are skipped, and nothing is sent while the Flutter native library is not loaded.
 */
package com.torbenia.wwdz.flutter.event;

import android.util.SparseArray;

import com.torbenia.wwdz.hybridflutter.container.FlutterBridge;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.soloader.SoLoadUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventBridge {

    /**
     * Keyed by event code; registering a code again replaces its earlier name.
     */
    private final SparseArray<String> callbackNames = new SparseArray<>();

    public static EventBridge getInstance() {
        return EventBridge.SingletonHolder.INSTANCE;
    }

    public void registerCallback(int requestCode, String callbackName) {
        this.callbackNames.put(requestCode, callbackName);
    }

    public void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        try {
            int code = eventMessage.getCode();
            Object data = eventMessage.getData();
            Map<String, Object> params = new HashMap<>();
            if (data != null) {
                // Boolean data goes across as text, so true becomes "true"; null data sends an
                // empty map.
                params.put("eventParams", data instanceof Boolean ? String.valueOf(data) : data);
            }

            if (callbackNames.get(code) != null && SoLoadUtil.isFlutterSoLoaded()) {
                FlutterBridge.sendNativeEvent(callbackNames.get(code), params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static class SingletonHolder {
        private static final EventBridge INSTANCE = new EventBridge();
    }
}
