/*
 * Butter Knife binder for AddressSelectorDialog: the constructor fills rvAddress and wires the
 * close icon's click, and unbind detaches that click.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.example.modelcommon.R;

/**
 * Binds the dialog's address list and close icon. Both lookups are required, so the layout must
 * contain listView and iv_close_dialog.
 */
public class AddressSelectorDialogBinder<T extends AddressSelectorDialog> implements Unbinder {
  private View resetView;

  public AddressSelectorDialogBinder(final T target, Finder finder, Object source) {
    target.rvAddress = finder.findRequiredViewAsType(source, R.id.listView, "field 'rvAddress'", ListView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "field '2131297950' and method 'click'");
    this.resetView = view;
    // Taps go through DebouncingOnClickListener, which drops a second tap that arrives before the
    // first is handled, and then reach target.onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is set to null afterwards, so unbind is meant to run once per binding.
    this.resetView.setOnClickListener(null);
        this.resetView = null;
  }
}
