/*
 * Fills a CommonSelectDialog's LinearLayout, ConstraintLayout container and title TextView from
 * the given source when constructed, through ButterKnife's Finder, which throws if a required view
 * is missing or of the wrong type. unbind is empty, so these references are never cleared.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class CommonSelectDialog_ViewBinder2<T extends CommonSelectDialog> implements Unbinder {
	public CommonSelectDialog_ViewBinder2(T target, Finder finder, Object source) {
		target.llCommonSelect = finder.findRequiredViewAsType(source, R.id.ll_common_select, "field 'llCommonSelect'", LinearLayout.class);
		target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
		target.tvDialogTitle = finder.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
	}

	@Override
	public void unbind() {}
}
