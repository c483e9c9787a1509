package com.torbenia.wwdz.ui.community.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of UploadImageActivity (the worker UploadImageActivity_ViewBinder creates).
 */
public class UploadImageActivityUnbinder<T extends UploadImageActivity> implements Unbinder {
  private T target;
  private View view_onViewClicked_0;
  private View view_onViewClicked_1;
  private View view_onViewClicked_2;
  private View view_onViewClicked_3;
  private View view_onViewClicked_4;
  private View view_onViewClicked_5;

  public UploadImageActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.ivChevron = finder.findRequiredViewAsType(source, R.id.iv_chevron, "field 'ivChevron'", ImageView.class);
    target.errorTv = finder.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.contentEt = finder.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.publishTv = finder.findRequiredViewAsType(source, R.id.publish_tv, "field 'publishTv'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topicTripTv = finder.findRequiredViewAsType(source, R.id.topic_trip_tv, "field 'topicTripTv'", TextView.class);
    target.lengthTv = finder.findRequiredViewAsType(source, R.id.length_tv, "field 'lengthTv'", TextView.class);
    target.tvTopic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.ivTopicMore = finder.findRequiredViewAsType(source, R.id.iv_topic_more, "field 'ivTopicMore'", ImageView.class);
    target.llTopic = finder.findRequiredViewAsType(source, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    target.titleEt = finder.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.classifyTv = finder.findRequiredViewAsType(source, R.id.classify_tv, "field 'classifyTv'", TextView.class);
    target.gifGuideFl = finder.findRequiredViewAsType(source, R.id.gif_guide_fl, "field 'gifGuideFl'", RelativeLayout.class);
    target.gifIv = finder.findRequiredViewAsType(source, R.id.gif_iv, "field 'gifIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_onViewClicked_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_classify, "method 'onViewClicked'");
    view_onViewClicked_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    view_onViewClicked_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_tv, "method 'onViewClicked'");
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
    target.ivChevron = null;
    target.errorTv = null;
    target.contentEt = null;
    target.publishTv = null;
    target.recyclerView = null;
    target.topicTripTv = null;
    target.lengthTv = null;
    target.tvTopic = null;
    target.ivTopicMore = null;
    target.llTopic = null;
    target.titleEt = null;
    target.classifyTv = null;
    target.gifGuideFl = null;
    target.gifIv = null;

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
