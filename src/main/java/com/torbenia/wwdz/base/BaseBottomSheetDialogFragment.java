/*
 * Base bottom sheet dialog fragment in which subclasses build the dialog. ButterKnife views are
 * bound to that dialog. Once the activity exists, the sheet is sized to getPeekHeight and opened
 * fully expanded. onActivityCreated also registers the dialog with TrackUtil for the page given
 * through bindTargetPage, and onDismiss unregisters it. The BottomSheetBehavior only becomes known
 * once onActivityCreated finds the design_bottom_sheet frame; before that, or when the frame is
 * missing, getBottomSheetBehavior returns null and dismiss skips hiding the sheet.
 */
package com.torbenia.wwdz.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torbenia.tracker.interfaces.IDialogDataTrack;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.devtools.FloatingEventWindow;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements IDialogDataTrack {
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    private Object targetPage;

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * The value is in pixels, not dp. It is written straight into the sheet's layout height and
     * its peek height, so 500 gives a 500-pixel sheet on every screen density.
     */
    protected int getPeekHeight() {
        return 500;
    }

    @Override
    public void dismiss() {
        if (getBottomSheetBehavior() != null) {
            getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        super.dismiss();
    }

    public BottomSheetBehavior<FrameLayout> getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createBottomSheetDialog();
        // ButterKnife binds against the dialog itself, so the annotated views must already be
        // inside the dialog that createBottomSheetDialog returns.
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("CurrentPage", "current is " + getClass().getSimpleName());
        FloatingEventWindow.getInstance().appendLog(getClass().getSimpleName(), 1);
        // Subclass setup runs before tracking is bound and before the sheet is sized and expanded.
        onSetupView(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            TrackUtil.get().bindDialog(targetPage, getDialog(), getDialog().getWindow().getDecorView(),this);
            // The cast requires createBottomSheetDialog to return a BottomSheetDialog. Any other
            // Dialog type throws ClassCastException here.
            FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                // The sheet view's own height is fixed to the same value as the peek height, so
                // fully expanding it cannot make it taller than getPeekHeight.
                layoutParams.height = getPeekHeight();
                bottomSheet.setLayoutParams(layoutParams);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setPeekHeight(getPeekHeight());
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    protected abstract Dialog createBottomSheetDialog();

    protected abstract void onSetupView(Bundle savedInstanceState);

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Pairs with bindDialog in onActivityCreated. It runs before the parent's dismiss
        // handling, using the same dialog instance.
        TrackUtil.get().unBindDialog(dialog);
        super.onDismiss(dialog);
    }

    @Override
    public void bindTargetPage(Object targetPage) {
        this.targetPage = targetPage;
    }

    /**
     * By default no dialog tracking data is produced and isSync reports false; subclasses override
     * both to take part.
     */
    @Override
    public TrackDialogData makeTrackData(View view, boolean showFirst) {
        return null;
    }

    @Override
    public boolean isSync() {
        return false;
    }
}
