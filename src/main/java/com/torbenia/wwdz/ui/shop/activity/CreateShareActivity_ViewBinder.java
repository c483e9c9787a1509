package com.torbenia.wwdz.ui.shop.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds views of CreateShareActivity by returning its unbinder for target, finder and source.
 */
public class CreateShareActivity_ViewBinder implements ViewBinder<CreateShareActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateShareActivity target, Object source) {
    return new CreateShareActivityUnbinder<>(target, finder, source);
  }
}
