/*
 * Assigns a LiveFansLevelUpgradeView's Lottie animation view and description text by required
 * lookups in source; with no listeners attached, unbind does nothing.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class LiveFansLevelUpgradeView_ViewBinder2<T extends LiveFansLevelUpgradeView> implements Unbinder {
   public LiveFansLevelUpgradeView_ViewBinder2(T target, Finder finder, Object source) {
      target.upgrade_lottie_view = finder.findRequiredViewAsType(source, 2131303103, "field 'upgrade_lottie_view'", WwdzLottieAnimationView.class);
      target.tv_upgrade_desc = finder.findRequiredViewAsType(source, 2131302951, "field 'tv_upgrade_desc'", TextView.class);
   }

   @Override
   public void unbind() {
   }
}
