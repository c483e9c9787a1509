/*
 * Binds the parameter list, description, statement and origin views of an AuctionWinParamsView.
 * Each integer id goes straight to the Finder instead of an R.id constant. The Finder checks
 * existence and class, and the view is stored in the m-prefixed field that the quoted string
 * names. Nothing is attached to the views, so unbind is empty.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.community.view.CollapsibleTextView;

public class AuctionWinParamsViewBinder<T extends AuctionWinParamsView> implements Unbinder {
  public AuctionWinParamsViewBinder(T target, Finder finder, Object source) {
    target.mRvParamsList = finder.findRequiredViewAsType(source, 2131300303, "field 'mRvParamsList'", RecyclerView.class);
    target.mTvOriginName = finder.findRequiredViewAsType(source, 2131302193, "field 'mTvOriginName'", TextView.class);
    // mTvDetailsDesc must be a CollapsibleTextView from the community package, not a plain
    // TextView.
    target.mTvDetailsDesc = finder.findRequiredViewAsType(source, 2131301368, "field 'mTvDetailsDesc'", CollapsibleTextView.class);
    // The two ConstraintLayout containers are bound on their own. The origin avatar, name, expert
    // and indoor views below are separate lookups in the same source.
    target.mClStatement = finder.findRequiredViewAsType(source, 2131296911, "field 'mClStatement'", ConstraintLayout.class);
    target.mClOrigin = finder.findRequiredViewAsType(source, 2131296887, "field 'mClOrigin'", ConstraintLayout.class);
    target.mTvStatementContent = finder.findRequiredViewAsType(source, 2131302757, "field 'mTvStatementContent'", TextView.class);
    target.mIvAvatarOrigin = finder.findRequiredViewAsType(source, 2131297864, "field 'mIvAvatarOrigin'", ImageView.class);
    target.mTvNameOrigin = finder.findRequiredViewAsType(source, 2131302061, "field 'mTvNameOrigin'", TextView.class);
    target.mTvExpertOrigin = finder.findRequiredViewAsType(source, 2131301459, "field 'mTvExpertOrigin'", TextView.class);
    target.mTvIndoorOrigin = finder.findRequiredViewAsType(source, 2131301698, "field 'mTvIndoorOrigin'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
