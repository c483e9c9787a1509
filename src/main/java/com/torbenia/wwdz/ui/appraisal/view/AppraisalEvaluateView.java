/*
 * Tracked custom layout for the online valuation card: a header plus up to two example pictures.
 * setData sets the header from the optional config and falls back to a fixed title when there is
 * none. It then lays the pictures out by list size. One picture fills the first image view at a
 * height taken from its aspect ratio, two pictures are both shown at 70dp height, and three or
 * more hide both image views. Each loaded picture gets a click handler that opens its jump URL and
 * tracking data holding its button name. The header button requires login before it opens its
 * link.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalCountModel;
import com.torbenia.wwdz.ui.appraisal.model.ExamplePicListModel;
import com.torbenia.wwdz.ui.appraisal.model.ServiceModuleBaseConfigBean;
import com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackImageView;
import com.torbenia.wwdz.view.TrackView.TrackRelativeLayout;

import java.util.List;

/**
 * 在线估价
 */
public class AppraisalEvaluateView extends TrackRelativeLayout {
    @BindView(R.id.titleWithRightButtonView)
    HeaderTitleWithRightButtonView titleWithRightButtonView;
    @BindView(R.id.ivEvaluateImage1)
    TrackImageView ivEvaluateImage1;
    @BindView(R.id.ivEvaluateImage2)
    TrackImageView ivEvaluateImage2;
    /**
     * Height of the first image view as set in the layout XML. It is captured once in initView,
     * before any bind changes it, and the single-picture branch uses it as the height to go back
     * to.
     */
    private int defaultImageHeight;

    public AppraisalEvaluateView(Context context) {
        this(context, null);
    }

