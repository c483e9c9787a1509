/*
 * Stores the report-type dialog's type list layout, cancel text and wrapper view on the target,
 * and attaches no listeners, so unbind has nothing to undo.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AppraiseReportTypeUnbinder<T extends AppraiseReportTypeDialog> implements Unbinder{

	public AppraiseReportTypeUnbinder(final T target,Finder finder,Object source){
		target.totalTypeLayout = finder.findRequiredViewAsType(source,R.id.totalTypeLayout,"field 'totalTypeLayout'",LinearLayout.class);
		// The cancel text is bound as a field only; its tap handling is not set up here.
		target.btnCancel = finder.findRequiredViewAsType(source,R.id.btn_cancel,"field 'btnCancel'",TextView.class);
		target.totalTypeWrap = finder.findRequiredViewAsType(source,R.id.totalTypeWrap,"field 'totalTypeWrap'",View.class);
	}

	@Override
	public void unbind(){
	}
}
