/*
 * Binds a CommonSelectDialog.ChildAdapter row holder's name TextView and right-arrow ImageView by
 * resource id when constructed. ButterKnife's findRequiredViewAsType throws if either view is
 * missing or of the wrong type. unbind resets nothing.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class ChildAdapterViewHolder_ViewBinder<T extends CommonSelectDialog.ChildAdapter.ViewHolder> implements Unbinder {
	public ChildAdapterViewHolder_ViewBinder(T target, Finder finder, Object source) {
		target.tvSelectName = finder.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tvSelectName'", TextView.class);
		target.ivArrowRight = finder.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
	}

	@Override
	public void unbind() {}
}
