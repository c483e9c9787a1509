/*
 * Turns a post_native_event call into an EventBus message. The eventCode argument selects which
 * event code is posted. Two of the cases also forward a payload taken from the arguments, and
 * unknown codes are ignored.
 */
package com.torbenia.wwdz.flutter.common;

import android.text.TextUtils;

import com.torbenia.wwdz.hybridflutter.container.plugin.PluginBase;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.Map;

public class PostNativeEventPlugin extends PluginBase {

    @Override
    public void execute(Map arguments) {
        // Only a String eventCode is handled, which also keeps null out of the switch below.
        if (arguments.get("eventCode") instanceof String) {
            String eventCode = (String) arguments.get("eventCode");
            try {
                switch (eventCode) {
                    case "mineOrderRefresh":
                        EventBusUtils.postEvent(new EventMessage(1005));
                        break;
                    case "orderAddressModify":
                        EventBusUtils.postEvent(new EventMessage(1035));
                        break;
                    case "vipSelectedOffer":
                        // The nested map is forwarded only when non-empty. A value that is not a
                        // Map throws ClassCastException, which the catch below swallows.
                        Map vipOfferArguments = (Map) arguments.get("arguments");
                        if (ValueUtils.isNotEmptyMap(vipOfferArguments)) {
                            EventBusUtils.postEvent(new EventMessage(10033, vipOfferArguments));
                        }
                        break;
                    case "shareEvent":
                        // shareEndType is read from the top-level arguments, not the nested map,
                        // and is posted only when non-empty.
                        String shareEndType = (String) arguments.get("shareEndType");
                        if (!TextUtils.isEmpty(shareEndType)) {
                            EventBusUtils.postEvent(new EventMessage(4004, shareEndType));
                        }
                        break;
                    case "homeRecommendShortBrowse":
                        EventBusUtils.postEvent(new EventMessage(20000));
                        break;
                    default:
                        break;
                }
            } catch (Throwable throwable) {
            }
        }
    }

    @Override
    public String getMethodName() {
        return "post_native_event";
    }
}
