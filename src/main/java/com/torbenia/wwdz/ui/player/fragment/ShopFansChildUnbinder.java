/*
 * Looks up the views with ids empty_view and list_view in the source and assigns them to a
 * ShopFansChildFragment's emptyView and recyclerView; both must exist or binding fails, and unbind
 * releases nothing.
 */
package com.torbenia.wwdz.ui.player.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.view.EmptyView;

public class ShopFansChildUnbinder<T extends ShopFansChildFragment> implements Unbinder{

	public ShopFansChildUnbinder(T target, Finder finder, Object source){
		target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
		target.recyclerView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", EasyRecyclerView.class);
	}

	@Override
	public void unbind(){

	}
}
