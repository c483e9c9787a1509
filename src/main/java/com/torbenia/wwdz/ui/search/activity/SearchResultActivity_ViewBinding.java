package com.torbenia.wwdz.ui.search.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.search.view.SearchListView;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * Binds the views and click handlers of SearchResultActivity (the worker SearchResultActivity_ViewBinder creates).
 */
public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  private T target;
  private View view_onClick_0;
  private View view_onClick_1;

  public SearchResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.nsvpSearch = finder.findRequiredViewAsType(source, R.id.nsvp_search, "field 'nsvpSearch'", NoScrollViewPager.class);
    target.srvSearch = finder.findRequiredViewAsType(source, R.id.srv_search, "field 'srvSearch'", SearchListView.class);
    view = finder.findRequiredView(source, R.id.iv_common_share, "method 'onClick'");
    view_onClick_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_right_image, "method 'onClick'");
    view_onClick_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.nsvpSearch = null;
    target.srvSearch = null;

    view_onClick_0.setOnClickListener(null);
    view_onClick_0 = null;
    view_onClick_1.setOnClickListener(null);
    view_onClick_1 = null;
    this.target = null;
  }
}
