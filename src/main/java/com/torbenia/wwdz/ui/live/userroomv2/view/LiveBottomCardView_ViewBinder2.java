/*
 * Assigns a LiveBottomCardView's four child views by required lookups in source: the explain view
 * from the userroom package and the one-price, auction and blind-shot goods views. unbind has
 * nothing to release.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.live.userroom.view.LiveHighExplainView;

public class LiveBottomCardView_ViewBinder2<T extends LiveBottomCardView> implements Unbinder {
   public LiveBottomCardView_ViewBinder2(T target, Finder finder, Object source) {
      // The Finder throws if any of these ids is absent or has another class, so the inflated
      // layout must include all four.
      target.highExplainView = finder.findRequiredViewAsType(source, 2131297303, "field 'highExplainView'", LiveHighExplainView.class);
      target.mLiveUserGoodsOnePriceView = finder.findRequiredViewAsType(source, 2131297509, "field 'mLiveUserGoodsOnePriceView'", LiveUserGoodsOnePriceView.class);
      target.mLiveUserGoodsAuctionView = finder.findRequiredViewAsType(source, 2131297497, "field 'mLiveUserGoodsAuctionView'", LiveUserGoodsAuctionView.class);
      target.mLiveUserGoodsBlindShotView = finder.findRequiredViewAsType(source, 2131297498, "field 'mLiveUserGoodsBlindShotView'", LiveUserGoodsBlindShotView.class);
   }

   @Override
   public void unbind() {
   }
}
