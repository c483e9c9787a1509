/*
 * Binds the publish-appraisal activity's views onto the target: title and detail inputs, a
 * divider, the sort row views, the detail counter, the image list and the novice button. Only one
 * view, found by id and kept by the binder rather than the target, gets a click listener, and its
 * debounced clicks go to target.onViewClick. The other bound views, including the sort row and the
 * novice button, get no listener from this binder.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.live.identifylive.view.SlideEditText;
import com.torbenia.wwdz.view.TrackView.TrackConstraintLayout;

public class PublishAppraisalBinder<T extends PublishAppraisalActivity> implements Unbinder {
  /**
   * The only view whose listener this binder owns; unbind clears that listener and then this
   * reference.
   */
  private View clickView;

  public PublishAppraisalBinder(final T target, Finder finder, Object source) {
    target.etAppraisalTitle = finder.<EditText>findRequiredViewAsType(source, 2131297207, "field 'etAppraisalTitle'", EditText.class);
    target.viewDividerTwo0 = finder.<View>findRequiredViewAsType(source, 2131303396, "field 'viewDividerTwo0'", View.class);
    // Typed as SlideEditText, so the layout must hold that type at this id or the typed lookup
    // fails.
    target.etAppraisalDetail = finder.<SlideEditText>findRequiredViewAsType(source, 2131297206, "field 'etAppraisalDetail'", SlideEditText.class);
    target.tvSortTitle = finder.<TextView>findRequiredViewAsType(source, 2131302728, "field 'tvSortTitle'", TextView.class);
    target.tvSortChosenItem = finder.<TextView>findRequiredViewAsType(source, 2131302727, "field 'tvSortChosenItem'", TextView.class);
    target.ivSortArrow = finder.<ImageView>findRequiredViewAsType(source, 2131298627, "field 'ivSortArrow'", ImageView.class);
    target.tvDetailCount = finder.<TextView>findRequiredViewAsType(source, 2131301360, "field 'tvDetailCount'", TextView.class);
    target.clSort = finder.<TrackConstraintLayout>findRequiredViewAsType(source, 2131296909, "field 'clSort'", TrackConstraintLayout.class);
    target.rvAppraisal = finder.<RecyclerView>findRequiredViewAsType(source, 2131300226, "field 'rvAppraisal'", RecyclerView.class);
    target.btnNovice = finder.<TextView>findRequiredViewAsType(source, 2131296651, "field 'btnNovice'", TextView.class);
    // Looked up after all the typed fields; if any earlier required lookup fails, no listener is
    // attached.
    clickView = finder.<View>findRequiredView(source, 2131300879, "field '2131300879' and method 'click'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
