/*
 * Binds the search screen's views from the source onto the target activity's fields through the
 * Finder, then sends clicks on three views (back, search and filter) to the activity's single
 * onClick. Each lookup carries a description of the field, which the Finder uses in its error when
 * a required view is absent. Only the three clickable views are kept here, so unbind can detach
 * their listeners later. unbind leaves the fields already set on the target untouched.
 */
package com.torbenia.wwdz.ui.search.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.view.CollFlowLayout;

/**
 * The three view fields exist only so unbind can reach the views whose listeners were set in the
 * constructor.
 */
public class SearchActivityBinding<T extends SearchActivity> implements Unbinder {
  private View backView;

  private View searchView;

  private View filterView;

  public SearchActivityBinding(final T target, Finder finder, Object source) {
    target.viewStatusHeight = finder.findRequiredViewAsType(source, R.id.view_status_height, "field 'viewStatusHeight'", View.class);
    target.cetSearch = finder.findRequiredViewAsType(source, R.id.cet_search, "field 'cetSearch'", ClearEditText.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearchHistory = finder.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.llSearchHot = finder.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'llSearchHot'", LinearLayout.class);
    target.flSearchHistory = finder.findRequiredViewAsType(source, R.id.fl_search_history, "field 'flSearchHistory'", CollFlowLayout.class);
    target.flSearchHot = finder.findRequiredViewAsType(source, R.id.fl_search_hot, "field 'flSearchHot'", CollFlowLayout.class);
    target.rvLiveHotBillBoard = finder.findRequiredViewAsType(source, R.id.rv_live_hot_billboard, "field 'rvLiveHotBillBoard'", RecyclerView.class);
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.straightForwardNestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvRecentTip = finder.findRequiredViewAsType(source, R.id.tv_recent_tip, "field 'tvRecentTip'", TextView.class);
    target.tvHotTip = finder.findRequiredViewAsType(source, R.id.tv_hot_tip, "field 'tvHotTip'", TextView.class);
    target.imgResource = finder.findRequiredViewAsType(source, R.id.img_resource, "field 'imgResource'", ImageView.class);
    // The back view is not stored on the target, so this field is its only reference.
    backView = finder.findRequiredView(source, R.id.iv_back, "field '2131298522' and method 'click'");
    // The debouncing listener delivers a rapid double tap as one click.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The search button is the tvSearch view already bound above, so it is not looked up again.
    // All three views share target.onClick, which must tell them apart by the view passed in.
    searchView = target.tvSearch;
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Like the back view, the filter view lives only in this field, for unbind.
    filterView = finder.findRequiredView(source, R.id.iv_filter, "field '2131298013' and method 'click'");
    filterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
