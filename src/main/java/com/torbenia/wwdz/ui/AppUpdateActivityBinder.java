/*
 * Binds the update screen's skip label and update image, and routes a click on either to the
 * activity's single onClick handler, which must tell them apart by the view passed in. The binder
 * keeps its own references so unbind can detach both listeners.
 */
package com.torbenia.wwdz.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AppUpdateActivityBinder<T extends AppUpdateActivity> implements Unbinder {
  private View tvSkipUpdateView;

  private View updateView;

  public AppUpdateActivityBinder(final T target, Finder finder, Object source) {
    TextView view = finder.findRequiredViewAsType(source, R.id.tv_skip_update, "field 'tvSkipUpdate'", TextView.class);
    target.tvSkipUpdate = view;
    tvSkipUpdateView = view;
    // The debounced listener drops taps that arrive in quick succession, so a burst of taps gives
    // one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up as a plain View because only its click is needed; the activity gets no field for
    // it.
    updateView = finder.findRequiredView(source, R.id.iv_update, "field '2131300873' and method 'click'");
    updateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing each listener stops later taps from reaching the activity. Call unbind at most
    // once, as these fields are null afterwards.
    tvSkipUpdateView.setOnClickListener(null);
    tvSkipUpdateView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
