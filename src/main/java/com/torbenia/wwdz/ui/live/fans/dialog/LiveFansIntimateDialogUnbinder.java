/*
 * Fills the dialog's bound view fields from a source through a Finder and routes clicks on the two
 * headers and the tips icon to onViewClicked through debouncing listeners. The three clicked views
 * are kept so unbind can detach their listeners. Each lookup is required, so an id missing from
 * the source makes binding fail.
 */
package com.torbenia.wwdz.ui.live.fans.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

public class LiveFansIntimateDialogUnbinder<T extends LiveFansIntimateDialog> implements Unbinder {
  /**
   * These hold the views that received click listeners, so unbind can reach them without going
   * through the target.
   */
  private View intimateTitleView;

  private View rankingTitleView;

  private View intimateTipsView;

  public LiveFansIntimateDialogUnbinder(final T target, Finder finder, Object source) {
    target.viewTitleIntimate = finder.findRequiredViewAsType(source, R.id.view_title_intimate, "field 'viewTitleIntimate'", View.class);
    target.viewTitleRanking = finder.findRequiredViewAsType(source, R.id.view_title_ranking, "field 'viewTitleRanking'", View.class);
    target.tvTitleIntimate = finder.findRequiredViewAsType(source, R.id.tv_title_intimate, "field 'tvTitleIntimate'", TextView.class);
    target.ivIntimateTips = finder.findRequiredViewAsType(source, R.id.iv_intimate_tips, "field 'ivIntimateTips'", ImageView.class);
    target.tvTitleRanking = finder.findRequiredViewAsType(source, R.id.tv_title_ranking, "field 'tvTitleRanking'", TextView.class);
    target.dialogPager = finder.findRequiredViewAsType(source, R.id.dialog_pager, "field 'dialogPager'", NoScrollViewPager.class);
    target.mViewAdapterTop = finder.findRequiredViewAsType(source, R.id.view_adapter_top, "field 'mViewAdapterTop'", View.class);
    View view;
    // The chained assignment stores the same view in the field and in the local used to attach the
    // listener.
    intimateTitleView = view = target.viewTitleIntimate;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    rankingTitleView = view = target.viewTitleRanking;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    intimateTipsView = view = target.ivIntimateTips;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Detaches each listener before dropping the reference. The target's own view fields are left
    // assigned.
    intimateTitleView.setOnClickListener(null);
    intimateTitleView = null;
    rankingTitleView.setOnClickListener(null);
    rankingTitleView = null;
    intimateTipsView.setOnClickListener(null);
    intimateTipsView = null;
  }
}
