/*
 * Binds the same fields as the plain unbinder, plus an empty view, a container and a sign text
 * view. Clicks on the submit button and on that text view both go to onViewClicked(View), which
 * gets the clicked view so it can tell them apart.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.searchInputView.SearchInputView;

public class PromotionGoodsSelectFragmentWithEmptyUnbinder<T extends Promotion212GoodsSelectFragment> implements Unbinder {
  /**
   * Both clickable views are kept so that unbind can detach the listeners it set.
   */
  private View btnSignView;

  private View tvSignView;

  public PromotionGoodsSelectFragmentWithEmptyUnbinder(final T target, Finder finder, Object source) {
    target.tvSignCount = finder.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'tvSignCount'", TextView.class);
    target.tvRegisteredNum = finder.findRequiredViewAsType(source, R.id.tv_registered_num, "field 'tvRegisteredNum'", TextView.class);
    target.tvSignedCountTitle = finder.findRequiredViewAsType(source, R.id.tv_signed_count_title, "field 'tvSignedCountTitle'", TextView.class);
    target.tvSignedCount = finder.findRequiredViewAsType(source, R.id.tv_signed_count, "field 'tvSignedCount'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", EasyRecyclerView.class);
    target.btnSign = finder.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", Button.class);
    target.tvRule = finder.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.llSend = finder.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.llCount = finder.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.sivSearch = finder.findRequiredViewAsType(source, R.id.siv_search, "field 'sivSearch'", SearchInputView.class);
    // The two empty-state views are looked up like the other fields, so the layout must contain
    // both ids or binding fails.
    target.mEmptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
    target.mEmptyViewToSign = finder.findRequiredViewAsType(source, R.id.empty_view_to_sign, "field 'mEmptyViewToSign'", ConstraintLayout.class);
    // This id comes from com.example.modelcommon's R class instead of the app's, so the layout
    // must contain that module's view with this id.
    target.mTvSign = finder.findRequiredViewAsType(source, com.example.modelcommon.R.id.tv_sign, "field 'mTvSign'", TextView.class);
    btnSignView = target.btnSign;
    // Both listeners use debouncing, so rapid repeat taps on either view give one call.
    btnSignView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    tvSignView = target.mTvSign;
    tvSignView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Both views lose their listeners and references, in the same order they were bound.
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
  }
}
