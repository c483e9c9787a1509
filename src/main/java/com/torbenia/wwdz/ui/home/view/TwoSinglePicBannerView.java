/*
 * Shows two single-picture banners side by side from one BannerModel. setData builds a left model
 * and a right model from the matching fields through BannerWithSinglePic.createModel. Each title,
 * description and background setter targets one banner and returns early when its string is null
 * or empty, so an absent value keeps the banner's current style.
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

public class TwoSinglePicBannerView extends LinearLayout {
    private View contentView;

    /**
     * Both banners are found in the inflated layout, so they are only non-null once initView has
     * run during construction.
     */
    private BannerWithSinglePic leftBanner, rightBanner;
    public TwoSinglePicBannerView(Context context) {
        this(context, null);
    }

    public TwoSinglePicBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoSinglePicBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView() {
        // Inflated without attaching, then added once with addView below.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_two_single_pic_banner,this,false);
        leftBanner = contentView.findViewById(R.id.banner_left);
        rightBanner = contentView.findViewById(R.id.banner_right);

        addView(contentView);
    }

    /**
     * model must not be null. A null banner model leaves both banners showing their previous data.
     */
    public void setData(RecommendHeadItemModel model) {
        BannerModel bannerModel = model.generatemBannerModel();
        if (bannerModel == null) {
            return;
        }
        // The left banner uses the Left* title, explanation, image and jump URL, and the right
        // banner uses the Right* ones.
        BannerModel leftModel = BannerWithSinglePic.createModel(bannerModel.getLeftTitle(),bannerModel.getLeftExplain(),bannerModel.getLeftImg(),bannerModel.getLeftJumpUrl());
        BannerModel rightModel = BannerWithSinglePic.createModel(bannerModel.getRightTitle(),bannerModel.getRightExplain(),bannerModel.getRightImg(),bannerModel.getRightJumpUrl());
        leftBanner.setData(leftModel);
        rightBanner.setData(rightModel);
    }

    /**
     * A color string that is null or empty leaves the left banner's title color unchanged.
     */
    public void setLeftTitleColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        leftBanner.setTitleColor(color);
    }

    public void setRightTitleColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        rightBanner.setTitleColor(color);
    }

    public void setLeftDescColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        leftBanner.setDescColor(color);
    }

    public void setRightDescColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        rightBanner.setDescColor(color);
    }

    /**
     * url100 is checked only for emptiness before being handed to the banner together with the
     * text color.
     */
    public void setLeftBannerImage(String url100,int textColor) {
        if (TextUtils.isEmpty(url100)) {
            return;
        }
        leftBanner.applyBackground(url100,textColor);
    }

    public void setRightBannerImage(String url100,int textColor) {
        if (TextUtils.isEmpty(url100)) {
            return;
        }
        rightBanner.applyBackground(url100,textColor);
    }
}
