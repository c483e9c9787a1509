/*
 * Connects SelectInterestContentActivity to its layout. The constructor finds each required view,
 * assigns the activity's bound fields, and gives three views debounced listeners that all forward
 * to onViewClick, which tells them apart by id. The two skip views are looked up by id only,
 * because the activity keeps no field for them. unbind clears the three listeners and this
 * object's references, so it may run only once.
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

public class SelectInterestContentActivityUnbinder<T extends SelectInterestContentActivity> implements Unbinder {
  /**
   * These three fields keep the clickable views so that unbind can remove their listeners.
   */
  private View viewTitleSub;

  private View viewSub;

  private View viewBtnNext;

  public SelectInterestContentActivityUnbinder(final T target, Finder finder, Object source) {
    target.mNestedScrollView = finder.findRequiredViewAsType(source, R.id.nsv, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTitleContainer = finder.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", ViewGroup.class);
    target.mTvListTitle = finder.findRequiredViewAsType(source, R.id.tv_list_title, "field 'mTvListTitle'", TextView.class);
    target.mTvListDesc = finder.findRequiredViewAsType(source, R.id.tv_list_desc, "field 'mTvListDesc'", TextView.class);
    target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    target.mCslTopInfo = finder.findRequiredViewAsType(source, R.id.csl_top_info, "field 'mCslTopInfo'", ConstraintLayout.class);
    // A required lookup, so the layout must contain this id even though no activity field holds
    // the view.
    viewTitleSub = finder.findRequiredView(source, R.id.tv_title_sub, "field '2131301808' and method 'click'");
    viewTitleSub.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The second skip view, looked up and wired the same way and routed to the same skip branch.
    viewSub = finder.findRequiredView(source, R.id.tv_sub, "field '2131302493' and method 'click'");
    viewSub.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Reuses the view already stored in mBtnNext instead of looking it up a second time.
    viewBtnNext = target.mBtnNext;
    viewBtnNext.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    viewTitleSub.setOnClickListener(null);
    viewTitleSub = null;
    viewSub.setOnClickListener(null);
    viewSub = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
