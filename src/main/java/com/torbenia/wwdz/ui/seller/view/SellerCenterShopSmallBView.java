/*
 * Renders the seller-center header card and routes taps on it. The constructor inflates the layout
 * and binds the fields through ButterKnife. setData then spreads one response bean over four
 * parts: shop info, a three-slot stats strip, the stall view and the personal-show view. The stats
 * slots store their jump URLs in fields, so the shared click handler can later report a tracking
 * event and open the matching URL. Stall-state taps go outward through StallStateChangeListener. A
 * location row in the third slot fades and slides in or out, and its view tag marks whether it has
 * been shown or hidden before.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.callback.PositionListener;
import com.torbenia.wwdz.ui.seller.model.CenterTaskModel;
import com.torbenia.wwdz.ui.seller.model.QueryCsellerCentreInfoBean;
import com.torbenia.wwdz.ui.seller.model.SellerStallDataBean;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.avatar.DecorateUserAvatarView;

import java.util.List;
import com.example.modelcommon.R;

/**
 * 卖家中心顶部卖家信息UI样式
 */
public class SellerCenterShopSmallBView extends LinearLayout {

    @BindView(R.id.iv_shop_avatar)
    DecorateUserAvatarView mIvShopAvatar;

    @BindView(R.id.iv_avatar_icon)
    ImageView mIvAvatarIcon;

    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;

    /**
     * Filled from the bean's shopRemindData as the last step of setData.
     */
    @BindView(R.id.view_personal_show_small_b)
    PersonalShowSmallBView mViewPersonalShow;

    @BindView(R.id.ll_expand)
    public LinearLayout mLlExpand;

    /**
     * Shown and bound only when setData receives stall data, and hidden otherwise.
     */
    @BindView(R.id.sellerCenterStallView)
    SellerCenterStallView sellerCenterStallView;

    /**
     * Receives position 0 when the buyer-center entry is tapped; while it is null, that tap only
     * reports the tracking event.
     */
    private PositionListener pageSwitchListener;

    @BindView(R.id.tv_active_fans_value)
    TextView mTvActiveFansValue;

    @BindView(R.id.tv_active_fans_text)
    TextView mTvActiveFansText;

    @BindView(R.id.tv_active_collection_value)
    TextView mTvActiveCollectionValue;


    @BindView(R.id.tv_active_community_location)
    TextView mTvActiveCommunityLocation;

    @BindView(R.id.tv_active_collection_text)
    TextView mTvActiveCollectionText;

    @BindView(R.id.tv_active_community_value)
    TextView mTvActiveCommunityValue;

    @BindView(R.id.tv_active_community_text)
    TextView mTvActiveCommunityText;

    @BindView(R.id.tv_active_community_spread)
    TextView mTvActiveCommunitySpread;

    @BindView(R.id.iv_active_community_icon)
    ImageView mIvActiveCommunityIcon;

    @BindView(R.id.tv_active_collection_spread)
    TextView mTvActiveCollectionSpread;

    @BindView(R.id.cl_active_collection)
    public ConstraintLayout mClActiveCollection;

    @BindView(R.id.tv_active_spread)
    TextView mTvActiveSpread;

    /**
     * Holds the community threshold when its location is "top". Its tag stays null until the first
     * showLocation or the first finished hideLocation, and a null tag makes the next hide instant
     * and forces the next show to animate.
     */
    @BindView(R.id.ll_location)
    LinearLayout mLlLocation;

    @BindView(R.id.ll_share_click)
    LinearLayout mLlShareClick;

    /**
     * Made visible only by setTaskBannerData with a non-empty list.
     */
    @BindView(R.id.center_task_banner_view)
    CenterTaskBannerView mCenterTaskBannerView;

    /**
     * Set through setOnStallStateChangeClickListener and read at tap time, so it can be set or
     * replaced after setData without rebinding the stall view.
     */
    private StallStateChangeListener stallStateListener;
    /**
     * Jump URLs stored by setShopInfo and setShopInfoExpand and read by click. They stay null
     * until matching data arrives. A later bean without that part keeps the old value, because
     * these fields are only overwritten and never cleared.
     */
    private String shopLogoJumpUrl;
    private String fansJumpUrl;
    private String collectionJumpUrl;
    private String communityJumpUrl;

