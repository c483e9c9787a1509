/*
 * Tofu card that shows either a blurred picture or a structured block with a title, a subtitle
 * badge and up to two goods. setData stores the model, sets tracking data and the content height,
 * then picks the mode by view type: 4 loads the picture alone, and 5 inflates the structured block
 * on first use and binds it. The stored model is shared by bindStructure, bindSubTitle and the
 * content click, which opens the model's jump URL.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedLiveGoodsView;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedLowPriceTofuGoodsModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.TrackView.TrackFrameLayout;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

/**
 * 首页 - 豆腐块
 */
public class VIPSelectedDynamicTofuResourceViewNew extends TrackFrameLayout {

    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.iv_resource)
    ImageView iv_resource;
    /**
     * Inflated at most once, by bindStructure; the resulting layout is kept in structureView.
     */
    @BindView(R.id.vb_tofu_resource_structure)
    ViewStub vbTofuResourceStructure;

    /**
     * These and the goods views are assigned by bindStructure each time it runs and stay null
     * until the structured mode is first used.
     */
    TextView titleView;
    TextView subTitleView;
    WwdzLottieAnimationView iconView;

    ConstraintLayout structureView;
    VIPSelectedLiveGoodsView firstGoodsView;
    VIPSelectedLiveGoodsView secondGoodsView;

    /**
     * Latest model from setData, read by the bind helpers and by the click handler at tap time.
     */
    private VIPSelectedLowPriceTofuGoodsModel model;

    public VIPSelectedDynamicTofuResourceViewNew(Context context) {
        super(context);
        initViews();
    }

    public VIPSelectedDynamicTofuResourceViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VIPSelectedDynamicTofuResourceViewNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initViews() {
        inflate(getContext(), R.layout.vip_selected_dynamic_tofu_resource_view_new, this);
        ButterKnife.bind(this);
    }

    private void bindStructure() {
        // A ViewStub can be inflated only once, so later binds reuse the layout kept from the
        // first call.
        if (structureView == null) {
            structureView = (ConstraintLayout) vbTofuResourceStructure.inflate();
        }
        structureView.setVisibility(VISIBLE);
        // Children are looked up again on every call, although the layout is the same one.
        titleView = structureView.findViewById(R.id.title);
        subTitleView = structureView.findViewById(R.id.subTitle);
        iconView = structureView.findViewById(R.id.iconView);
        firstGoodsView = structureView.findViewById(R.id.firstGoodsView);
        secondGoodsView = structureView.findViewById(R.id.secondGoodsView);
        titleView.setText(model.getTitle());
        titleView.getPaint().setFakeBoldText(true);
        bindSubTitle();
        // The first goods view is bound for lists of one or more items and the second for two or
        // more; with one item the second view keeps whatever it showed before.
        if (model.getItemList() != null && !model.getItemList().isEmpty() && model.getItemList().size() >= 1) {
            firstGoodsView.bind(model, model.getItemList().get(0));
        }
        if (model.getItemList() != null && !model.getItemList().isEmpty() && model.getItemList().size() >= 2) {
            secondGoodsView.bind(model, model.getItemList().get(1));
        }
        // In structured mode the picture becomes a blurred backdrop when a URL is present and is
        // hidden otherwise.
        if (model.getImage() != null && !TextUtils.isEmpty(model.getImage().getUrl())) {
            iv_resource.setVisibility(VISIBLE);
            ImageLoader.RequestBuilder imageBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getImage().getUrl());
            imageBuilder.setBlurRadius(ViewUtil.dpToPx(6f));
            imageBuilder.clearPlaceholderAndError();
            imageBuilder.setSkipMemoryCache(true);
            ImageLoader.load(imageBuilder.build(), iv_resource);
        } else {
            iv_resource.setVisibility(GONE);
        }
    }

    private void onContentClick(View v) {
        // Rapid repeat taps are dropped.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        // Reads the field at tap time, so the URL is the one from the latest setData.
        SchemeUtil.openUrl(v.getContext(), this.model.getJumpUrl());
    }

    private void bindSubTitle() {
        // 1 shows the subtitle text and 2 shows the red-bag animation. Other types hide both.
        subTitleView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        switch (model.getType()) {
            case 1:
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(model.getSubTitle());
                if (ValueUtils.isNotEmptyText(model.getSubTitleColor())) {
                    subTitleView.setTextColor(ViewUtil.parseColor(model.getSubTitleColor()));
                }
                break;
            case 2:
                // 红包
                iconView.setVisibility(View.VISIBLE);
                // 拉取 lottie 动画
                if (ValueUtils.isNotEmptyObject(model.getSubTitleIcon())
                        && ValueUtils.isNotEmptyText(model.getSubTitleIcon().getUrl())) {
                    LottieLoader lottieLoader = LottieLoader.create();
                    lottieLoader.setImageAssetsFolder(model.getSubTitleIcon().getUrl());
                    lottieLoader.applyTo(iconView);
                }
                break;
        }
    }

    public void setData(VIPSelectedLowPriceTofuGoodsModel model) {
        // A null model leaves both the view and the stored model as they were.
        if (model == null) {
            return;
        }
        try {
            this.model = model;

            // 设置埋点参数
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("极速捡漏豆腐块");
            trackViewData.setAgentTraceInfo_(this.model.getAgentTraceInfo_());
            setTrackViewData(trackViewData);
            // 设置固定高度
            ViewGroup.LayoutParams layoutParams = fl_content.getLayoutParams();
            // Height is given in dp and is converted to pixels before the layout params are
            // applied.
            layoutParams.height = ViewUtil.dpToPx(model.getHeight());
            fl_content.setLayoutParams(layoutParams);
            // View types other than 4 and 5 change neither the picture nor the structured block,
            // so both keep their state from the previous bind.
            switch (model.getViewType()) {
                case 4:
                    // 图片资源
                    if (structureView != null) {
                        structureView.setVisibility(GONE);
                    }
                    iv_resource.setVisibility(VISIBLE);
                    ImageLoader.RequestBuilder resourceBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getImage().getUrl());
                    resourceBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    resourceBuilder.setPlaceholderRes(R.drawable.bg_home_container);
                    resourceBuilder.setBlurRadius(ViewUtil.dpToPx(6f));
                    ImageLoader.load(resourceBuilder.build(), iv_resource);
                    break;
                case 5:
                    bindStructure();
                    break;
            }
            // Set after the mode switch on every bind that gets this far; an exception above skips
            // it.
            fl_content.setOnClickListener(v -> onContentClick(v));
        } catch (Exception e) {
            // Errors are printed and swallowed, leaving the view partly bound.
            e.printStackTrace();
        }
    }
}
