/*
 * Fills the fragment's annotated view fields from the views found in source and links the submit
 * button to onViewClicked. unbind detaches that click listener again.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.searchInputView.SearchInputView;

public class PromotionGoodsSelectFragmentUnbinder<T extends PromotionGoodsSelectFragment> implements Unbinder {
  /**
   * Keeps its own reference so unbind removes the listener from the exact button it was set on.
   */
  private View btnSignView;

  public PromotionGoodsSelectFragmentUnbinder(final T target, Finder finder, Object source) {
    // Each lookup finds the id and casts it to the given type. The quoted field name names the
    // field in the error raised when the view is missing or has the wrong type.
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
    btnSignView = target.btnSign;
    // Butter Knife's debouncing listener drops further clicks until the next frame, so a quick
    // double tap calls onViewClicked once.
    btnSignView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Removing the listener and dropping the reference means the button no longer holds the
    // fragment.
    btnSignView.setOnClickListener(null);
    btnSignView = null;
  }
}
