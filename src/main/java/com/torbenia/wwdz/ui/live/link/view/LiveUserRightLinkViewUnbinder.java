/*
 * Binds the thirteen view fields of LiveUserRightLinkView: the waiting container, the linking
 * container with its video and audio parts, and the user name. It then wires the close and switch
 * icons to the view's onViewClick through debounced listeners. Each required lookup fails when its
 * id is missing under source, so the layout must contain every one of them. unbind clears both
 * listeners and the stored views but leaves the target's fields assigned.
 */
package com.torbenia.wwdz.ui.live.link.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.view.SpecialAvatarView;

public class LiveUserRightLinkViewUnbinder<T extends LiveUserRightLinkView> implements Unbinder {

	private View closeView;
	private View switchView;

	public LiveUserRightLinkViewUnbinder(final T target, Finder finder, Object source) {
		target.mCslWaitLinkContainer = finder.findRequiredViewAsType(source, R.id.cslWaitLinkContainer, "field 'mCslWaitLinkContainer'", ConstraintLayout.class);
		target.mSavWaitLinkAvatar = finder.findRequiredViewAsType(source, R.id.sav_wait_link_avatar, "field 'mSavWaitLinkAvatar'", SpecialAvatarView.class);
		target.mTvWaitLinkTitle = finder.findRequiredViewAsType(source, R.id.tvWaitLinkTitle, "field 'mTvWaitLinkTitle'", TextView.class);
		target.mTvWaitLinkNum = finder.findRequiredViewAsType(source, R.id.tvWaitLinkNum, "field 'mTvWaitLinkNum'", TextView.class);
		target.mCslLinkingContainer = finder.findRequiredViewAsType(source, R.id.cslLinkingContainer, "field 'mCslLinkingContainer'", ConstraintLayout.class);
		target.mTxcVideoView = finder.findRequiredViewAsType(source, R.id.txcVideo, "field 'mTxcVideoView'", TXCloudVideoView.class);
		target.mIvCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'mIvCover'", ImageView.class);
		target.mGroupVideo = finder.findRequiredViewAsType(source, R.id.group_video, "field 'mGroupVideo'", Group.class);
		target.mIvBlurAvatar = finder.findRequiredViewAsType(source, R.id.ivBlurAvatar, "field 'mIvBlurAvatar'", ImageView.class);
		target.mIvSwitchMainView = finder.findRequiredViewAsType(source, R.id.iv_switch_main_view, "field 'mIvSwitchMainView'", ImageView.class);
		target.mSavAvatar = finder.findRequiredViewAsType(source, R.id.sav_avatar, "field 'mSavAvatar'", SpecialAvatarView.class);
		target.mGroupAudio = finder.findRequiredViewAsType(source, R.id.group_audio, "field 'mGroupAudio'", Group.class);
		target.mTvLinkUserName = finder.findRequiredViewAsType(source, R.id.tvLinkUserName, "field 'mTvLinkUserName'", TextView.class);
		// The close icon has no field on the view, so this stored reference is what unbind uses to
		// reach it.
		View view = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
		closeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		// Depends on mIvSwitchMainView having been bound above; moving this before that assignment
		// would set a listener on null.
		view = target.mIvSwitchMainView;
		switchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}

	/**
	 * Single use: both stored views are nulled, so calling it again would dereference null.
	 */
	@Override
	public void unbind() {
		closeView.setOnClickListener(null);
		closeView = null;
		switchView.setOnClickListener(null);
		switchView = null;
	}
}
