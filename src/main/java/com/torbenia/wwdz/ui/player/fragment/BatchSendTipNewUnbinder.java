/*
 * Binds a BatchSendTipNewFragment's refresh layout, goods tip list and empty view by resource id
 * into its fields; no listeners are attached, so unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.player.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.player.view.BatchSendTipEmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class BatchSendTipNewUnbinder<T extends BatchSendTipNewFragment> implements Unbinder{

	/**
	 * Every lookup is required: a layout without one of these ids fails when binding, naming the
	 * field in the message.
	 */
	public BatchSendTipNewUnbinder(T target, Finder finder, Object source){
		target.viewRefresh = finder.findRequiredViewAsType(source, R.id.view_refresh, "field 'viewRefresh'", WwdzRefreshLayout.class);
		target.rvGoodsTipList = finder.findRequiredViewAsType(source, R.id.rv_goods_tip_list, "field 'rvGoodsTipList'", RecyclerView.class);
		target.viewEmpty = finder.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", BatchSendTipEmptyView.class);
	}

	@Override
	public void unbind(){

	}
}
