/*
 * Binds the single recycler view of the dialog to the target; nothing else is bound, so unbind is
 * empty.
 */
package com.torbenia.wwdz.ui.live.dialog;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LiveToolMoreDialogBinding<T extends LiveToolMoreDialog> implements Unbinder {

    public LiveToolMoreDialogBinding(T target, Finder finder, Object source) {

        target.recyclerView = finder.findRequiredViewAsType(source, 2131300349, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
