/*
 * Binds a rewards list row by constructing a SignInRewardsBinding on the holder and returning it,
 * so the caller can later undo the binding.
 */
package com.torbenia.wwdz.ui.live.signin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SignInRewardsListAdapter$RewardsViewHolder_ViewBinder implements ViewBinder<SignInRewardsListAdapter.RewardsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SignInRewardsListAdapter.RewardsViewHolder target,
                       Object source) {
    return new SignInRewardsBinding<>(target, finder, source);
  }
}
