/*
 * Minimal adapter contract used by AdapterLayout: a count, one view per position, and an
 * observable that observers can join and leave.
 */
package com.torbenia.wwdz.ui.b2b.home.view.gridlayout;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class FlowBaseAdapter {
    public abstract int getCount();

    public abstract View getView(int i, ViewGroup viewGroup);

    private final DataSetObservable observable = new DataSetObservable();

    /**
     * Any error from the observable, such as a null or already registered observer, is swallowed,
     * so the call then simply does nothing.
     */
    public void registerObserver(DataSetObserver observer) {
        try {
            observable.registerObserver(observer);
        } catch (Throwable e) {
        }
    }

    public void unregisterObserver(DataSetObserver observer) {
        try {
            observable.unregisterObserver(observer);
        } catch (Throwable e) {
        }
    }
}
