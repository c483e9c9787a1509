/*
 * Binds an ExclusiveServiceView to six child views by id through the Butterknife Finder and sends
 * clicks on two of them to the target's onViewClicked. The two clickable views are also stored
 * here so unbind can remove their debouncing listeners.
 */
package com.torbenia.wwdz.view.floatview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ExclusiveServiceViewBinder<T extends ExclusiveServiceView> implements Unbinder {
  private View serviceGuideView;

  private View rootView;

  /**
   * Each lookup throws when the id is missing or the view has another class, so any fields after a
   * failing lookup stay unset.
   */
  public ExclusiveServiceViewBinder(T target, Finder finder, Object source) {
    target.rl_exclusive_service_root = finder.findRequiredViewAsType(source, 2131299979, "field 'rl_exclusive_service_root'", RelativeLayout.class);
    target.iv_service_guide = finder.findRequiredViewAsType(source, 2131298547, "field 'iv_service_guide'", ImageView.class);
    target.rl_service_content = finder.findRequiredViewAsType(source, 2131300139, "field 'rl_service_content'", RelativeLayout.class);
    target.iv_service_image = finder.findRequiredViewAsType(source, 2131298549, "field 'iv_service_image'", ImageView.class);
    target.view_unread_point = finder.findRequiredViewAsType(source, 2131303621, "field 'view_unread_point'", View.class);
    target.tv_service_tip = finder.findRequiredViewAsType(source, 2131302600, "field 'tv_service_tip'", TextView.class);
    // The guide image and the root share one handler, target.onViewClicked, which must tell them
    // apart by the view it receives.
    View view = target.iv_service_guide;
    this.serviceGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = target.rl_exclusive_service_root;
    this.rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears both listeners and this binder's references; the target keeps its view fields.
   */
  @Override
  public void unbind() {
    this.serviceGuideView.setOnClickListener(null);
    this.serviceGuideView = null;
    this.rootView.setOnClickListener(null);
    this.rootView = null;
  }
}
