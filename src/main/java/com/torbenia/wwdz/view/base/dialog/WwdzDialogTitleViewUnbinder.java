/*
 * Binds the title text and close image of WwdzDialogTitleView by id and forwards close clicks to
 * onViewClicked through ButterKnife's debouncing listener. unbind detaches the listener and nulls
 * boundView, so calling it a second time throws a NullPointerException.
 */
package com.torbenia.wwdz.view.base.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class WwdzDialogTitleViewUnbinder<T extends WwdzDialogTitleView> implements Unbinder {
  private View boundView;

  public WwdzDialogTitleViewUnbinder(final T target, Finder finder, Object source) {
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    ImageView ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivClose = ivClose;
    // Kept only so that unbind can remove the click listener.
    this.boundView = ivClose;
    ivClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    this.boundView.setOnClickListener(null);
    this.boundView = null;
  }
}
