package com.torbenia.wwdz.view.gridview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Cells of a SimpleGridLayout: createView builds cell position, bindView (called after creation and
 * on every refresh) updates its state.
 */
public abstract class GridAdapter {

    public abstract int getCount();

    public abstract View createView(int position, ViewGroup parent);

    public void bindView(int position, View child) {
    }
}
