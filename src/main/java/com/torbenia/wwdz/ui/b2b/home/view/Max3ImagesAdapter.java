/*
 * Adapts a list of image URLs into rows of one type, each showing a blurred image, with an
 * optional total-count badge on the last row. displayMode decides whether each container fills its
 * parent or takes itemHeight with a 7dp right margin. showCountBadge, totalCount, itemHeight and
 * displayMode are read on each bind, so a change applies to rows bound afterwards.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.yalantis.ucrop.util.ScreenUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class Max3ImagesAdapter extends BaseRAdapter<String> {
    private boolean showCountBadge;
    private int totalCount;
    private float itemHeight;
    private int displayMode;

    protected Max3ImagesAdapter() {
        super(null);
    }

    @Override
    protected int onSetItemViewType(String bean, int position) {
        // Every item uses the single layout returned by onBindView.
        return 0;
    }

    @Override
    protected int onBindView(int viewType) {
        return R.layout.item_home_image_list;
    }

    @Override
    protected void onConvertView(WwdzRAdapter.ViewHolder holder, final String image, int position) {
        RelativeLayout rlContainer = (RelativeLayout) holder.$(R.id.rl_container);
        ImageView imageView = (ImageView) holder.$(R.id.iv_ratio_layout);
        ImageCountView imageCountView = (ImageCountView) holder.$(R.id.tv_count_image);
        // Mode 10 makes the container fill the parent with no gap. Any other value, including the
        // default 0, uses itemHeight truncated to an int.
        if (displayMode == 10) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.rightMargin = 0;
            rlContainer.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) itemHeight;
            layoutParams.rightMargin = ViewUtil.dpToPx(7f);
            rlContainer.setLayoutParams(layoutParams);
        }
        bindImage(image, imageView, imageCountView, position);

    }

    private void bindImage(final String image, ImageView imageView, ImageCountView imageCountView,
            int position) {
        // The adapter's context is cast to FragmentActivity, so any other context type throws
        // ClassCastException here.
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromActivityUrl((FragmentActivity) getContext(), image);
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setBlurRadius(ScreenUtils.dip2px(getContext(), 2f));
        ImageLoader.load(requestBuilder.build(), imageView);
        // The label is set on every row but shown only on the last row, and only when more than
        // three images exist. With totalCount 5 and three rows, only row index 2 shows 共5张.
        imageCountView.setCount("共" + totalCount + "张");
        ViewUtils.setVisible(imageCountView, showCountBadge && totalCount > 3
                && position == getItemCount() - 1);
    }
}
