/*
 * Fills the seven view fields of a WwdzTitleBar by looking up each id in the source through
 * ButterKnife's Finder. The Finder throws when a view is missing or is not of the requested class,
 * and the quoted field names appear in that error message. The fields are written directly, which
 * works because they are package-private and this class shares their package.
 */
package com.torbenia.wwdz.view.base.title;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class WwdzTitleBarBinding<T extends WwdzTitleBar> implements Unbinder {

	public WwdzTitleBarBinding(T target, Finder finder, Object source) {
		target.title_bar_container = finder.findRequiredViewAsType(source,R.id.title_bar_container,"field 'title_bar_container'",ConstraintLayout.class);
		target.view_status_height = finder.findRequiredViewAsType(source,R.id.view_status_height,"field 'view_status_height'",View.class);
		target.cons_title_bar = finder.findRequiredViewAsType(source,R.id.cons_title_bar,"field 'cons_title_bar'",ConstraintLayout.class);
		target.iv_back = finder.findRequiredViewAsType(source,R.id.iv_back,"field 'iv_back'",ImageView.class);
		target.tv_title = finder.findRequiredViewAsType(source,R.id.tv_title,"field 'tv_title'",TextView.class);
		target.iv_right_icon = finder.findRequiredViewAsType(source,R.id.iv_right_icon,"field 'iv_right_icon'",ImageView.class);
		target.tv_right_text = finder.findRequiredViewAsType(source,R.id.tv_right_text,"field 'tv_right_text'",TextView.class);
	}

	@Override public void unbind() {
	}
}
