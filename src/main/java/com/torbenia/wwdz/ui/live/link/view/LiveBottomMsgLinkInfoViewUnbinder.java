/*
 * Binds the single message text view of LiveBottomMsgLinkInfoVew into mTvMsgContent at
 * construction; it attaches no listeners, so unbind has nothing to undo.
 */
package com.torbenia.wwdz.ui.live.link.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveBottomMsgLinkInfoViewUnbinder<T extends LiveBottomMsgLinkInfoVew> implements Unbinder {

	public LiveBottomMsgLinkInfoViewUnbinder(T target, Finder finder, Object source) {
		target.mTvMsgContent = finder.findRequiredViewAsType(source, R.id.tvMsgContent, "field 'mTvMsgContent'", TextView.class);
	}

	@Override
	public void unbind() {
	}
}
