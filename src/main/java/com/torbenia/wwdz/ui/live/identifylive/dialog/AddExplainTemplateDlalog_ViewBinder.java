/*
 * Connects the dialog to ButterKnife's ViewBinder contract: bind passes target, finder and source
 * to AddExplainTemplateUnbinder and returns that object as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AddExplainTemplateDlalog_ViewBinder implements ViewBinder<AddExplainTemplateDlalog> {
    @Override
    public Unbinder bind(Finder finder, AddExplainTemplateDlalog target, Object source) {
        return new AddExplainTemplateUnbinder<>(target, finder, source);
    }
}
