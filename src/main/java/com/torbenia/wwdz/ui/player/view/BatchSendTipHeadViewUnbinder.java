/*
 * Assigns BatchSendTipHeadView's two bound fields by finding required views in the source;
 * unbinding does nothing, so the fields keep their references.
 */
package com.torbenia.wwdz.ui.player.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class BatchSendTipHeadViewUnbinder<T extends BatchSendTipHeadView> implements Unbinder {

    public BatchSendTipHeadViewUnbinder(T target, Finder finder, Object source) {
        target.text = finder.findRequiredViewAsType(source, 2131302878, "field 'text'", TextView.class);
        target.imageBg = finder.findRequiredViewAsType(source, 2131298676, "field 'imageBg'", ImageView.class);
    }

    @Override
    public void unbind() {}
}
