/*
 * Binds a GoodsClassifyDialog: the constructor stores the two wheel views in the dialog's fields
 * and routes clicks on the cancel and confirm views to target.click, which tells them apart by
 * view id. unbind detaches both listeners.
 */
package com.torbenia.wwdz.ui.shop.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.wheelview.WheelView;

public class GoodsClassifyDialogUnbinder<T extends GoodsClassifyDialog> implements Unbinder {
  private View cancelView;

  private View confirmView;

  public GoodsClassifyDialogUnbinder(final T target, Finder finder, Object source) {
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a WheelView.
    target.mWVClassifyOne = finder.findRequiredViewAsType(source, R.id.wv_classify_one, "field 'mWVClassifyOne'", WheelView.class);
    target.mWVClassifyTwo = finder.findRequiredViewAsType(source, R.id.wv_classify_two, "field 'mWVClassifyTwo'", WheelView.class);
    view = finder.findRequiredView(source, R.id.tv_cancel, "field '2131301097' and method 'click'");
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field '2131301369' and method 'click'");
    this.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the listeners are cleared; the dialog's wheel fields stay set. Calling unbind twice
    // throws on the nulled fields.
    this.cancelView.setOnClickListener(null);
    cancelView = null;
    this.confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
