package com.torbenia.wwdz.ui.live.identifylive.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the dialog's views and returns the Unbinder that releases them.
 */
public class AddExplainTemplateDlalog_ViewBinder implements ViewBinder<AddExplainTemplateDlalog> {
    @Override
    public Unbinder bind(Finder finder, AddExplainTemplateDlalog target, Object source) {
        return new AddExplainTemplateUnbinder<>(target, finder, source);
    }
}
