package com.torbenia.wwdz.ui.doctor;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * The returned unbinder assigns the bound views while it is being constructed.
 */
public class AppDoctorActivity_ViewBinder implements ViewBinder<AppDoctorActivity> {
  @Override
  public Unbinder bind(Finder finder, AppDoctorActivity target, Object source) {
    return new AppDoctorActivityUnbinder<>(target, finder, source);
  }
}
