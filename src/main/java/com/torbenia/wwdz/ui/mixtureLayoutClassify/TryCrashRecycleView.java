/*
 * A RecyclerView whose layout pass catches any Exception instead of letting it propagate.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.util.ToastUtils;

/**
 * @Description: TryCrashRecycleView
 */
public class TryCrashRecycleView extends RecyclerView {

    public TryCrashRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Exception e) {
            // Inside an Activity the user sees a toast and the activity finishes. With any other
            // context the exception is dropped and layout just stops for that pass.
            if(getContext() instanceof Activity){
                ToastUtils.showToastText(getContext(), "发生异常，请重新打开");
                ((Activity) getContext()).finish();
            }
        }
    }

    public TryCrashRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
