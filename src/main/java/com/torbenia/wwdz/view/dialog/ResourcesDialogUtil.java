/*
 * Queues banners for one AppCompatActivity and shows them one after another in a single
 * ResourcesDialog, deciding what each click, close or selection does. start binds the activity,
 * registers for its lifecycle and fills the queue; showDialog takes the first banner and adds the
 * fragment. showNextBanner reuses the same fragment for each following banner until pollBanner
 * finds the queue empty and calls release. Jumps that need a login are parked in pendingBanner and
 * pendingButtonIndex and replayed on a later ON_RESUME, and a finished jump sets jumped so that
 * resuming shows the next banner.
 */
package com.torbenia.wwdz.view.dialog;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.account.activity.LoginActivity;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.SchemeUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ResourcesDialogUtil implements LifecycleEventObserver {
    /**
     * Package-visible so BannerListObserver can append to it; index 0 is always the next banner to
     * show.
     */
    final List<BannerModel> banners = new ArrayList<>();

    private AppCompatActivity activity;
    private Object trackContext;
    private ResourcesDialog dialog;
    private ShowCondition showCondition;
    private String pageTag;

    /**
     * Package-visible for the same reason; while it is null, empty and cancel events are not
     * reported.
     */
    Callback2 callback;
    /**
     * The banner last taken from the queue, whether it was shown or opened directly.
     */
    private BannerModel currentBanner;

    private ResourcesDialogUtil() {
    }

    @Nullable
    public static ResourcesDialogUtil create(Activity activity, List<BannerModel> banners) {
        // getLifecycle is needed here, so any other activity gets null and nothing is shown.
        if (!(activity instanceof AppCompatActivity)) {
            LogConfig.logInfo(ResourcesDialogUtil.class.getSimpleName() + " > activity 不是 AppCompatActivity");
            return null;
        }

        ResourcesDialogUtil util = new ResourcesDialogUtil();
        // The condition must be set before start, because showDialog returns early while
        // showCondition is null; a check returning false lets the dialog show.
        util.setShowCondition(new ShowCondition() {
            @Override
            public boolean check() {
                return false;
            }
        });
        util.start((AppCompatActivity) activity, banners);
        util.setShowCondition(new ShowCondition() {
            @Override
            public boolean check() {
                return false;
            }
        });
        return util;
    }

    private void registerLifecycle() {
        // Does nothing until start has assigned an activity.
        if (activity == null) return;
        activity.getLifecycle().addObserver(this);
    }

    /**
     * 显示dialog
     */
    final void showDialog() {
        // At most one dialog exists at a time: a call while one is attached, or after release,
        // returns at once.
        if (activity == null || dialog != null) return;
        // A check returning true suppresses the dialog, and so does a null condition.
        if (showCondition == null || showCondition.check()) {
            return;
        }
        dialog = new ResourcesDialog();
        Bundle bundle = new Bundle();
        // Polling removes the banner from the queue; on an empty queue pollBanner releases, which
        // also clears the new dialog, and reports onEmpty.
        currentBanner = pollBanner();
        if (currentBanner == null) return;
        // popStyle 为 1 且有跳转地址时直接跳转，不展示弹窗
        if (!TextUtils.isEmpty(currentBanner.getPopStyle()) && "1".equals(currentBanner.getPopStyle())
                && !TextUtils.isEmpty(currentBanner.getJumpUrl())) {
            // The unused fragment is dropped so a later showDialog can create another one.
            dialog = null;
            SchemeUtil.openUrl(activity, currentBanner.getJumpUrl());
            if (callback != null)
                callback.onCancel();
            return;
        }
        bundle.putSerializable("DATA", currentBanner);
        dialog.setArguments(bundle);
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        // The tag carries pageTag, which start resets to null.
        fragmentTransaction.add(dialog, "ResourcesDialog#" + pageTag);
        fragmentTransaction.commit();
        dialog.setListener(new BannerActionListener() {
            @Override
            public void onBannerClick(BannerModel data) {
                // Events that arrive after release, when activity is null, are ignored.
                if (ResourcesDialogUtil.this.activity == null) {
                    return;
                }
                if (AccountUtil.isLogin()) {
                    // A logged-in click clears any banner parked earlier.
                    pendingBanner = null;
                    if (TextUtils.isEmpty(data.getJumpUrl())) {
                        // 当不需要跳转数据为空时候，返回展示下一个数据
                        showNextBanner();
                        return;
                    }

                    // New-user banners set the flag and raise the share-mode counter by one before
                    // the jump; other banners only clear the flag.
                    if (data.isNewUser()) {
                        WebUrls.setUnusedBooleanSetting(true);
                        WebUrls.setShareMode(WebUrls.getShareMode() + 1);
                    } else {
                        WebUrls.setUnusedBooleanSetting(false);
                    }

                    SchemeUtil.jumpByBanner(ResourcesDialogUtil.this.activity, data);
                    // Records that the user left through a jump, so the next ON_RESUME shows the
                    // following banner.
                    jumped = true;
                } else {
                    // Without a login the banner is parked and replayed from onStateChanged once
                    // the activity resumes with a login.
                    pendingBanner = data;
                    LoginActivity.toLogin();
                }
            }

            @Override
            public void onBannerChanged(BannerModel data) {
                // 关闭当前，展示下一个
                showNextBanner();
            }

            @Override
            public void onBannerSelected(BannerModel data, int selectedIndex) {
                if (ResourcesDialogUtil.this.activity == null) {
                    return;
                }
                // The index is stored before the login check so a login detour remembers which
                // button was pressed: 1 opens jumpUrl, 2 opens jumpUrlTwo.
                pendingButtonIndex = selectedIndex;
                if (AccountUtil.isLogin()) {
                    pendingBanner = null;
                    if (TextUtils.isEmpty(data.getJumpUrl())) {
                        // 当不需要跳转数据为空时候，返回展示下一个数据
                        showNextBanner();
                        return;
                    }

                    if (data.isNewUser()) {
                        WebUrls.setUnusedBooleanSetting(true);
                        WebUrls.setShareMode(WebUrls.getShareMode() + 1);
                    } else {
                        WebUrls.setUnusedBooleanSetting(false);
                    }
                    // Cleared here because the jump happens now, not on resume.
                    pendingButtonIndex = -1;
                    switch (selectedIndex) {
                        case 1:
                            SchemeUtil.openUrl(ResourcesDialogUtil.this.activity, data.getJumpUrl());
                            break;
                        case 2:
                            SchemeUtil.openUrl(ResourcesDialogUtil.this.activity, data.getJumpUrlTwo());
                            break;
                        // Any other index opens nothing but still counts as a jump.
                        default:
                            break;
                    }
                    jumped = true;
                } else {
                    pendingBanner = data;
                    LoginActivity.toLogin();
                }
            }
        });
    }


    public void start(AppCompatActivity activity, List<BannerModel> banners) {
        if (activity == null) return;

        // Tears down any dialog and lifecycle registration left from an earlier start.
        release();

        this.activity = activity;
        this.pageTag = null;
        registerLifecycle();
        // The queue is replaced, not appended to; the elements are copied, so later changes to the
        // caller's list do not reach it.
        this.banners.clear();
        this.banners.addAll(banners);
        // An empty list shows nothing and, unlike pollBanner, does not call onEmpty.
        if (banners.size() > 0) {
            showDialog();
        }
    }


    public void release() {
        if (dialog != null) {
            try {
                // Tracking is unbound before dismissal; any exception in this block is swallowed,
                // so teardown always reaches the field resets.
                TrackUtil.get().unBindDialog(dialog.getDialog());
                // 4.2 以下没有 isDestroyed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // A destroyed activity is skipped, and dismissing with state loss allowed
                    // avoids a failure once state has been saved.
                    if (!activity.isDestroyed() && dialog.getDialog() != null) {
                        dialog.dismissAllowingStateLoss();
                    }
                } else {
                    if (dialog.getDialog() != null) {
                        dialog.dismissAllowingStateLoss();
                    }
                }
            } catch (Exception e) {
                // ignore
            }
            dialog = null;
        }

        if (activity != null) {
            // After this the activity no longer calls onStateChanged.
            activity.getLifecycle().removeObserver(this);
        }

        activity = null;
    }

    @Nullable
    public BannerModel pollBanner() {
        // An empty queue ends the whole run: release clears dialog and activity before onEmpty is
        // called.
        if (banners.size() == 0) {
            release();
            if (callback != null) {
                callback.onEmpty();
            }
            return null;
        }
        // Takes from the front, so banners are shown in list order.
        BannerModel banner = banners.get(0);
        banners.remove(0);
        return banner;
    }

    public void setShowCondition(ShowCondition showCondition) {
        this.showCondition = showCondition;
    }

    public void showNextBanner() {
        // Needs the dialog created by showDialog; after release this does nothing.
        if (dialog == null) return;
        BannerModel banner = pollBanner();
        // On an empty queue pollBanner has already released and dismissed the dialog.
        if ((currentBanner = banner) == null) return;
        dialog.showBanner(banner);
        // Binds tracking for the new banner, but only when the dialog and its window exist.
        if (dialog.getDialog() != null && dialog.getDialog().getWindow() != null) {
            TrackUtil.get().bindDialog(trackContext, dialog.getDialog(),
                    dialog.getDialog().getWindow().getDecorView(), dialog);
        }
    }

    /**
     * Set after a jump leaves the activity and cleared once the next banner is shown on resume.
     */
    private boolean jumped = false;
    private BannerModel pendingBanner = null;
    private int pendingButtonIndex = -1; // -1: 获取了弹窗内的BANNER; 1: 点击BUTTON1; 2: 点击BUTTON2

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Events that arrive after release only repeat the teardown.
        if (activity == null) {
            release();
            return;
        }

        // && binds tighter than ||, so teardown runs on ON_DESTROY, or on ON_STOP of a finishing
        // activity.
        if (event == Lifecycle.Event.ON_STOP && activity.isFinishing() || event == Lifecycle.Event.ON_DESTROY) {
            activity.getLifecycle().removeObserver(this);
            release();
        } else if (event == Lifecycle.Event.ON_RESUME) {
            // A parked login jump takes priority and returns, so the queue does not advance on
            // this resume; jumped is set so the following resume shows the next banner.
            if (pendingBanner != null && AccountUtil.isLogin()) {
                // 因为需要登录而打开登录页面，退出登录页面后跳转页面
                if (pendingButtonIndex != -1) {
                    switch (pendingButtonIndex) {
                        case 1:
                            SchemeUtil.openUrl(activity, pendingBanner.getJumpUrl());
                            break;
                        case 2:
                            SchemeUtil.openUrl(activity, pendingBanner.getJumpUrlTwo());
                            break;
                        default:
                            break;
                    }
                } else {
                    SchemeUtil.jumpByBanner(activity, pendingBanner);
                }

                pendingBanner = null;
                jumped = true;
                pendingButtonIndex = -1;
                return;
            }

            // Example: after a click jumps to another page, returning to the activity fires
            // ON_RESUME, the next banner is shown and jumped goes back to false.
            if (jumped) {
                // 从弹窗跳转返回后展示下一个
                showNextBanner();
                jumped = false;
            }
        }
    }

    /**
     * create installs one whose check returns false, so dialogs are shown.
     */
    public interface ShowCondition {
        // 返回 true 表示不显示，什么条件不显示取决于调用方
        boolean check();
    }

    /**
     * onEmpty fires when the queue runs out, from pollBanner or BannerListObserver; onCancel fires
     * when a popStyle "1" banner opens its URL instead of a dialog.
     */
    public interface Callback2 {
        void onEmpty();

        void onCancel();
    }
}
