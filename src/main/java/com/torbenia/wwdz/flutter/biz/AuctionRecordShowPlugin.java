package com.torbenia.wwdz.flutter.biz;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;

import io.flutter.plugin.common.MethodChannel;

/**
 * Tells a Flutter page whether the auction-record float may show: the signed-in user's switch from
 * the float settings (on unless turned off), the same check UserAnchorFloatView makes.
 */
public class AuctionRecordShowPlugin extends TypedMethodPlugin<Object> {

    @Override
    public void handleCall(@NonNull Object arguments, @NonNull MethodChannel.Result result) {
        result.success(FloatViewUtil.isAuctionRecordSwitchOn());
    }

    @Override
    public String getMethodName() {
        // Named after the plugin; the Flutter side's name for this call is not in the app.
        return "auctionRecordShow";
    }
}
