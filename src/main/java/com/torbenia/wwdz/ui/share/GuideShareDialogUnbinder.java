package com.torbenia.wwdz.ui.share;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of GuideShareDialog (the worker GuideShareDialog_ViewBinder creates).
 */
public class GuideShareDialogUnbinder<T extends GuideShareDialog> implements Unbinder {
  private T target;
  private View view_click_0;
  private View view_click_1;

  public GuideShareDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.tvGuideShare = finder.findRequiredViewAsType(source, R.id.tv_guide_share, "field 'tvGuideShare'", TextView.class);
    target.tvGuideShareAuxiliaryContent = finder.findRequiredViewAsType(source, R.id.tv_guide_share_auxiliary_content, "field 'tvGuideShareAuxiliaryContent'", TextView.class);
    target.tvGuideShareContent = finder.findRequiredViewAsType(source, R.id.tv_guide_share_content, "field 'tvGuideShareContent'", TextView.class);
    target.tvGuideShareTitle = finder.findRequiredViewAsType(source, R.id.tv_guide_share_title, "field 'tvGuideShareTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_guide_share_close, "method 'click'");
    view_click_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guide_share, "method 'click'");
    view_click_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvGuideShare = null;
    target.tvGuideShareAuxiliaryContent = null;
    target.tvGuideShareContent = null;
    target.tvGuideShareTitle = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    view_click_1.setOnClickListener(null);
    view_click_1 = null;
    this.target = null;
  }
}
