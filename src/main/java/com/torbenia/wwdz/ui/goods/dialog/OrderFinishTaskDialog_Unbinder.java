/*
 * Binds the order-finish task dialog: thirteen required views, including separate day, hour,
 * minute and second texts, are looked up in source and stored on the target. Three views then get
 * debounced listeners that all forward the clicked view to onViewClick, so the handler must branch
 * on it. Two of those views are found only for their listener, while the third is the tvSure
 * field.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class OrderFinishTaskDialog_Unbinder<T extends OrderFinishTaskDialog> implements Unbinder {
  /**
   * Kept only for unbind; this view is not assigned to any target field.
   */
  private View firstClickView;

  private View secondClickView;

  /**
   * Refers to the same view as target.tvSure, so unbind clears its listener while the target field
   * still holds the view.
   */
  private View thirdClickView;

  public OrderFinishTaskDialog_Unbinder(T target, Finder finder, Object source) {
    target.tvTitle = finder.findRequiredViewAsType(source, 2131302150, "field 'tvTitle'", TextView.class);
    target.tvDay = finder.findRequiredViewAsType(source, 2131302831, "field 'tvDay'", TextView.class);
    target.tvHour = finder.findRequiredViewAsType(source, 2131302833, "field 'tvHour'", TextView.class);
    target.tvMin = finder.findRequiredViewAsType(source, 2131302834, "field 'tvMin'", TextView.class);
    target.tvSecond = finder.findRequiredViewAsType(source, 2131302840, "field 'tvSecond'", TextView.class);
    target.tvTaskContent = finder.findRequiredViewAsType(source, 2131302186, "field 'tvTaskContent'", TextView.class);
    target.ivBackground = finder.findRequiredViewAsType(source, 2131298173, "field 'ivBackground'", ImageView.class);
    target.tvCountDownTip = finder.findRequiredViewAsType(source, 2131301243, "field 'tvCountDownTip'", TextView.class);
    target.tvSure = finder.findRequiredViewAsType(source, 2131302842, "field 'tvSure'", TextView.class);
    target.tvTipOne = finder.findRequiredViewAsType(source, 2131302838, "field 'tvTipOne'", TextView.class);
    target.tvTipTwo = finder.findRequiredViewAsType(source, 2131302839, "field 'tvTipTwo'", TextView.class);
    target.llContent = finder.findRequiredViewAsType(source, 2131299084, "field 'llContent'", LinearLayout.class);
    target.llSchedule = finder.findRequiredViewAsType(source, 2131299428, "field 'llSchedule'", LinearLayout.class);
    // findRequiredView returns an uncast View, which is enough because only setOnClickListener is
    // called on it.
    firstClickView = finder.findRequiredView(source, 2131298670, "field '2131298670' and method 'click'");
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    secondClickView = finder.findRequiredView(source, 2131302830, "field '2131302830' and method 'click'");
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Reads tvSure set above, so this must stay after that lookup; moved earlier, thirdClickView
    // would be null.
    thirdClickView = target.tvSure;
    thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Each field is read and then nulled, so this runs once per binding.
    this.firstClickView.setOnClickListener(null);
    this.firstClickView = null;
    this.secondClickView.setOnClickListener(null);
    this.secondClickView = null;
    this.thirdClickView.setOnClickListener(null);
    this.thirdClickView = null;
  }
}
