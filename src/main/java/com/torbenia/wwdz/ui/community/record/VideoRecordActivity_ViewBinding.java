package com.torbenia.wwdz.ui.community.record;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.opengl.GLSurfaceView;
import android.widget.ImageView;
import android.widget.TextView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.FocusIndicator;

/**
 * Binds the views and click handlers of VideoRecordActivity (the worker VideoRecordActivity_ViewBinder creates).
 */
public class VideoRecordActivity_ViewBinding<T extends VideoRecordActivity> implements Unbinder {
  private T target;
  private View view_onViewClicked_0;
  private View view_onViewClicked_1;
  private View view_onViewClicked_2;
  private View view_onViewClicked_3;
  private View view_onViewClicked_4;

  public VideoRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.preview = finder.findRequiredViewAsType(source, R.id.preview, "field 'preview'", GLSurfaceView.class);
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.focusIndicator = finder.findRequiredViewAsType(source, R.id.focus_indicator, "field 'focusIndicator'", FocusIndicator.class);
    target.circleProgressView = finder.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'circleProgressView'", CircleProgressView.class);
    target.progressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'progressTime'", TextView.class);
    target.delete = finder.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.concat = finder.findRequiredViewAsType(source, R.id.concat, "field 'concat'", TextView.class);
    view = finder.findRequiredView(source, R.id.switch_tv, "method 'onViewClicked'");
    view_onViewClicked_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view_onViewClicked_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circle_progress_view, "method 'onViewClicked'");
    view_onViewClicked_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    view_onViewClicked_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.concat, "method 'onViewClicked'");
    view_onViewClicked_4 = view;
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
    target.preview = null;
    target.ivPhoto = null;
    target.focusIndicator = null;
    target.circleProgressView = null;
    target.progressTime = null;
    target.delete = null;
    target.concat = null;

    view_onViewClicked_0.setOnClickListener(null);
    view_onViewClicked_0 = null;
    view_onViewClicked_1.setOnClickListener(null);
    view_onViewClicked_1 = null;
    view_onViewClicked_2.setOnClickListener(null);
    view_onViewClicked_2 = null;
    view_onViewClicked_3.setOnClickListener(null);
    view_onViewClicked_3 = null;
    view_onViewClicked_4.setOnClickListener(null);
    view_onViewClicked_4 = null;
    this.target = null;
  }
}
