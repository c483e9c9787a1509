/*
 * Binds a cash-back task dialog: the constructor looks up five typed views in source and stores
 * them on the target, then attaches debounced click listeners to two further views that are found
 * but not kept on the target. Both listeners pass the clicked view to the target's OnClick, so
 * that one method receives whichever view fired. unbind runs once after the constructor and
 * releases only those two listener views.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ActivityOrderCashBackTaskDialog_Unbinder<T extends ActivityOrderCashBackTaskDialog> implements Unbinder {
  /**
   * Held only so unbind can detach its listener, because the target has no field for this view.
   */
  private View firstClickView;

  private View secondClickView;

  public ActivityOrderCashBackTaskDialog_Unbinder(T target, Finder finder, Object source) {
    target.tvTitle = finder.findRequiredViewAsType(source, 2131302843, "field 'tvTitle'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, 2131302832, "field 'tvDesc'", TextView.class);
    target.ivMostPrice = finder.findRequiredViewAsType(source, 2131298671, "field 'ivMostPrice'", ImageView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, 2131302836, "field 'tvPrice'", TextView.class);
    target.ivTaskAnimal = finder.findRequiredViewAsType(source, 2131298669, "field 'ivTaskAnimal'", ImageView.class);
    firstClickView = finder.findRequiredView(source, 2131298670, "field '2131298670' and method 'click'");
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    secondClickView = finder.findRequiredView(source, 2131300177, "field '2131300177' and method 'click'");
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    this.firstClickView.setOnClickListener(null);
    this.firstClickView = null;
    this.secondClickView.setOnClickListener(null);
    this.secondClickView = null;
  }
}
