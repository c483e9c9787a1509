/*
 * Implements ButterKnife's ViewBinder for ShopFansChildFragment by building a
 * ShopFansChildUnbinder that looks up the fragment's empty view and list.
 */
package com.torbenia.wwdz.ui.player.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopFansChildFragment_ViewBinder implements ViewBinder<ShopFansChildFragment> {

	@Override
	public Unbinder bind(Finder finder, ShopFansChildFragment target, Object source){
		return new ShopFansChildUnbinder<>(target, finder, source);
	}
}
