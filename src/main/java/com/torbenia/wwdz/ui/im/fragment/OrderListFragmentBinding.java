package com.torbenia.wwdz.ui.im.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.ClearEditText;

/**
 * Binds the search field and the cancel button; the cancel button goes through a debouncing
 * listener to onViewClicked. unbind drops that listener.
 */
public class OrderListFragmentBinding<T extends OrderListFragment> implements Unbinder {
  private View cancelView;

  public OrderListFragmentBinding(final T target, Finder finder, Object source) {
    target.cetSearch = finder.findRequiredViewAsType(source, R.id.cetSearch, "field 'cetSearch'", ClearEditText.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'", TextView.class);
    cancelView = target.tvCancel;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
