/*
 * Shows an in-app banner for a custom push payload at the top of the current activity, as a window
 * added through the activity's WindowManager, and removes it after a timeout or when tapped. One
 * lazily created instance holds the view, the payload, the dismiss timer and a pendingShow flag.
 * showWithDuration creates the view, sets the flag and arms the timer; while the flag is set, the
 * lifecycle callback re-shows the stored payload on each activity start; dismiss clears all four
 * fields. Show, link-tap and close events go to the tracker when the payload asks for tracking,
 * and fetchNotice separately sends a delayed notice request for logged-in users.
 */
package com.torbenia.wwdz.ui.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CusPushBody;
import com.torbenia.wwdz.ui.live.activity.LiveRoomActivity;
import com.torbenia.wwdz.ui.live.identifylive.activity.IdentifyLiveRoomActivity;
import com.torbenia.wwdz.ui.live.identifylive.activity.IdentifySlideLiveRoomActivity;
import com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.AppContextHolder;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.living.LivingAnimView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

public class PushTopNoticeUtil {
    /**
     * Null whenever no banner exists. dismiss resets it, so the next show inflates a fresh view.
     */
    private View noticeView;
    /**
     * Holds the payload currently shown. The click listeners and reporters read it, and dismiss
     * clears it, so they must use it before calling dismiss.
     */
    private CusPushBody pushBody;
    /**
     * Holds the pending auto-dismiss task on the main handler, kept so that a newer show can
     * cancel it before posting its own.
     */
    private Runnable dismissRunnable;
    /**
     * Set only when showWithDuration first adds the view, and cleared by dismiss. While it is set,
     * every activity that starts gets the banner again.
     */
    private boolean pendingShow;
    private final int layoutId = 2131494662;

    /**
     * Reports a tap on the banner body. It is skipped unless the payload enables tracking, and any
     * exception, including one from a missing payload, is swallowed so that reporting cannot
     * interrupt the click.
     */
    private void reportLinkClick() {
        try {
            if (!pushBody.isUploadTrack()) {
                return;
            }
            TrackViewData viewData = new TrackViewData();
            viewData.setTitle(pushBody.getTopic());
            viewData.setContent(pushBody.getContent());
            viewData.setJumpUrl(pushBody.getJumpUrl());
            viewData.setButtonName("\u957f\u94fe\u63a5");
            viewData.setAgentTraceInfo_(pushBody.getAgentTraceInfo_());
            TrackUtil.get().report().uploadElementClick(noticeView, viewData);
        } catch (Exception ignored) {
        }
    }

    private void reportCloseClick() {
        try {
            if (!pushBody.isUploadTrack()) {
                return;
            }
            TrackViewData viewData = new TrackViewData();
            viewData.setTitle(pushBody.getTopic());
            viewData.setContent(pushBody.getContent());
            viewData.setJumpUrl(pushBody.getJumpUrl());
            // Only the button name differs from reportLinkClick, which is how the tracker tells a
            // close apart from a link tap.
            viewData.setButtonName("\u957f\u94fe\u63a5-\u5173\u95ed");
            viewData.setAgentTraceInfo_(pushBody.getAgentTraceInfo_());
            TrackUtil.get().report().uploadElementClick(noticeView, viewData);
        } catch (Exception ignored) {
        }
    }

    private void reportLinkShow() {
        try {
            if (!pushBody.isUploadTrack()) {
                return;
            }
            TrackViewData viewData = new TrackViewData();
            viewData.setTitle(pushBody.getTopic());
            viewData.setContent(pushBody.getContent());
            viewData.setJumpUrl(pushBody.getJumpUrl());
            viewData.setButtonName("\u957f\u94fe\u63a5");
            viewData.setAgentTraceInfo_(pushBody.getAgentTraceInfo_());
            // Uses uploadElementShow rather than uploadElementClick. It is called only when the
            // banner view is first created, so rebinding a banner that is already visible reports
            // no second exposure.
            TrackUtil.get().report().uploadElementShow(noticeView, viewData);
        } catch (Exception ignored) {
        }
    }

