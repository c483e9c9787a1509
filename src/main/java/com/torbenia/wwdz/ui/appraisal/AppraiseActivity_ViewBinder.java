package com.torbenia.wwdz.ui.appraisal;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AppraiseActivity_ViewBinder implements ViewBinder<AppraiseActivity> {
  @Override
  public Unbinder bind(Finder finder, AppraiseActivity target, Object source) {
    return new AppraiseBinder<>(target, finder, source);
  }
}
