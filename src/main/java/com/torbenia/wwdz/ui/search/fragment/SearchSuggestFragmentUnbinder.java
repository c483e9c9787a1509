/*
 * Binds SearchSuggestFragment's views and click handling for ButterKnife. The constructor looks up
 * four required views by id, assigns them to the fragment's fields, and gives the close view and
 * the search text view debouncing listeners that both call target.onClick. Those two views are
 * kept so unbind can remove the listeners. Required lookups fail if a view is missing, so this
 * must run against an inflated fragment view.
 */
package com.torbenia.wwdz.ui.search.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.ClearEditText;

public class SearchSuggestFragmentUnbinder<T extends SearchSuggestFragment> implements Unbinder {
  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View finishView;private View searchView;

  public SearchSuggestFragmentUnbinder(final T target, Finder finder, Object source) {
    // required views
    target.clSearchTitle = finder.findRequiredViewAsType(source, R.id.cl_search_title, "field 'clSearchTitle'", ConstraintLayout.class);
    target.cetSearch = finder.findRequiredViewAsType(source, R.id.cet_search, "field 'cetSearch'", ClearEditText.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.container = finder.findRequiredViewAsType(source, com.mobile.auth.R.id.container, "field 'container'", View.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field '2131298522' and method 'click'");
    this.finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Reuses the tvSearch field assigned above instead of a second lookup, so that assignment must
    // come first.
    view = target.tvSearch;
    this.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    
    // The fields are nulled after the listeners are removed, so unbind is meant to be called once.
    finishView.setOnClickListener(null);
    finishView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    }
  }
