/*
 * Binds the avatar and waiting-count views of LiveUserInRoomWaitLinkView and forwards debounced
 * taps on the close icon to that view's onViewClick. Only the close view is kept here, because
 * unbind needs it to detach the listener. unbind nulls it, so it may be called once.
 */
package com.torbenia.wwdz.ui.live.link.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveUserInRoomWaitLinkViewUnbinder<T extends LiveUserInRoomWaitLinkView> implements Unbinder {

	private View closeView;

	public LiveUserInRoomWaitLinkViewUnbinder(final T target, Finder finder, Object source) {
		target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", ImageView.class);
		target.mTvWaitLinkNum = finder.findRequiredViewAsType(source, R.id.tvWaitLinkNum, "field 'mTvWaitLinkNum'", TextView.class);
		View view = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
		closeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		closeView.setOnClickListener(null);
		closeView = null;
	}
}
