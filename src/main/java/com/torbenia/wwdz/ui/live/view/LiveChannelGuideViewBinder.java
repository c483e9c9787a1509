/*
 * Binds three guide images and an operate button into a channel-guide view's fields. It then
 * attaches a debounced click listener to all four, and each listener forwards the clicked view to
 * the target's onViewClick. References to the four clickable views stay in this binder so unbind
 * can detach each listener and release it.
 */
package com.torbenia.wwdz.ui.live.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class LiveChannelGuideViewBinder<T extends LiveChannelGuideView> implements Unbinder {
  /**
   * Retained only for unbind; it points at the same object as the target's mTvBtnOperate.
   */
  private View operateButtonView;

  private View guideFirstView;

  private View guideSecondView;

  private View guideThirdView;

  public LiveChannelGuideViewBinder(final T target, Finder finder, Object source) {
    target.mIvGuideFirst = finder.findRequiredViewAsType(source, 2131298130, "field 'mIvGuideFirst'", ImageView.class);
    target.mIvGuideSecond = finder.findRequiredViewAsType(source, 2131298133, "field 'mIvGuideSecond'", ImageView.class);
    target.mIvGuideThird = finder.findRequiredViewAsType(source, 2131298134, "field 'mIvGuideThird'", ImageView.class);
    // All four lookups run before any listener is attached, so a missing view fails the binding
    // without leaving listeners partly wired.
    target.mTvBtnOperate = finder.findRequiredViewAsType(source, 2131301065, "field 'mTvBtnOperate'", TextView.class);
    View view = target.mTvBtnOperate;
    this.operateButtonView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its re-enable has been
    // posted to the main thread, so a burst of rapid taps is cut down before reaching onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1View) {
        target.onViewClick(param1View);
      }
    });
    view = target.mIvGuideFirst;
    this.guideFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1View) {
        target.onViewClick(param1View);
      }
    });
    view = target.mIvGuideSecond;
    this.guideSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1View) {
        target.onViewClick(param1View);
      }
    });
    view = target.mIvGuideThird;
    this.guideThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1View) {
        target.onViewClick(param1View);
      }
    });
  }

  @Override
  public void unbind() {
    // Expects one call after construction, because every retained reference is nulled here.
    this.operateButtonView.setOnClickListener(null);
    this.operateButtonView = null;
    this.guideFirstView.setOnClickListener(null);
    this.guideFirstView = null;
    this.guideSecondView.setOnClickListener(null);
    this.guideSecondView = null;
    this.guideThirdView.setOnClickListener(null);
    this.guideThirdView = null;
  }
}
