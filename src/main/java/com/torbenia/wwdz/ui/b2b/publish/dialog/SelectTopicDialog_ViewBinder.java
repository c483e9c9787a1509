/*
 * Binds a SelectTopicDialog's views by creating a SelectTopicDialogUnbinder, which fills the
 * fields in its constructor.
 */
package com.torbenia.wwdz.ui.b2b.publish.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SelectTopicDialog_ViewBinder implements ViewBinder<SelectTopicDialog> {
    @Override
    public Unbinder bind(Finder finder, SelectTopicDialog target, Object source) {
        return new SelectTopicDialogUnbinder<>(target, finder, source);
    }
}
