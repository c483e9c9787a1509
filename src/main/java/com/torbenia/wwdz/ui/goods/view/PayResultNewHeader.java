/*
 * Builds the header of the payment-result page, showing success or failure, the goods image,
 * action buttons, a reward banner, a follow bar, a cash-back entry and optional banner or resource
 * views below. initViews inflates the layout once and wires the clickable children to this view's
 * onClick, which forwards taps to a single OnPayResultViewClickListener. The host calls
 * bindOrderResult with the order model to fill text, icons and visibility and to grow the top
 * image. It then optionally calls setBanner, setNewResourceData, hideResourceViews or
 * shrinkTopImage to adjust the lower area and the top height.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.NewBannerModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.goods.model.PreviewOrderModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.item.auction.view.follow.FollowGuideView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.util.glide.GlideOptions;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackConstraintLayout;
import com.torbenia.wwdz.view.banner.TwoBannerView;

import java.util.ArrayList;

/**
 * @Description: 支付完成新样式的头部
 */
public class PayResultNewHeader extends RelativeLayout implements View.OnClickListener {

    /**
     * Child views found by id in initViews; any view not present in the inflated layout would be
     * null, and the bind methods use these views without null checks.
     */
    ImageView topImage;
    FollowGuideView followGuideView;
    ImageView statusIcon;
    TextView primaryButton;
    TextView titleText;
    TextView descText;
    PayResultCashBackView cashBackView;
    TextView secondaryButton;
    ImageView missionIcon;
    TextView rewardNumText;
    TextView rewardText;
    TrackConstraintLayout missionLayout;
    ImageView goodsImage;
    TextView bottomButton;
    TwoBannerView bannerView;
    PayResultNewResourceView resourceView;

    /**
     * Receives the three tap callbacks; it may be null, in which case taps do nothing.
     */
    private OnPayResultViewClickListener listener;

    public PayResultNewHeader(Context context) {
        super(context);
        initViews();
    }

    public PayResultNewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Shared by both constructors. Inflating with attachToRoot true makes the layout's root a
     * child of this RelativeLayout, so the lookups below search this header's own tree.
     */
    private void initViews() {
        // 允许子View绘制超出自身边界
        this.setClipChildren(false);
        // Together with setClipChildren(false), this lets children draw into the padding area as
        // well as outside their own bounds.
        this.setClipToPadding(false);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pay_result_new_header, this, true);
        topImage = view.findViewById(R.id.iv_top_image);
        followGuideView = view.findViewById(R.id.fgv_follow);
        statusIcon = view.findViewById(R.id.iv_status_icon);
        primaryButton = view.findViewById(R.id.tv_primary_button);
        titleText = view.findViewById(R.id.tv_title_text);
        descText = view.findViewById(R.id.tv_desc_text);
        cashBackView = view.findViewById(R.id.pcbv_cash_back);
        secondaryButton = view.findViewById(R.id.tv_secondary_button);
        missionIcon = view.findViewById(R.id.iv_mission_icon);
        rewardNumText = view.findViewById(R.id.tv_reward_num);
        rewardText = view.findViewById(R.id.tv_reward_txt);
        missionLayout = view.findViewById(R.id.tcl_mission);
        goodsImage = view.findViewById(R.id.iv_goods_img);
        bottomButton = view.findViewById(R.id.tv_bottom_button);
        RelativeLayout layout = view.findViewById(R.id.rl_banner_layout);
        bannerView = view.findViewById(R.id.banner_pay_result);
        resourceView = view.findViewById(R.id.pvrv_resource_view);

        secondaryButton.setOnClickListener(this);
        primaryButton.setOnClickListener(this);
        goodsImage.setOnClickListener(this);
        bottomButton.setOnClickListener(this);

        // The gradient width is worked out from the text present at inflate time; later changes to
        // that text do not recompute it.
        setGradient(rewardText);

