/*
 * Shows example pictures as a grid of items. The adapter creates one holder per row. Each holder
 * sizes its item to a quarter of the screen width minus a margin, loads the bean's picture with a
 * placeholder and shows its title. Tapping an item opens the bean's jump URL when that URL passes
 * the non-empty check.
 */
package com.torbenia.wwdz.ui.appraisal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalCustomizationModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

public class AppraisalCustomizationAdapter extends BaseRecyclerArrayAdapter<AppraisalCustomizationModel.ExamplePicListBean> {
	public AppraisalCustomizationAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new CustomizationViewHolder(parent);
	}


	class CustomizationViewHolder extends BaseViewHolder<AppraisalCustomizationModel.ExamplePicListBean> {
		ImageView picImage;
		TextView titleText;
		LinearLayout itemLayout;

		public CustomizationViewHolder(ViewGroup parent) {
			super(parent, 2131493583);

			picImage = $(2131298007);
			titleText = $(2131301313);
			itemLayout = $(2131298996);
			// four items share the row width minus the side margins
			ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
			// Worked example: with a 1080 px screen and 28 dp = 84 px at 3x density, (1080 − 84) /
			// 4 = 249 px. Integer division drops any remainder, so the four items can fall a few
			// pixels short of the full width.
			params.width = (ViewUtil.getScreenWidth() - CommonUtil.dp2px(28.0F)) / 4;
			itemLayout.setLayoutParams(params);
		}

		@Override
		public void setData(AppraisalCustomizationModel.ExamplePicListBean data) {
			super.setData(data);
			ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getPic());
			builder.setPlaceholderRes(2131232203);
			// Skipping the memory cache means each bind requests the picture again instead of
			// reusing an in-memory copy.
			builder.setSkipMemoryCache(true);
			ImageLoader.load(builder.build(), picImage);

			titleText.setText(data.getPicTitle());

			// The listener is replaced on every bind, so a recycled holder opens the URL of the
			// bean it shows now, not an earlier one. A URL that fails isNotEmptyText makes the
			// click do nothing.
			itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (ValueUtils.isNotEmptyText(data.getJumpUrl())) {
						SchemeUtil.openUrl(getContext(), data.getJumpUrl());
					}
				}
			});
		}
	}
}
