/*
 * Looks up the status page view and the list in the source through the Finder and writes them
 * straight into an AuctionEarnestMoneyFragment's fields; nothing is attached, so unbind has
 * nothing to release.
 */
package com.torbenia.wwdz.ui.player.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.view.StatusPageView;

public class AuctionEarnestMoneyUnbinder<T extends AuctionEarnestMoneyFragment> implements Unbinder{

	/**
	 * Each lookup requires its id in the layout, and a missing view fails at bind time with the
	 * quoted field name in the message.
	 */
	public AuctionEarnestMoneyUnbinder(T target, Finder finder, Object source){
		target.mStatusPageView = finder.findRequiredViewAsType(source, R.id.status_page_view, "field 'mStatusPageView'", StatusPageView.class);
		target.mEasyRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mEasyRecyclerView'", EasyRecyclerView.class);
	}

	@Override
	public void unbind(){

	}
}
