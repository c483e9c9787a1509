/*
 * Creates a CreateBlindBoxChildGoodsUnbinder for the target. Its constructor binds the views and
 * click listeners, and the returned Unbinder removes that listener wiring.
 */
package com.torbenia.wwdz.ui.live.blindshoot.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CreateBlindBoxChildGoodsActivity_ViewBinder implements ViewBinder<CreateBlindBoxChildGoodsActivity> {
    @Override
    public Unbinder bind(Finder finder, CreateBlindBoxChildGoodsActivity target, Object source) {
        return new CreateBlindBoxChildGoodsUnbinder<CreateBlindBoxChildGoodsActivity>(target, finder, source);
    }
}
