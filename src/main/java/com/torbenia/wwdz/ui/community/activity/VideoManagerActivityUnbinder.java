package com.torbenia.wwdz.ui.community.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * Binds the views and click handlers of VideoManagerActivity (the worker VideoManagerActivity_ViewBinder creates).
 */
public class VideoManagerActivityUnbinder<T extends VideoManagerActivity> implements Unbinder {
  private T target;
  private View view_onViewClicked_0;
  private View view_onViewClicked_1;

  public VideoManagerActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.videoXl = finder.findRequiredViewAsType(source, R.id.video_xl, "field 'videoXl'", XTabLayout.class);
    target.videoVp = finder.findRequiredViewAsType(source, R.id.video_vp, "field 'videoVp'", NoScrollViewPager.class);
    target.tvEncourage = finder.findRequiredViewAsType(source, R.id.tv_encourage, "field 'tvEncourage'", TextView.class);
    target.publishIv = finder.findRequiredViewAsType(source, R.id.publish_iv, "field 'publishIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view_onViewClicked_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_iv, "method 'onViewClicked'");
    view_onViewClicked_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.videoXl = null;
    target.videoVp = null;
    target.tvEncourage = null;
    target.publishIv = null;

    view_onViewClicked_0.setOnClickListener(null);
    view_onViewClicked_0 = null;
    view_onViewClicked_1.setOnClickListener(null);
    view_onViewClicked_1 = null;
    this.target = null;
  }
}
