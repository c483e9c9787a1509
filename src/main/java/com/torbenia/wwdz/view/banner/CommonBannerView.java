package com.torbenia.wwdz.view.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.model.BannerModel;

/**
 * A single BannerModel image shown at a fixed size: the width given to initSize, and a height of
 * width * ratio. With a model whose image has a known size, that image's ratio is used instead.
 * Before initSize it measures like a plain SingleBannerView.
 */
public class CommonBannerView extends SingleBannerView {

    private int bannerWidth;
    private int bannerHeight;

    public CommonBannerView(Context context) {
        this(context, null);
    }

    public CommonBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOpenDefaultFit(false);
    }

    public void initSize(int width, double ratio) {
        bannerWidth = width;
        bannerHeight = (int) (width * ratio);
        requestLayout();
    }

    public void initSize(int width, double ratio, BannerModel model) {
        if (model != null && model.getImg() != null && model.getImg().getWidth() > 0 && model.getImg().getHeight() > 0) {
            ratio = model.getImg().getHeight() / (double) model.getImg().getWidth();
        }
        initSize(width, ratio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bannerWidth > 0 && bannerHeight > 0) {
            setMeasuredDimension(resolveSize(bannerWidth, widthMeasureSpec), bannerHeight);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
