/*
 * Fills the three text-view fields of a PublishSaveDialog by looking each one up by id in the
 * inflated source through ButterKnife's Finder. All the work happens in the constructor, and
 * unbind leaves the fields as they are.
 */
package com.torbenia.wwdz.ui.b2b.publish.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class PublishSaveDialogUnbinder<T extends PublishSaveDialog> implements Unbinder {


    /**
     * Each lookup is a required one, so a layout that lacks any of these ids fails here instead of
     * leaving a field null.
     */
    public PublishSaveDialogUnbinder(T target, Finder finder, Object source) {
        target.tvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvNotSave = finder.findRequiredViewAsType(source, R.id.tv_not_save, "field 'tvNotSave'", TextView.class);
        target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
