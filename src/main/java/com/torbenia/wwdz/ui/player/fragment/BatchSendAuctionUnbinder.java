/*
 * Binds a BatchSendAuctionChildFragment's list, empty view and batch-send button, and sends taps
 * on the button to the fragment's onViewClicked through a debouncing listener. unbind detaches
 * that listener and drops the button reference kept here.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.view.EmptyView;

public class BatchSendAuctionUnbinder<T extends BatchSendAuctionChildFragment> implements Unbinder{

	private View batchSendButton;

	public BatchSendAuctionUnbinder(final T fragment, Finder finder, Object source){
		fragment.recyclerView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", EasyRecyclerView.class);
		fragment.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
		fragment.btnBatchSend = finder.findRequiredViewAsType(source, R.id.btn_batch_send, "field 'btnBatchSend'", Button.class);
		// The button is kept in this binder so unbind can clear its listener without reading the
		// fragment.
		batchSendButton = fragment.btnBatchSend;
		// ButterKnife's DebouncingOnClickListener drops taps that arrive in quick succession, so a
		// fast double tap reaches onViewClicked once.
		batchSendButton.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				fragment.onViewClicked();
			}
		});
	}

	@Override
	public void unbind(){

		// The anonymous listener holds the fragment, so clearing it stops the button from keeping
		// the fragment reachable.
		batchSendButton.setOnClickListener(null);
		batchSendButton = null;
	}
}
