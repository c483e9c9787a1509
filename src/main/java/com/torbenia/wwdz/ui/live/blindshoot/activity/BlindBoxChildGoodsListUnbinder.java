/*
 * Looks up the views of a BlindBoxChildGoodsListActivity target by resource id and stores them in
 * its fields, then wires click handling that unbind later removes. The constructor fills five
 * target fields through the Finder's required lookups. Two views get debounced listeners that both
 * forward to target.click, so the target must tell them apart by view id. unbind clears those two
 * listeners and drops the references held here, while the target's own view fields stay assigned.
 */
package com.torbenia.wwdz.ui.live.blindshoot.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.ui.live.blindshoot.view.BlindBoxSearchView;

public class BlindBoxChildGoodsListUnbinder<T extends BlindBoxChildGoodsListActivity> implements Unbinder {
  private View addEntryView;
  private View addButton;

  public BlindBoxChildGoodsListUnbinder(final T target, Finder finder, Object source) {
    View view;
    target.etSearch = finder.findRequiredViewAsType(source, 2131303554, "field 'etSearch'", BlindBoxSearchView.class);
    target.rvBlindBoxChildList = finder.findRequiredViewAsType(source, 2131300234, "field 'rvBlindBoxChildList'", EasyRecyclerView.class);
    target.emptyLayout = finder.findRequiredViewAsType(source, 2131299026, "field 'emptyLayout'", LinearLayout.class);
    target.emptyText = finder.findRequiredViewAsType(source, 2131301015, "field 'emptyText'", TextView.class);
    target.tvBlindBoxAdd = finder.findRequiredViewAsType(source, 2131301008, "field 'tvBlindBoxAdd'", TextView.class);
    // This view has no field on the target, so it is kept only in addEntryView, which gives unbind
    // a way to reach it.
    view = finder.findRequiredView(source, 2131301010, "field '2131301010' and method 'click'");
    addEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // Reuses the tvBlindBoxAdd reference assigned above instead of looking it up again, so this
    // step must run after that field is set.
    view = target.tvBlindBoxAdd;
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    addEntryView.setOnClickListener(null);
    addEntryView = null;
    addButton.setOnClickListener(null);
    addButton = null;

  }
}
