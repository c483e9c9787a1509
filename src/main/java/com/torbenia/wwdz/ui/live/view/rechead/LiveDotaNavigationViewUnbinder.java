/*
 * Binds a LiveDotaNavigationView's title, subtitle and more-label text views and its four
 * LiveDotaItemView slots from its layout through ButterKnife's Finder, all in the constructor.
 */
package com.torbenia.wwdz.ui.live.view.rechead;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveDotaNavigationViewUnbinder<T extends LiveDotaNavigationView> implements Unbinder {
  /**
   * The four slots are typed as LiveDotaItemView, so each found view must be of that class or the
   * type check fails; every id is required, and a missing one throws.
   */
  public LiveDotaNavigationViewUnbinder(T target, Finder finder, Object source) {
    target.tvCardTitle = finder.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.tvCardSubTitle = finder.findRequiredViewAsType(source, R.id.tv_card_sub_title, "field 'tvCardSubTitle'", TextView.class);
    target.tvCardMore = finder.findRequiredViewAsType(source, R.id.tv_card_more, "field 'tvCardMore'", TextView.class);
    target.flipLiveItem1 = finder.findRequiredViewAsType(source, R.id.flip_live_item1, "field 'flipLiveItem1'", LiveDotaItemView.class);
    target.flipLiveItem2 = finder.findRequiredViewAsType(source, R.id.flip_live_item2, "field 'flipLiveItem2'", LiveDotaItemView.class);
    target.flipLiveItem3 = finder.findRequiredViewAsType(source, R.id.flip_live_item3, "field 'flipLiveItem3'", LiveDotaItemView.class);
    target.flipLiveItem4 = finder.findRequiredViewAsType(source, R.id.flip_live_item4, "field 'flipLiveItem4'", LiveDotaItemView.class);
  }

  /**
   * Releases nothing.
   */
  @Override
  public void unbind() {
  }
}
