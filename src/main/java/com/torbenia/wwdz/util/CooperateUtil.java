/*
 * Watches the clipboard for shared command text and turns matching text into a server lookup.
 * register() installs a lifecycle watcher. After MainActivity has resumed once, every activity
 * resume schedules checkClipboardCommand, which reads the clipboard 500 ms later and matches it
 * against keywords from the remote config. A match sends the whole text to requestCommand. Its
 * response either clears the clipboard or leaves it for a retry on a later resume, and then shows
 * CooperateDialog or opens the jump URL.
 */
package com.torbenia.wwdz.util;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.CooperateDialog;
import com.torbenia.wwdz.dialog.manager.DialogManager;
import com.torbenia.wwdz.dialog.manager.DialogManagerOwner;
import com.torbenia.wwdz.dialog.manager.DialogTask;
import com.torbenia.wwdz.dialog.manager.InsertType;
import com.torbenia.wwdz.model.CooperateData;
import com.torbenia.wwdz.net.ICommonService;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CooperateUtil {

    /**
     * Created once and shared by every register() call.
     */
    private static LifecycleWatcher callbacks;

    /**
     * c2c口令检测
     */
    public static void checkClipboardCommand(Context context) {
        // The feature switch defaults to enabled when the config has no value for this key.
        if (!WwdzConfigHelper.switchEnable("c2cCooperate", true)) {
            return;
        }

        //延迟读取剪切板内容
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay means the captured context may belong to an activity that has since
                // been paused or finished.
                CharSequence text = readClipboard(context);

                if (TextUtils.isEmpty(text)) {
                    return;
                }

                String clipText = text.toString();
                ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(context);
                // Without the config bean or its Android section no keywords exist, so nothing is
                // sent.
                if (configBean == null || configBean.getAndroidAb() == null) return;

                List<String> list = configBean.getAndroidAb().getC2cCooperateList();
                if (list == null || list.size() == 0) return;

                // The first non-empty keyword found anywhere in the text triggers a single request
                // with the full text: keywords ["", "abc"] and clip "xx abc yy" send "xx abc yy".
                for (int i = 0; i < list.size(); i++) {
                    String cooperateWord = list.get(i);
                    if (!TextUtils.isEmpty(cooperateWord)) {
                        if (clipText.contains(cooperateWord)) {
                            requestCommand(context, clipText);
                            return;
                        }
                    }
                }
            }
        }, 500L);
    }

    /**
     * Set once MainActivity resumes and never cleared here, so from then on every activity resume
     * triggers a clipboard check.
     */
    private static boolean mainResumed;//主页可见

    /**
     * Any exception is swallowed; callers pass an empty string to clear the clipboard.
     */
    public static void copyToClipboard(Context context, CharSequence text) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("text", text);
            clipboardManager.setPrimaryClip(mClipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 返回剪贴板文字
     */
    public static CharSequence readClipboard(Context context) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            // Only the first clip item is read, converted to text with the application context;
            // the method returns null for an empty clipboard or on any exception.
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                return primaryClip.getItemAt(0).coerceToText(App.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 为app启动添加检测器
     */
    public static void register(Application application) {
        // Registers the same shared watcher instance on each call.
        if (null == callbacks) callbacks = new LifecycleWatcher();
        application.registerActivityLifecycleCallbacks(callbacks);
    }


    public static void showCooperateDialog(CooperateData data, Context context) {
        try {
            CooperateDialog cooperateDialog;
            DialogTask dialogTask;
            DialogManager dialogManager;

            // The context must implement DialogManagerOwner; otherwise the cast throws inside the
            // try and nothing is shown.
            DialogManagerOwner manager = (DialogManagerOwner) context;
            // Removing any queued dialog with this tag first keeps a single cooperate dialog in
            // the queue.
            manager.getDialogManager().removeDialogByTag("CooperateDialog");
            cooperateDialog = new CooperateDialog(context, data);
            cooperateDialog.trackDialogShow();
            DialogTask.DialogTaskBuilder taskBuilder = DialogTask.newBuilder(cooperateDialog);
            // The priority, tag and GRAB insert type govern how DialogManager orders this dialog
            // among other queued ones.
            taskBuilder.setPriority(999);
            taskBuilder.setTag("CooperateDialog");
            taskBuilder.setInsertType(InsertType.GRAB);
            dialogTask = taskBuilder.build();
            dialogManager = ((DialogManagerOwner) context).getDialogManager();
            dialogManager.addDialog(dialogTask);
            dialogManager.startShowDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测口令
     */
    public static void requestCommand(Context context, String originCommand) {
        // Empty and then blank text both end the check without a request.
        if(TextUtils.isEmpty(originCommand)) {
            return;
        }
        if(StringUtil.isBlank(originCommand)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("command", originCommand);
        WwdzNet.getInstance().createService(ICommonService.class).getCommandDataExplain(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<CooperateData>>(context) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CooperateData> response) {
                        // The clipboard is cleared on every successful response, before the data
                        // is inspected, so the same text does not trigger again on the next
                        // resume.
                        copyToClipboard(context, "");
                        CooperateData data = response.getData();
                        // With no data only the server message is shown, and only if it is not
                        // blank.
                        if (data == null) {
                            if (!StringUtil.isBlank(response.getMessage())) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                            return;
                        }

                        // Nothing happens without a jump URL; with an image URL the dialog is
                        // shown, otherwise the URL is opened directly.
                        if (!TextUtils.isEmpty(data.getJumpUrl())) {
                            if (data.getImage() != null && !TextUtils.isEmpty(data.getImage().getUrl())) {
                                showCooperateDialog(data, context);
                            } else {
                                SchemeUtil.openUrl(context, data.getJumpUrl());
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<CooperateData> response) {
                        // Leaving the clipboard untouched on HTTP errors means the next qualifying
                        // resume retries the same command.
                        if (type != WwdzNetErrorType.ERROR_HTTP) {
                            copyToClipboard(context, "");//如果出错就清空剪切板 出现网络错误不清空剪切板
                        }
                    }
                });
    }


    /**
     * Only onActivityResumed does any work; the other callbacks are empty.
     */
    public static class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Matches on the simple class name, so any activity class named MainActivity counts.
            if ("MainActivity".equals(activity.getClass().getSimpleName())) {
                mainResumed = true;
            }

            //切换回来执行口令检测
            if (mainResumed) checkClipboardCommand(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
