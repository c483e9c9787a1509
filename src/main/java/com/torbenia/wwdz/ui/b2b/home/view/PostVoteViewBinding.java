/*
 * ButterKnife binding for PostVoteView that assigns nine views: the title,
 * tvPostVoteParticipateNum, tvPostVoteEndTime and tvPostVoteCreate labels, a PostVoteProView, a
 * PostVoteVerticalListView, and the clVoteLottery ConstraintLayout with ivLotteryIcon and
 * tvLotteryDesc. The constructor finds all of them in source, and any missing or mistyped view
 * throws there.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PostVoteViewBinding<T extends PostVoteView> implements Unbinder {
  public PostVoteViewBinding(T target, Finder finder, Object source) {
    target.tvPostVoteTitle = finder.findRequiredViewAsType(source, 2131302241, "field 'tvPostVoteTitle'", TextView.class);
    // viewVotePro and viewVoteVertical are typed as two different vote views, so each id must
    // resolve to its own class.
    target.viewVotePro = finder.findRequiredViewAsType(source, 2131303630, "field 'viewVotePro'", PostVoteProView.class);
    target.viewVoteVertical = finder.findRequiredViewAsType(source, 2131303631, "field 'viewVoteVertical'", PostVoteVerticalListView.class);
    target.tvPostVoteParticipateNum = finder.findRequiredViewAsType(source, 2131302240, "field 'tvPostVoteParticipateNum'", TextView.class);
    target.tvPostVoteEndTime = finder.findRequiredViewAsType(source, 2131302239, "field 'tvPostVoteEndTime'", TextView.class);
    target.tvPostVoteCreate = finder.findRequiredViewAsType(source, 2131302238, "field 'tvPostVoteCreate'", TextView.class);
    target.clVoteLottery = finder.findRequiredViewAsType(source, 2131296922, "field 'clVoteLottery'", ConstraintLayout.class);
    target.ivLotteryIcon = finder.findRequiredViewAsType(source, 2131298338, "field 'ivLotteryIcon'", ImageView.class);
    target.tvLotteryDesc = finder.findRequiredViewAsType(source, 2131301974, "field 'tvLotteryDesc'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
