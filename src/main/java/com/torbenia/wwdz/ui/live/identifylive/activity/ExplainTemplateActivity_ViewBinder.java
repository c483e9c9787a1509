/*
 * Gives ButterKnife its ViewBinder for ExplainTemplateActivity: bind forwards target, finder and
 * source to ExplainTemplateActivityBinder and returns that object as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ExplainTemplateActivity_ViewBinder implements ViewBinder<ExplainTemplateActivity> {
    @Override
    public Unbinder bind(Finder finder, ExplainTemplateActivity target, Object source) {
        return new ExplainTemplateActivityBinder<>(target, finder, source);
    }
}
