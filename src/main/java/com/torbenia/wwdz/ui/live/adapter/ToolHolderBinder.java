/*
 * Assigns the tool icon, tool label and root view found in the source to a live tool holder. Each
 * lookup is required and typed, and unbind has nothing to undo since no listener is attached.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ToolHolderBinder<T extends LiveToolAdapter.ToolHolder> implements Unbinder {
    public ToolHolderBinder(final T target, Finder finder, Object object) {
        target.ivTool = finder.findRequiredViewAsType(object, 2131298685, "field \'ivTool\'", ImageView.class);
        target.tvTool = finder.findRequiredViewAsType(object, 2131302901, "field \'tvTool\'", TextView.class);
        target.root = finder.findRequiredViewAsType(object, 2131300204, "field \'root\'", View.class);
    }

    public void unbind() {
    }
}
