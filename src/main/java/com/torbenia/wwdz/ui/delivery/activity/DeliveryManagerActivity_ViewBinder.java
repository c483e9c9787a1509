/*
 * Entry point for binding DeliveryManagerActivity: bind creates a DeliveryManagerActivityUnbinder,
 * which does all view lookups and is returned for later unbinding.
 */
package com.torbenia.wwdz.ui.delivery.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife自动生成绑定类
 */
public class DeliveryManagerActivity_ViewBinder implements ViewBinder<DeliveryManagerActivity> {
    @Override
    public Unbinder bind(Finder finder, DeliveryManagerActivity target, Object source) {
        return new DeliveryManagerActivityUnbinder<>(target, finder, source);
    }
}
