package com.torbenia.wwdz.ui.live.identifylive.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands binding of target to a new ExplainTemplateActivityBinder built from finder and source.
 */
public class ExplainTemplateActivity_ViewBinder implements ViewBinder<ExplainTemplateActivity> {
    @Override
    public Unbinder bind(Finder finder, ExplainTemplateActivity target, Object source) {
        return new ExplainTemplateActivityBinder<>(target, finder, source);
    }
}
