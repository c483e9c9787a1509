/*
 * Implements ButterKnife's ViewBinder for BatchSendGoodsActivity by returning a new
 * BatchSendGoodsActivityBinding built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BatchSendGoodsActivity_ViewBinder implements ViewBinder<BatchSendGoodsActivity> {
    @Override
    public Unbinder bind(Finder finder, BatchSendGoodsActivity target, Object source) {
        return new BatchSendGoodsActivityBinding<>(target, finder, source);
    }
}
