/*
 * Links ButterKnife to SpikeSettingActivity: bind creates a SpikeSettingActivity_ViewBinding for
 * the target and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpikeSettingActivity_ViewBinder implements ViewBinder<SpikeSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SpikeSettingActivity target, Object source) {
    return new SpikeSettingActivity_ViewBinding<>(target, finder, source);
  }
}
