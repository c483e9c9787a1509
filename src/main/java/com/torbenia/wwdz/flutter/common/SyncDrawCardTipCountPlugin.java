/*
 * Reads or advances a local count of shown prompts kept in preferences. Action 0 returns the
 * stored count under "count". Any other action increments the count, marks the popup as shown and
 * returns an empty map.
 */
package com.torbenia.wwdz.flutter.common;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.PreferenceUtil;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class SyncDrawCardTipCountPlugin extends TypedMethodPlugin<SyncDrawCardTipCountPlugin.TipCountArgs> {
    @Override
    public void handleCall(@NonNull TipCountArgs arguments, @NonNull MethodChannel.Result result) {
        Map resultMap = new HashMap();
        int serverTimes = PreferenceUtil.getInstance().getIntOrDefault("sp_order_detail_ingot_show_count", 0);
        int locationTimes = PreferenceUtil.getInstance().getIntOrDefault("sp_order_detail_ingot_count_showed", 0);
        // Example: with a stored count of 2, action 1 writes 3 and returns an empty map, while
        // action 0 returns count 2. A missing action field defaults to 0, which is a read.
        if (arguments.action == 0) {
            //获取：返回本地记录的展示次数
            resultMap.put("count", locationTimes);
        } else {
            //设置：本地展示次数加一
            PreferenceUtil.getInstance().putInt("sp_order_detail_ingot_count_showed", ++locationTimes);
            //标记已展示过弹窗
            PreferenceUtil.getInstance().putBoolean("bkey_has_show_ingot_popup", true);
        }

        result.success(resultMap);
    }

    @Override
    public String getMethodName() {
        return "syncDrawCardTipCount";
    }

    public static final class TipCountArgs {
        @SerializedName("action")
        int action;
    }


}
