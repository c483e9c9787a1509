/*
 * Connects B2BRecommendProActivity to its layout. The constructor looks up each required view in
 * source, stores it on the activity's fields, and gives both bottom buttons debounced listeners
 * that forward to onViewClick. unbind removes those two listeners and drops its own references, so
 * it may run only once; a second call would reach null fields.
 */
package com.torbenia.wwdz.ui.b2b.other.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class B2BRecommendProActivityUnbinder<T extends B2BRecommendProActivity> implements Unbinder {
  /**
   * Kept so that unbind can reach the same button views whose listeners were set.
   */
  private View viewBottomLeft;

  private View viewBottomRight;

  public B2BRecommendProActivityUnbinder(final T target, Finder finder, Object source) {
    target.mNestedScrollView = finder.findRequiredViewAsType(source, R.id.nsv, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTitleContainer = finder.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", ViewGroup.class);
    target.mCslTopInfo = finder.findRequiredViewAsType(source, R.id.csl_top_info, "field 'mCslTopInfo'", ConstraintLayout.class);
    target.mTvBottomLeft = finder.findRequiredViewAsType(source, R.id.tv_bottom_left, "field 'mTvBottomLeft'", TextView.class);
    target.mTvBottomRight = finder.findRequiredViewAsType(source, R.id.tv_bottom_right, "field 'mTvBottomRight'", TextView.class);
    viewBottomLeft = target.mTvBottomLeft;
    // The debouncing listener filters rapid repeat taps before calling onViewClick, which guards
    // the submit and skip actions against double presses.
    viewBottomLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    viewBottomRight = target.mTvBottomRight;
    // Same wiring as the left button; onViewClick tells the two buttons apart by view id.
    viewBottomRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    viewBottomLeft.setOnClickListener(null);
    viewBottomLeft = null;
    viewBottomRight.setOnClickListener(null);
    viewBottomRight = null;
  }
}
