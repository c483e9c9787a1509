/*
 * Capsule strip view that shows either one full-width image or a carousel. setData picks the mode
 * from the list: exactly one non-null model fills the image view with tracking data, a height
 * taken from the image's aspect ratio and a tap that opens the jump URL. Any other list is
 * converted into banner models for the carousel, together with an aspect ratio.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.capsule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.vipSelected.model.VipSelectedCapsuleModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.TrackView.TrackFrameLayout;
import com.torbenia.wwdz.view.TrackView.TrackImageView;
import com.torbenia.wwdz.view.banner.WheelBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 胶囊位
 */
public class VIPSelectedCapsuleView extends TrackFrameLayout {

    /**
     * Carousel used whenever the list is not a single non-null model, including an empty list.
     */
    private WheelBannerView bannerView;
    /**
     * Single image used when the list holds exactly one non-null model; it also carries the
     * tracking data.
     */
    private TrackImageView imageView;

    public VIPSelectedCapsuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VIPSelectedCapsuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Both constructors call this, so the two child fields are set before any setData.
     */
    private void initViews() {
        inflate(getContext(), R.layout.vip_selected_capsule_view, this);
        this.bannerView = findViewById(R.id.capsuleBannerView);
        this.imageView = findViewById(R.id.capsuleImageView);
    }

    public void setData(List<VipSelectedCapsuleModel> models) {
        // A null list leaves both views as they were.
        if (models == null) {
            return;
        }
        try {
            List<BannerModel> list = new ArrayList<>();
            // Ratio handed to the carousel; it stays 0 when no model with an image is found, for
            // example with an empty list.
            float ratio = 0;
            //判断是否单个资源位
            if (models.size() == 1 && models.get(0) != null) {
                VipSelectedCapsuleModel model = models.get(0);

                // 设置埋点数据
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setTitle("资源位");
                trackViewData.setButtonName("胶囊位");
                trackViewData.setAgentTraceInfo_(model.getAgentTraceInfo_());
                trackViewData.setContent(model.getName());
                if (model.getImage() != null) {
                    trackViewData.setImage(model.getImage().getUrl());
                }
                trackViewData.setJumpUrl(model.getJumpUrl());
                imageView.setTrackViewData(trackViewData);

                // 显示单图属性
                imageView.setVisibility(VISIBLE);
                bannerView.setVisibility(GONE);
                // 设置高度
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                // The cast makes this a float division: a 750x150 image gives 0.2, so on a 1080 px
                // wide screen the view becomes 1080 by 216 px.
                float ratio2 = (float) model.getImage().getHeight().intValue() / model.getImage().getWidth().intValue();
                lp.width = ScreenUtils2.getScreenWidth(getContext());
                lp.height = Math.round(ratio2 * ScreenUtils2.getScreenWidth(getContext()));
                imageView.setLayoutParams(lp);
                // 设置图片
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getImage().getUrl());
                builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                builder.clearPlaceholderAndError();
                ImageLoader.load(builder.build(), imageView);
                // 跳转
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are dropped before any navigation.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        // An empty jump URL makes the tap do nothing.
                        if (ValueUtils.isNotEmptyText(model.getJumpUrl())) {
                            SchemeUtil.openUrl(getContext(), model.getJumpUrl());
                        }
                    }
                });
            } else {
                // 显示轮播图属性
                imageView.setVisibility(GONE);
                bannerView.setVisibility(VISIBLE);
                for (VipSelectedCapsuleModel model : models) {
                    // Entries without an image are skipped, so the carousel can hold fewer items
                    // than the input list.
                    if (model == null || model.getImage() == null) {
                        continue;
                    }
                    BannerModel bannerModel = new BannerModel();
                    VipSelectedCapsuleModel.ImageBean imageBean = model.getImage();
                    // Image fields are copied one by one into the banner's own image type.
                    BannerModel.ImageBean imageBean1 = new BannerModel.ImageBean();
                    imageBean1.setUrl(imageBean.getUrl());
                    imageBean1.setWidth(imageBean.getWidth());
                    imageBean1.setHeight(imageBean.getHeight());
                    bannerModel.setLottieImg(model.getLottieImg());
                    bannerModel.setJumpUrl(model.getJumpUrl());
                    bannerModel.setImg(imageBean1);
                    bannerModel.setAgentTraceInfo_(model.getAgentTraceInfo_());
                    list.add(bannerModel);

                    // Overwritten for each kept entry, so the last one's height/width ratio wins;
                    // a 750x200 image gives about 0.267.
                    ratio = model.getImage().getHeight().intValue() * 1.0F / model.getImage().getWidth().intValue();
                }
                bannerView.setDataWithRatio(list, ratio);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
