/*
 * ButterKnife ViewBinder for WwdzTitleBar: each bind call creates a WwdzTitleBarBinding, which
 * fills the target's view fields, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.view.base.title;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzTitleBar_ViewBinder implements ViewBinder<WwdzTitleBar> {

    @Override public Unbinder bind(Finder finder, WwdzTitleBar target, Object source) {
        return new WwdzTitleBarBinding<>(target, finder, source);
    }

}
