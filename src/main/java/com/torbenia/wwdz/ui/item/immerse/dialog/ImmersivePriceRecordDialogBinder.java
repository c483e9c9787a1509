/*
 * Wires the dialog's views for ButterKnife: the constructor fills the two view fields and sends
 * clicks on the close and refresh views to the dialog's onClick, which tells them apart by view
 * id.
 */
package com.torbenia.wwdz.ui.item.immerse.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ImmersivePriceRecordDialogBinder<T extends ImmersivePriceRecordDialog> implements Unbinder {
  /**
   * Kept so unbind can remove the listeners.
   */
  private View closeView;

  private View refreshView;

  public ImmersivePriceRecordDialogBinder(
      final T target, Finder finder, Object source) {
    target.iv_animation_refresh = finder.findRequiredViewAsType(source, R.id.iv_animation_refresh, "field 'iv_animation_refresh'", ImageView.class);
    target.tv_markup = finder.findRequiredViewAsType(source, R.id.tv_markup, "field 'tv_markup'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field '2131297949' and method 'click'");
    closeView = view;
    // The debouncing listener drops a second click that arrives before its posted reset runs, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131299315, "field '2131299315' and method 'click'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the listeners and these references; the view fields set on the target are left as
    // they are.
    closeView.setOnClickListener(null);
    closeView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
