/*
 * Connects BlindBoxNumDialog to its layout. The constructor looks up four required views in source
 * and assigns them to the dialog's fields. It also attaches a debouncing click listener to three
 * views, each forwarding the click to the dialog's click method. unbind removes those listeners
 * and drops the references held here; it does not clear the dialog's own fields.
 */
package com.torbenia.wwdz.ui.live.blindshoot.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class BlindBoxNumDialogUnbinder<T extends BlindBoxNumDialog> implements Unbinder {
  private View view2131297903;

  private View view2131301026;

  private View view2131301009;

  public BlindBoxNumDialogUnbinder(final T target, Finder finder, Object source) {
    target.rvBoxNum = finder.findRequiredViewAsType(source, R.id.rv_box_num, "field 'rvBoxNum'", RecyclerView.class);
    target.blindBoxTitle = finder.findRequiredViewAsType(source, R.id.blind_box_title, "field 'blindBoxTitle'", TextView.class);
    target.tvBlindBoxAll = finder.findRequiredViewAsType(source, R.id.tv_blind_box_all, "field 'tvBlindBoxAll'", TextView.class);
    target.tvBlindBoxSelect = finder.findRequiredViewAsType(source, R.id.tv_blind_box_select, "field 'tvBlindBoxSelect'", TextView.class);
    view2131297903 = finder.findRequiredView(source, 2131297903, "field '2131297903' and method 'click'");
    view2131297903.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // Reuses the field assigned above instead of doing a second lookup, so the field assignments
    // must run before these listener lines.
    view2131301026 = target.tvBlindBoxSelect;
    view2131301026.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view2131301009 = target.tvBlindBoxAll;
    view2131301009.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    view2131297903.setOnClickListener(null);
    view2131297903 = null;
    view2131301026.setOnClickListener(null);
    view2131301026 = null;
    view2131301009.setOnClickListener(null);
    view2131301009 = null;
  }
}
