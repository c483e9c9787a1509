/*
 * Base DialogFragment that shows itself by adding itself to the support FragmentManager of the
 * FragmentActivity found behind a Context. When that succeeds it also records itself in
 * LiveDialogManager and observes the host's lifecycle so it can close when the host is destroyed.
 * Tracking is bound on each onStart and unbound in onDismiss. EventBus registration spans onCreate
 * to onDestroy when isRegisterEventBus allows it. Subclasses customise behaviour through the
 * protected hooks at the end, such as theme choice, event handling and show filtering.
 */
package com.torbenia.wwdz.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torbenia.tracker.interfaces.IDialogDataTrack;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.manager.DialogLifecycleCallback;
import com.torbenia.wwdz.dialog.manager.DialogView;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveDialogManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description Dialog基类
 */
public class WwdzBaseDialog extends DialogFragment implements DialogView, IDialogDataTrack, LifecycleEventObserver {
    /**
     * Used as the log tag and, joined with "#" and hashCode, as the fragment tag in show(Context).
     */
    public static final String TAG = "WwdzDialog";

    protected static final long INTERVAL = 600;
    protected static long lastClickTime = 0;

    protected Context mContext;
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    protected String tag;
    protected Lifecycle lifecycle;
    protected DismissListener dialogDismissListener;
    protected DialogLifecycleCallback dialogLifecycleCallback;

    /**
     * Page object passed to TrackUtil in onStart; show(Object) sets it through bindTargetPage
     * before showing.
     */
    private Object targetPageObject;

    @Override
    public void bindTargetPage(Object pageObject) {
        targetPageObject = pageObject;
    }

