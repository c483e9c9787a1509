/*
 * Base fragment that reports each lifecycle step to the TrackApi page manager before the parent
 * handles it. It combines setUserVisibleHint and onHiddenChanged into a single shown-or-hidden
 * state and runs onLazyLoad2 once the page is both visible and its view is ready. Every visibility
 * change is pushed to the per-fragment dialog manager and to isPageActive. onAttach copies the
 * refer route params when the host is a CommonBaseActivity. Share sheets are added through the
 * host activity's framework FragmentManager.
 */
package com.torbenia.wwdz.base;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.torbenia.lib.router.business.RouteConstants;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.annotation.TrackFragment;
import com.torbenia.tracker.interfaces.IPageDataTrack;
import com.torbenia.wwdz.dialog.manager.DialogManager;
import com.torbenia.wwdz.dialog.manager.DialogManagerOwner;
import com.torbenia.wwdz.dialog.manager.WwdzDialogManager;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.ui.share.CommonShareDialog;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.util.devtools.FloatingEventWindow;

import java.util.Map;

@TrackFragment
public abstract class BaseFragment extends CommonBaseFragment implements DialogManagerOwner,IPageDataTrack {
    public String pageId = "";
    public String pageName = "";
    private boolean lazyLoaded = false;
    /**
     * Set only by onViewReady, which subclasses call once their views exist. If it is never
     * called, onLazyLoad2 never runs.
     */
    private boolean isViewCreated = false;
    public boolean isPageActive = true;
    /**
     * Starts true, so a fragment that never receives setUserVisibleHint counts as visible and
     * loads as soon as onViewReady runs.
     */
    public boolean isUserVisible = true;
    public boolean hidden = false;
    public ArrayMap<String,String> trackParams=new ArrayMap<>();
    /** Url of the page this fragment shows; the H5 fragments set it from their argument. */
    public String pageUrl = "";
    /**
     * Name and route of the page the host activity was opened from: its "pb_h5_refer" and
     * "pb_h5_rtpUrl" route params, read in onAttach (null when absent). The H5 fragments pass them
     * on as refer / rtpUrl, as BaseWebViewFragment does.
     */
    protected String referName;
    protected String referUrl;
    private final DialogManager dialogManager = new WwdzDialogManager(this);

    /**
     * 当 State 可见，并且 View 已创建时，尝试执行懒加载。
     */
    private void tryLazyLoad() {
        // Called from both onViewReady and a true visibility hint, so whichever arrives second
        // triggers the load. For example, a hint of true followed by view creation loads inside
        // onViewReady. This class never clears lazyLoaded, so later hints do not load again.
        if (isUserVisible && isViewCreated && !lazyLoaded) {
            onLazyLoad2();
            lazyLoaded = true; // 保证只执行一次
        }
    }

    /**
     * 标记 View 已创建
     */
    protected void onViewReady() {
        isViewCreated = true;
        // 尝试懒加载
        tryLazyLoad();
    }

    @Override
    public String getPageTitle() {
        return "未定义";
    }

    @Override
    public Map<String, Object> getTrackDataMap() {
        return null;
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void showShareDialog(int type) {
        showShareDialogWithTitle(type, "");
    }

    /**
     * A null title opens nothing, while the empty title passed by showShareDialog still opens the
     * sheet. Nothing is shown when the fragment is detached and getActivity returns null.
     */
    protected void showShareDialogWithTitle(int type, String title) {
        if (title != null) {
            CommonShareDialog shareDialogFragment = CommonShareDialog.newInstanceWithTitle(type, "", title);
            Activity activity = getActivity();
            if (activity != null) {
                FragmentManager fm = activity.getFragmentManager();
                if (fm != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(shareDialogFragment, "ShareDialogFragment");
                    ft.commitAllowingStateLoss();

                }
            }
        }
    }

    protected void onLazyLoad2() {

    }

    /**
     * Requires a live host activity and isAdded. Below API 17, the support FragmentManager's
     * destroyed flag replaces isDestroyed.
     */
    public boolean isFragmentEnable() {
        boolean isEnabled = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isEnabled = getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing() && isAdded();
        } else {
            isEnabled = getActivity() != null && !getActivity().getSupportFragmentManager().isDestroyed() && !getActivity().isFinishing() && isAdded();
        }
        return isEnabled;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        TrackApi.get().getPageManager().bindFragment(this).onAttach(this);
        super.onAttach(context);
        // Only a CommonBaseActivity host provides mParams. With any other host, or with null
        // params, both refer fields stay null.
        if (context instanceof CommonBaseActivity) {
            ArrayMap<String, String> hostParams = ((CommonBaseActivity) context).mParams;
            if (hostParams != null) {
                referName = hostParams.get(RouteConstants.H5_URL_REFER);
                referUrl = hostParams.get(RouteConstants.H5_URL_RTPURL);
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        TrackApi.get().getPageManager().bindFragment(this).onActivityCreated(this);
        super.onActivityCreated(savedInstanceState);
        Log.d("CurrentPage", "current is " + getClass().getSimpleName());
        FloatingEventWindow.getInstance().appendLog(getClass().getSimpleName(), 1);
    }

    @Override
    public void onResume() {
        TrackApi.get().getPageManager().bindFragment(this).onResume(this);
        super.onResume();
    }

    /**
     * All four conditions must hold. For example, a resumed and added fragment that was hidden
     * through onHiddenChanged returns false.
     */
    public boolean isActuallyVisible() {
        return isFragmentEnable() && isResumed() && isVisible() && !isHidden();
    }

    public boolean isCurrentTab(String target) {
        // The current tab comes from MainNewActivity when AdSwitch.enabled is set, and from
        // MainActivity otherwise. TextUtils.equals counts two nulls as equal.
        boolean targetTab = TextUtils.equals(target, AdSwitch.enabled ? MainNewActivity.getCurrentTabType() : MainActivity.getCurrentTabType());
        return isActuallyVisible() && targetTab;
    }

    // 为 true 时设为 inactive
    public void updateActiveState(boolean setInactive) {
        isPageActive = !setInactive;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        TrackApi.get().getPageManager().bindFragment(this).setUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // The page counts as hidden when either source says so. For example, a hint of true while
        // hidden is still true reports hidden to the dialog manager and sets isPageActive to
        // false.
        getDialogManager().onPageHiddenChanged(!isVisibleToUser || hidden);
        updateActiveState(!isUserVisible || hidden);

        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        TrackApi.get().getPageManager().bindFragment(this).onHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        // Stored before combining, so both callbacks apply the same rule to the latest pair of
        // flags.
        this.hidden = hidden;
        getDialogManager().onPageHiddenChanged(!isUserVisible || this.hidden);
        updateActiveState(!isUserVisible || hidden);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onPause() {
        TrackApi.get().getPageManager().bindFragment(this).onPause(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        TrackApi.get().getPageManager().bindFragment(this).onStop(this);
        super.onStop();
    }

    @Override
    public DialogManager getDialogManager() {
        return dialogManager;
    }

    @Override
    protected void receiveEvent(EventMessage msg) {
        // Only event code 5001 is acted on, by calling setNeedLazyLoad(true); all other codes are
        // ignored here.
        if (msg.getCode() == 5001) {
            setNeedLazyLoad(true);
        }
    }

    @Override
    public void onDetach() {
        TrackApi.get().getPageManager().bindFragment(this).onDetach(this);
        super.onDetach();
    }
}
