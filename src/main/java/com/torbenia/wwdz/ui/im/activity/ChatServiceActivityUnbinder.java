package com.torbenia.wwdz.ui.im.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Holds the three clicked views so unbind can detach their listeners. All three call the same
 * target.onViewClick, so the target must tell them apart by the view it receives.
 */
public class ChatServiceActivityUnbinder<T extends ChatServiceActivity> implements Unbinder {
  private View firstClickView;
  private View secondClickView;
  private View thirdClickView;

  public ChatServiceActivityUnbinder(T target, Finder finder, Object source) {
    target.tvExclusiveServiceTitle = finder.findRequiredViewAsType(source, 2131301451, "field 'tvExclusiveServiceTitle'", TextView.class);
    firstClickView = finder.findRequiredView(source, com.torbenia.wwdz.R.id.v_close, "field 'v_close' and method 'click'");
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    secondClickView = finder.findRequiredView(source, com.torbenia.wwdz.R.id.tv_wformation, "field 'tv_wformation' and method 'click'");
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    thirdClickView = finder.findRequiredView(source, com.torbenia.wwdz.R.id.tv_close, "field 'tv_close' and method 'click'");
    thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Call once per binding, because each reference is cleared right after its listener is
    // removed.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
