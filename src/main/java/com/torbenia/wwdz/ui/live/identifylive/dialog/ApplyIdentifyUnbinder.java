/*
 * Binds the identify-application dialog's texts, layouts, image, loading view and queue views onto
 * the target. It then makes four views tappable: the close icon, the queue label, the apply image
 * and the apply text. Each one forwards the tapped view to the target's click, so one method
 * serves all four. Unbind clears those four listeners and the held references.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class ApplyIdentifyUnbinder<T extends ApplyIdentifyDialog> implements Unbinder{

	/**
	 * Each field keeps a view whose listener was set here, so unbind can clear it.
	 */
	private View viewClose;
	private View viewIdentifyLineUp;
	private View viewApplyImage;
	private View viewApply;

	public ApplyIdentifyUnbinder(final T target,Finder finder,Object source){
		target.tvIdentifyText = finder.findRequiredViewAsType(source,R.id.tvIdentifyText,"field 'tvIdentifyText'",TextView.class);
		target.rlIdentifyApply = finder.findRequiredViewAsType(source,R.id.rlIdentifyApply,"field 'rlIdentifyApply'",RelativeLayout.class);
		target.ivApplyImage = finder.findRequiredViewAsType(source,R.id.ivApplyImage,"field 'ivApplyImage'",ImageView.class);
		target.tvApply = finder.findRequiredViewAsType(source,R.id.tvApply,"field 'tvApply'",TextView.class);
		target.rlIdentifyLineUp = finder.findRequiredViewAsType(source,R.id.rlIdentifyLineUp,"field 'rlIdentifyLineUp'",RelativeLayout.class);
		target.tvIdentifyLineUpCount = finder.findRequiredViewAsType(source,R.id.tvIdentifyLineUpCount,"field 'tvIdentifyLineUpCount'",TextView.class);
		target.tvIdentifyLineUp = finder.findRequiredViewAsType(source,R.id.tvIdentifyLineUp,"field 'tvIdentifyLineUp'",TextView.class);
		// Cast only to View, so the layout may use any view class for this loading area.
		target.imageLoadingLayout = finder.findRequiredViewAsType(source,R.id.imageLoadingLayout,"field 'imageLoadingLayout'",View.class);
		// Only the close icon comes from a fresh lookup; it has no field on the target.
		viewClose = finder.findRequiredView(source,R.id.iv_close,"field '2131297947' and method 'click'");
		viewClose.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				target.click(view);
			}
		});
		// The three listeners below reuse views already bound to the target rather than looking
		// them up again, so the field assignments above must run first or these would be null.
		viewIdentifyLineUp = target.tvIdentifyLineUp;
		viewIdentifyLineUp.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				target.click(view);
			}
		});
		viewApplyImage = target.ivApplyImage;
		viewApplyImage.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				target.click(view);
			}
		});
		viewApply = target.tvApply;
		viewApply.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				target.click(view);
			}
		});
	}

	@Override
	public void unbind(){
		this.viewClose.setOnClickListener(null);
		this.viewClose = null;
		this.viewIdentifyLineUp.setOnClickListener(null);
		this.viewIdentifyLineUp = null;
		this.viewApplyImage.setOnClickListener(null);
		this.viewApplyImage = null;
		this.viewApply.setOnClickListener(null);
		this.viewApply = null;
	}
}
