/*
 * Stores the appraisal-report dialog's fifteen views on the target: close icon, result and object
 * images, user and anchor avatars and names, description, code image, save and share buttons,
 * price, report wrapper, comment and time. Nothing is made clickable here and unbind is empty, so
 * no tap handling is set up and nothing is cleared.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AppraiseReportUnbinder<T extends AppraiseReportDialog> implements Unbinder{

	public AppraiseReportUnbinder(final T target,Finder finder,Object source){
		// Each lookup is required and type-checked, so a missing id or a view of another class
		// fails here at bind time.
		target.ivClose = finder.findRequiredViewAsType(source,R.id.iv_close,"field 'ivClose'",ImageView.class);
		target.iconReportResult = finder.findRequiredViewAsType(source,R.id.iconReportResult,"field 'iconReportResult'",ImageView.class);
		target.ivAppraiseObject = finder.findRequiredViewAsType(source,R.id.ivAppraiseObject,"field 'ivAppraiseObject'",ImageView.class);
		target.ivUserHead = finder.findRequiredViewAsType(source,R.id.ivUserHead,"field 'ivUserHead'",ImageView.class);
		target.tvUserName = finder.findRequiredViewAsType(source,R.id.tvUserName,"field 'tvUserName'",TextView.class);
		target.ivAnchorHead = finder.findRequiredViewAsType(source,R.id.ivAnchorHead,"field 'ivAnchorHead'",ImageView.class);
		target.tvAnchorName = finder.findRequiredViewAsType(source,R.id.tvAnchorName,"field 'tvAnchorName'",TextView.class);
		target.tvAppraiseDesc = finder.findRequiredViewAsType(source,R.id.tvAppraiseDesc,"field 'tvAppraiseDesc'",TextView.class);
		target.ivQrcode = finder.findRequiredViewAsType(source,R.id.ivQrcode,"field 'ivQrcode'",ImageView.class);
		target.btnSavePic = finder.findRequiredViewAsType(source,R.id.btnSavePic,"field 'btnSavePic'",TextView.class);
		target.btnShare = finder.findRequiredViewAsType(source,R.id.btnShare,"field 'btnShare'",TextView.class);
		target.tvPrice = finder.findRequiredViewAsType(source,R.id.tvPrice,"field 'tvPrice'",TextView.class);
		// Bound as a plain View, so any view class in the layout is accepted for this wrapper.
		target.reportWrap = finder.findRequiredViewAsType(source,R.id.reportWrap,"field 'reportWrap'",View.class);
		target.tvAppraiseComment = finder.findRequiredViewAsType(source,R.id.tvAppraiseComment,"field 'tvAppraiseComment'",TextView.class);
		target.tvAppraiseTime = finder.findRequiredViewAsType(source,R.id.tvAppraiseTime,"field 'tvAppraiseTime'",TextView.class);
	}

	@Override
	public void unbind(){
	}
}