    /**
     * Both constructors run initView, so every bound field is filled once construction returns.
     */
    public SellerCenterShopSmallBView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SellerCenterShopSmallBView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children here, and binding
        // against that root fills every @BindView field; each later line needs this step first.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(2131494692, this));
        mTvShopName.getPaint().setFakeBoldText(true);
        // Number labels get one typeface and caption labels another, set once here instead of on
        // each bind.
        mTvActiveFansValue.setTypeface(ViewUtil.getBrownRegularTypeface());
        mTvActiveCollectionValue.setTypeface(ViewUtil.getBrownRegularTypeface());
        mTvActiveCommunityValue.setTypeface(ViewUtil.getBrownRegularTypeface());
        mTvActiveSpread.setTypeface(ViewUtil.getBrownRegularTypeface());
        mTvActiveCollectionSpread.setTypeface(ViewUtil.getBrownRegularTypeface());
        mTvActiveCommunitySpread.setTypeface(ViewUtil.getBrownRegularTypeface());
        mTvActiveFansText.setTypeface(ViewUtil.getDinProRegularTypeface());
        mTvActiveCollectionText.setTypeface(ViewUtil.getDinProRegularTypeface());
        mTvActiveCommunityText.setTypeface(ViewUtil.getDinProRegularTypeface());
        // The share entry appears only when the config value is exactly "1"; the default "0" keeps
        // it hidden when the key is missing.
        String shopShareValue = WwdzConfigHelper.getConfig("c_shop_share_card_show", "0");
        ViewUtils.setVisible(mLlShareClick,ValueUtils.equalsSafe(shopShareValue,"1"));

