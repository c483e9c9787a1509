package com.torbenia.wwdz.flutter.biz;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;

import io.flutter.plugin.common.MethodChannel;

/**
 * After an auction action on a Flutter page, the floating anchor (auction record) is fetched again
 * for the page of the last fetch; the result reaches the float views through event 8045, as when
 * AuctionRecordView refreshes itself.
 */
public class AuctionFloatPlugin extends TypedMethodPlugin<Object> {

    @Override
    public void handleCall(@NonNull Object arguments, @NonNull MethodChannel.Result result) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            FloatViewUtil.loadFloatViewAnchor(activity);
        }
        result.success(activity != null);
    }

    @Override
    public String getMethodName() {
        // Named after the plugin; the Flutter side's name for this call is not in the app.
        return "auctionFloat";
    }
}
