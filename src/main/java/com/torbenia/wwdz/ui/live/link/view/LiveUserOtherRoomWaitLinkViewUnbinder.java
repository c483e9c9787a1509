package com.torbenia.wwdz.ui.live.link.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveUserOtherRoomWaitLinkViewUnbinder<T extends LiveUserOtherRoomWaitLinkView> implements Unbinder {

	/**
	 * Only mIvAvatar is bound. The view sets its own click listener in showQueueStatus, so unbind
	 * is empty.
	 */
	public LiveUserOtherRoomWaitLinkViewUnbinder(T target, Finder finder, Object source) {
		target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", ImageView.class);
	}

	@Override
	public void unbind() {
	}
}
