/*
 * Deprecated RecyclerView subclass; both constructors call initAdapter, which constructs an
 * AppraisalEvaluateInfoAdapter with the view's context.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.ui.onePrice.adapter.AppraisalEvaluateInfoAdapter;

@Deprecated
public class AppraisalEvaluateInfoView extends RecyclerView {

    /**
     * Only the two XML-style constructors exist, so direct creation must pass an AttributeSet,
     * which may be null.
     */
    public AppraisalEvaluateInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public AppraisalEvaluateInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAdapter();
    }

    private void initAdapter() {
        new AppraisalEvaluateInfoAdapter(getContext());
    }
}
