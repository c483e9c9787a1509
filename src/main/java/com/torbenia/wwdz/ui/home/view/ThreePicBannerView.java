/*
 * Shows three banners from one BannerModel: a two-picture banner on the left and two
 * single-picture banners stacked on the right. setData splits the combined model into one model
 * per banner through the banners' createModel factories. The background setters pass their values
 * to a single banner and ignore empty input.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.view.BannerWithSinglePic;
import com.torbenia.wwdz.view.BannerWithTwoPic;

public class ThreePicBannerView extends LinearLayout {
    private View contentView;

    private BannerWithTwoPic leftTwoPicBanner;
    private BannerWithSinglePic rightTopBanner, rightBottomBanner;

    public ThreePicBannerView(Context context) {
        this(context, null);
    }

    public ThreePicBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreePicBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot false and then added once with addView, so the child views
        // are found through contentView.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_three_banner_view,this,false);
        leftTwoPicBanner = contentView.findViewById(R.id.banner_left_single);
        rightTopBanner = contentView.findViewById(R.id.banner_right_top);
        rightBottomBanner = contentView.findViewById(R.id.banner_right_bottom);
        addView(contentView);
    }
    
    /**
     * headItemModel must not be null. When it yields no banner model, all three banners keep
     * whatever data they had before.
     */
    public void setData(RecommendHeadItemModel headItemModel) {
        BannerModel bannerModel = headItemModel.generatemBannerModel();
        if (bannerModel == null) {
            return;
        }
        // The left banner takes the "LeftBig" fields: a title, an explanation, left and right
        // images, an icon and a jump URL; each right banner takes a title, an explanation, one
        // image and a URL.
        BannerModel leftBannerModel = BannerWithTwoPic.createModel(bannerModel.getLeftBigTitle(),bannerModel.getLeftBigExplain(),bannerModel.getLeftBigLImg(),bannerModel.getLeftBigRImg(),bannerModel.getLeftBigIconImg(),bannerModel.getLeftBigJumpUrl());
        BannerModel rightTopBannerModel = BannerWithSinglePic.createModel(bannerModel.getRightTopTitle(),bannerModel.getRightTopExplain(),bannerModel.getRightTopImg(),bannerModel.getRightTopJumpUrl());
        BannerModel rightBottomBannerModel = BannerWithSinglePic.createModel(bannerModel.getRightBottomTitle(),bannerModel.getRightBottomExplain(),bannerModel.getRightBottomImg(),bannerModel.getRightBottomJumpUrl());
        leftTwoPicBanner.setData(leftBannerModel);
        rightTopBanner.setData(rightTopBannerModel);
        rightBottomBanner.setData(rightBottomBannerModel);
    }

    /**
     * An empty first argument leaves the left banner unchanged; the color int is passed along as
     * it is.
     */
    public void setLeftBannerImage(String textLeftColor,int textRightColor) {
        if (TextUtils.isEmpty(textLeftColor)) {
            return;
        }
        leftTwoPicBanner.applyBackground(textLeftColor,textRightColor);
    }

    /**
     * Changes only the bottom-right banner; this class has no setter for the top-right banner's
     * background.
     */
    public void setRightBottomBannerImage(String textLeftColor,int textRightColor) {
        if (TextUtils.isEmpty(textLeftColor)) {
            return;
        }
        rightBottomBanner.applyBackground(textLeftColor,textRightColor);
    }
}
