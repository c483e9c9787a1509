/*
 * Lays out like a RecyclerView but catches any exception thrown during layout. Inside an Activity
 * it shows a toast and closes that Activity; in any other context the exception is dropped.
 */
package com.torbenia.wwdz.ui.mixturev2;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.util.ToastUtils;

public class V2TryCrashRecycleView extends RecyclerView {
    public V2TryCrashRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public V2TryCrashRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Exception e) {
            // Finishing depends on the context being an Activity, so a list inflated with another
            // context keeps running after the failure.
            if (getContext() instanceof Activity) {
                ToastUtils.showToastText(getContext(), "发生异常，请重新打开");
                ((Activity) getContext()).finish();
            }
        }
    }


}
