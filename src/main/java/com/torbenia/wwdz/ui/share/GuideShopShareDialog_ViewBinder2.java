/*
 * Binds a GuideShopShareDialog's back and close image views and routes taps on both to the
 * target's click method, keeping each view so unbind can detach its listener.
 */
package com.torbenia.wwdz.ui.share;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class GuideShopShareDialog_ViewBinder2<T extends GuideShopShareDialog> implements Unbinder {
  private View view2131297954;

  private View view2131298572;

  public GuideShopShareDialog_ViewBinder2(final T target, Finder finder, Object source) {
    target.ivShareBack = finder.findRequiredViewAsType(source, R.id.ivShareBack, "field 'ivShareBack'", ImageView.class);
    ImageView view = finder.findRequiredViewAsType(source, R.id.ivShareClose, "field 'ivShareClose'", ImageView.class);
    target.ivShareClose = view;
    view2131297954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Reuses the ivShareBack field set on the constructor's first line, so that assignment must
    // stay before this read.
    view = target.ivShareBack;
    view2131298572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Both listeners are cleared and both references dropped, releasing the captured target.
    view2131297954.setOnClickListener(null);
    view2131297954 = null;
    view2131298572.setOnClickListener(null);
    view2131298572 = null;
  }
}
