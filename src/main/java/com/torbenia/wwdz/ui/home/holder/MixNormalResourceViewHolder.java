/*
 * Shows one tappable image resource card inside a mixed feed. The factory builds a bare ImageView
 * with small side and bottom margins. setData sizes it from the resource image's aspect ratio and
 * the shared feed card width, loads a blurred image with a placeholder, and wires a click that
 * opens the resource's jump URL. Items whose detail is not a GoodsDetailModel get only the base
 * bind.
 */
package com.torbenia.wwdz.ui.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.WwdzFeedView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * 混合列表一类资源位
 */
public final class MixNormalResourceViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> {
	MixNormalResourceViewHolder(View itemView) {
		super(itemView);
	}
	/**
	 * Quick repeated taps are dropped by the click filter; a missing resource or an empty jump URL
	 * makes the tap do nothing.
	 */
	private void onResourceClick(GoodsDetailModel.PageResDetailDto pageResDetailDto, View view) {
		if (ClickFilter.isQuickClick()) {
			return;
		}
		if (pageResDetailDto != null && !TextUtils.isEmpty(pageResDetailDto.getJumpUrl())) {
			SchemeUtil.openUrl(getContext(), pageResDetailDto.getJumpUrl());
		}
	}
	public static MixNormalResourceViewHolder create(ViewGroup parent) {
		ImageView image = new ImageView(parent.getContext());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(params);
		// The margins are 5dp below and 2.5dp on each side, converted to pixels for the parent's
		// screen density.
		layoutParams.bottomMargin = ScreenUtils2.dpToPx(parent.getContext(), 5f);
		layoutParams.leftMargin = ScreenUtils2.dpToPx(parent.getContext(), 2.5f);
		layoutParams.rightMargin = ScreenUtils2.dpToPx(parent.getContext(), 2.5f);
		image.setLayoutParams(layoutParams);
		return new MixNormalResourceViewHolder(image);
	}


	@Override
	public void setData(VIPSelectedFeedBaseModel data) {
		super.setData(data);
		if (data.getDetail() instanceof GoodsDetailModel) {
			GoodsDetailModel.PageResDetailDto pageResDetailDto = ((GoodsDetailModel) data.getDetail()).getPageResDetailDto();
			ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
			if (layoutParams != null && pageResDetailDto != null && pageResDetailDto.getImage() != null
					&& pageResDetailDto.getImage().getWidth() > 0
					&& pageResDetailDto.getImage().getHeight() > 0) {
				// Height follows the image's aspect ratio at the feed card width. For example, a
				// 600x900 image gives a ratio of 1.5, so a 320px card width yields a 480px tall
				// view. Zero or missing sizes keep the previous layout params.
				double ratio = (double) pageResDetailDto.getImage().getHeight() / pageResDetailDto.getImage().getWidth();
				double height = WwdzFeedView.cardWidth * ratio;
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = (int) Math.round(height);
				itemView.setLayoutParams(layoutParams);
			}
			// The view is hidden when there is no image URL, so a recycled holder does not show an
			// empty slot.
			ViewUtils.setVisibleIf(itemView, pageResDetailDto != null && !TextUtils.isEmpty(pageResDetailDto.getImageUrl()));
			if (pageResDetailDto != null && !TextUtils.isEmpty(pageResDetailDto.getImageUrl())) {
				ImageLoader.RequestBuilder imageUrl = ImageLoader.RequestBuilder.fromContextUrl(itemView.getContext(), pageResDetailDto.getImageUrl());
				imageUrl.setBlurRadius(ScreenUtils2.dpToPx(itemView.getContext(), 4f));
				imageUrl.setPlaceholderRes(R.mipmap.base_icon_placeheld_big);
				ImageLoader.load(imageUrl.build(), (ImageView) itemView);
			}
			itemView.setOnClickListener(v -> onResourceClick(pageResDetailDto, v));
		}
	}
}
