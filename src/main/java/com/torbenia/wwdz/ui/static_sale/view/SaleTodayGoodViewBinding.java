/*
 * Binds a RecyclerView, a SingleBannerView and an ImageView, then wires the TrackImageView so that
 * its taps reach target.setViewClick through a DebouncingOnClickListener. The clicked view is kept
 * in todayGoodView so that unbind can detach the listener.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.TrackView.TrackImageView;
import com.torbenia.wwdz.view.banner.SingleBannerView;

public class SaleTodayGoodViewBinding<T extends SaleTodayGoodView> implements Unbinder {
  private View todayGoodView;

  public SaleTodayGoodViewBinding(final T target, Finder finder, Object source) {
    target.rv_today_good = finder.findRequiredViewAsType(source, 2131300348, "field 'rv_today_good'", RecyclerView.class);
    target.sbv_top_bg = finder.findRequiredViewAsType(source, 2131298694, "field 'sbv_top_bg'", SingleBannerView.class);
    target.iv_top_text = finder.findRequiredViewAsType(source, 2131298698, "field 'iv_top_text'", ImageView.class);
    TrackImageView view = finder.findRequiredViewAsType(source, 2131303610, "field 'view_today_good'", TrackImageView.class);
    target.view_today_good = view;
    todayGoodView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so rapid
    // taps reach setViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Call at most once, since a second call would dereference the field cleared below.
    this.todayGoodView.setOnClickListener(null);
    this.todayGoodView = null;
  }
}
