/*
 * Stores the evaluation dialog's close icon, label flow layout, star bar and text view on the
 * target, with no listeners attached.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.live.identifylive.view.StarEvaluteBar;
import com.torbenia.wwdz.view.EvaluteLabelFlowLayout;

public class AppraisalEvaluteUnbinder<T extends AppraisalEvaluteDialog> implements Unbinder{

	public AppraisalEvaluteUnbinder(final T target,Finder finder,Object source){
		// The close icon is only bound as a field; no click listener is attached to it here.
		target.ivClose = finder.findRequiredViewAsType(source,R.id.iv_close,"field 'ivClose'",ImageView.class);
		target.labelFlowLayout = finder.findRequiredViewAsType(source,R.id.labelFlowLayout,"field 'labelFlowLayout'",EvaluteLabelFlowLayout.class);
		target.starEvaluteBar = finder.findRequiredViewAsType(source,R.id.starEvaluteBar,"field 'starEvaluteBar'",StarEvaluteBar.class);
		target.evaluateTv = finder.findRequiredViewAsType(source,R.id.evaluateTv,"field 'evaluateTv'",TextView.class);
	}

	/**
	 * Empty because nothing was registered that needs detaching.
	 */
	@Override
	public void unbind(){
	}
}
