package com.torbenia.wwdz.flutter.biz;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;

import java.io.Serializable;

import io.flutter.plugin.common.MethodChannel;

/**
 * A Flutter item page reports a successful bid, the same way the native auction pages do: an
 * 8066 event carrying the item's first top image, which the floating anchor views use to play
 * the bid animation and refresh themselves.
 */
public class FloatingViewOfferSuccessPlugin extends TypedMethodPlugin<FloatingViewOfferSuccessPlugin.OfferSuccessParams> {

    public static class OfferSuccessParams implements Serializable {
        private String firstTopImage;

        public String getFirstTopImage() {
            return firstTopImage;
        }

        public void setFirstTopImage(String firstTopImage) {
            this.firstTopImage = firstTopImage;
        }
    }

    @Override
    public void handleCall(@NonNull OfferSuccessParams params, @NonNull MethodChannel.Result result) {
        EventBusUtils.postEvent(new EventMessage<>(8066, params));
        result.success(null);
    }

    @Override
    public String getMethodName() {
        // Named after the plugin; the Flutter side's name for this call is not in the app.
        return "floatingViewOfferSuccess";
    }
}
