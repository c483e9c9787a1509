/*
 * Lists image URL strings as blurred thumbnails. Each holder loads its string with a 2 dp blur and
 * skips the memory cache.
 */
package com.torbenia.wwdz.ui.appraisal.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ViewUtil;

public class AppraisalPayImagesAdapter extends BaseRecyclerArrayAdapter<String> {

	public AppraisalPayImagesAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new ImageViewHolder(parent);
	}

	class ImageViewHolder extends BaseViewHolder<String> {
		ImageView imageView;

		public ImageViewHolder(ViewGroup parent) {
			super(parent, 2131494200);
			imageView = $(2131297838);
		}

		@Override
		public void setData(String data) {
			super.setData(data);

			// The data string goes straight in as the image URL, and the image view's own context
			// drives the request.
			ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(imageView.getContext(), data);
			// The radius is in pixels converted from 2 dp; for example, 6 px at 3x density.
			builder.setBlurRadius(ViewUtil.dpToPx(2.0F));
			builder.setSkipMemoryCache(true);
			ImageLoader.load(builder.build(), imageView);
		}
	}
}