    /**
     * Tears the banner down, whether called from the timer or from a click. It removes the window
     * using the view's own context and cancels the timer, then clears the fields even if removal
     * threw; clearing pendingShow also stops the lifecycle re-show.
     */
    private void dismiss() {
        try {
            if (null != noticeView) {
                removeView(noticeView.getContext());
            }
            if (null != dismissRunnable) {
                cancelDismissTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.noticeView = null;
        this.dismissRunnable = null;
        this.pushBody = null;
        this.pendingShow = false;
    }

    private static class InstanceHolder {
        /**
         * Holder idiom: the JVM builds the instance on the first getInstance call, and class
         * initialisation ensures a single instance across threads.
         */
        private static final PushTopNoticeUtil instance = new PushTopNoticeUtil();
    }

    /**
     * Matches by simple class name against the four live-room screens, so the banner never covers
     * them. Any other class that shares one of those simple names is matched as well.
     */
    private boolean isLiveRoomActivity(Activity activity) {
        return activity.getClass().getSimpleName().equals(LiveRoomActivity.class.getSimpleName()) ||
                activity.getClass().getSimpleName().equals(NewLiveUserRoomActivity.class.getSimpleName()) ||
                activity.getClass().getSimpleName().equals(IdentifyLiveRoomActivity.class.getSimpleName()) ||
                activity.getClass().getSimpleName().equals(IdentifySlideLiveRoomActivity.class.getSimpleName());
    }

    /**
     * The constructor runs only once, so the callbacks are registered once. AppContextHolder must
     * already hold the application when getInstance is first called.
     */
    private PushTopNoticeUtil() {
        // show the pending notice again on each newly started activity
        AppContextHolder.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (pendingShow) {
                    // pushBody is the last payload shown, so the new activity gets the same
                    // content, and the dismiss task that is already posted still applies.
                    showOnActivity(activity, pushBody);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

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
        });
    }

    public static PushTopNoticeUtil getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Worked example: on a 1080 px screen where 20 dp converts to 60 px, the width is 1080 - 60 =
     * 1020 px, leaving 10 dp on each side once centred horizontally.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Because the window is neither focusable nor touch modal, touches outside the banner and
        // key input still reach the activity underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = ViewUtil.getScreenWidth() - ViewUtil.dpToPx(20.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = 2131886381;
        return params;
    }

