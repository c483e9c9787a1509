/*
 * Looks up eight views of a rewards list row by resource id and assigns them to the view holder's
 * fields. findRequiredViewAsType requires each view to exist with the given type, and its message
 * names the field that failed. No listeners are attached, so unbind has nothing to release and the
 * holder keeps its field references.
 */
package com.torbenia.wwdz.ui.live.signin;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.RoundedImageView;

public class SignInRewardsBinding<T extends SignInRewardsListAdapter.RewardsViewHolder> implements Unbinder {
  public SignInRewardsBinding(T target, Finder finder, Object source) {
    target.mRewardsIv = finder.findRequiredViewAsType(source, 2131299908, "field 'mRewardsIv'", RoundedImageView.class);
    target.mStageDesc = finder.findRequiredViewAsType(source, 2131300553, "field 'mStageDesc'", TextView.class);
    target.mTvRewardName = finder.findRequiredViewAsType(source, 2131302482, "field 'mTvRewardName'", TextView.class);
    target.mTvRewardPriceText = finder.findRequiredViewAsType(source, 2131302484, "field 'mTvRewardPriceText'", TextView.class);
    target.mTvRewardPrice = finder.findRequiredViewAsType(source, 2131302483, "field 'mTvRewardPrice'", TextView.class);
    target.mTvRewardDesc = finder.findRequiredViewAsType(source, 2131302481, "field 'mTvRewardDesc'", TextView.class);
    target.mReceiveReward = finder.findRequiredViewAsType(source, 2131299847, "field 'mReceiveReward'", TextView.class);
    target.mNoReceiveReward = finder.findRequiredViewAsType(source, 2131299646, "field 'mNoReceiveReward'", TextView.class);
  }

  /**
   * Left empty because the constructor attaches no listeners and keeps no references of its own.
   */
  @Override
  public void unbind() {
  }
}
