package com.torbenia.wwdz.view.wheelview;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class DateDialogFragment_ViewBinder implements ViewBinder<DateDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, DateDialogFragment target, Object source) {
    // Binding is handed to the unbinder along with the target, finder and source.
    return new DateDialogFragmentUnbinder<>(target, finder, source);
  }
}
