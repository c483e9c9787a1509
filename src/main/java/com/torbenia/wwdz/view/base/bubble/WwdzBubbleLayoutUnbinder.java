/*
 * Binds WwdzBubbleLayout's three child views by id into its fields and routes clicks on the close
 * image to onViewClick through ButterKnife's debouncing listener. unbind detaches that listener
 * and drops the reference, so it may run only once; a second call finds boundView null and throws.
 */
package com.torbenia.wwdz.view.base.bubble;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.live.sign.view.BubbleLayout;

public class WwdzBubbleLayoutUnbinder<T extends WwdzBubbleLayout> implements Unbinder {
  private View boundView;

  public WwdzBubbleLayoutUnbinder(final T target, Finder finder, Object source) {
    target.tvBubble = finder.findRequiredViewAsType(source, 2131301069, "field 'tvBubble'", TextView.class);
    target.iv_close = finder.findRequiredViewAsType(source, 2131296689, "field 'iv_close'", ImageView.class);
    target.viewBubble = finder.findRequiredViewAsType(source, 2131303317, "field 'viewBubble'", BubbleLayout.class);
    // The close image is the only view given a listener, so it alone is kept for unbind.
    this.boundView = target.iv_close;
    this.boundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    this.boundView.setOnClickListener(null);
    this.boundView = null;
  }
}
