package com.torbenia.wwdz.ui.community.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of UploadVideoActivity (the worker UploadVideoActivity_ViewBinder creates).
 */
public class UploadVideoActivityUnbinder<T extends UploadVideoActivity> implements Unbinder {
  private T target;
  private View view_onViewClicked_0;
  private View view_onViewClicked_1;
  private View view_onViewClicked_2;
  private View view_onViewClicked_3;
  private View view_onViewClicked_4;
  private View view_onViewClicked_5;

  public UploadVideoActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.contentEt = finder.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.classifyTv = finder.findRequiredViewAsType(source, R.id.tv_video_classify, "field 'classifyTv'", TextView.class);
    target.errorTv = finder.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTopic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.publishTv = finder.findRequiredViewAsType(source, R.id.publish_tv, "field 'publishTv'", TextView.class);
    target.lengthTv = finder.findRequiredViewAsType(source, R.id.length_tv, "field 'lengthTv'", TextView.class);
    target.tvStrategy = finder.findRequiredViewAsType(source, R.id.tv_strategy, "field 'tvStrategy'", TextView.class);
    target.tipTv = finder.findRequiredViewAsType(source, R.id.tv_trip, "field 'tipTv'", TextView.class);
    target.topicTripTv = finder.findRequiredViewAsType(source, R.id.tv_trip_topic, "field 'topicTripTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_onViewClicked_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_tv, "method 'onViewClicked'");
    view_onViewClicked_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_classify, "method 'onViewClicked'");
    view_onViewClicked_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    view_onViewClicked_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_strategy, "method 'onViewClicked'");
    view_onViewClicked_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_transaction_agreement, "method 'onViewClicked'");
    view_onViewClicked_5 = view;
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
    target.contentEt = null;
    target.classifyTv = null;
    target.errorTv = null;
    target.recyclerView = null;
    target.tvTopic = null;
    target.publishTv = null;
    target.lengthTv = null;
    target.tvStrategy = null;
    target.tipTv = null;
    target.topicTripTv = null;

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
    view_onViewClicked_5.setOnClickListener(null);
    view_onViewClicked_5 = null;
    this.target = null;
  }
}
