/*
 * Binds ten views of a SaleSearchActivity and attaches debounced click listeners to three views.
 * All three clicks go to target.onClick, which gets the clicked view and must tell them apart
 * itself. The three private fields keep those clickable views so unbind can detach each listener
 * and drop the reference. The constructor must finish before unbind is called, or the fields are
 * still null.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.view.CollFlowLayout;

public class SaleSearchActivityBinding<T extends SaleSearchActivity> implements Unbinder {
  /**
   * This view is looked up with findRequiredView and never stored on the target, so this field is
   * the only reference the binding keeps for it.
   */
  private View clickView;

  /**
   * Aliases target.tvSearch, which is bound first in the constructor.
   */
  private View tv_search;

  private View clearView;

  public SaleSearchActivityBinding(final T target, Finder finder, Object object) {
    target.viewStatusHeight = finder.findRequiredViewAsType(object, R.id.view_status_height, "field 'viewStatusHeight'", View.class);
    target.cetSearch = finder.findRequiredViewAsType(object, R.id.cetSearch, "field 'cetSearch'", ClearEditText.class);
    target.tvSearch = finder.findRequiredViewAsType(object, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearchHistory = finder.findRequiredViewAsType(object, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.llSearchHot = finder.findRequiredViewAsType(object, R.id.ll_search_hot, "field 'llSearchHot'", LinearLayout.class);
    target.flSearchHistory = finder.findRequiredViewAsType(object, R.id.fl_search_history, "field 'flSearchHistory'", CollFlowLayout.class);
    target.flSearchHot = finder.findRequiredViewAsType(object, R.id.fl_search_hot, "field 'flSearchHot'", CollFlowLayout.class);
    target.nestedScrollView = finder.findRequiredViewAsType(object, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvRecentTip = finder.findRequiredViewAsType(object, R.id.tv_recent_tip, "field 'tvRecentTip'", TextView.class);
    target.tvHotTip = finder.findRequiredViewAsType(object, R.id.tv_hot_tip, "field 'tvHotTip'", TextView.class);
    // The string argument only goes into the exception message when the view is missing. The
    // lookup itself uses only the id.
    clickView = finder.findRequiredView(object, 2131298522, "field '2131298522' and method 'click'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // Depends on the tvSearch lookup having run, since it reuses that field instead of doing a
    // second lookup.
    tv_search = target.tvSearch;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before an earlier click
    // from any such listener has been handled, so fast double taps reach onClick once.
    tv_search.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // Unlike tvSearch, this delete view gets no target field and is only reachable through
    // clearView.
    clearView = finder.findRequiredView(object, R.id.iv_delete, "field '2131298013' and method 'click'");
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Detaches the three listeners in the order they were attached and nulls each field, so the
    // binding stops holding the views or the target.
    clickView.setOnClickListener(null);
    clickView = null;
    tv_search.setOnClickListener(null);
    tv_search = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
