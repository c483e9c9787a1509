/*
 * Binds the anchor's identify-list dialog: the title, queue count, pause label, empty view and
 * list go onto the target, and the close icon and the pause label forward taps to the target's
 * click method through debouncing listeners. Unbind removes only those two listeners; the view
 * fields on the target stay set.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.view.EmptyView;

public class AnchorIdentifyUnbinder<T extends AnchorIdentifyDialog> implements Unbinder{

	/**
	 * Held only so unbind can clear the listener set on it.
	 */
	private View viewClose;
	private View viewIdentifyPause;

	public AnchorIdentifyUnbinder(final T target,Finder finder,Object source){
		target.tvIdentifyListTitle = finder.findRequiredViewAsType(source,R.id.tvIdentifyListTitle,"field 'tvIdentifyListTitle'",TextView.class);
		target.tvIdentifyLineUpCount = finder.findRequiredViewAsType(source,R.id.tvIdentifyLineUpCount,"field 'tvIdentifyLineUpCount'",TextView.class);
		target.tvIdentifyPause = finder.findRequiredViewAsType(source,R.id.tvIdentifyPause,"field 'tvIdentifyPause'",TextView.class);
		target.emptyView = finder.findRequiredViewAsType(source,R.id.emptyView,"field 'emptyView'",EmptyView.class);
		target.rvIdentifyList = finder.findRequiredViewAsType(source,R.id.rvIdentifyList,"field 'rvIdentifyList'",EasyRecyclerView.class);
		viewClose = finder.findRequiredView(source,R.id.iv_close,"field '2131297947' and method 'click'");
		viewClose.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				target.click(view);
			}
		});
		// Reuses the pause label bound above instead of a second lookup, so this must stay after
		// that assignment; the same view is both a target field and a click source.
		viewIdentifyPause = target.tvIdentifyPause;
		viewIdentifyPause.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				target.click(view);
			}
		});
	}

	@Override
	public void unbind(){
		this.viewClose.setOnClickListener(null);
		this.viewClose = null;
		this.viewIdentifyPause.setOnClickListener(null);
		this.viewIdentifyPause = null;
	}
}
