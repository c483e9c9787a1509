/*
 * A DialogFragment base that is shown from any Context and that closes itself with its host.
 * show(Context) unwraps the context to a FragmentActivity, adds this fragment under a hash-based
 * tag with an immediate commit, then observes the context's Lifecycle. When the host reaches
 * ON_DESTROY, the dialog closes if it is showing and stops observing. onStart and onDismiss report
 * to the optional StateListener and DismissListener, and onDismiss also removes the lifecycle
 * observer.
 */
package com.torbenia.wwdz.android.mediaselect.dialog.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.MediaSelectApp;

class MediaSelectorBaseDialog extends DialogFragment implements LifecycleEventObserver {

    protected Lifecycle lifecycle;

    protected StateListener stateListener;
    protected DismissListener dismissListener;

    MediaSelectorBaseDialog() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Uses dismissAllowingStateLoss, so closing after the host has saved its state does not throw.
     * Any other exception is printed and swallowed.
     */
    public void close() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks down the ContextWrapper chain until it finds a FragmentActivity. Returns null if the
     * chain ends at a context that is not a wrapper, or if context is null.
     */
    protected FragmentActivity getActivityContext(Context context) {
        try {
            while (context instanceof ContextWrapper) {
                if (context instanceof FragmentActivity) {
                    return (FragmentActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    public boolean isShowing() {
        // getDialog() is null before the dialog is created and after it is torn down, so this is
        // false in both cases.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("CurrentPage", "current is " + this.getClass().getSimpleName());
        // The theme must be chosen here because setStyle only takes effect for a dialog that has
        // not been created yet. Subclasses choose between the two styles through isImmersedStatus.
        setStyle(STYLE_NORMAL, isImmersedStatus() ? R.style.WwdzMediaCommonDialogImmersedStyle : R.style.WwdzMediaCommonDialogStyle);
        if (getContext() == null) {
            MediaSelectApp.getInstance().getContext();
        } else {
            getContext();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The observer is removed before the listeners run, so a host ON_DESTROY arriving later
        // does not reach a dialog that is already dismissed.
        unRegisterLifecycle();

        super.onDismiss(dialog);
        // The dismiss callback fires before onHide. Both run after the fragment's own dismiss
        // handling.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (stateListener != null) {
            stateListener.onHide();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getView();
        // onStart runs again each time the host returns to the foreground, so onShow can fire more
        // than once for a single show.
        if (stateListener != null) {
            stateListener.onShow();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Other lifecycle events are ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (isDialogShowing()) {
                close();
            }
            unRegisterLifecycle();
        }
    }

    protected void registerLifecycle(Context context) {
        try {
            // Registers with the context exactly as passed. If that context is a wrapper that is
            // not itself a LifecycleOwner, nothing is observed.
            if (context instanceof LifecycleOwner) {
                lifecycle = ((LifecycleOwner) context).getLifecycle();
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 过时方法
     * @param context 上下文
     */
    @Deprecated
    public void show(Context context) {
        try {
            FragmentActivity contextActivity = getActivityContext(context);
            if (contextActivity != null) {
                FragmentManager fm = contextActivity.getSupportFragmentManager();
                // A destroyed FragmentManager cannot run transactions, so the call returns without
                // showing anything.
                if (fm.isDestroyed()) {
                    return;
                }

                FragmentTransaction ft = fm.beginTransaction();
                // The tag comes from this instance's hashCode. If this instance is already added,
                // or its tag is still present, it is removed in its own immediate transaction
                // before being added again, so there is never a duplicate add.
                if (this.isAdded() || fm.findFragmentByTag("WwdzDialog#" + hashCode()) != null) {
                    fm.beginTransaction().remove(this).commitNowAllowingStateLoss();
                }

                // commitNow runs the add synchronously rather than queuing it. The
                // AllowingStateLoss variant keeps it from throwing once the host has saved its
                // state.
                ft.add(this, "WwdzDialog#" + hashCode()).commitNowAllowingStateLoss();

                registerLifecycle(context);
            } else {
                Log.e("WwdzDialog", "context非FragmentActivity，无法弹出对话框！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void unRegisterLifecycle() {
        try {
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses return true to use the immersed dialog style in onCreate.
     */
    protected boolean isImmersedStatus() {
        return false;
    }
}
