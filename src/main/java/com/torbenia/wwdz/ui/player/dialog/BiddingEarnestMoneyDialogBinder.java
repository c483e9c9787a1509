/*
 * Wires a BiddingEarnestMoneyDialog to its layout with ButterKnife. The constructor looks up each
 * required view under source and stores it in the dialog's fields. It then attaches debounced
 * click listeners to three views, and all three forward to the dialog's onViewClick. The binder
 * keeps those three views so unbind can detach their listeners later. Every lookup is required, so
 * the binder must be built after the dialog's layout exists.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.EmptyView;

public class BiddingEarnestMoneyDialogBinder<T extends BiddingEarnestMoneyDialog> implements Unbinder {
  /**
   * Kept only so unbind can clear this view's listener, like the two fields below.
   */
  private View cancelView;

  private View secondClickView;

  private View commitView;

  public BiddingEarnestMoneyDialogBinder(final T target, Finder finder, Object source) {
    View view;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout mismatch fails here rather than later as a null field. The description string is
    // only used in that error message.
    target.mCslContainer = finder.findRequiredViewAsType(source, R.id.csl_container, "field 'mCslContainer'", ConstraintLayout.class);
    target.mTvLicense = finder.findRequiredViewAsType(source, 2131301835, "field 'mTvLicense'", TextView.class);
    target.mTvCommit = finder.findRequiredViewAsType(source, 2131301189, "field 'mTvCommit'", TextView.class);
    target.mCbLicense = finder.findRequiredViewAsType(source, 2131296750, "field 'mCbLicense'", CheckBox.class);
    target.mTvHeaderTitle = finder.findRequiredViewAsType(source, 2131301640, "field 'mTvHeaderTitle'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, 2131299851, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTipsContent = finder.findRequiredViewAsType(source, 2131302882, "field 'mTvTipsContent'", TextView.class);
    target.mIvRefundProcess = finder.findRequiredViewAsType(source, 2131298477, "field 'mIvRefundProcess'", ImageView.class);
    target.mEmptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'mEmptyView'", EmptyView.class);
    target.mCslBottomContainer = finder.findRequiredViewAsType(source, R.id.csl_bottom_container, "field 'mCslBottomContainer'", View.class);
    target.mNestScrollView = finder.findRequiredViewAsType(source, 2131299625, "field 'mNestScrollView'", View.class);
    view = finder.findRequiredView(source, R.id.iv_cancel, "field '" + "2131297918" + "' and method 'click'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, 2131297007, "field '" + "2131297007" + "' and method 'click'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // The commit listener reuses the mTvCommit already bound above instead of looking it up again,
    // so this step must come after that assignment.
    view = target.mTvCommit;
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    cancelView.setOnClickListener(null);
    cancelView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
