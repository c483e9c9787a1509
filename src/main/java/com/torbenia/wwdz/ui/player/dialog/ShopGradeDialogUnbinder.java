package com.torbenia.wwdz.ui.player.dialog;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 2 view fields of ShopGradeDialog and wires 1 click listener to it.
 * Created by ShopGradeDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class ShopGradeDialogUnbinder<T extends ShopGradeDialog> implements Unbinder {
  protected T target;

  private View viewTvIKnow;

  public ShopGradeDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.shopGradeTv = finder.findRequiredViewAsType(source, R.id.tv_show_shop_grade, "field 'shopGradeTv'", TextView.class);
    target.iKnowTv = finder.findRequiredViewAsType(source, R.id.tv_i_know, "field 'iKnowTv'", TextView.class);
    viewTvIKnow = finder.findRequiredView(source, R.id.tv_i_know, "method 'click'");
    viewTvIKnow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.shopGradeTv = null;
    target.iKnowTv = null;
    viewTvIKnow.setOnClickListener(null);
    viewTvIKnow = null;
    this.target = null;
  }
}
