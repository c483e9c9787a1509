/*
 * Binds WwdzBubbleView's six child views by id into its fields; a missing view or a wrong type
 * makes the finder throw during binding. Clicks on the clear image go to onClick through
 * ButterKnife's debouncing listener, which drops rapid repeats. unbind removes that listener and
 * clears the reference, so it may run only once, since a second call uses the nulled field.
 */
package com.torbenia.wwdz.view.base.bubble;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class WwdzBubbleViewUnbinder<T extends WwdzBubbleView> implements Unbinder {
  private View boundView;

  public WwdzBubbleViewUnbinder(final T target, Finder finder, Object source) {
    target.tvBubbleContent = finder.findRequiredViewAsType(source, 2131301070, "field 'tvBubbleContent'", TextView.class);
    target.ivBubbleIcon = finder.findRequiredViewAsType(source, 2131297912, "field 'ivBubbleIcon'", ImageView.class);
    target.ivBubbleClear = finder.findRequiredViewAsType(source, 2131297911, "field 'ivBubbleClear'", ImageView.class);
    target.rlBubbleBg = finder.findRequiredViewAsType(source, 2131299946, "field 'rlBubbleBg'", RelativeLayout.class);
    target.ivBubbleTopIcon = finder.findRequiredViewAsType(source, 2131297913, "field 'ivBubbleTopIcon'", ImageView.class);
    target.ivBubbleBottomIcon = finder.findRequiredViewAsType(source, 2131297910, "field 'ivBubbleBottomIcon'", ImageView.class);
    // The clear image is the only view with a listener, so it alone is remembered for unbind.
    this.boundView = target.ivBubbleClear;
    this.boundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    this.boundView.setOnClickListener(null);
    this.boundView = null;
  }
}
