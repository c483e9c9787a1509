/*
 * Binds six views of a ClassifyFragment by looking each one up by resource id in source through
 * the Finder and assigning it to the matching field of target. Every lookup is required and is
 * checked against the field's expected view type.
 */
package com.torbenia.wwdz.ui.classify.fragment;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.view.LoginGuideView;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.banner.SingleBannerView;

public class ClassifyFragmentUnbinder<T extends ClassifyFragment> implements Unbinder {

  /**
   * All lookups run when this object is constructed, so the target's fields are set as soon as it
   * exists. Each string names the field in any error the Finder reports.
   */
  public ClassifyFragmentUnbinder(T target, Finder finder, Object source) {
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.rvClassifyLeft = finder.findRequiredViewAsType(source, R.id.rv_classify_left, "field 'rvClassifyLeft'", RecyclerView.class);
    target.rvClassifyRight = finder.findRequiredViewAsType(source, R.id.rv_classify_right, "field 'rvClassifyRight'", RecyclerView.class);
    target.mClassifyHeadView = finder.findRequiredViewAsType(source, R.id.csbannerview_classify_head, "field 'mClassifyHeadView'", SingleBannerView.class);
    target.rlClassTabShare = finder.findRequiredViewAsType(source, R.id.rl_class_tab_share, "field 'rlClassTabShare'", RelativeLayout.class);
    target.vLoginGuide = finder.findRequiredViewAsType(source, R.id.view_login_guide, "field 'vLoginGuide'", LoginGuideView.class);
  }

  /**
   * Clears nothing, so the bound fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
