/*
 * Entry point the binding library calls for AppDoctorActivity. It returns an unbinder whose
 * constructor does the view lookups.
 */
package com.torbenia.wwdz.ui.doctor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppDoctorActivity_ViewBinder implements ViewBinder<AppDoctorActivity> {
  @Override
  public Unbinder bind(Finder finder, AppDoctorActivity target, Object source) {
    return new AppDoctorActivityUnbinder<>(target, finder, source);
  }
}
