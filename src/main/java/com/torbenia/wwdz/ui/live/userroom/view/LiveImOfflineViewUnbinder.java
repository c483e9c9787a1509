/*
 * Binds the single required offline-tips text view of a LiveImOfflineView by id when constructed;
 * unbind does nothing, so the field stays set.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveImOfflineViewUnbinder<T extends LiveImOfflineView> implements Unbinder {

    public LiveImOfflineViewUnbinder(T target, Finder finder, Object source) {
        target.tv_offline_tips = finder.findRequiredViewAsType(source, R.id.tv_offline_tips, "field 'tv_offline_tips'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
