/*
 * Fills five fields of a BindPhoneActivity from the source: three edit fields and two text views.
 * No listeners are attached.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class BindPhoneActivityBinder<T extends BindPhoneActivity> implements Unbinder {
    public BindPhoneActivityBinder(T target, Finder finder, Object source) {
        // findRequiredViewAsType fails with the quoted field name if the view is absent or of
        // another type, so a layout missing any of these stops binding at that lookup.
        target.oldPhoneEdit = finder.findRequiredViewAsType(source, 2131297155, "field 'oldPhoneEdit'", EditText.class);

        target.newPhoneEdit = finder.findRequiredViewAsType(source, 2131297154, "field 'newPhoneEdit'", EditText.class);

        target.msgCodeEdit = finder.findRequiredViewAsType(source, 2131297153, "field 'msgCodeEdit'", EditText.class);

        target.getMsdCodeTv = finder.findRequiredViewAsType(source, 2131301534, "field 'getMsdCodeTv'", TextView.class);

        target.updateBindPhoneTv = finder.findRequiredViewAsType(source, 2131296684, "field 'updateBindPhoneTv'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
