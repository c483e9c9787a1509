/*
 * Looks up a SearchInputView's child views by resource ID into its package-visible fields. It
 * attaches click listeners to the search, cancel and clear views, and keeps those three views so
 * unbind can detach them.
 */
package com.torbenia.wwdz.view.searchInputView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

/**
 * All of the work happens in the constructor. The object that is returned only serves to undo the
 * click wiring.
 */
public class SearchInputViewUnbinder<T extends SearchInputView> implements Unbinder {

  /**
   * These references exist only so unbind can remove the listeners. The target's own fields are
   * left set.
   */
  private View tvSearchView;
  private View tvCancelView;
  private View ivClearView;

  public SearchInputViewUnbinder(final T target, Finder finder, Object source) {
    // Each lookup is required, and the quoted string names the field for the failure message. All
    // six must succeed before any listener is attached.
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearchInput = finder.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", androidx.appcompat.widget.AppCompatEditText.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivClear = finder.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.rlButton = finder.findRequiredViewAsType(source, R.id.rl_tv, "field 'rlButton'", RelativeLayout.class);
    View view;
    view = target.tvSearch;
    tvSearchView = view;
    // A debouncing listener drops a second click that arrives too soon after the first. The
    // performClick fired by the done key also passes through it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSearchClicked();
      }
    });
    view = target.tvCancel;
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
    view = target.ivClear;
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClearClicked();
      }
    });
  }


  @Override
  public void unbind() {
    // Call this at most once: each field is nulled after its listener is removed, so a second call
    // would dereference null.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