        mCenterTaskBannerView.setCenterType(1);
    }

    @OnClick({R.id.cl_top, R.id.cl_active_collection, R.id.cl_second_click, R.id.iv_shop_avatar, R.id.tv_shop_name, R.id.tv_third_click, R.id.ll_share_click})
    public void click(View view) {
        TrackViewData trackViewData = new TrackViewData();
        switch (view.getId()) {
            case 2131296818://粉丝
                trackViewData.setButtonName(mTvActiveFansText.getText().toString());
                // The URL comes from slot 0 of the last setShopInfoExpand call and is passed on
                // exactly as stored.
                trackViewData.setJumpUrl(fansJumpUrl);
                TrackUtil.get().report().uploadElementClick(view, trackViewData);
                SchemeUtil.openUrl(getContext(), fansJumpUrl);
                break;
            case R.id.cl_active_collection://藏品
                trackViewData.setButtonName(mTvActiveCollectionText.getText().toString());
                trackViewData.setJumpUrl(collectionJumpUrl);
                TrackUtil.get().report().uploadElementClick(view, trackViewData);
                SchemeUtil.openUrl(getContext(), collectionJumpUrl);
                break;
            case 2131296817://社群
                trackViewData.setButtonName(mTvActiveCommunityText.getText().toString());
                trackViewData.setJumpUrl(communityJumpUrl);
                TrackUtil.get().report().uploadElementClick(view, trackViewData);
                SchemeUtil.openUrl(getContext(), communityJumpUrl);
                break;
            case R.id.tv_shop_name://用户昵称
                // Nickname and avatar share shopLogoJumpUrl and differ only in the reported button
                // name.
                trackViewData.setButtonName("用户昵称");
                trackViewData.setJumpUrl(shopLogoJumpUrl);
                TrackUtil.get().report().uploadElementClick(view, trackViewData);
                SchemeUtil.openUrl(getContext(), shopLogoJumpUrl);
                break;
            case R.id.ll_share_click://分享
                SchemeUtil.openUrl(getContext(), BaseUrls.getCommunityCenterShareUrl(AccountUtil.getInstance().getUserId2()));
                break;
            case 2131298602://用户头像
                trackViewData.setButtonName("用户头像");
                trackViewData.setJumpUrl(shopLogoJumpUrl);
                TrackUtil.get().report().uploadElementClick(view, trackViewData);
                SchemeUtil.openUrl(getContext(), shopLogoJumpUrl);
                break;
            // The page change itself is left to pageSwitchListener, which gets index 0.
            case 2131302723://买家中心
                trackViewData.setButtonName("买家中心");
                TrackUtil.get().report().uploadElementClick(view, trackViewData);
                if (pageSwitchListener != null) {
                    pageSwitchListener.onPositionChanged(0);
                }
                break;
        }
    }

    public void setPageSwitchListener(PositionListener pageSwitchListener) {
        this.pageSwitchListener = pageSwitchListener;
    }

    /**
     * A null bean is ignored and the current display stays. The four sections run in order inside
     * one try block. If an earlier section throws, the exception is printed and the later sections
     * keep their previous state.
     */
    public void setData(QueryCsellerCentreInfoBean bean) {
        if (bean == null) return;
        try {
            //店铺基本信息
            setShopInfo(bean.getShopBaseInfo());
            //延展看得见数据
            setShopInfoExpand(bean.getShopBaseData());
            //出摊信息
            setStallViewData(bean.getStallData());
            //个人秀ui样式信息
            mViewPersonalShow.setData(bean.getShopRemindData());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The banner is shown and filled only for a non-empty list. A null or empty list hides it and
     * leaves its earlier data in place.
     */
    public void setTaskBannerData(List<CenterTaskModel> models) {
        if (ValueUtils.isNotEmptyCollection(models)){
            mCenterTaskBannerView.setVisibility(View.VISIBLE);
            mCenterTaskBannerView.setData(models);
        } else {
            mCenterTaskBannerView.setVisibility(View.GONE);
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {

    }

    /**
     * Fired when the stall view reports a tap on its stall-state control.
     */
    public interface StallStateChangeListener {
        void onStallStateChange();
    }

    public void setOnStallStateChangeClickListener(StallStateChangeListener listener) {
        this.stallStateListener = listener;
    }

    /**
     * Checks for null at call time, so a tap before any listener is registered does nothing.
     */
    private void notifyStallStateChange() {
        if (stallStateListener != null) {
            stallStateListener.onStallStateChange();
        }
    }

    /**
     * 设置出摊信息View数据
     */
    private void setStallViewData(SellerStallDataBean stallDataBean) {
        // Missing stall data hides the stall view instead of leaving old content visible.
        if (stallDataBean == null) {
            com.torbenia.wwdz.util.ViewUtils.setVisible(sellerCenterStallView,false);
            return;
        }

        ViewUtils.setVisible(sellerCenterStallView,true);
        //设置数据
        sellerCenterStallView.bindStall(stallDataBean,false);
        //出摊状态点击
        sellerCenterStallView.setOnStallStateChangeClickListener(() -> {
            notifyStallStateChange();
        });
    }

    /**
     * 设置基本信息
     */
    public void setShopInfo(QueryCsellerCentreInfoBean.ShopBaseInfoDTO shopBaseInfo) {
        if(shopBaseInfo != null){
            String shopLogoUrl = "";
            String decorationUrl = "";
            if (shopBaseInfo.getShopLogo() != null) {
                shopLogoJumpUrl = shopBaseInfo.getShopLogo().getJumpUrl();
                shopLogoUrl = shopBaseInfo.getShopLogo().getText();
            }
            if (shopBaseInfo.getAvatarDecoration() != null) {
                decorationUrl = shopBaseInfo.getAvatarDecoration().getText();
            }
            // Badge type, both URLs and both size percents are set before load(getContext()) is
            // called with them.
            mIvShopAvatar.setBadgeType(2);
            mIvShopAvatar.setAvatarUrl(shopLogoUrl);
            mIvShopAvatar.setIconUrl(decorationUrl);
            mIvShopAvatar.setWidthPercent(1f);
            mIvShopAvatar.setHeightPercent(1f);
            mIvShopAvatar.load(getContext());
            if (shopBaseInfo.getShopName() != null) {
                mTvShopName.setText(shopBaseInfo.getShopName().getText());
            }

        }
    }

    /**
     * 设置延展看得见数据信息
     */
    public void setShopInfoExpand(QueryCsellerCentreInfoBean.ShopBaseDataDTO shopBaseData) {
        if (shopBaseData != null && shopBaseData.getBaseDataInfo() != null) {
            if (shopBaseData.getBaseDataInfo().size() > 0) {
                fansJumpUrl = shopBaseData.getBaseDataInfo().get(0).getJumpUrl();
                mTvActiveFansValue.setText(shopBaseData.getBaseDataInfo().get(0).getValue("0"));
                //店铺粉丝
                mTvActiveFansText.setText(shopBaseData.getBaseDataInfo().get(0).getText());
                // Threshold text decides whether the spread label shows. The arrow icon and tap
                // handling are added only when a threshold jump URL is also present.
                if (ValueUtils.isNotEmptyText(shopBaseData.getBaseDataInfo().get(0).getThresholdValue())) {
                    ViewUtils.setVisible(mTvActiveSpread, true);
                    mTvActiveSpread.setText(shopBaseData.getBaseDataInfo().get(0).getThresholdValue());
                    if (ValueUtils.isNotEmptyText(shopBaseData.getBaseDataInfo().get(0).getThresholdJumpUrl())) {
                        Drawable rightDrawable = ContextCompat.getDrawable(getContext(), 2131232002);
                        // setCompoundDrawables uses the drawable's bounds as given, unlike the
                        // intrinsic-bounds variant, so the bounds are set here: minimum width, and
                        // vertically from 1dp to 9dp.
                        rightDrawable.setBounds(0, ViewUtil.dpToPx(1), rightDrawable.getMinimumWidth(), ViewUtil.dpToPx(9));
                        mTvActiveSpread.setCompoundDrawablePadding(ViewUtil.dpToPx(2));
                        mTvActiveSpread.setCompoundDrawables(null, null, rightDrawable, null);
                        // The anonymous listener keeps a reference to shopBaseData and reads slot
                        // 0 when tapped, so it reports and opens the values of the bean passed in
                        // this call.
                        mTvActiveSpread.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TrackViewData trackViewData = new TrackViewData();
                                trackViewData.setButtonName(shopBaseData.getBaseDataInfo().get(0).getThresholdValue());
                                trackViewData.setJumpUrl(shopBaseData.getBaseDataInfo().get(0).getThresholdJumpUrl());
                                TrackUtil.get().report().uploadElementClick(view, trackViewData);
                                SchemeUtil.openUrl(getContext(), shopBaseData.getBaseDataInfo().get(0).getThresholdJumpUrl());
                            }
                        });
                    }

                } else {
                    ViewUtils.setVisible(mTvActiveSpread, false);
                }
            }

            if(shopBaseData.getBaseDataInfo().size() > 1){
                // Same flow as slot 0, applied to the collection labels and collectionJumpUrl.
                collectionJumpUrl = shopBaseData.getBaseDataInfo().get(1).getJumpUrl();
                mTvActiveCollectionValue.setText(shopBaseData.getBaseDataInfo().get(1).getValue("0"));
                //店铺藏品
                mTvActiveCollectionText.setText(shopBaseData.getBaseDataInfo().get(1).getText());
                if (ValueUtils.isNotEmptyText(shopBaseData.getBaseDataInfo().get(1).getThresholdValue())) {
                    ViewUtils.setVisible(mTvActiveCollectionSpread, true);
                    mTvActiveCollectionSpread.setText(shopBaseData.getBaseDataInfo().get(1).getThresholdValue());
                    if (ValueUtils.isNotEmptyText(shopBaseData.getBaseDataInfo().get(1).getThresholdJumpUrl())) {
                        Drawable rightDrawable = ContextCompat.getDrawable(getContext(), 2131232002);
                        rightDrawable.setBounds(0, ViewUtil.dpToPx(1), rightDrawable.getMinimumWidth(), ViewUtil.dpToPx(9));
                        mTvActiveCollectionSpread.setCompoundDrawablePadding(ViewUtil.dpToPx(2));
                        mTvActiveCollectionSpread.setCompoundDrawables(null, null, rightDrawable, null);
                        mTvActiveCollectionSpread.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TrackViewData trackViewData = new TrackViewData();
                                trackViewData.setButtonName(shopBaseData.getBaseDataInfo().get(1).getThresholdValue());
                                trackViewData.setJumpUrl(shopBaseData.getBaseDataInfo().get(1).getThresholdJumpUrl());
                                TrackUtil.get().report().uploadElementClick(view, trackViewData);
                                SchemeUtil.openUrl(getContext(), shopBaseData.getBaseDataInfo().get(1).getThresholdJumpUrl());
                            }
                        });
                    }

                } else {
                    ViewUtils.setVisible(mTvActiveCollectionSpread, false);
                }
            }

            if(shopBaseData.getBaseDataInfo().size() > 2){
                communityJumpUrl = shopBaseData.getBaseDataInfo().get(2).getJumpUrl();
                mTvActiveCommunityValue.setText(shopBaseData.getBaseDataInfo().get(2).getValue("0"));
                //店铺社区
                mTvActiveCommunityText.setText(shopBaseData.getBaseDataInfo().get(2).getText());
                //店铺社群
                if (ValueUtils.isNotEmptyText(shopBaseData.getBaseDataInfo().get(2).getThresholdValue())) {
                    // A threshold location of "top" sends the threshold text to the animated
                    // location row and hides the inline spread label. Any other location uses the
                    // inline label with the arrow. No threshold text hides both.
                    if (ValueUtils.equalsSafe(shopBaseData.getBaseDataInfo().get(2).getThresholdLocation(), "top")) {
                        showLocation();
                        ViewUtils.setVisible(mTvActiveCommunitySpread,false);
                        mTvActiveCommunityLocation.setText(shopBaseData.getBaseDataInfo().get(2).getThresholdValue());
                        if (!TextUtils.isEmpty(shopBaseData.getBaseDataInfo().get(2).getThresholdIcon())) {
                            // The icon loads only when a threshold icon URL is present, with
                            // memory-cache skipping turned on in the request builder.
                            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),
                                    shopBaseData.getBaseDataInfo().get(2).getThresholdIcon());
                            builder.setSkipMemoryCache(true);
                            ImageLoader.load(builder.build(), mIvActiveCommunityIcon);
                        }
                        if (!TextUtils.isEmpty(shopBaseData.getBaseDataInfo().get(2).getThresholdJumpUrl())) {
                            // The row listener is set only when a jump URL exists, and it reports
                            // a tracking event before opening the URL.
                            mLlLocation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TrackViewData trackViewData = new TrackViewData();
                                    trackViewData.setButtonName(shopBaseData.getBaseDataInfo().get(2).getThresholdValue());
                                    trackViewData.setJumpUrl(shopBaseData.getBaseDataInfo().get(2).getThresholdJumpUrl());
                                    TrackUtil.get().report().uploadElementClick(view, trackViewData);
                                    SchemeUtil.openUrl(getContext(), shopBaseData.getBaseDataInfo().get(2).getThresholdJumpUrl());
                                }
                            });
                        }
                    } else {
                        hideLocation();
                        ViewUtils.setVisible(mTvActiveCommunitySpread,true);
                        mTvActiveCommunitySpread.setText(shopBaseData.getBaseDataInfo().get(2).getThresholdValue());
                        Drawable rightDrawable = ContextCompat.getDrawable(getContext(), 2131232002);
                        rightDrawable.setBounds(0, ViewUtil.dpToPx(1), rightDrawable.getMinimumWidth(), ViewUtil.dpToPx(9));
                        mTvActiveCommunitySpread.setCompoundDrawablePadding(ViewUtil.dpToPx(2));
                        mTvActiveCommunitySpread.setCompoundDrawables(null, null, rightDrawable, null);
                        if (!TextUtils.isEmpty(shopBaseData.getBaseDataInfo().get(2).getThresholdJumpUrl())) {
                            // This inline-label tap goes through jumpToThreshold, which opens slot
                            // 2's URL and, unlike the other threshold taps, reports no tracking
                            // event.
                            mTvActiveCommunitySpread.setOnClickListener(view -> jumpToThreshold(shopBaseData, view));
                        }
                    }

                } else {
                    hideLocation();
                    ViewUtils.setVisible(mTvActiveCommunitySpread,false);
                }
            }

        }

    }

    /**
     * Works only while the row is visible, and the row is hidden and tagged only when the fade
     * ends. While the tag is null, the fade lasts 0 ms, so the first hide after inflation happens
     * at once. Later hides fade out over 400 ms.
     */
    public void hideLocation() {
        if (ViewUtils.isVisible(mLlLocation)) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLlLocation, "alpha", 1.0f, 0.0f);
            // Example: tag null gives a duration of 0; a tag of true, set by any earlier show or
            // finished hide, gives 400.
            objectAnimator.setDuration(mLlLocation.getTag() == null ? 0 : 400);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mLlLocation.setTag(true);
                    ViewUtils.setVisible(mLlLocation, false);
                }
            });
            objectAnimator.start();
        }
    }

    public void showLocation() {
        // Runs when the row is hidden, or on the first call while the tag is still null, so a row
        // that is visible from the layout still animates in once. Setting the tag here also makes
        // later hides animate.
        if (!ViewUtils.isVisible(mLlLocation) || mLlLocation.getTag() == null) {
            mLlLocation.setTag(true);
            ViewUtils.setVisible(mLlLocation, true);
            //布局完成后再执行动画，以便取得测量高度
            mLlLocation.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLlLocation, "alpha", 0.0f, 1.0f);
                    objectAnimator.setDuration(500);

                    // translationY starts at the row's measured height and ends at 0, so a 60 px
                    // row starts 60 px lower and slides up while fading in, both over 500 ms.
                    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mLlLocation, "translationY", mLlLocation.getMeasuredHeight(), 0.0f);
                    objectAnimator2.setDuration(500);
                    AnimatorSet set = new AnimatorSet();
                    //让两个动画同时执行
                    set.play(objectAnimator).with(objectAnimator2);
                    set.start();
                }
            });

        }
    }


    /**
     * Reads slot 2's threshold URL from the bean when tapped, using the bean that was captured
     * when the listener was set.
     */
    private void jumpToThreshold(QueryCsellerCentreInfoBean.ShopBaseDataDTO data, View view) {
        SchemeUtil.openUrl(getContext(),
                data.getBaseDataInfo().get(2).getThresholdJumpUrl());
    }

}
