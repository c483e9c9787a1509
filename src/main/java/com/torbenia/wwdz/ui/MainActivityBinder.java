/*
 * Binds the main activity's bottom VIP view, a Lottie animation view, two view stubs and two plain
 * views by id into its fields. No listeners are attached, so binding is just six lookups.
 */
package com.torbenia.wwdz.ui;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.vipSelected.bottomView.VIPSelectedBottomView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class MainActivityBinder<T extends MainActivity> implements Unbinder {
  public MainActivityBinder(T target, Finder finder, Object source) {
    target.vipSelectedBottomView = finder.findRequiredViewAsType(source, R.id.vipSelectedBottomView, "field 'vipSelectedBottomView'", VIPSelectedBottomView.class);
    target.vipBottomPopView = finder.findRequiredViewAsType(source, R.id.vip_bottom_pop_view, "field 'vipBottomPopView'", WwdzLottieAnimationView.class);
    // ViewStub lookups must run before either stub is inflated, because inflation removes the stub
    // from the layout and the lookup would then fail.
    target.vbShowIngotShowBottom = finder.findRequiredViewAsType(source, R.id.vb_ingot_show_bottom, "field 'vbShowIngotShowBottom'", ViewStub.class);
    target.vbViewLoginGuide = finder.findRequiredViewAsType(source, R.id.vb_view_login_guide, "field 'vbViewLoginGuide'", ViewStub.class);
    // These two are requested as plain View, so any view class at these ids satisfies the lookup.
    target.viewBottomView = finder.findRequiredViewAsType(source, R.id.view_bottom_view, "field 'viewBottomView'", View.class);
    target.viewHolder = finder.findRequiredViewAsType(source, R.id.view_holder, "field 'viewHolder'", View.class);
  }

  /**
   * Empty, since nothing was registered.
   */
  @Override
  public void unbind() {
  }
}
