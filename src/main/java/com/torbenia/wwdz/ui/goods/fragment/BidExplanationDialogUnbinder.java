package com.torbenia.wwdz.ui.goods.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 2 view fields of BidExplanationDialog and wires 1 click listener to it.
 * Created by BidExplanationDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class BidExplanationDialogUnbinder<T extends BidExplanationDialog> implements Unbinder {
  protected T target;

  private View viewTvYes;

  public BidExplanationDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.rvBidExplanation = finder.findRequiredViewAsType(source, R.id.rv_bid_explanation, "field 'rvBidExplanation'", RecyclerView.class);
    target.tvBidExplanationTitle = finder.findRequiredViewAsType(source, R.id.tv_bid_explanation_title, "field 'tvBidExplanationTitle'", TextView.class);
    viewTvYes = finder.findRequiredView(source, R.id.tv_yes, "method 'click'");
    viewTvYes.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvBidExplanation = null;
    target.tvBidExplanationTitle = null;
    viewTvYes.setOnClickListener(null);
    viewTvYes = null;
    this.target = null;
  }
}
