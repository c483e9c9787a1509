/*
 * Wires a CardBagActivity's status bar, tab layout and view pager fields from its layout, and
 * routes taps on two views to the activity's onClick. The constructor does every lookup and sets
 * up each listener. unbind later detaches only those two click listeners and drops the view
 * references this class holds.
 */
package com.torbenia.wwdz.ui.cardbag;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.tab.WTablayout;

public class CardBagActivity_Unbinder<T extends CardBagActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the listener that was set on this view.
   */
  private View view2131296713;

  private View view2131299434;

  public CardBagActivity_Unbinder(final T target, Finder finder, Object source) {
    target.statusBarView = finder.findRequiredViewAsType(source, R.id.status_bar_view, "field 'statusBarView'", View.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", WTablayout.class);
    // Each required lookup fails through the Finder if the id is missing from the layout, so every
    // listed id must exist there.
    target.viewPager = finder.findRequiredViewAsType(source, 2131296716, "field 'viewPager'", ViewPager.class);
    view2131296713 = finder.findRequiredView(source, R.id.ic_back, "field '2131296713' and method 'click'");
    // The debouncing listener drops rapid repeated taps before forwarding to onClick.
    view2131296713.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view2131299434 = finder.findRequiredView(source, R.id.tv_padding_title, "field '2131299434' and method 'click'");
    view2131299434.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind must run only once, because a second call would dereference the already-nulled view
    // fields.
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131299434.setOnClickListener(null);
    view2131299434 = null;
  }
}
