/*
 * Callback for a click on a child view of the item at position within parent.
 */
package com.torbenia.wwdz.ui.live.im;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemChildClickListener {
    boolean onItemChildClick(ViewGroup parent, View view, int position);
}
