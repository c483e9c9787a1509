/*
 * Connects a PlayCoinHolder to its views by handing target, finder and source to
 * PlayCoinHolderUnbinder, which does every lookup and serves as the returned Unbinder.
 */
package com.torbenia.wwdz.ui.live.gift.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PlayCoinAdapter$PlayCoinHolder_ViewBinder implements ViewBinder<PlayCoinAdapter.PlayCoinHolder> {
    @Override
    public Unbinder bind(Finder finder, PlayCoinAdapter.PlayCoinHolder target, Object source) {
        return new PlayCoinHolderUnbinder<>(target, finder, source);
    }
}
