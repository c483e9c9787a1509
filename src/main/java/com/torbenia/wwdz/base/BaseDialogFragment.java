/*
 * Base class for framework DialogFragment dialogs. The subclass builds the dialog in createDialog
 * and fills it in through initDialog. onCreateDialog binds ButterKnife fields against the new
 * dialog. onActivityCreated logs the page name, runs initDialog and then registers the dialog's
 * decor view with TrackUtil, passing the page set by bindTargetPage. onDismiss reverses that
 * registration and then notifies the optional DismissListener, so bindTargetPage must run before
 * onActivityCreated for the page to reach tracking.
 */
package com.torbenia.wwdz.base;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import com.torbenia.tracker.interfaces.IDialogDataTrack;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.devtools.FloatingEventWindow;

public abstract  class BaseDialogFragment extends DialogFragment implements IDialogDataTrack {


    /**
     * Called at the end of onDismiss, after the superclass has handled the dismissal; setting a
     * new listener replaces the old one.
     */
    public interface DismissListener {
        void onDismiss();
    }

    protected DismissListener dismissListener;
    /**
     * Page handed to TrackUtil.bindDialog; stays null unless bindTargetPage was called before
     * onActivityCreated.
     */
    private Object targetPage;

    @Override
    public void bindTargetPage(Object targetPage){
        this.targetPage = targetPage;
    }



    /**
     * True only when an activity is attached, is neither destroyed nor finishing, and the fragment
     * is added. Activity.isDestroyed exists only from API 17, so older devices check the fragment
     * manager's destroyed state instead.
     */
    public boolean isActivityAlive() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) && isAdded());
        } else {
            return ((getActivity() != null && !getActivity().getFragmentManager().isDestroyed() && !getActivity().isFinishing()) && isAdded());
        }
    }


    /**
     * Returns the host activity, so this is null whenever the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return  getActivity();
    }

    protected abstract void initDialog(Bundle savedInstanceState);

    protected abstract Dialog createDialog();


    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog originalDialog =  createDialog();
        // ButterKnife resolves the annotated view fields from the dialog itself, so createDialog
        // must return a dialog whose content already holds those views.
        ButterKnife.bind(this, originalDialog);
        return originalDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("CurrentPage", "current is " + getClass().getSimpleName());
        FloatingEventWindow.getInstance().appendLog(getClass().getSimpleName(), 1);
        // Runs after the views are bound and before tracking is attached, so subclass setup is in
        // place when TrackUtil sees the decor view.
        initDialog(savedInstanceState);
        // Without a dialog or window there is no decor view to track, so tracking is simply
        // skipped.
        if (getDialog() != null &&  getDialog().getWindow() != null) {
            TrackUtil.get().bindDialog(targetPage, getDialog(), getDialog().getWindow().getDecorView(), this);
        }
    }



    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Tracking is unbound first, then the superclass handles the dismissal, and the external
        // listener runs last.
        TrackUtil.get().unBindDialog(dialog);
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Default tracking hooks supply no data and report isSync as false; subclasses override these
     * to take part in dialog tracking.
     */
    @Override
    public TrackDialogData makeTrackData(View view, boolean showFlag) {
        return null;
    }

    @Override
    public boolean isSync() {
        return false;
    }
}
