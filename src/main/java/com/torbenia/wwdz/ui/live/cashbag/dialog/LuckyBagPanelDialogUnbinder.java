/*
 * Binds three required views of the lucky-bag panel dialog straight into the target's fields: a
 * tab layout, a non-scrolling pager and the rule image. No click listeners are set, so this object
 * keeps no state.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.NoScrollViewPager;

public class LuckyBagPanelDialogUnbinder<T extends LuckyBagPanelDialog> implements Unbinder {
  public LuckyBagPanelDialogUnbinder(T target, Finder finder, Object source) {
    target.xtbLiveLuckyBagPanel = finder.findRequiredViewAsType(source, 2131303755, "field 'xtbLiveLuckyBagPanel'", XTabLayout.class);
    target.vpLiveLuckyBagPanel = finder.findRequiredViewAsType(source, 2131303679, "field 'vpLiveLuckyBagPanel'", NoScrollViewPager.class);
    target.ivLuckyBagPanelRule = finder.findRequiredViewAsType(source, 2131298348, "field 'ivLuckyBagPanelRule'", ImageView.class);
  }

  /**
   * Empty because the constructor registers no listeners. The target's fields are left as they
   * are.
   */
  @Override
  public void unbind() {
  }
}
