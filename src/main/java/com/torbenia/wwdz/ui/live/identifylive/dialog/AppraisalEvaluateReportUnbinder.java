/*
 * Looks up the evaluation-report dialog's result views, type and price inputs, description, submit
 * button, type selector, true and false layouts, divider and template label, and stores each one
 * on the target. No listeners are attached, so any tap handling on these views, including the
 * submit button, is not set up here.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AppraisalEvaluateReportUnbinder<T extends AppraisalEvaluateReportDialog> implements Unbinder{

	public AppraisalEvaluateReportUnbinder(final T target,Finder finder,Object source){
		target.falseResultView = finder.findRequiredViewAsType(source,R.id.falseResultView,"field 'falseResultView'",View.class);
		target.trueResultView = finder.findRequiredViewAsType(source,R.id.trueResultView,"field 'trueResultView'",View.class);
		target.trueResultDoubt = finder.findRequiredViewAsType(source,R.id.trueResultDoubt,"field 'trueResultDoubt'",View.class);
		// These two are cast to EditText, so the layout must supply editable text views for these
		// ids or binding fails.
		target.tvAppraiseType = finder.findRequiredViewAsType(source,R.id.tvAppraiseType,"field 'tvAppraiseType'",EditText.class);
		target.tvAppraisePrice = finder.findRequiredViewAsType(source,R.id.tvAppraisePrice,"field 'tvAppraisePrice'",EditText.class);
		target.tvAppraiseDesc = finder.findRequiredViewAsType(source,R.id.tvAppraiseDesc,"field 'tvAppraiseDesc'",TextView.class);
		target.tvBtnReportSubmit = finder.findRequiredViewAsType(source,R.id.tvBtnReportSubmit,"field 'tvBtnReportSubmit'",TextView.class);
		target.ivSelectType = finder.findRequiredViewAsType(source,R.id.ivSelectType,"field 'ivSelectType'",ImageView.class);
		target.layoutTrue = finder.findRequiredViewAsType(source,R.id.layoutTrue,"field 'layoutTrue'",View.class);
		target.layoutFalse = finder.findRequiredViewAsType(source,R.id.layoutFalse,"field 'layoutFalse'",View.class);
		target.viewLine = finder.findRequiredViewAsType(source,R.id.viewLine,"field 'viewLine'",View.class);
		target.tvSelectExplainTemplate = finder.findRequiredViewAsType(source,R.id.tvSelectExplainTemplate,"field 'tvSelectExplainTemplate'",TextView.class);
	}

	/**
	 * Nothing to undo: no listeners were set, and the target's view fields are left as they are.
	 */
	@Override
	public void unbind(){
	}
}
