/*
 * Fetches the home pop-up banners for a position and shows them one at a time in a
 * HomeResourceDialog queued through the activity's DialogManager. create checks the activity and
 * calls loadHomePop, whose successful response fills the banners queue and calls showNextDialog.
 * Later banners are taken by updateDialogContent, either right after a click or on the next
 * ON_RESUME. A click made while logged out is parked in pendingBanner and pendingButtonIndex,
 * login is started, and the jump is replayed on ON_RESUME once logged in. The instance observes
 * the activity lifecycle from loadHomePop until dismissDialog drops the dialog, the observer and
 * the activity reference.
 */
package com.torbenia.wwdz.ui.home.dialog.manager;

import android.app.Activity;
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
import com.torbenia.wwdz.ui.home.service.HomeService;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.dialog.BannerActionListener;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.dialog.manager.DialogManager;
import com.torbenia.wwdz.dialog.manager.DialogManagerOwner;
import com.torbenia.wwdz.dialog.manager.DialogTask;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeResourcesDialogUtil implements LifecycleEventObserver {
    /**
     * FIFO queue of banners not yet shown; pollBanner takes from the front and loadHomePop appends
     * to the back.
     */
    private final List<BannerModel> banners = new ArrayList<>();
    private HomeResourceDialog dialog;
    private HomeResourcesDialogUtil.PopupCallback callback;
    private AppCompatActivity activity;
    private BannerModel currentBanner;
    private PopupCondition condition;
    private BannerModel pendingBanner = null; // 未登录的待处理跳转
    /**
     * Set after a jump that leaves the screen, so the next ON_RESUME advances the dialog to the
     * following banner.
     */
    private boolean needNextOnResume = false;
    /**
     * -1 means the parked action is a whole-banner click replayed through jumpByBanner; 1 or 2
     * picks jumpUrl or jumpUrlTwo.
     */
    private int pendingButtonIndex = -1; // 待跳转（两个按钮）

    private Object trackTag;

    private HomeResourcesDialogUtil() {
    }

    /**
     * Returns null without loading anything when the activity is not an AppCompatActivity, because
     * lifecycle observation needs it.
     */
    @Nullable
    public static HomeResourcesDialogUtil create(Activity activity, String position, HomeResourcesDialogUtil.PopupCallback popupCallback,
                                                 PopupCondition condition) {
        if (activity instanceof AppCompatActivity) {
            HomeResourcesDialogUtil popManager = new HomeResourcesDialogUtil();
            popManager.setCallback(popupCallback);
            popManager.setCondition(condition);
            popManager.loadHomePop((AppCompatActivity) activity, position);
            return popManager;
        } else {
            LogConfig.logInfo(HomeResourcesDialogUtil.class.getSimpleName() + " > activity 不是 AppCompatActivity");
            return null;
        }
    }

    private void registerLifecycle() {
        try {
            if (activity == null) {
                return;
            }

            activity.getLifecycle().addObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNextDialog() {
        // A live dialog means a banner is already on screen; further banners reach it through
        // updateDialogContent instead.
        if (activity == null || dialog != null) {
            return;
        }

        // 只有存在条件且条件返回 false 时才继续展示
        if (this.condition == null || this.condition.canShow()) {
            return;
        }

        // The banner is removed from the queue here, so if no dialog can be shown below it is not
        // shown later either.
        this.currentBanner = pollBanner();
        if (this.currentBanner == null) {
            return;
        }

        // Style "1" with a jump URL skips the dialog entirely: the URL opens at once and the
        // caller gets onCancel. Without a URL it falls through to the normal dialog.
        if (!TextUtils.isEmpty(currentBanner.getPopStyle()) && "1".equals(currentBanner.getPopStyle())) {
            if (!TextUtils.isEmpty(currentBanner.getJumpUrl())) {
                SchemeUtil.openUrl(activity, currentBanner.getJumpUrl());
                if (callback != null) {
                    callback.onCancel();
                }
                return;
            }
        }

        // Only activities that implement DialogManagerOwner can show the dialog; otherwise nothing
        // is shown.
        DialogManager dialogManager2 = getDialogManager2();
        if (dialogManager2 == null) {
            return;
        }

        this.dialog = new HomeResourceDialog();
        Bundle bundle = new Bundle();
        // The banner travels to the dialog under the "DATA" key and must therefore be
        // Serializable.
        bundle.putSerializable("DATA", this.currentBanner);
        this.dialog.setArguments(bundle);
        this.dialog.setResourceListener(new BannerActionListener() {
            @Override
            public void onBannerClick(BannerModel bannerModel) {
                if (activity == null) {
                    return;
                } else if (AccountUtil.isLogin()) {
                    pendingBanner = null;
                    // The new-user flag is written to WebUrls before the jump, so the jump target
                    // can read it.
                    if (bannerModel.isNewUser()) {
                        WebUrls.setUnusedBooleanSetting(true);
                        WebUrls.setShareMode(WebUrls.getShareMode() + 1);
                    } else {
                        WebUrls.setUnusedBooleanSetting(false);
                    }

                    SchemeUtil.jumpByBanner(activity, bannerModel);
                    // A banner without a jump URL advances the dialog at once, after
                    // jumpByBanner has run for it.
                    if (TextUtils.isEmpty(bannerModel.getJumpUrl())) {
                        updateDialogContent();
                    } else {
                        // The jump leaves the screen, so the queue advances when the user comes
                        // back (ON_RESUME) rather than now.
                        needNextOnResume = true;
                    }
                } else {
                    // -1 makes the ON_RESUME replay use jumpByBanner for the whole banner rather
                    // than a single button.
                    pendingButtonIndex = -1;
                    pendingBanner = bannerModel;
                    LoginActivity.toLogin();
                }
            }

            @Override
            public void onBannerChanged(BannerModel bannerModel) {
                updateDialogContent();
            }

            @Override
            public void onBannerSelected(BannerModel bannerModel, int index) {
                if (activity == null) {
                    return;
                }

                // Set before the login check, so a logged-out selection keeps its button number
                // for the replay on resume.
                pendingButtonIndex = index;
                if (AccountUtil.isLogin()) {
                    pendingBanner = null;
                    if (TextUtils.isEmpty(bannerModel.getJumpUrl())) {
                        updateDialogContent();
                        return;
                    }

                    if (bannerModel.isNewUser()) {
                        WebUrls.setUnusedBooleanSetting(true);
                        WebUrls.setShareMode(WebUrls.getShareMode() + 1);
                    } else {
                        WebUrls.setUnusedBooleanSetting(false);
                    }

                    pendingButtonIndex = -1;
                    // Index 1 opens jumpUrl and 2 opens jumpUrlTwo; any other index opens nothing,
                    // yet needNextOnResume is still set.
                    switch (index) {
                        case 1:
                            SchemeUtil.openUrl(activity, bannerModel.getJumpUrl());
                            break;
                        case 2:
                            SchemeUtil.openUrl(activity, bannerModel.getJumpUrlTwo());
                            break;
                    }

                    needNextOnResume = true;
                } else {
                    pendingBanner = bannerModel;
                    LoginActivity.toLogin();
                }
            }
        });

        DialogTask.DialogTaskBuilder dialogTaskBuilder = DialogTask.newBuilder(this.dialog);
        // Priority 555 and this tag decide where the dialog sits among other tasks in the
        // activity's DialogManager.
        dialogTaskBuilder.setPriority(555);
        dialogTaskBuilder.setTag("HomeResourceDialog");
        DialogTask dialogTask = dialogTaskBuilder.build();
        DialogManager dialogManager = this.getDialogManager2();
        dialogManager.addDialog(dialogTask);
        dialogManager.startShowDialog();
    }

    private void unregisterLifecycle() {
        try {
            if (activity == null) {
                return;
            }

            activity.getLifecycle().removeObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadHomePop(AppCompatActivity activity, String position) {
        if (activity == null || TextUtils.isEmpty(position)) {
            return;
        }

        // Clears any earlier dialog and observer first. That also nulls activity, which is why
        // activity is assigned only afterwards.
        dismissDialog();

        this.activity = activity;

        registerLifecycle();
        Map<String, String> map = new HashMap<>();
        map.put("position", position);
        WwdzNetRequest request = new WwdzNetRequest();
        request.setData(map);
        Observable<WwdzNetResponse<List<BannerModel>>> homePop = WwdzNet
                .getInstance()
                .createService(HomeService.class)
                .getHomePop(request);
        // Failures are ignored in onFailure, so the callback hears nothing when the request fails.
        if (ValueUtils.isNotEmptyObject(homePop)) {
            homePop
                    .subscribe(new WwdzObserver<WwdzNetResponse<List<BannerModel>>>(activity) {
                        @Override
                        public void onFailure(WwdzNetErrorType wwdzNetError, @Nullable WwdzNetResponse<List<BannerModel>> response) {

                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<List<BannerModel>> listWwdzNetShelves) {
                            try {
                                if (listWwdzNetShelves.getData() != null) {
                                    // The new data is appended, so banners left from an earlier
                                    // load stay ahead of the new ones in the queue.
                                    banners.addAll(listWwdzNetShelves.getData());
                                    if (banners.size() > 0) {
                                        showNextDialog();
                                    } else if (callback != null) {
                                        callback.onNoData();
                                    }
                                } else if (ValueUtils.isNotEmptyCollection(banners)) {
                                    showNextDialog();
                                }
                            } catch (Exception e) {
                                TrackUtil.get().report().uploadThrowable(e, HomeResourcesDialogUtil.class.getSimpleName());
                            }
                        }
                    });
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            try {
                TrackUtil.get().unBindDialog(dialog.getDialog());
                // From API 17 on, hiding is skipped once the activity is destroyed. Any exception
                // is swallowed so that cleanup below still runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!this.activity.isDestroyed() && this.dialog.getDialog() != null) {
                        this.dialog.hideDialog();
                    }
                } else if (this.dialog.getDialog() != null) {
                    this.dialog.hideDialog();
                }
            } catch (Exception e) {
                // ignore
            }
            dialog = null;
        }
        // Runs even when no dialog exists, so a call always ends observation and drops the
        // activity.
        unregisterLifecycle();
        activity = null;
    }

    @Nullable
    public BannerModel pollBanner() {
        // An empty queue ends the whole flow: the dialog is dismissed, activity is cleared and the
        // callback gets onNoData.
        if (this.banners.size() == 0) {
            this.dismissDialog();
            if (this.callback != null) {
                this.callback.onNoData();
            }

            return null;
        }

        BannerModel bannerModel = this.banners.get(0);
        this.banners.remove(0);
        return bannerModel;
    }

    private DialogManager getDialogManager2() {
        if (activity instanceof DialogManagerOwner) {
            return ((DialogManagerOwner) activity).getDialogManager();
        }
        return null;
    }

    public void setCallback(PopupCallback callback) {
        this.callback = callback;
    }

    public void setCondition(PopupCondition condition) {
        this.condition = condition;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // An event after dismissDialog has cleared activity only repeats the cleanup.
        if (activity == null) {
            dismissDialog();
            return;
        }

        // A plain stop, such as going to another screen or to login, keeps everything; only a
        // finishing activity is torn down.
        if (event == Lifecycle.Event.ON_STOP) {
            if (activity.isFinishing()) {
                unregisterLifecycle();
                dismissDialog();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            unregisterLifecycle();
            dismissDialog();
        } else if (event == Lifecycle.Event.ON_RESUME) {
            // A parked logged-out click is replayed only once login has succeeded; while still
            // logged out it stays parked.
            if (pendingBanner != null && AccountUtil.isLogin()) { // 待处理
                if (pendingButtonIndex != -1) {
                    switch (pendingButtonIndex) {
                        case 1:
                            SchemeUtil.openUrl(activity, pendingBanner.getJumpUrl());
                            break;
                        case 2:
                            SchemeUtil.openUrl(activity, pendingBanner.getJumpUrlTwo());
                            break;
                    }

                } else {
                    SchemeUtil.jumpByBanner(activity, pendingBanner);
                }
                pendingBanner = null;
                // The replayed jump leaves the screen again, so the dialog advances on the
                // following resume instead of now.
                needNextOnResume = true;
                pendingButtonIndex = -1;
            } else if (needNextOnResume) { // 获取剩下的还未展示的数据
                updateDialogContent();
                needNextOnResume = false;
            }
        }
    }

    /**
     * Does nothing unless a dialog exists; an empty queue dismisses everything through pollBanner.
     */
    public void updateDialogContent() {
        if (dialog == null) {
            return;
        }

        this.currentBanner = pollBanner();
        if (this.currentBanner == null) {
            return;
        }

        dialog.bindBanner(this.currentBanner);
        // Tracking is re-bound to the dialog window for the newly shown banner, but only when the
        // window exists.
        if (dialog.getDialog() != null && dialog.getDialog().getWindow() != null) {
            TrackUtil.get().bindDialog(trackTag, dialog.getDialog(), dialog.getDialog().getWindow().getDecorView(), dialog);
        }
    }

    public interface PopupCallback {
        void onNoData();

        void onCancel();
    }

    public interface PopupCondition {
        boolean canShow();
    }
}
