/*
 * Resolves seven views of the batch-send screen into the target activity, including an XTabLayout
 * and a CheckBox. Only the selector text is made clickable: its clicks go to target.onViewClicked
 * with no argument. That view alone is kept in a field, and unbind uses it to remove the listener.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class BatchSendGoodsActivityBinding<T extends BatchSendGoodsActivity> implements Unbinder {
  private View view;

  public BatchSendGoodsActivityBinding(T target, Finder finder, Object source) {
    target.topTxt = finder.findRequiredViewAsType(source, R.id.topTxt, "field 'topTxt'", TextView.class);
    target.allSelect = finder.findRequiredViewAsType(source, R.id.allSelect, "field 'allSelect'", CheckBox.class);
    target.nextBtn = finder.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", TextView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.tvSelector = finder.findRequiredViewAsType(source, R.id.tv_selector, "field 'tvSelector'", TextView.class);
    target.ivSelector = finder.findRequiredViewAsType(source, R.id.iv_selector, "field 'ivSelector'", ImageView.class);
    // Requested as a plain View, so any view type under this ID passes the type check.
    target.mClSelector = finder.findRequiredViewAsType(source, R.id.cl_selector, "field 'mClSelector'", View.class);
    view = target.tvSelector;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view because this binding wires only one click source.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Removes the only listener set here; the fields assigned on target stay as they are.
    view.setOnClickListener(null);
    view = null;
  }
}
