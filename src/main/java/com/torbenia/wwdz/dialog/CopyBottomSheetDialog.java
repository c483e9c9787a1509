package com.torbenia.wwdz.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.reflect.Field;

/**
 * The material BottomSheetDialog, plus the two things the app's bottom-sheet fragments need from
 * outside its package: the content view that was set (the tracked root when the fragment has no view
 * of its own) and removing the dialog's own "cancel when hidden" callback, so that a fragment which
 * animates the sheet out dismisses itself instead.
 */
public class CopyBottomSheetDialog extends BottomSheetDialog {

    private View contentView;

    public CopyBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentView = view;
        super.setContentView(view, params);
    }

    /** The view given to setContentView (inflated from the layout id), or null before that. */
    public View getContentView() {
        return contentView;
    }

    /**
     * Takes the dialog's own hidden-state callback off the behavior. The field is private to
     * BottomSheetDialog, so it is read by reflection; if that fails the callback stays.
     */
    public void removeDefaultCallback() {
        try {
            Field field = BottomSheetDialog.class.getDeclaredField("bottomSheetCallback");
            field.setAccessible(true);
            Object callback = field.get(this);
            if (callback instanceof BottomSheetBehavior.BottomSheetCallback) {
                getBehavior().removeBottomSheetCallback((BottomSheetBehavior.BottomSheetCallback) callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
