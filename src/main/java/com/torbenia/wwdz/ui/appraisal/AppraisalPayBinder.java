/*
 * Binds the pay activity's views onto the target: image, name and description texts, image list,
 * publish and share layouts, two buttons and the share texts. Each is looked up through the Finder
 * in order, and a missing required view stops binding at that lookup. Clicks on the publish and
 * share layouts both go to target.onViewClick, which has to tell them apart by the view it
 * receives.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;

public class AppraisalPayBinder<T extends AppraisalPayActivity> implements Unbinder {
  private View publishView;

  private View shareView;

  public AppraisalPayBinder(final T target, Finder finder, Object source) {
    target.ivAppraisalPayImage = finder.<ImageView>findRequiredViewAsType(source, 2131297839, "field 'ivAppraisalPayImage'", ImageView.class);
    target.tvAppraisalPayName = finder.<TextView>findRequiredViewAsType(source, 2131300904, "field 'tvAppraisalPayName'", TextView.class);
    target.tvAppraisalPayDesc = finder.<TextView>findRequiredViewAsType(source, 2131300903, "field 'tvAppraisalPayDesc'", TextView.class);
    target.rvAppraisalPayImages = finder.<RecyclerView>findRequiredViewAsType(source, 2131300228, "field 'rvAppraisalPayImages'", RecyclerView.class);
    target.tllPublish = finder.<TrackLinearLayout>findRequiredViewAsType(source, 2131299305, "field 'tllPublish'", TrackLinearLayout.class);
    target.tllShare = finder.<TrackLinearLayout>findRequiredViewAsType(source, 2131299353, "field 'tllShare'", TrackLinearLayout.class);
    target.btnPublish = finder.<TextView>findRequiredViewAsType(source, 2131296655, "field 'btnPublish'", TextView.class);
    target.btnPublicTip = finder.<TextView>findRequiredViewAsType(source, 2131296656, "field 'btnPublicTip'", TextView.class);
    target.tvShareTitle = finder.<TextView>findRequiredViewAsType(source, 2131302314, "field 'tvShareTitle'", TextView.class);
    target.tvShareDesc = finder.<TextView>findRequiredViewAsType(source, 2131302313, "field 'tvShareDesc'", TextView.class);
    // Reads the layout just stored on the target, so the tllPublish assignment above must come
    // first or this would be null.
    publishView = target.tllPublish;
    publishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // Uses the same pattern as publish: the share layout on the target and the one held here are
    // one object.
    shareView = target.tllShare;
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is removed before the reference is dropped, so the layouts keep no listener
    // pointing back at the target.
    publishView.setOnClickListener(null);
    publishView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
