/*
 * Binds a resource banner image into a feed row, sizes it from the image's known aspect ratio and
 * opens the resource's jump URL on tap. create builds a bare ImageView. setData fixes its height,
 * shows or hides it, loads the image and sets the click listener. onImageClick hands the URL to
 * SchemeUtil.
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
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ScreenUtils2;

public final class NormalResourceViewHolder extends BaseRViewHolder<GoodsDetailModel> {
    NormalResourceViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Does nothing when there is no resource or its jump URL is empty, so a row without a link is
     * tappable but inert.
     */
    private void onImageClick(GoodsDetailModel.PageResDetailDto pageResDetailDto, View v) {
        if (pageResDetailDto == null || TextUtils.isEmpty(pageResDetailDto.getJumpUrl())) {
            return;
        }
        SchemeUtil.openUrl(getContext(), pageResDetailDto.getJumpUrl());
    }

    /**
     * The item is a plain ImageView with width MATCH_PARENT and height WRAP_CONTENT; setData
     * overrides the height when the image size is known.
     */
    public static NormalResourceViewHolder create(ViewGroup parent) {
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NormalResourceViewHolder(view);
    }

    @Override
    public void setData(GoodsDetailModel data) {
        super.setData(data);
        // data must be non-null; only the resource inside it may be null.
        GoodsDetailModel.PageResDetailDto pageResDetailDto = data.getPageResDetailDto();
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // 如果知道图片高宽比，则强制设置ImageView高宽比，撑开布局
        if (layoutParams != null && pageResDetailDto != null && null != pageResDetailDto.getImage()
                && pageResDetailDto.getImage().getWidth() > 0
                && pageResDetailDto.getImage().getHeight() > 0) {
            // The height is half the real screen width minus 18dp, scaled by height over width. On
            // a 1080px screen at density 3 that is 540 - 54 = 486, and a 300 by 400 image gives
            // round(486 * 1.333) = 648.
            float spanWidth = (float) ScreenUtils2.getRealScreenWidth(itemView.getContext()) / 2.0F - (float) ScreenUtils2.dpToPx(itemView.getContext(), 18.0F);
            double proportion = (double) pageResDetailDto.getImage().getHeight() / pageResDetailDto.getImage().getWidth();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) Math.round((double)spanWidth * proportion);
            itemView.setLayoutParams(layoutParams);
        }

        boolean isVisible = pageResDetailDto != null && !TextUtils.isEmpty(pageResDetailDto.getImageUrl());
        ViewUtils.setVisible(itemView, isVisible);
        if (pageResDetailDto != null && !TextUtils.isEmpty(pageResDetailDto.getImageUrl())) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(itemView.getContext(), pageResDetailDto.getImageUrl());
            requestBuilder.setBlurRadius(ScreenUtils2.dpToPx(itemView.getContext(), 2));
            requestBuilder.setPlaceholderRes(R.drawable.ic_seaman_placeholder);
            // The cast relies on itemView being the ImageView that create builds.
            ImageLoader.load(requestBuilder.build(), (ImageView) itemView);
        }
        itemView.setOnClickListener(v -> onImageClick(pageResDetailDto, v));
    }
}