    private Vibrator getVibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Needs noticeView and pushBody to be set. It runs on every show because the view is reused,
     * so each branch sets both the visible and the hidden state.
     */
    private void bindViews(final Context context) {
        RelativeLayout rlContainer = noticeView.findViewById(R.id.rl_container);
        TextView tvTitle = noticeView.findViewById(R.id.tv_title);
        TextView tvContent = noticeView.findViewById(R.id.tv_content);
        FrameLayout flAvatar = noticeView.findViewById(R.id.fl_avatar);
        ImageView ivAvatar = noticeView.findViewById(R.id.iv_avatar);
        LivingAnimView livingAnimView = noticeView.findViewById(R.id.living_anim);
        ImageView ivClose = noticeView.findViewById(R.id.iv_close);

        tvTitle.setText(pushBody.getTopic());
        tvContent.setText(pushBody.getContent());
        // The avatar appears only when the image URL is non-empty. It is blurred with a 4 dp
        // radius and bypasses the memory cache.
        if (!TextUtils.isEmpty(pushBody.getImage())) {
            flAvatar.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(App.getInstance(), pushBody.getImage());
            builder.setBlurRadius(ViewUtil.dpToPx(4.0F));
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), ivAvatar);
        } else {
            flAvatar.setVisibility(View.GONE);
        }

        // display live tip
        if (pushBody.getLiveStatus() == 1) {
            // A liveStatus of 1 shows and animates the live marker. Any other value stops the
            // animation before hiding the marker, since a reused view may still be animating.
            livingAnimView.setContext(App.getInstance());
            livingAnimView.setStatusBg(2131231002);
            livingAnimView.setIconSize(ViewUtil.dpToPx(13.0F), ViewUtil.dpToPx(13.0F));
            livingAnimView.setStatusMargins(ViewUtil.dpToPx(1.0F), ViewUtil.dpToPx(2.0F));
            livingAnimView.setVisibility(View.VISIBLE);
            livingAnimView.startAnim();
        } else {
            livingAnimView.clearAnim();
            livingAnimView.setVisibility(View.GONE);
        }

        // Reports before dismissing, because dismiss nulls the payload and the view that the
        // reporter reads.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportCloseClick();
                dismiss();
            }
        });

        // Opens the jump URL through the context captured at bind time, and only when a URL is
        // present. It dismisses the banner whether or not a link was opened.
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportLinkClick();
                if (pushBody != null && ValueUtils.isNotEmptyText(pushBody.getJumpUrl())) {
                    SchemeUtil.openUrl(context, pushBody.getJumpUrl());
                }
                dismiss();
            }
        });
    }

    /**
     * Removes the pending task but leaves the field set; only dismiss nulls it.
     */
    private void cancelDismissTimer() {
        if (null == dismissRunnable) {
            return;
        }

        AppContextHolder.getMainHandler().removeCallbacks(dismissRunnable);
    }

    private void removeView(Context context) {
        if (null == noticeView) {
            return;
        }
        WindowManager windowManager = getWindowManager(context);
        // On KitKat and later, the attached check avoids removing a view that is in no window.
        // Older versions lack that check, so a failed removal is caught and logged instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (noticeView.isAttachedToWindow()) {
                windowManager.removeViewImmediate(noticeView);
            }
        } else {
            try {
                windowManager.removeViewImmediate(noticeView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-shows the banner on a newly started activity, and is skipped when the app is in the
     * background or the activity is a live room. It does not set pendingShow, report a show or
     * touch the timer. A context that is not an Activity ends in the catch.
     */
    private void showOnActivity(Context context, CusPushBody pushBody) {
        if (null == context) {
            return;
        }
        try {
            if (!AppUtils.isAppForeground()) {
                return;
            }
            if (isLiveRoomActivity((Activity) context)) {
                return;
            }
            this.pushBody = pushBody;
            // The view is detached first because a view can sit in only one window, and the
            // previous activity's window may still hold it.
            removeView(context);
            if (null == noticeView) {
                // Inflated again when a dismiss cleared the view while pendingShow was still being
                // honoured.
                noticeView = LayoutInflater.from(context).inflate(layoutId, null);
            }
            bindViews(context);
            if (!noticeView.isAttachedToWindow()) {
                getWindowManager(context).addView(noticeView, createLayoutParams());
            }

            ((Activity) context).getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a notice request five seconds after the call, for logged-in users only. The empty
     * callbacks ignore the response.
     */
    public void fetchNotice() {
        // 没有登录状态则不走通知接口
        if (!AccountUtil.isLogin()) {
            return;
        }
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 没有登录状态则不走通知接口
                if (!AccountUtil.isLogin()) {
                    // Login is checked again once the delay ends, because the user may have logged
                    // out during the 5000 ms wait.
                    return;
                }

                WwdzNetRequest request = new WwdzNetRequest();
                WwdzNet.getInstance().createService(OrderService.class)
                        .noticeGet(request)
                        .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(null) {
                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<Object> wwdzNetResponse) {

                            }

                            @Override
                            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Object> wwdzNetResponse) {

                            }
                        });
            }
        }, 5000);
    }

    /**
     * Passes 0, which showWithDuration turns into the 5000 ms default.
     */
    public void show(Context context, CusPushBody pushBody) {
        showWithDuration(context, pushBody, 0L);
    }

    public void showWithDuration(Context context, CusPushBody pushBody, Long duration) {
        if (null == context) {
            return;
        }
        // The context is cast to Activity without a check, so any other kind of context throws
        // here.
        Activity act = (Activity) context;
        if (act.isDestroyed() || act.isFinishing()) {
            return;
        }
        if (!AppUtils.isAppForeground()) {
            return;
        }
        if (isLiveRoomActivity((Activity) context)) {
            return;
        }
        this.pushBody = pushBody;
        // Only the first show since the last dismiss adds the window, sets pendingShow and reports
        // the exposure. Later pushes while the banner is visible just rebind the same view.
        if (null == noticeView) {
            noticeView = LayoutInflater.from(context).inflate(layoutId, null);
            // 添加
            getWindowManager(context).addView(noticeView, createLayoutParams());
            pendingShow = true;
            reportLinkShow();
        }
        bindViews(context);
        // The layout params are reapplied on every call, so a change in screen width since the
        // first show is picked up.
        getWindowManager(context).updateViewLayout(noticeView, createLayoutParams());
        // Sound and vibration failures are caught so that the dismiss timer below is still armed.
        try {
            // support default sound
            if ("default".equals(pushBody.getAlertSound())) {
                // Only the exact value "default" plays the system notification sound; any other
                // value stays silent.
                RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
            }
            if (pushBody.isAlertShake()) {
                getVibrator(context).vibrate(300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cancelling first lets a newer push restart the countdown. With the default duration, a
        // show at 0 s followed by another at 3 s dismisses at 8 s, not at 5 s.
        cancelDismissTimer();
        // A duration of 0 means 5000 ms, while showWithDuration(ctx, body, 3000L) dismisses after
        // 3000 ms. The runnable is stored so that cancelDismissTimer can remove it.
        AppContextHolder.getMainHandler().postDelayed(dismissRunnable = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, duration == 0 ? 5000 : duration); // auto dismiss

        act.getClass().getSimpleName();
    }
}
