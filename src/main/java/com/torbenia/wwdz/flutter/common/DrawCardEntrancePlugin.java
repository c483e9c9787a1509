/*
 * Reads four values stored in preferences under the sp_order_detail_ingot keys and returns them to
 * Flutter as one map; the call's arguments are not read.
 */
package com.torbenia.wwdz.flutter.common;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.PreferenceUtil;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DrawCardEntrancePlugin extends TypedMethodPlugin<Object> {
    @Override
    public void handleCall(@NonNull Object arguments, @NonNull MethodChannel.Result result) {
        Map resultMap = new HashMap();

        String jumpUrl = PreferenceUtil.getInstance().getString("sp_order_detail_ingot_jump_url");
        String agentTraceInfo_ = PreferenceUtil.getInstance().getString("sp_order_detail_ingot_agentTraceInfo");
        String image = PreferenceUtil.getInstance().getString("sp_order_detail_ingot_show_image");
        // This show count is the same preference that SyncDrawCardTipCountPlugin reads as the
        // server count; the local count of shown prompts is kept under a different key.
        int showTimes = PreferenceUtil.getInstance().getInt("sp_order_detail_ingot_show_count");

        // Keys are sent exactly as written, including the trailing underscore in agentTraceInfo_.
        resultMap.put("jumpUrl", jumpUrl);
        resultMap.put("agentTraceInfo_", agentTraceInfo_);
        resultMap.put("image", image);
        resultMap.put("showTimes", showTimes);

        result.success(resultMap);
    }

    @Override
    public String getMethodName() {
        return "drawCardEntranceUrl";
    }
}
