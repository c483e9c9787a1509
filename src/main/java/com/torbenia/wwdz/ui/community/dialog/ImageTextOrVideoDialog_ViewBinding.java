package com.torbenia.wwdz.ui.community.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.RelativeLayout;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of ImageTextOrVideoDialog (the worker ImageTextOrVideoDialog_ViewBinder creates).
 */
public class ImageTextOrVideoDialog_ViewBinding<T extends ImageTextOrVideoDialog> implements Unbinder {
  private T target;
  private View view_click_0;
  private View view_click_1;
  private View view_click_2;
  private View view_click_3;
  private View view_click_4;
  private View view_click_5;

  public ImageTextOrVideoDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlRightTop = finder.findRequiredViewAsType(source, R.id.rl_right_top, "field 'rlRightTop'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_close, "method 'click'");
    view_click_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_layout, "method 'click'");
    view_click_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_top_image_text, "method 'click'");
    view_click_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_top_video, "method 'click'");
    view_click_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bottom_image_or_text, "method 'click'");
    view_click_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bottom_video, "method 'click'");
    view_click_5 = view;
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
    target.rlBottom = null;
    target.rlRightTop = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    view_click_1.setOnClickListener(null);
    view_click_1 = null;
    view_click_2.setOnClickListener(null);
    view_click_2 = null;
    view_click_3.setOnClickListener(null);
    view_click_3 = null;
    view_click_4.setOnClickListener(null);
    view_click_4 = null;
    view_click_5.setOnClickListener(null);
    view_click_5 = null;
    this.target = null;
  }
}
