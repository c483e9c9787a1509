/*
 * Assigns SingleImageDialog's image view and its close view from the source. imgClose is typed as
 * a plain View, so any view type passes the cast.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SingleImageDialogBinder<T extends SingleImageDialog> implements Unbinder {
    public SingleImageDialogBinder(final T dialog, Finder finder, Object source) {
        dialog.imgResource = finder.findRequiredViewAsType(source, 2131297651, "field 'imgResource'", ImageView.class);
        dialog.imgClose = finder.findRequiredViewAsType(source, 2131297626, "field 'imgClose'", View.class);
    }

    @Override
    public void unbind() {
    }
}
