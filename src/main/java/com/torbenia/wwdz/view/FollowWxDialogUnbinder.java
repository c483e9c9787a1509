package com.torbenia.wwdz.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torbenia.wwdz.R;

/**
 * Binds the dialog's texts, tip image and button; the button and the close image go to click(View).
 */
public class FollowWxDialogUnbinder<T extends FollowWxDialog> implements Unbinder {
  private View goView;

  private View closeView;

  public FollowWxDialogUnbinder(final T target, Finder finder, Object source) {
    target.tv_title = finder.findRequiredViewAsType(source, R.id.followwx_tv_title, "field 'tv_title'", TextView.class);
    target.tv_tip = finder.findRequiredViewAsType(source, R.id.followwx_tv_tip, "field 'tv_tip'", TextView.class);
    target.iv_tip = finder.findRequiredViewAsType(source, R.id.followwx_iv_tip, "field 'iv_tip'", ImageView.class);
    target.btn_go = finder.findRequiredViewAsType(source, R.id.followwx_btn_go, "field 'btn_go' and method 'click'", Button.class);
    goView = target.btn_go;
    goView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    closeView = finder.findRequiredView(source, R.id.followwx_iv_close, "method 'click'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Must run at most once, since the references are nulled after their listeners are cleared.
   */
  @Override
  public void unbind() {
    goView.setOnClickListener(null);
    goView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
