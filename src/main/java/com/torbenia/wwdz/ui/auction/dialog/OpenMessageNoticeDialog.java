/*
 * Dialog that asks the user to turn on notifications. checkAndShowNotice fetches the server's
 * notice settings and stores them. It then calls tryShowNoticeDialog under the new-download or the
 * old-user key. That method shows the dialog only when notifications are off, the key's setting is
 * open and its interval has passed. On dismissal, the day is stored under the dialog's key. The
 * static dismissCallback fires once, either on dismissal or whenever no dialog is shown, and is
 * then cleared.
 */
package com.torbenia.wwdz.ui.auction.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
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

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.config.NoticeConfig;
import com.torbenia.wwdz.ui.home.dialog.manager.HomeJuvenileProtectionDialog;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @描述: 开启消息通知弹窗
 */
@Deprecated
public class OpenMessageNoticeDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView titleView;
    private TextView contentView;
    private TextView buttonView;
    private TrackDialogData trackData;
    /**
     * Preference key holding the day the dialog was last closed; it also selects the texts in
     * initDialog.
     */
    private String spKey = ""; // 存储在MMKV中的key
    /**
     * Static, so one callback is shared by every instance. It is cleared after it fires, so it
     * runs at most once per set.
     */
    private static DismissCallback dismissCallback;

    /**
     * The entry of the old auction pages. The dialog is keyed to "sp_show_open_message_notice",
     * the key those pages read for their 7-day interval, so closing it restarts that interval.
     */
    public static OpenMessageNoticeDialog newInstance() {
        OpenMessageNoticeDialog dialog = new OpenMessageNoticeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("SPKEY", "sp_show_open_message_notice");
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 判断是否打开通知
     */
    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        // Below Android O there are no channels, so only the app-wide switch counts; a missing
        // manager gives the same answer.
        if (mNotificationManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return areNotificationsEnabled;
        }
        NotificationChannel channel = mNotificationManager.getNotificationChannel("com.torbenia.wwdz");
        // 如果channel不存在，则强制初始化一个
        if (channel == null) {
            // Creating the channel here is a side effect: it exists with default importance
            // afterwards, even if nothing else created it.
            mNotificationManager.createNotificationChannel(new NotificationChannel("com.torbenia.wwdz", "wwdz", NotificationManager.IMPORTANCE_DEFAULT));
            channel = mNotificationManager.getNotificationChannel("com.torbenia.wwdz");
        }
        // 验证是否可以发起通知
        return areNotificationsEnabled && channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    private static void saveNoticeConfig(List<NoticeConfig> data) {
        // Serialised on a computation thread and stored on the main thread. Errors are dropped, so
        // a failed write keeps the previous stored config.
        Single.fromCallable(() -> JsonUtils.toJson3(data))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String noticeConfig) {
                        PreferenceUtil.getInstance().putString("sp_notice_config", noticeConfig);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    /**
     * 检查推送配置，自动弹窗
     */
    public static void checkAndShowNotice(Activity activity) {
        WwdzNet.getInstance().createService(ReportTypeService.class)
                .getAppMsgOpenCfg()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<NoticeConfig>>>(activity) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<NoticeConfig>> response) {
                        if (response.getData() != null) {
                            // The stored config is read before saveNoticeConfig writes the new
                            // one. An empty value therefore means this is the first download, and
                            // the new-download key is used.
                            String noticeConfig = PreferenceUtil.getInstance().getStringOrDefault("sp_notice_config", "");
                            saveNoticeConfig(response.getData());

                            //本地尚无配置时按新下载用户处理
                            boolean isDialogShown = tryShowNoticeDialog(activity, TextUtils.isEmpty(noticeConfig) ? "sp_notice_new_download_start" : "sp_notice_old_start");

                            // With a callback waiting and no dialog shown, the callback fires and
                            // the juvenile check is skipped. With a dialog shown, the callback
                            // waits for onDismiss.
                            if (OpenMessageNoticeDialog.dismissCallback != null && !isDialogShown) {
                                OpenMessageNoticeDialog.dismissCallback.onDismiss();
                                OpenMessageNoticeDialog.dismissCallback = null;
                                return;
                            }
                            //再检测弹出青少年模式得弹窗
                            if (!isDialogShown) {
                                HomeJuvenileProtectionDialog.checkJuvenileDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), null);
                            }

                        } else {
                            // Without data no dialog is tried; only a waiting callback fires, and
                            // there is no juvenile check.
                            if (OpenMessageNoticeDialog.dismissCallback != null) {
                                OpenMessageNoticeDialog.dismissCallback.onDismiss();
                                OpenMessageNoticeDialog.dismissCallback = null;
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<NoticeConfig>> errorBody) {
                        // A failed request fires a waiting callback; only without one does the
                        // juvenile check run.
                        if (OpenMessageNoticeDialog.dismissCallback != null) {
                            OpenMessageNoticeDialog.dismissCallback.onDismiss();
                            OpenMessageNoticeDialog.dismissCallback = null;
                            return;
                        }
                        //接口获取失败，再检测弹出青少年模式得弹窗
                        HomeJuvenileProtectionDialog.checkJuvenileDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), null);
                    }
                });
    }

    public static void showNoticeDialog(Activity activity, DismissCallback callback) {
        // Stored before the request, so whichever path checkAndShowNotice takes can fire it.
        OpenMessageNoticeDialog.dismissCallback = callback;
        checkAndShowNotice(activity);
    }

    /**
     * 根据配置信息，以及间隔天数，判断是否弹出、开启通知弹窗
     *
     * @return true显示，false不显示
     */
    public static boolean tryShowNoticeDialog(Activity activity, String spKey) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        //已开启不需要再弹窗了
        if (isNotificationEnabled(activity)) {
            return false;
        }
        NoticeConfig config = NoticeConfig.findNoticeConfig(spKey);
        if (config == null || !config.isOpen()) {
            return false;
        }

        // "-2" marks a key never stored, which passes regardless of the interval. Otherwise, for
        // example with a 7-day interval, the dialog shows when daysFromToday gives 7 or more and
        // not when it gives 3.
        String lastNoticedTime = PreferenceUtil.getInstance().getStringOrDefault(spKey, "-2");

        boolean pass = WwdzDateUtils.daysFromToday(lastNoticedTime) >= config.getNoticeIntervalDay();
        pass = pass || TextUtils.equals("-2", lastNoticedTime);

        if (pass) {
            DialogFragment noticeDialog = new OpenMessageNoticeDialog();
            Bundle bundle = new Bundle();
            bundle.putString("SPKEY", spKey);
            noticeDialog.setArguments(bundle);
            FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state; the tag carries the interval in days.
            fragmentTransaction.add(noticeDialog, "OpenMessageNoticeDialog#" + config.getNoticeIntervalDay());
            fragmentTransaction.commitAllowingStateLoss();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected Dialog createDialog() {
        // The window fills the screen and ignores taps outside, so only the two buttons close it.
        Dialog dialog = new Dialog(getActivity(), 2131886352);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493445);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        getDialog().findViewById(R.id.iv_dismiss).setOnClickListener(this);
        getDialog().findViewById(R.id.btn_open).setOnClickListener(this);
        //获取传入得SPKEY,若获取不到则改成老用户的配置
        if (this.getArguments() != null) {
            spKey = this.getArguments().getString("SPKEY");
        }
        // Missing arguments or an empty key fall back to the old-user key, so onDismiss always has
        // a key to write.
        if (TextUtils.isEmpty(spKey)) {
            spKey = "sp_notice_old_start";
        }

        titleView = getDialog().findViewById(R.id.tv_title);
        contentView = getDialog().findViewById(R.id.tv_content);
        buttonView = getDialog().findViewById(R.id.btn_open);
        // A key with no case, such as "sp_show_open_message_notice" from newInstance, keeps the
        // texts the layout already has.
        switch (spKey) {
            case "sp_notice_pp_price":
                titleView.setText("开启通知权限");
                contentView.setText("您还没有开启通知，无法接收出价提醒\n为避免错失宝贝，请立即开启");
                buttonView.setText("立即开启");
                break;
            case "sp_notice_c2c_publish_item":
                titleView.setText("开启消息通知");
                contentView.setText("开启消息提醒\n不再错过买家询问");
                buttonView.setText("立即开启");
                break;
            case "sp_notice_old_start":
            case "sp_notice_new_download_start":
                titleView.setText("开启消息通知");
                contentView.setText("第一时间掌握\n订单状态、会员福利、精彩活动");
                buttonView.setText("立即开启");
                break;
        }
    }

    @Override
    public TrackDialogData makeTrackData(View anchor, boolean isUserAction) {
        // The tracking object is created once and reused; its content is refreshed from the body
        // text on each call.
        if (trackData == null) {
            trackData = new TrackDialogData();
        }
        // 如果弹窗内有文本内容，则设置它
        TextView tvBody = contentView;
        if (tvBody != null) {
            trackData.setContent(tvBody.getText().toString());
        }
        trackData.setTitle("开启消息通知");
        trackData.bindButtonName(R.id.iv_dismiss, "关闭").toBind(anchor);
        return trackData;
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog, and the open button first sends the user to the
        // notification settings; each path ends in onDismiss.
        switch (v.getId()) {
            case R.id.iv_dismiss:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_open:
                WwdzVersionUtils.toSetNotification(getActivity());
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        //记录当前本地保存的时间为当前时间
        PreferenceUtil.getInstance().putString(spKey, WwdzDateUtils.formatNow(WwdzDateUtils.DatePattern.ONLY_DAY));

        // The callback is cleared after firing, so a later dialog does not call it again.
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
            dismissCallback = null;
        }
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
