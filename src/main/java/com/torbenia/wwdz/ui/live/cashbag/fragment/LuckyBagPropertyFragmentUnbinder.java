/*
 * Finds each of the six views LuckyBagPropertyFragment marks with @BindView in source through the
 * Finder and stores them in the target's fields. findRequiredViewAsType takes the view id, a label
 * naming the field for its error message, and the class the view must have.
 */
package com.torbenia.wwdz.ui.live.cashbag.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LuckyBagPropertyFragmentUnbinder<T extends LuckyBagPropertyFragment> implements Unbinder {
  /**
   * All lookups run in the constructor, so the fragment's views are assigned as soon as bind
   * returns.
   */
  public LuckyBagPropertyFragmentUnbinder(T target, Finder finder, Object source) {
    target.rvLuckyBagType = finder.findRequiredViewAsType(source, R.id.rv_lucky_bag_type, "field 'rvLuckyBagType'", RecyclerView.class);
    target.rvLuckyBagQuota = finder.findRequiredViewAsType(source, R.id.rv_lucky_bag_quota, "field 'rvLuckyBagQuota'", RecyclerView.class);
    target.rvLuckyBagTime = finder.findRequiredViewAsType(source, R.id.rv_lucky_bag_time, "field 'rvLuckyBagTime'", RecyclerView.class);
    target.tvLuckyBagPrice = finder.findRequiredViewAsType(source, R.id.tv_lucky_bag_price, "field 'tvLuckyBagPrice'", TextView.class);
    target.tvSendLuckyBag = finder.findRequiredViewAsType(source, R.id.tv_send_lucky_bag, "field 'tvSendLuckyBag'", TextView.class);
    target.tvSendLuckyBagPropertySelectDesc = finder.findRequiredViewAsType(source, R.id.tv_send_lucky_bag_property_select_desc, "field 'tvSendLuckyBagPropertySelectDesc'", TextView.class);
  }

  @Override
  public void unbind() {}
}
