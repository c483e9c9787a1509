/*
 * Binds the add-address tips dialog: three required views are looked up in source and assigned to
 * the target. The close image and the option button then get debounced listeners that both call
 * onViewClicked with the clicked view. unbind detaches those two listeners and drops its own
 * references, leaving the target's view fields set.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AddAddressTipsDialog_Unbinder<T extends AddAddressTipsDialog> implements Unbinder {
  private View firstClickView;

  private View secondClickView;

  public AddAddressTipsDialog_Unbinder(T target, Finder finder, Object source) {
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnOption = finder.findRequiredViewAsType(source, 2131296652, "field 'btnOption'", Button.class);
    // Reuses the view just stored on the target instead of a second lookup, so the listener sits
    // on the same instance the dialog holds.
    firstClickView = target.ivClose;
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    secondClickView = target.btnOption;
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
