/*
 * Decides whether to ask the user to turn on notifications and, if so, queues and shows that
 * prompt. The static flow starts at showWithDismissListener, which stores a listener in the shared
 * static dismissListener2 and calls fetchNoticeConfig. The fetch caches the network result, picks
 * a preference key for a new or returning user, and hands it to tryShowDialog. tryShowDialog
 * checks the system setting, the config switch and the day interval before giving a new instance
 * to the activity's DialogManager. The manager then calls showDialog, initDialog picks texts from
 * the key passed in the arguments, and onDismiss stores today's date under that key.
 * dismissListener2 is called and cleared when the fetch fails, returns no data or leads to no
 * prompt, or when the prompt is dismissed.
 */
package com.torbenia.wwdz.ui.home.dialog.manager;

import com.torbenia.wwdz.dialog.DismissListener;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.dialog.manager.DialogLifecycleCallback;
import com.torbenia.wwdz.dialog.manager.DialogManager;
import com.torbenia.wwdz.dialog.manager.DialogManagerOwner;
import com.torbenia.wwdz.dialog.manager.DialogTask;
import com.torbenia.wwdz.dialog.manager.DialogView;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.config.NoticeConfig;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class HomeOpenMessageNoticeDialog extends BaseDialogFragment implements DialogView, View.OnClickListener {
    private TextView titleText,contentText,confirmButton;
    private TrackDialogData trackData;
    private DialogLifecycleCallback lifecycleCallback;
    /**
     * Preference key this instance writes its dismissal date under. initDialog sets it from the
     * arguments and falls back to the returning-user key.
     */
    private String spKey = "";

    /**
     * 通知权限是否开启
     */
    public static boolean isNotificationEnabled(Context context) {

        // Returns true only when app notifications are on and, on Android 8.0 and later, the app
        // channel exists with an importance other than IMPORTANCE_NONE.
        NotificationManagerCompat localNotificationManagerCompat = NotificationManagerCompat.from(context);
        NotificationManager localNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        boolean areNotificationsEnabled = localNotificationManagerCompat.areNotificationsEnabled();

        // As a side effect, a missing channel is created with default importance and read back, so
        // the check sees what the system actually stored.
        if (localNotificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel localNotificationChannel = localNotificationManager.getNotificationChannel("com.torbenia.wwdz");
            if (localNotificationChannel == null) {
                NotificationChannel localNewNotificationChannel = new NotificationChannel("com.torbenia.wwdz", "wwdz", NotificationManager.IMPORTANCE_DEFAULT);
                localNotificationManager.createNotificationChannel(localNewNotificationChannel);
                localNotificationChannel = localNotificationManager.getNotificationChannel("com.torbenia.wwdz");
            }
            return  areNotificationsEnabled && localNotificationChannel != null && localNotificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return areNotificationsEnabled;
    }

    /**
     * 存储NoticeConfig
     */
    private static void saveNoticeConfig(List<NoticeConfig> list){
        // Serialises the list on the io scheduler and writes the JSON to "sp_notice_config" on the
        // main thread. The method returns before that write happens, and a serialisation error is
        // ignored, so nothing is stored in that case.
        Single.fromCallable((Callable<String>) () -> {
            return JsonUtils.toJson3(list);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        PreferenceUtil.getInstance().putString("sp_notice_config", s);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * Callback shared by the static flow and any shown instance. Each place that fires it sets it
     * back to null, so it runs once per showWithDismissListener call, and a new call overwrites
     * one that has not fired yet.
     */
    private static DismissListener dismissListener2;

    /**
     * 拉取配置
     */
    public static void fetchNoticeConfig(Activity ctx) {
        ReportTypeService api = WwdzNet.getInstance().createService(ReportTypeService.class);
        // 拉取通知配置
        api.getAppMsgOpenCfg()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<NoticeConfig>>>(
                        ctx) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<NoticeConfig>> result) {
                        if (result.getData() != null) {
                            // The cache is read before saveNoticeConfig, so an empty value means
                            // no earlier fetch saved a config; that is what separates a new
                            // install from a returning user. Example: the first launch reads ""
                            // and uses the new-download key, and a fetch after a successful save
                            // finds the JSON and uses the old-start key.
                            String spKey = PreferenceUtil.getInstance().getStringOrDefault("sp_notice_config", "");
                            saveNoticeConfig(result.getData());
                            String noticeKey = "";
                            // 本地没有缓存过通知配置视为新下载用户，否则为老用户
                            if (TextUtils.isEmpty(spKey)) {
                                noticeKey = "sp_notice_new_download_start";
                            } else {
                                noticeKey = "sp_notice_old_start";
                            }

                            // true means the prompt was queued; the listener then waits for
                            // onDismiss instead of firing here.
                            boolean showDialog = tryShowDialog(ctx, noticeKey);

                            // 未弹出弹窗时
                            if (!showDialog && dismissListener2 != null) {
                                dismissListener2.onDismiss();
                                dismissListener2 = null;
                            }
                        } else {

                            // With no data there is nothing to check, so the caller is released at
                            // once.
                            if (dismissListener2 != null) {
                                dismissListener2.onDismiss();
                                dismissListener2 = null;
                            }
                        }

                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType,@Nullable WwdzNetResponse<List<NoticeConfig>> result) {
                        // A failed fetch also releases the caller without showing anything.
                        if (dismissListener2 != null) {
                            dismissListener2.onDismiss();
                            dismissListener2 = null;
                        }

                    }
                });
    }

    /**
     * 尝试弹出弹窗
     */
    public static boolean tryShowDialog(Activity activity,String noticeKey) {

        // Checks run in this order: a missing or finishing activity, notifications already on, a
        // missing or closed config switch, then the day interval. Any failed check returns false.
        if (activity == null || activity.isFinishing()) {
            return false;
        } else if (isNotificationEnabled(activity)) {
            // 系统通知开关
            return false;
        } else {

            NoticeConfig config = NoticeConfig.findNoticeConfig(noticeKey);

            // A key with no config entry counts as switched off.
            if (config == null || !config.isOpen()) {
                // 开关关闭
                return false;
            }

            // 上次弹出日期
            String spTemp = PreferenceUtil.getInstance().getStringOrDefault(noticeKey, "-2");

            // 是否达到间隔天数
            if (WwdzDateUtils.daysBetween(spTemp, WwdzDateUtils.getCurrentDate()) >= config.getNoticeIntervalDay()
                    || TextUtils.equals("-2", spTemp)) {
                // 弹窗
                HomeOpenMessageNoticeDialog dialog = new HomeOpenMessageNoticeDialog();
                // This block is reached when the stored date is the "-2" default (never shown
                // under this key) or when daysBetween from it to today is at least
                // getNoticeIntervalDay. Example: with an interval of 3, a prompt last shown 2 days
                // ago gives 2, which is below 3, so false is returned; on the third day the prompt
                // is shown again.
                Bundle bundle = new Bundle();
                // The key goes in the arguments so the instance shows matching texts and records
                // its dismissal under the same key.
                bundle.putString("SPKEY", noticeKey);
                dialog.setArguments(bundle);
                DialogTask.DialogTaskBuilder builder = DialogTask.newBuilder(dialog);
                // The priority and tag are what the DialogManager sees for this task.
                builder.setPriority(333);
                builder.setTag("HomeOpenMessageNoticeDialog");
                DialogTask task = builder.build();
                // The activity must implement DialogManagerOwner, or this cast throws
                // ClassCastException.
                DialogManager dialogManager = ((DialogManagerOwner) activity).getDialogManager();
                dialogManager.addDialog(task);
                // true is returned once the task is queued, not once the prompt is visible.
                dialogManager.startShowDialog();

                return true;
            }
            return false;
        }
    }

    /**
     * 弹出弹窗
     */
    public static void showWithDismissListener(Activity activity,DismissListener dismissListener) {
        // Overwrites any listener still pending from an earlier call.
        dismissListener2 =  dismissListener;
        fetchNoticeConfig(activity);
    }


    @Override
    protected Dialog createDialog() {
        Dialog dialog =
                new Dialog(getActivity(), R.style.FullHeightDialogNoSoftMode);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_open_message_notice);
        // Touches outside the prompt do not close it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;

        // The height is limited to the content area.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ViewUtil.getContentHeight();

        window.setAttributes(lp);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        getDialog().findViewById(R.id.iv_close).setOnClickListener(this);
        getDialog().findViewById(R.id.tv_confirm).setOnClickListener(this);
        if(getArguments() != null){
            spKey = getArguments().getString("SPKEY");
        }

        // A missing or empty argument falls back to the returning-user key, so onDismiss always
        // has a key to write.
        if(TextUtils.isEmpty(spKey)){
            spKey = "sp_notice_old_start";
        }

        titleText = getDialog().findViewById(R.id.tv_title);
        contentText = getDialog().findViewById(R.id.tv_content);
        confirmButton = getDialog().findViewById(R.id.tv_confirm);

        // The two start keys share one set of texts. Any key not listed here keeps whatever texts
        // the layout defines.
        switch (spKey){

            case  "sp_notice_new_download_start":
            case  "sp_notice_old_start":
                titleText.setText("开启消息通知");
                contentText.setText("第一时间掌握\n订单状态、会员福利、精彩活动");
                confirmButton.setText("立即开启");
                break;

            case "sp_notice_pp_price" :

                titleText.setText("开启通知权限");
                contentText.setText("您还没有开启通知，无法接收出价提醒\n为避免错失宝贝，请立即开启");
                confirmButton.setText("立即开启");

                break;
            case "sp_notice_c2c_publish_item" :

                titleText.setText("开启消息通知");
                contentText.setText("开启消息提醒\n不再错过买家询问");
                confirmButton.setText("立即开启");
                break;


        }


        // onShow is sent only after the views are filled.
        if (lifecycleCallback != null) {
            lifecycleCallback.onShow();
        }
    }


    @Override
    public void hideDialog() {
        // Any exception thrown while dismissing is printed and ignored.
        try {
            this.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isDialogShowing() {
        return this.getDialog() != null && this.getDialog().isShowing();
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isDismiss) {
        // trackData is created once and reused, so repeated calls update the same object.
        if (this.trackData == null) {
            this.trackData = new TrackDialogData();
        }
        if(contentText != null){
            this.trackData.setContent(contentText.getText().toString());
        }

        // The tracked title is the same for every key, while the content follows the text
        // initDialog set.
        this.trackData.setTitle("开启消息通知");
        this.trackData.bindButtonName(R.id.iv_close, "关闭").toBind(view);

        return this.trackData;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm opens the notification settings through WwdzVersionUtils before dismissing. Both
        // buttons end in onDismiss, which records the date.
        if (id == R.id.tv_confirm) {
            WwdzVersionUtils.toSetNotification(getActivity());
            dismissAllowingStateLoss();
        } else if (id == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal restarts the interval for spKey, whichever way the prompt was closed.
        super.onDismiss(dialog);
        // The date is stored at day precision. tryShowDialog measures the interval from it with
        // daysBetween.
        PreferenceUtil.getInstance().putString(spKey,
                WwdzDateUtils.formatNow(WwdzDateUtils.DatePattern.ONLY_DAY));

        if (lifecycleCallback != null) {
            lifecycleCallback.onHide();
        }

        // The shared listener is fired and cleared last, so the caller continues only after the
        // date is stored and onHide is sent.
        if (dismissListener2 != null) {
            dismissListener2.onDismiss();
            dismissListener2 = null;
        }
    }

    @Override
    public void setDialogLifecycleCallback(DialogLifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public void showDialog(Context context) {
        try {
            // The context must be a FragmentActivity; otherwise the ClassCastException is caught
            // and printed, and nothing is shown. getFragmentManager returns the platform manager,
            // which matches the android.app transaction types used here.
            FragmentActivity act = (FragmentActivity) context;

            FragmentManager fm = act.getFragmentManager();

            // A destroyed manager means nothing is shown.
            if (fm.isDestroyed()) {
                return;
            }

            FragmentTransaction ft = fm.beginTransaction();
            // If this instance is already attached, it is removed in its own committed
            // transaction, and a fresh transaction is opened for the add. The tag includes
            // hashCode, so separate instances get separate tags.
            if (this.isAdded() || fm.findFragmentByTag("HomeOpenMessageNoticeDialog#" + this.hashCode()) != null) {
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
                    ft.remove(this).commitNowAllowingStateLoss();
                } else {
                    ft.remove(this).commitAllowingStateLoss();
                }
                ft = fm.beginTransaction();
            }

            // On versions newer than N the add commits synchronously; older versions queue it with
            // commitAllowingStateLoss.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
                ft.add(this, "HomeOpenMessageNoticeDialog#" + this.hashCode()).commitNowAllowingStateLoss();
            } else {
                ft.add(this, "HomeOpenMessageNoticeDialog#" + this.hashCode()).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }
}
