/*
 * Base contract for one hotfix rule check: matches returns whether the current app state passes
 * the given rules.
 */
package com.torbenia.wwdz.hotfix.filter;

import com.torbenia.wwdz.patch.model.HotfixRules;

public abstract class PatchFilter {
    public abstract boolean matches(HotfixRules filters);
}
