/*
 * RecyclerView linear layout manager whose smooth scrolls go through UniformLinearSmoothScroller,
 * so the speed per pixel is fixed and does not come from the default scroller.
 */
package com.torbenia.wwdz.ui.live.signin.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class UniformLinearLayoutManager extends LinearLayoutManager {

    public UniformLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * This four-argument form matches the signature RecyclerView uses when it creates a layout
     * manager named in XML.
     */
    public UniformLinearLayoutManager(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // A new scroller is made for each request, and startSmoothScroll stops any scroll still
        // running before starting this one.
        UniformLinearSmoothScroller linearSmoothScroller = new UniformLinearSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

}
