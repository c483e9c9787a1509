package com.torbenia.wwdz.ui.nirvana;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.view.ViewStub;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.TopResourceIconView;
import com.torbenia.wwdz.view.tab.WTablayout;

/**
 * Binds the views and click handlers of NirvanaContainerFragment (the worker NirvanaContainerFragment_ViewBinder creates).
 */
public class NirvanaContainerFragmentViewBinding<T extends NirvanaContainerFragment> implements Unbinder {
  private T target;

  public NirvanaContainerFragmentViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.actionBar = finder.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", ConstraintLayout.class);
    target.clParentContainer = finder.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'clParentContainer'", ConstraintLayout.class);
    target.topResourceIconView = finder.findRequiredViewAsType(source, R.id.top_resource_icon_view, "field 'topResourceIconView'", TopResourceIconView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.wTablayout = finder.findRequiredViewAsType(source, R.id.wTablayout, "field 'wTablayout'", WTablayout.class);
    target.viewStatus = finder.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.vbLuckyBagPopup = finder.findRequiredViewAsType(source, R.id.vb_lucky_bag_popup, "field 'vbLuckyBagPopup'", ViewStub.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.actionBar = null;
    target.clParentContainer = null;
    target.topResourceIconView = null;
    target.viewPager = null;
    target.wTablayout = null;
    target.viewStatus = null;
    target.vbLuckyBagPopup = null;

    this.target = null;
  }
}
