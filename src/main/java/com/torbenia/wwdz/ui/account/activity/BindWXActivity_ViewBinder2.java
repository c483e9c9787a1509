/*
 * Binds one required text view of a BindWXActivity into its tvBindWechat field. Clicks on it go to
 * the target's onViewClicked through a listener that drops rapid repeat clicks. unbind removes
 * that listener and drops the held view, so the binder no longer reaches the target.
 */
package com.torbenia.wwdz.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class BindWXActivity_ViewBinder2<T extends BindWXActivity> implements Unbinder {
  private View bindWechatView;

  public BindWXActivity_ViewBinder2(final T target, Finder finder, Object source) {
    TextView textView = finder.findRequiredViewAsType(source, 2131301004, "field 'tvBindWechat'", TextView.class);
    target.tvBindWechat = textView;
    this.bindWechatView = textView;
    bindWechatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }


  @Override
  public void unbind() {
    bindWechatView.setOnClickListener(null);
    bindWechatView = null;
  }
}
