/*
 * Assigns three head views and an arrow image from source to the target's fields, with no click
 * handling.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class NewFansViewBinder<T extends NewFansView> implements Unbinder {
    public NewFansViewBinder(T target, Finder finder, Object source) {
        // The three heads are fetched as plain View, so any view class at these ids passes the
        // type check.
        target.viewHead01 = finder.findRequiredViewAsType(source, R.id.view_head_01, "field 'viewHead01'", View.class);
        target.viewHead02 = finder.findRequiredViewAsType(source, R.id.view_head_02, "field 'viewHead02'", View.class);
        target.viewHead03 = finder.findRequiredViewAsType(source, R.id.view_head_03, "field 'viewHead03'", View.class);
        target.ivArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    }

    /**
     * Nothing is registered on the views, so unbind has nothing to undo.
     */
    @Override
    public void unbind() {
    }
}
