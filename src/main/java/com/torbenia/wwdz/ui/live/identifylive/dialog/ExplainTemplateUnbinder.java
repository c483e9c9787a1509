/*
 * Binds the explain-template dialog's empty view and list onto the target, and wires the close
 * icon and the add-template row to the target's click method with debouncing listeners. Unbind
 * detaches those two listeners and drops the references.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.view.EmptyView;

public class ExplainTemplateUnbinder<T extends ExplainTemplateDialog> implements Unbinder{

	private View viewClose;
	private View viewAddTemplate;

	public ExplainTemplateUnbinder(final T target,Finder finder,Object source){
		target.emptyView = finder.findRequiredViewAsType(source,R.id.emptyView,"field 'emptyView'",EmptyView.class);
		target.recyclerView = finder.findRequiredViewAsType(source,R.id.recyclerView,"field 'recyclerView'",EasyRecyclerView.class);
		viewClose = finder.findRequiredView(source,R.id.iv_close,"field '2131297947' and method 'click'");
		viewClose.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				target.click(view);
			}
		});
		// The add-template row is looked up fresh and not stored on the target, so this field is
		// the only handle unbind has on it.
		viewAddTemplate = finder.findRequiredView(source,R.id.llAddTemplate,"field '2131301464' and method 'click'");
		viewAddTemplate.setOnClickListener(new DebouncingOnClickListener(){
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
		this.viewAddTemplate.setOnClickListener(null);
		this.viewAddTemplate = null;
	}
}
