/*
 * Binds a ChooseGuaranteePeopleLevelDialog. The constructor stores its WheelView by resource ID.
 * It also attaches debounced listeners to a cancel view and a second view, and both forward to the
 * dialog's click method. The two views are kept in fields only so unbind can clear their listeners
 * and drop the references.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.wheelview.WheelView;

public class ChooseGuaranteePeopleLevelDialogBinder<T extends ChooseGuaranteePeopleLevelDialog> implements Unbinder {

  private View cancelView;

  private View secondClickView;

  public ChooseGuaranteePeopleLevelDialogBinder(final T target, Finder finder, Object source) {
    target.payMoneyWheelView = finder.findRequiredViewAsType(source, 2131303706, "field 'payMoneyWheelView'",
        WheelView.class);
    cancelView = finder.findRequiredView(source, R.id.tv_cancel, "field '2131301097' and method 'click'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // This view shares the handler with the cancel view, so click must branch on the view it
    // receives.
    secondClickView = finder.findRequiredView(source, 2131301369, "field '2131301369' and method 'click'");
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    cancelView.setOnClickListener(null);
    cancelView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
