package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binding for ReleaseGoodsActivity, which has no annotated views or click handlers: it only holds the target
 * until unbind.
 */
public class ReleaseGoodsActivity_ViewBinding<T extends ReleaseGoodsActivity> implements Unbinder {
  private T target;

  public ReleaseGoodsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