    /**
     * 弹框关闭
     */
    public void close() {
        // Uses dismissAllowingStateLoss so closing after the host has saved its state does not
        // throw IllegalStateException; any other exception is printed and swallowed.
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Plain dismiss is routed through the same state-loss-tolerant path as close.
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until a FragmentActivity appears. It
     * returns null for null, for a non-wrapper context, or when the chain ends without one, as
     * with an Application context.
     */
    protected FragmentActivity getActivityContext(Context context){
        try {
            while (context instanceof ContextWrapper) {

                if (context instanceof FragmentActivity) {

                    return (FragmentActivity) context;

                }

                context = ((ContextWrapper) context).getBaseContext();

            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;

    }

    public String getDialogTag() {
        return tag;
    }

    @Override
    public void hideDialog() {
        close();
    }

    @Override
    public boolean isDialogShowing() {
        // Delegates to isShowing, which is false until the Dialog has been created.
        return isShowing();
    }

    /**
     * True only while the fragment is attached to an activity that is neither finishing nor
     * destroyed.
     */
    protected boolean isFragmentEnable(){
        return getActivity() != null &&
                !getActivity().isDestroyed() &&
                !getActivity().isFinishing() &&
                isAdded();
    }

    public boolean isShowing(){
        return getDialog() != null && getDialog().isShowing();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("CurrentPage", "current is " + getClass().getSimpleName());
        // setStyle must run here, before the Dialog is created, for the theme to apply;
        // isImmersedStatus selects which of the two themes is used.
        setStyle(DialogFragment.STYLE_NORMAL, isImmersedStatus()? 2131886320 : 2131886321);
        // Falls back to the application instance when no context is attached yet.
        mContext = getContext() == null? App.getInstance() : getContext();

        // Pairs with the unregister in onDestroy, so isRegisterEventBus should return the same
        // value on both calls.
        if(isRegisterEventBus()){
            EventBusUtils.register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(isRegisterEventBus()){
            EventBusUtils.unregister(this);
        }
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Tracking, the LiveDialogManager entry added in show(Context) and the lifecycle observer
        // are all released before super.onDismiss; the listeners are notified last.
        TrackUtil.get().unBindDialog(dialog);
        LiveDialogManager.getInstance().removeDialog(this);
        unRegisterLifecycle();
        super.onDismiss(dialog);
        if(dialogDismissListener !=null){
            dialogDismissListener.onDismiss();
        }
        if(dialogLifecycleCallback !=null){
            dialogLifecycleCallback.onHide();
        }
    }

    /**
     * Runs on the main thread; null events are dropped before they reach receiveEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getView is null when onCreateView made no view; for a CopyBottomSheetDialog the dialog's
        // content view is used instead, so tracking still gets a root.
        View rootView = getView();
        if (rootView == null && getDialog() instanceof CopyBottomSheetDialog) {
            rootView = ((CopyBottomSheetDialog) getDialog()).getContentView();
        }
        // Called on every onStart, so it can run more than once per show; paired with unBindDialog
        // in onDismiss.
        TrackUtil.get().bindDialog(targetPageObject, getDialog(), rootView, this);
        if(dialogLifecycleCallback !=null){
            dialogLifecycleCallback.onShow();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // When the host observed since show(Context) is destroyed, a visible dialog closes itself
        // and stops observing.
        if(event == Lifecycle.Event.ON_DESTROY){
            if(isDialogShowing()){
                close();
            }

            unRegisterLifecycle();
        }
    }

    protected void registerLifecycle(Context context){
        try {
            // Only a context that is itself a LifecycleOwner is observed; unlike
            // getActivityContext, wrappers are not unwrapped here.
            if(context instanceof LifecycleOwner){
                lifecycle = ((LifecycleOwner) context).getLifecycle();
                lifecycle.addObserver(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setDialogDismissListener(DismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Override
    public void setDialogLifecycleCallback(DialogLifecycleCallback dialogLifecycleCallback) {
        this.dialogLifecycleCallback = dialogLifecycleCallback;
    }

    /**
     * 检测后弹出对话框
     */
    public void show(Object pageObject) {
        // Binds the tracking page first, then resolves a Context from a Fragment or from a
        // Context. A Fragment whose getContext is null makes show(Context) log and return.
        try {
            this.bindTargetPage(pageObject);
            if (pageObject instanceof Fragment) {
                Context context = ((Fragment) pageObject).getContext();
                show(context);
            } else if (pageObject instanceof Context) {
                Context context = (Context) pageObject;
                show(context);
            } else {
                Log.e(TAG, "pageObject错误，无法弹出对话框！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDialog(Context context) {
        show(context);
    }

    protected void unRegisterLifecycle(){
        try {
            if(lifecycle!=null){
                lifecycle.removeObserver(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Subclass hook, reached only when isRegisterEventBus is true and a non-null event arrives.
     */
    protected void receiveEvent(EventMessage event) {

    }


    /**
     * 弹出对话框
     */
    @Deprecated
    public void show(Context context) {
        // Adds this fragment under the tag "WwdzDialog#" plus hashCode, for example
        // "WwdzDialog#12345". It commits immediately so the fragment is attached before
        // registerLifecycle and addDialog run.
        try {
            FragmentActivity activity = getActivityContext(context);
            if(activity != null) {
                FragmentManager mgr = activity.getSupportFragmentManager();
                // A destroyed manager means the activity is gone, so nothing is added or
                // registered.
                if (mgr.isDestroyed()) {
                    return;
                }
                FragmentTransaction ft = mgr.beginTransaction();
                // An instance that is already added, or a fragment already holding this tag, is
                // removed by its own committed transaction first, so the add below does not hit an
                // already-added fragment.
                if (this.isAdded() || mgr.findFragmentByTag(TAG + "#" + hashCode()) != null) {
                    mgr.beginTransaction().remove(this).commitNowAllowingStateLoss();
                }
                ft.add(this, TAG + "#" + hashCode()).commitNowAllowingStateLoss();
                registerLifecycle(context);
            }else {
                Log.e(TAG, "context非FragmentActivity，无法弹出对话框！");
                return;
            }

            // Reached only after a successful add; onDismiss removes this entry.
            LiveDialogManager.getInstance().addDialog(this);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * When true, the Tips and Top subclasses skip show(Object); the default never filters.
     */
    protected boolean filter(){
        return false;
    }

    protected boolean isImmersedStatus() {
        return false;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Default tracking settings: not synchronous, and no custom track data.
     */
    @Override
    public boolean isSync() {
        return false;
    }

    @Override
    public TrackDialogData makeTrackData(View dialogView, boolean isSubView) {
        return null;
    }
}
