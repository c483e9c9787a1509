/*
 * Assigns the search view's two text fields and wires two clickable views to debouncing listeners
 * that both call onViewClicked. onViewClicked's case labels must therefore match these ids. The
 * search click view has no field on the target, so this class holds its own reference to it for
 * unbind.
 */
package com.torbenia.wwdz.ui.item.auction.view.title.win;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class AuctionWinSearchViewUnbinder<T extends AuctionWinSearchView> implements Unbinder {
  private View searchClickView;

  private View footprintClickView;

  public AuctionWinSearchViewUnbinder(final T target, Finder finder, Object source) {
    target.text_search_hint = finder.findRequiredViewAsType(source, 2131300707, "field 'text_search_hint'", TextView.class);
    target.tv_footprint_click = finder.findRequiredViewAsType(source, 2131301522, "field 'tv_footprint_click'", TextView.class);
    View view;
    view = finder.findRequiredView(source, 2131298803, "field '2131298803' and method 'click'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = target.tv_footprint_click;
    footprintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Detaches both listeners and drops the held views. Call it only once, because it nulls the
   * fields it dereferences.
   */
  @Override
  public void unbind() {
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    footprintClickView.setOnClickListener(null);
    footprintClickView = null;
  }
}
