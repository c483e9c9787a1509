package com.torbenia.wwdz.view.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.tracker.model.TrackBaseData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.NewBannerModel;
import com.torbenia.wwdz.util.SchemeUtil;

/**
 * One banner image. It loads the model's image (center-cropped, with optional rounded corners)
 * and opens the model's jump target on click. With default fit on (the default), its height
 * follows the image's aspect ratio when the model gives the image size.
 */
public class SingleBannerView extends AppCompatImageView implements View.OnClickListener {

    private BannerModel bannerModel;
    private NewBannerModel newBannerModel;
    private String buttonName;
    private int roundedCorners;
    private int placeHolderRes = R.drawable.ic_image_place_holder;
    private boolean openDefaultFit = true;
    /** Image height / width from the model, 0 when unknown. */
    private float imageRatio;

    public SingleBannerView(Context context) {
        this(context, null);
    }

    public SingleBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setOnClickListener(this);
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
        TrackBaseData.bindButtonName(this, buttonName);
    }

    public void setOpenDefaultFit(boolean openDefaultFit) {
        this.openDefaultFit = openDefaultFit;
        requestLayout();
    }

    public void setPlaceHolderRes(int placeHolderRes) {
        this.placeHolderRes = placeHolderRes;
    }

    public void setRoundedCorners(int roundedCorners) {
        this.roundedCorners = roundedCorners;
    }

    public void setData(BannerModel data) {
        bannerModel = data;
        newBannerModel = null;
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String url = data.getImg() != null ? data.getImg().getUrl() : data.getImage();
        imageRatio = 0;
        if (data.getImg() != null && data.getImg().getWidth() > 0 && data.getImg().getHeight() > 0) {
            imageRatio = data.getImg().getHeight() / (float) data.getImg().getWidth();
        }
        load(url);
    }

    public void setNewData(NewBannerModel data) {
        newBannerModel = data;
        bannerModel = null;
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // NewBannerModel does not expose the image size, so the height is left to the layout.
        imageRatio = 0;
        load(data.getImageUrl());
    }

    private void load(String url) {
        requestLayout();
        RequestOptions options = new RequestOptions().placeholder(placeHolderRes).error(placeHolderRes);
        options = roundedCorners > 0
                ? options.transform(new CenterCrop(), new RoundedCorners(roundedCorners))
                : options.transform(new CenterCrop());
        Glide.with(getContext()).load(TextUtils.isEmpty(url) ? null : url).apply(options).into(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (openDefaultFit && imageRatio > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width * imageRatio));
        }
    }

    @Override
    public void onClick(View v) {
        if (bannerModel != null) {
            SchemeUtil.jumpByBanner(getContext(), bannerModel);
        } else if (newBannerModel != null && !TextUtils.isEmpty(newBannerModel.getJumpUrl())) {
            SchemeUtil.openUrl(getContext(), newBannerModel.getJumpUrl());
        }
    }
}
