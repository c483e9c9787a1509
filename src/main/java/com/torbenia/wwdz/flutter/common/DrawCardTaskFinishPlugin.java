/*
 * Handles a task-finished call from Flutter. When the top activity in ActivityStack is a
 * WwdzFlutterActivity, it builds an IngotTaskUploadUtil task request from the call's ids, tied to
 * that activity's lifecycle, and executes it immediately. When that request finishes, a
 * drawCardEntranceShake event is sent back through FlutterPluginManager. With any other top
 * activity, the itemId, type and source are posted over EventBus as event 40001 instead.
 */
package com.torbenia.wwdz.flutter.common;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.hybridflutter.container.vc.WwdzFlutterActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.ingots.IngotTaskUploadUtil;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DrawCardTaskFinishPlugin extends TypedMethodPlugin<DrawCardTaskFinishPlugin.TaskFinishArgs> {

    @Override
    public void handleCall(@NonNull TaskFinishArgs arguments, @NonNull MethodChannel.Result methodResult) {
        // This map is built before the branch but is used only by the EventBus path.
        Map resultMap = new HashMap();
        resultMap.put("itemId", arguments.itemId);
        resultMap.put("type", arguments.type);
        resultMap.put("source", arguments.source);
        try {
            if (ActivityStack.getInstance().getTopActivity() != null
                    && ActivityStack.getInstance().getTopActivity() instanceof WwdzFlutterActivity) {
                BoostFlutterActivity activity = (BoostFlutterActivity) ActivityStack.getInstance().getTopActivity();
                // These are the defaults for any source other than 1: location ratio 0 and no
                // fly-in animation.
                float ratio = 0F;
                boolean showFly = false;
                // Source 1 sets the ratio to 0.7. It enables the fly-in animation only when a
                // non-blank jump URL is stored under the same preference key that
                // DrawCardEntrancePlugin returns.
                if (arguments.source == 1) {
                    ratio = 0.7F;
                    if (!org.apache.commons.lang3.StringUtils.isBlank(PreferenceUtil.getInstance().getString("sp_order_detail_ingot_jump_url"))) {
                        // 配置了跳转链接时才需要卡片飞入动画
                        showFly = true;
                    }
                }
                // Failures while building or executing the request are printed here and never
                // reach the outer catch.
                try {
                    IngotTaskUploadUtil.TaskRequest taskRequest = IngotTaskUploadUtil.TaskRequest.create("FlutterItemBrowseFinishPlugin", activity, activity.getLifecycle());
                    taskRequest.setItemId(arguments.itemId);
                    taskRequest.setOptionId(arguments.optionId);
                    taskRequest.setCommentId(arguments.commentId);
                    taskRequest.setContentId(arguments.contentId);
                    taskRequest.setVoteId(arguments.voteId);
                    taskRequest.setLocationRatio(ratio);
                    taskRequest.setShowFlyAnimator(showFly);
                    taskRequest.setImmediate(true);
                    // type arrives as a string and is converted with parseIntSafe.
                    taskRequest.setType(ValueUtils.parseIntSafe(arguments.type));
                    taskRequest.setOnFinishListener(() -> FlutterPluginManager.sendEvent("drawCardEntranceShake", new HashMap()));//任务完成后通知卡片入口抖动
                    taskRequest.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                EventBusUtils.postEvent(new EventMessage<>(40001, resultMap));
            }
        } catch (Throwable throwable) {

        }
    }

    @Override
    public String getMethodName() {
        return "drawCardTaskFinish";
    }

    /**
     * These are the Gson-mapped call arguments. source is an int, so a missing value reads as 0
     * and takes the non-source-1 path.
     */
    public static final class TaskFinishArgs {
        @SerializedName("itemId")
        String itemId;
        @SerializedName("type")
        String type;
        @SerializedName("source")
        int source;
        @SerializedName("contentId")
        String contentId;
        @SerializedName("commentId")
        String commentId;
        @SerializedName("voteId")
        String voteId;
        @SerializedName("optionId")
        String optionId;
    }

}
