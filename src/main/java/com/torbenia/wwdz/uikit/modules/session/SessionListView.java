/*
 * Sets up a RecyclerView for the session list from both constructors: fixed size, no focus, no
 * overscroll effect, and a vertical CustomLinearLayoutManager.
 */
package com.torbenia.wwdz.uikit.modules.session;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.uikit.component.CustomLinearLayoutManager;

public class SessionListView extends RecyclerView {
    public SessionListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupLayout();
    }

    public SessionListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout();
    }

    public void setupLayout() {
        // Lets RecyclerView skip measuring itself again when adapter contents change. This holds
        // only while the view's size does not depend on how many items it has.
        setHasFixedSize(true);
        setLayoutFrozen(false);
        // With focus off, the list cannot take focus or scroll to a focused child on its own.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        // Create a linear layout manager
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getContext());
        // Items stack top to bottom, one per row.
        manager.setOrientation(RecyclerView.VERTICAL);

        // Set the layout manager for the RecyclerView
        setLayoutManager(manager);
    }
}
