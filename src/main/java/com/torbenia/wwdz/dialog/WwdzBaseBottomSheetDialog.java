/*
 * Base for dialogs shown as a material bottom sheet inside a CopyBottomSheetDialog; subclasses
 * supply a layout id and initView(Bundle). The lifecycle runs in this order: onCreate sets the
 * theme, onCreateDialog builds the sheet and binds views, onActivityCreated calls initView, and
 * onStart expands the sheet. dismiss and dismissAllowingStateLoss first try to slide the sheet
 * hidden and finish from a callback, falling back to the plain DialogFragment dismissal otherwise.
 * With isSkipCollapsed, which is true by default, the sheet has no collapsed height, and reaching
 * the collapsed state dismisses it.
 */
package com.torbenia.wwdz.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public abstract class WwdzBaseBottomSheetDialog extends WwdzBaseDialog {

    /**
     * The sheet's behavior, captured in onCreateDialog and used by onStart to expand the sheet.
     */
    private BottomSheetBehavior<FrameLayout> mBottomSheetBehavior;
    /**
     * Selects the super dismissal to run once the hide animation ends: true for
     * dismissAllowingStateLoss, false for dismiss.
     */
    private boolean waitingForDismissAllowingStateLoss;

    /**
     * Calls the superclass dismissal directly, bypassing this class's overrides, so it cannot
     * start another hide animation.
     */
    private void dismissAfterAnimation() {
        if (waitingForDismissAllowingStateLoss) {
            super.dismissAllowingStateLoss();
            return;
        }
        super.dismiss();
    }

    private void dismissWithAnimation(@NonNull BottomSheetBehavior<?> behavior, boolean allowingStateLoss) {
        waitingForDismissAllowingStateLoss = allowingStateLoss;
        // An already hidden sheet is dismissed at once. Otherwise DismissCallback finishes the
        // dismissal when the sheet reaches HIDDEN after setState.
        if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            dismissAfterAnimation();
        } else {
            if (getDialog() instanceof CopyBottomSheetDialog) {
                ((CopyBottomSheetDialog) getDialog()).removeDefaultCallback();
            }
            behavior.addBottomSheetCallback(new DismissCallback());
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    private boolean tryDismissWithAnimation(boolean isAllowingStateLoss) {
        Dialog dialog = getDialog();
        // We hide the dialog in this method if possible. However, if we don't have an appropriate
        // behavior, we leave the responsibility of hiding things to the super classes.
        if (dialog instanceof CopyBottomSheetDialog) {
            CopyBottomSheetDialog bottomSheetDialog = (CopyBottomSheetDialog) dialog;
            BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
            // The animation is used only when the sheet can hide and the dialog's
            // dismiss-with-animation flag is set; returning false leaves dismissal to the
            // superclass.
            if (behavior.isHideable() && bottomSheetDialog.getDismissWithAnimation()) {
                dismissWithAnimation(behavior, isAllowingStateLoss);
                return true;
            }
        }
        return false;
    }

    @Override
    public void dismiss() {
        // Exceptions from either dismissal path are printed and not rethrown.
        try {
            if (!tryDismissWithAnimation(/* isAllowingStateLoss= */ false)) {
                super.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            if (!tryDismissWithAnimation(/* isAllowingStateLoss= */ true)) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a fixed theme resource with the normal style; onCreateDialog reads it back
        // through getTheme().
        setStyle(DialogFragment.STYLE_NORMAL, 2131886839);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CopyBottomSheetDialog dialog = new CopyBottomSheetDialog(getContext(), getTheme());
        // The content must be set before ButterKnife.bind, so the bound views already exist in the
        // dialog.
        dialog.setContentView(getLayoutId());
        // 绑定
        ButterKnife.bind(this, dialog);
        mBottomSheetBehavior = dialog.getBehavior();
        if (isSkipCollapsed()) {
            // Hideable, skip-collapsed and a zero peek height leave the sheet either expanded or
            // hidden; HideCallback closes the dialog if it still lands in the collapsed state.
            mBottomSheetBehavior.setHideable(true);
            mBottomSheetBehavior.setSkipCollapsed(true);
            mBottomSheetBehavior.setPeekHeight(0);
            mBottomSheetBehavior.addBottomSheetCallback(new HideCallback());
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (isSkipCollapsed()) {
                if (mBottomSheetBehavior != null) {
                    // Forced to expanded on each start, since the zero peek height set in
                    // onCreateDialog leaves no visible collapsed position.
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private class HideCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                // Goes through the overridden dismissAllowingStateLoss, so it still tries the hide
                // animation first.
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    }

    private class DismissCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Completes the pending dismissal chosen by waitingForDismissAllowingStateLoss once
            // the slide to hidden ends.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissAfterAnimation();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
    }

    /**
     * Subclasses return false to keep a standard peek-and-collapse sheet, with no forced expansion
     * and no dismissal on collapse.
     */
    public boolean isSkipCollapsed() {
        return true;
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract int getLayoutId();

}