    public AppraisalEvaluateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppraisalEvaluateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.layout_appraisal_evaluate, this));
        defaultImageHeight = ivEvaluateImage1.getLayoutParams().height;
    }

    /**
     * Handlers read the list captured at bind time. Index 0 or 1 is valid because a listener is
     * attached only in a branch where the list has that many entries. An empty jump URL makes the
     * click do nothing.
     */
    private void onFirstImageClick(List<ExamplePicListModel> examplePicList, View view) {
        if (!TextUtils.isEmpty(examplePicList.get(0).getJumpUrl())) {
            SchemeUtil.openUrl(getContext(), examplePicList.get(0).getJumpUrl());
        }
    }

    private void onSecondImageClick(List<ExamplePicListModel> examplePicList, View view) {
        if (!TextUtils.isEmpty(examplePicList.get(1).getJumpUrl())) {
            SchemeUtil.openUrl(getContext(), examplePicList.get(1).getJumpUrl());
        }
    }

    /**
     * Same as the first-image handler, but attached in the one-picture layout.
     */
    private void onSingleImageClick(List<ExamplePicListModel> examplePicList, View view) {
        if (!TextUtils.isEmpty(examplePicList.get(0).getJumpUrl())) {
            SchemeUtil.openUrl(getContext(), examplePicList.get(0).getJumpUrl());
        }
    }

    /**
     * Login must pass first. Then the header link opens only if it is non-empty.
     */
    private void onServiceLinkClick(ServiceModuleBaseConfigBean bean) {
        if (!AccountUtil.checkLogin()) {
            return;
        }
        if (ValueUtils.isNotEmptyText(bean.getLinkUrl())) {
            SchemeUtil.openUrl(getContext(), bean.getLinkUrl());
        }
    }

    /**
     * Shows the header and sets its title and subtitle. The right button is added only when both
     * the link URL and the button label are non-empty.
     */
    private void setRightTitleView(ServiceModuleBaseConfigBean bean) {
        ViewUtils.setViewVisible(titleWithRightButtonView, true);
        titleWithRightButtonView.setTitle(bean.getMainTitle());
        titleWithRightButtonView.setSubTitle(bean.getSubTitle());
        if (ValueUtils.isNotEmptyText(bean.getLinkUrl()) && ValueUtils.isNotEmptyText(bean.getButtonDesc())) {
            titleWithRightButtonView.setDefaultRightButton(bean.getButtonDesc());
            titleWithRightButtonView.setOnRightButtonClickListener(() -> onServiceLinkClick(bean));
        }
    }

    /**
     * The model must not be null. There is no null check here, and getServiceModuleBaseConfig is
     * called on it at once.
     */
    public void setData(AppraisalCountModel model) {
        ServiceModuleBaseConfigBean serviceModuleBaseConfig = model.getServiceModuleBaseConfig();
        if (serviceModuleBaseConfig == null) {
            // 头部未配置,使用默认头部
            titleWithRightButtonView.setTitle("在线估价");
        } else {
            setRightTitleView(serviceModuleBaseConfig);
        }
        // With an empty or missing picture list the method stops here, so the image views keep the
        // visibility, images and listeners left by an earlier bind.
        if (ValueUtils.isEmptyCollection(model.getExamplePicList())) {
            return;
        }
        List<ExamplePicListModel> examplePicList = model.getExamplePicList();
        // Visibility by count: image 2 shows for more than one picture, and image 1 shows for at
        // most two. Size 1 gives only image 1, size 2 gives both, and size 3 gives neither; the
        // last else branch then hides both again.
        ViewUtils.setViewVisible(ivEvaluateImage2, examplePicList.size() > 1);
        ViewUtils.setViewVisible(ivEvaluateImage1, examplePicList.size() <= 2);
        if (examplePicList.size() == 1) {
            ViewGroup.LayoutParams singleImageLayoutParams = ivEvaluateImage1.getLayoutParams();
            singleImageLayoutParams.height = defaultImageHeight;
            ivEvaluateImage1.setLayoutParams(singleImageLayoutParams);
            // With no image bean or an empty URL, nothing is loaded and no listener is set, but
            // tracking for the first picture is still bound below.
            if (examplePicList.get(0).getImageUrl() != null && !TextUtils.isEmpty(examplePicList.get(0).getImageUrl().getUrl())) {
                String imageUrl = examplePicList.get(0).getImageUrl().getUrl();
                BannerModel.ImageBean imageBean = examplePicList.get(0).getImageUrl();
                int width = imageBean.getWidth();
                int height = imageBean.getHeight();
                // Height follows the picture's aspect ratio at screen width. For example, 750x500
                // gives ratio 0.6667, so a 1080 px screen gets height 720. A width of 0 makes
                // ratio infinite (NaN for 0/0), and Math.round then gives Integer.MAX_VALUE (or
                // 0); the override size is then not set.
                float ratio = height / (float) width;
                int screenWidth = ViewUtil.getScreenWidth();
                int roundHeight = Math.round(screenWidth * ratio);
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageUrl);
                if (width > 0 && height > 0) {
                    builder.setOverrideSize(screenWidth, roundHeight);
                }
                builder.setPlaceholderRes(R.drawable.shape_bg_gray);
                // The blur radius is given in pixels converted from 2dp, so it scales with screen
                // density.
                builder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                builder.clearPlaceholderAndError();
                ImageLoader.load(builder.build(), ivEvaluateImage1);
                ivEvaluateImage1.setOnClickListener(view -> onSingleImageClick(examplePicList, view));
            }
            // Tracking is bound whether or not the picture loaded, using the first picture's
            // button name.
            bindTrackButtonName(ivEvaluateImage1, examplePicList.get(0).getButtonName());
        } else if (examplePicList.size() == 2) {
            // Both images are fixed at 70dp here. The one-picture branch restores the first
            // image's original height on a later single-picture bind.
            ViewGroup.LayoutParams imageLayoutParams = ivEvaluateImage1.getLayoutParams();
            imageLayoutParams.height = ViewUtil.dpToPx(70.0F);
            ivEvaluateImage1.setLayoutParams(imageLayoutParams);
            ViewGroup.LayoutParams secondImageLayoutParams = ivEvaluateImage2.getLayoutParams();
            secondImageLayoutParams.height = ViewUtil.dpToPx(70.0F);
            ivEvaluateImage2.setLayoutParams(secondImageLayoutParams);

            // Each of the two pictures is checked on its own, so a missing URL on one does not
            // stop the other from loading or getting its listener.
            if (examplePicList.get(0).getImageUrl() != null && !TextUtils.isEmpty(examplePicList.get(0).getImageUrl().getUrl())) {
                String imageUrl = examplePicList.get(0).getImageUrl().getUrl();
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageUrl);
                builder.setPlaceholderRes(R.drawable.shape_bg_gray);
                builder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                builder.clearPlaceholderAndError();
                ImageLoader.load(builder.build(), ivEvaluateImage1);
                ivEvaluateImage1.setOnClickListener(view -> onFirstImageClick(examplePicList, view));
            }
            if (examplePicList.get(1).getImageUrl() != null && !TextUtils.isEmpty(examplePicList.get(1).getImageUrl().getUrl())) {
                String imageUrl = examplePicList.get(1).getImageUrl().getUrl();
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageUrl);
                builder.setPlaceholderRes(R.drawable.shape_bg_gray);
                builder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                builder.clearPlaceholderAndError();
                ImageLoader.load(builder.build(), ivEvaluateImage2);
                ivEvaluateImage2.setOnClickListener(view -> onSecondImageClick(examplePicList, view));
            }
            bindTrackButtonName(ivEvaluateImage1, examplePicList.get(0).getButtonName());
            bindTrackButtonName(ivEvaluateImage2, examplePicList.get(1).getButtonName());
        } else {
            // 不显示图片列表
            ViewUtils.setViewVisible(ivEvaluateImage1, false);
            ViewUtils.setViewVisible(ivEvaluateImage2, false);
        }
    }

    /**
     * Replaces the view's tracking data with a new object that holds only the button name. No
     * other tracking fields from earlier binds carry over.
     */
    private void bindTrackButtonName(TrackImageView view, String buttonName) {
        TrackViewData data = new TrackViewData();
        data.setButtonName(buttonName);
        view.setTrackViewData(data);
    }
}
