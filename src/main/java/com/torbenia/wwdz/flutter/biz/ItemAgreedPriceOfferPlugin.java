package com.torbenia.wwdz.flutter.biz;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.torbenia.wwdz.dialog.IMSaleBargainDialogFlutter;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * A Flutter item page asks for the bargain (agreed price) panel: IMSaleBargainDialogFlutter, the
 * item-page variant of the chat's bargain dialog, is shown over the top activity. Answers false when
 * there is no activity to show it on.
 */
public class ItemAgreedPriceOfferPlugin extends TypedMethodPlugin<ItemAgreedPriceOfferPlugin.OfferParams> {

    public static class OfferParams implements Serializable {
        String itemId;
        String skuId;
        String traceId;
        String price;
        /** "1" makes the quantity editable (passed to the view as sellCount). */
        String enableEdit;
    }

    @Override
    public void handleCall(@NonNull OfferParams params, @NonNull MethodChannel.Result result) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            result.success(false);
            return;
        }
        IMSaleBargainDialogFlutter.create(activity)
                .setItemId(params.itemId)
                .setSkuId(params.skuId)
                .setTraceId(params.traceId)
                .setPrice(params.price)
                .setEnableEdit(params.enableEdit)
                .show();
        result.success(true);
    }

    @Override
    public String getMethodName() {
        // Named after the plugin; the Flutter side's name for this call is not in the app.
        return "itemAgreedPriceOffer";
    }
}
