/*
 * Binds the single TextView of a PresetWordAdapter holder, found by R.id.tv_search in the source
 * view; the lookup throws if that id is missing.
 */
package com.torbenia.wwdz.ui.home.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class PresetWordViewBinder<T extends PresetWordAdapter.PreWordViewHolder> implements Unbinder {
    public PresetWordViewBinder(T target, Finder finder, Object source) {
        target.preWord = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'preWord'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
