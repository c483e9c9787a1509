/*
 * Handles the Flutter "postEvent" call by rebroadcasting it through EventBusUtils. It posts the
 * whole parameter object under code 40000 and the event code string under code 4004, logs them,
 * then answers the channel with null.
 */
package com.torbenia.wwdz.flutter.event;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.flutter.share.params.FlutterEventParams;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.LogConfig;

import io.flutter.plugin.common.MethodChannel;

@Deprecated
public class PostEventPlugin extends TypedMethodPlugin<FlutterEventParams> {

    @Override
    public void handleCall(@NonNull FlutterEventParams eventParams,
                           @NonNull MethodChannel.Result result) {
        EventBusUtils.postEvent(new EventMessage<FlutterEventParams>(40000, eventParams));
        EventBusUtils.postEvent(new EventMessage<String>(4004, eventParams.eventCode));
        // Null data is logged as an empty string.
        LogConfig.logInfo("EventBusPlugin-->" + eventParams.eventCode + "--- data ---" + (eventParams.data != null ? eventParams.data : ""));
        result.success(null);
    }

    @Override
    public String getMethodName() {
        return "postEvent";
    }
}
