/*
 * Binds UploadPromotionGoodActivity to its layout. The constructor finds seven required views and
 * assigns them to the target. It then attaches debouncing listeners to the submit button, the
 * select-goods text and the 212 apply button, each calling the target's OnViewClick. The three
 * clickable views are kept in fields only so unbind can remove their listeners and release them.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;

/**
 * @description: 绑定上传商品页的视图和点击事件
 */
public class UploadPromotionGoodActivity_Unbinder<T extends UploadPromotionGoodActivity> implements Unbinder {
	/**
	 * submitView and selectGoodsView exist only here, since the target has no field for either
	 * view.
	 */
	private View submitView;
	private View selectGoodsView;
	private View applyButtonView;

	public UploadPromotionGoodActivity_Unbinder(final T target, Finder finder, Object source) {
		target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
		target.mLlConditionContent = finder.findRequiredViewAsType(source, R.id.item_container, "field 'mLlConditionContent'",
				LinearLayout.class);
		target.mViewSession = finder.findRequiredViewAsType(source, R.id.view_session, "field 'mViewSession'",
				View.class);
		target.mTvSession = finder.findRequiredViewAsType(source, R.id.tv_session, "field 'mTvSession'",
				TextView.class);
		target.mRv =finder.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
		target.mOldButton = finder.findRequiredViewAsType(source, R.id.ll_old_button, "field 'mOldButton'",
				LinearLayout.class);
		target.m212ActivityButton = finder.findRequiredViewAsType(source, R.id.bt_apply_212_activity, "field 'm212ActivityButton'",
				AppCompatTextView.class);
		// findRequiredView returns a plain View, which is enough for attaching a listener, and it
		// fails when the id is absent from the layout.
		submitView = finder.findRequiredView(source, R.id.bt_submit, "field '2131302580' and method 'click'");
		submitView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnViewClick(p0);
			}
		});
		selectGoodsView = finder.findRequiredView(source, R.id.tv_select_goods, "field '2131302561' and method 'click'");
		selectGoodsView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnViewClick(p0);
			}
		});
		// Reuses the button just assigned to the target instead of looking it up a second time.
		applyButtonView = target.m212ActivityButton;
		applyButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnViewClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Clears all three listeners, each one before its field is nulled.
		submitView.setOnClickListener(null);
		submitView = null;
		selectGoodsView.setOnClickListener(null);
		selectGoodsView = null;
		applyButtonView.setOnClickListener(null);
		applyButtonView = null;
	}
}