        rewardNumText.setTypeface(ViewUtil.getDinProBoldTypeface());
    }

    /**
     * Shows the reward row only when rewardNum is non-zero and tabImage has text; a negative
     * rewardNum still shows. Tracking data and the image load are set up before the row is tapped.
     * A tap listener is attached only when jumpUrl has text.
     */
    private void showMission(long rewardNum, String tabImage, String jumpUrl) {
        if (rewardNum == 0 || ValueUtils.isEmptyText(tabImage)) {
            missionLayout.setVisibility(GONE);
        } else {
            rewardNumText.setText(String.valueOf(rewardNum));

            TrackViewData viewData = new TrackViewData();
            viewData.setJumpUrl(jumpUrl);
            viewData.setContent("我的元宝+"+rewardNum);
            viewData.setButtonName("元宝入账信息");
            missionLayout.setTrackViewData(viewData);
            missionLayout.setVisibility(VISIBLE);

            // Loads at the image's original size instead of the ImageView's measured size, with a
            // placeholder shown until it arrives.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), tabImage);
            builder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            builder.setPlaceholderRes(R.drawable.huolong_icon_custom_default_white_small_bg);
            ImageLoader.load(builder.build(), missionIcon);

            if (ValueUtils.isNotEmptyText(jumpUrl)) {
                missionLayout.setOnClickListener(view -> {
                    if (ValueUtils.isNotEmptyText(jumpUrl)) {
                        SchemeUtil.openUrl(view.getContext(), jumpUrl);
                    }
                });
            }
        }
    }

    /**
     * Paints the text with a horizontal gradient and fake bold. The gradient width is the text
     * size times the character count; for example, a 36px size and 4 characters give 144px. CLAMP
     * repeats the end colour past that width.
     */
    private void setGradient(TextView textView) {
        try {
            Paint paint = textView.getPaint();
            float width = paint.getTextSize() * textView.getText().length();
            Shader textShader = new LinearGradient(0, 0, width, 0,
                    Color.parseColor("#FFFFE9BA"),
                    Color.parseColor("#FFF5B755"), Shader.TileMode.CLAMP);
            textView.getPaint().setShader(textShader);
            textView.getPaint().setFakeBoldText(true);
            textView.invalidate();

        } catch (Exception e) {
            // Any failure while building the shader is only printed, so the text keeps its plain
            // paint.
            e.printStackTrace();
        }
    }

    /**
     * 直接隐藏下方的资源View
     */
    public void hideResourceViews() {
        // Hides both lower areas, the resource view and the banner, at once.
        ViewUtils.setVisible(resourceView, false);
        ViewUtils.setVisible(bannerView, false);
    }

    /**
     * 缩小顶部背景
     */
    public void shrinkTopImage() {
        // 尝试修改高度
        ViewGroup.LayoutParams params = topImage.getLayoutParams();
        // Shrinks by 48dp only when the current height is above 180dp. For example, 220dp becomes
        // 172dp, and a second call leaves it alone. A height of 240dp becomes 192dp, which is
        // still above the limit, so another call would cut it to 144dp.
        if (params.height > ViewUtil.dpToPx(180.0F)) {
            params.height -= ViewUtil.dpToPx(48.0F);
            topImage.setLayoutParams(params);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindOrderResult(boolean payResult, PreviewOrderModel orderResultModel) {
        // A null model leaves every view as it was.
        if (orderResultModel == null) {
            return;
        }

        // 按钮文案
        if (!orderResultModel.getOrderIdList().isEmpty()) {
            primaryButton.setText("继续支付");
        } else {
            primaryButton.setText("查看订单");
        }

        String imageUrl = orderResultModel.getImageUrl();
        // The goods image and the secondary/bottom button pair depend on the same imageUrl check.
        // With an image, secondaryButton is shown beside it; without one, bottomButton takes its
        // place. Both buttons always get the same text, so whichever one is visible reads
        // correctly.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideImageUtil.getInstance()
                    .loadWithInfo(getContext(), imageUrl, 28, goodsImage, GlideOptions.placeholderOptions(getContext(), R.drawable.huolong_icon_custom_default_white_small_bg, R.color.color_d8d8d8).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate());
            ViewUtils.setVisible(goodsImage, true);
        } else {
            ViewUtils.setVisible(goodsImage, false);
        }

        // 支付结果相关UI
        if (payResult) {
            // 商品类型为 6、7、8 且带有直播间
            boolean isLiveRoom = (orderResultModel.getItemType() == 6
                    || orderResultModel.getItemType() == 7
                    || orderResultModel.getItemType() == 8)
                    && !TextUtils.isEmpty(orderResultModel.getLiveRoomId());

            if (!TextUtils.isEmpty(imageUrl)) {
                ViewUtils.setVisible(secondaryButton, true);
                ViewUtils.setVisible(bottomButton, false);
            } else {
                ViewUtils.setVisible(secondaryButton, false);
                ViewUtils.setVisible(bottomButton, true);
            }

            // Branches are checked in order, so a live-room order never reaches the item type 15
            // or order type 21 cases. The item type 10000 block further down runs after this chain
            // and overwrites both button texts.
            if (isLiveRoom) {
                secondaryButton.setText("去直播间逛逛");
                bottomButton.setText("去直播间逛逛");
            } else if (orderResultModel.getItemType() == 15 && orderResultModel.getOrderType() == 82) {
                secondaryButton.setText("查看仓库");
                bottomButton.setText("查看仓库");
            } else if (orderResultModel.getOrderType() == 21) {
                secondaryButton.setText("返回首页");
                bottomButton.setText("返回首页");
            } else {
                secondaryButton.setText("去首页逛逛");
                bottomButton.setText("去首页逛逛");
            }
            statusIcon.setImageResource(R.drawable.huolong_type_pay_success);

            if (orderResultModel.getItemType() == 10000) {
                titleText.setText(!TextUtils.isEmpty(orderResultModel.getResultTitle()) ? orderResultModel.getResultTitle() : "地址保存失败");
                descText.setText(!TextUtils.isEmpty(orderResultModel.getResultDesc()) ? orderResultModel.getResultDesc() : "如有疑问，请联系客服");
                secondaryButton.setText("查看订单");
                bottomButton.setText("查看订单");
            } else {
                // The title depends on isNeedAddress: false shows the address-saved title, true
                // shows the payment-success title, and both use the same description.
                if (!orderResultModel.isNeedAddress()) {
                    titleText.setText("地址保存成功");
                    descText.setText("正在飞速安排发货中，请耐心等待～");
                } else {
                    titleText.setText("支付成功");
                    descText.setText("正在飞速安排发货中，请耐心等待～");
                }
            }

            titleText.setTextColor(Color.parseColor("#FFFFFF"));
            descText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            if (!TextUtils.isEmpty(imageUrl)) {
                // On failure the top background depends on whether a goods image exists. Each
                // failed bind sets it again.
                topImage.setBackgroundResource(R.drawable.huolong_pay_result_top_pay_fail2);
                ViewUtils.setVisible(secondaryButton, true);
                ViewUtils.setVisible(bottomButton, false);
            } else {
                topImage.setBackgroundResource(R.drawable.huolong_pay_new_top_image);
                ViewUtils.setVisible(secondaryButton, false);
                ViewUtils.setVisible(bottomButton, true);
            }

            statusIcon.setImageResource(R.drawable.huolong_type_pay_fail);
            titleText.setText("支付失败");
            descText.setText("请在30分钟内完成支付，订单超时将自动关闭！");
            secondaryButton.setText("重新支付");
            bottomButton.setText("重新支付");

            titleText.setTextColor(Color.parseColor("#EA3131"));
            descText.setTextColor(Color.parseColor("#757575"));
            // Hidden here, but the cash-back check further down runs for failures too, so
            // showCashBackView() returning true makes it visible again.
            ViewUtils.setVisible(cashBackView, false);
        }

        if (orderResultModel.getOrderMissionVO() != null) {
            // Called only when the mission object exists. Otherwise the mission row keeps its
            // layout or earlier visibility.
            showMission(orderResultModel.getOrderMissionVO().getRewardNum(), orderResultModel.getOrderMissionVO().getTabImage(), orderResultModel.getOrderMissionVO().getJumpUrl());
        }

        // 尝试修改高度
        ViewGroup.LayoutParams params = topImage.getLayoutParams();
        // The extra heights add to the image's current height, not to a fixed base. For example,
        // 200dp with a follow bar (+48dp) and cash back (+56dp) becomes 304dp, and a second bind
        // with the same model would add both again.
        int newHeight = params.height;
        if (orderResultModel.getFollowBar() != null) {
            newHeight += ViewUtil.dpToPx(48.0F);
            followGuideView.setVisibility(VISIBLE);
            followGuideView.setData(orderResultModel.getFollowBar());
        }
        if (orderResultModel.showCashBackView()) {
            // The exposure event is reported before the view is made visible and bound.
            TrackUtil.get().report().uploadElementShow(cashBackView, "下单返现重启-入口", orderResultModel.getAgentTraceInfo_());
            newHeight += ViewUtil.dpToPx(56.0F);
            cashBackView.setVisibility(VISIBLE);
            cashBackView.bindCashBack(orderResultModel.getActivityCashBackIconUrl(),
                    orderResultModel.getActivityCashBackTips(),
                    orderResultModel.getActivityCashBackPrice(),
                    orderResultModel.getActivityCashBackButtonText(),
                    orderResultModel.getActivityCashBackJumpUrl(),
                    orderResultModel.getAgentTraceInfo_()
            );
        }
        // New layout params are applied only when a height was added, so a bind with neither
        // section triggers no extra layout pass.
        if (newHeight != params.height) {
            params.height = newHeight;
            topImage.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View view) {
        // The bottom and secondary buttons share the same callback, because only one of the two is
        // visible at a time.
        switch (view.getId()) {
            case R.id.tv_bottom_button:
            case R.id.tv_secondary_button:
                if (listener != null) listener.onSecondaryButtonClick();
                break;
            case R.id.tv_primary_button:
                if (listener != null) listener.onPrimaryButtonClick();
                break;
            case R.id.iv_goods_img:
                if (listener != null) listener.onGoodsImageClick();
                break;
        }
    }

    public void setBanner(ArrayList<NewBannerModel> bannerList) {
        // A null or empty list returns early, leaving the banner's visibility unchanged rather
        // than hiding it.
        if (bannerList == null || bannerList.isEmpty()) return;
        bannerView.setVisibility(VISIBLE);
        bannerView.setButtonName("支付成功banner");
        bannerView.setNewData(bannerList);
    }

    /**
     * Shows the resource view before passing the model. A null model leaves the view shown with
     * whatever it held before.
     */
    public void setNewResourceData(VIPSelectedHeaderParentBaseModel headerModel) {
        ViewUtils.setVisible(resourceView, true);
        resourceView.setData(headerModel);
    }

    /**
     * 设置点击事件
     *
     * @param listener OnPayResultViewClickListener
     */
    public void setOnPayResultViewClickListener(OnPayResultViewClickListener listener) {
        // Replaces any previous listener; passing null turns the click callbacks off.
        this.listener = listener;
    }

    /**
     * 支付结果view的点击事件
     */
    public interface OnPayResultViewClickListener {
        /**
         * 点击按钮：继续支付/查看订单
         */
        void onPrimaryButtonClick();

        /**
         * 点击按钮：去首页逛逛/去直播间逛逛/重新支付等
         */
        void onSecondaryButtonClick();

        /**
         * 点击商品图片
         */
        void onGoodsImageClick();
    }
}
