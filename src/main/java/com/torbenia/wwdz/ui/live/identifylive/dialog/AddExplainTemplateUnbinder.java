/*
 * Binds the add-template dialog's input field and label onto the target, and routes taps on the
 * cancel and confirm views to the target's click method through debouncing listeners, so rapid
 * repeat taps do not all reach click. The two tappable views are kept only so unbind can detach
 * their listeners, which means unbind relies on the constructor having set them.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AddExplainTemplateUnbinder<T extends AddExplainTemplateDlalog> implements Unbinder{

	private View viewDialogCancel;
	private View viewDialogDetermine;

	public AddExplainTemplateUnbinder(final T target,Finder finder,Object source){
		target.etAddExplainTemplate = finder.findRequiredViewAsType(source,R.id.etAddExplainTemplate,"field 'etAddExplainTemplate'",EditText.class);
		target.tvAddExplainTemplate = finder.findRequiredViewAsType(source,R.id.tvAddExplainTemplate,"field 'tvAddExplainTemplate'",TextView.class);
		// A required lookup, so a layout without this id fails at bind time rather than later on a
		// tap.
		viewDialogCancel = finder.findRequiredView(source,R.id.tvDialogCancel,"field '2131301373' and method 'click'");
		viewDialogCancel.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				target.click(view);
			}
		});
		viewDialogDetermine = finder.findRequiredView(source,R.id.tvDialogDetermine,"field '2131301379' and method 'click'");
		viewDialogDetermine.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				target.click(view);
			}
		});
	}

	@Override
	public void unbind(){
		this.viewDialogCancel.setOnClickListener(null);
		this.viewDialogCancel = null;
		this.viewDialogDetermine.setOnClickListener(null);
		this.viewDialogDetermine = null;
	}
}
