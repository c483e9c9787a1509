/*
 * Binds goods items into the rows of a recycler list for the live goods manager. Each row holder
 * looks up its views once and owns a horizontal list of operation buttons, whose adapter gets this
 * adapter's itemMode, sceneType and displayType. In setData, one ItemData fills the image, marks,
 * tags, price or stock, subsidy audit state, mystery box and sold-out overlay. Item type picks the
 * price or stock block, while the subsidy flag, displayType and audit status pick the subsidy
 * section. Binding runs inside one try block, so an exception stops the rest of that row's binding
 * and is only printed.
 */
package com.torbenia.wwdz.ui.live.goodsmanager.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.community.view.HorizontalRecyclerView;
import com.torbenia.wwdz.ui.goods.view.ImageBrowseDialog;
import com.torbenia.wwdz.ui.live.blindshoot.view.LiveGoodsTitleTagListView;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult.ItemData;
import com.torbenia.wwdz.ui.live.userroomv2.view.AuctionBottomMysteryBoxView;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class GoodsManagerNewAdapter extends BaseRecyclerArrayAdapter<ItemData> {
    /**
     * itemMode and displayType stay fixed for the adapter's life and are handed to every holder's
     * button adapter; displayType 1 also hides the subsidy section.
     */
    int itemMode;
    int displayType;
    /**
     * Loaded only when a context exists; while it is null, the price and stock texts keep their
     * layout font.
     */
    Typeface typeface;

    private final int sceneType;

    /**
     * sceneType is used only when each holder builds its button adapter.
     */
    public GoodsManagerNewAdapter(Context ctx, int sceneType, int itemMode, int displayType) {
        super(ctx);
        this.sceneType = sceneType;

        this.itemMode = itemMode;
        this.displayType = displayType;
        if (getContext() != null) {
            typeface = ViewUtil.getBrownRegularTypeface();
        }

    }

    /**
     * There is a single row type: every position gets a GoodsManagerHolder.
     */
    @Override
    public BaseViewHolder<ItemData> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsManagerHolder(parent);
    }

    public class GoodsManagerHolder extends BaseRViewHolder<ItemData> {

        HorizontalRecyclerView operateButtonList;
        OperateBtnAdapter operateAdapter;
        TextView unitText;
        TextView_ liveItemNumView;

        TextView subsidyLabel;

        ImageView bottomMarkImage;

        TextView markupRangeText;

        TextView subsidyStatusText;

        ImageView subsidyIcon;

        RelativeLayout subsidyContainer;

        LinearLayout stockLayout;

        TextView stockText;

        ImageView itemImage;

        TextView titleText;

        TextView salePriceText;

        TextView marketPriceText;

        ImageView itemImageView;

        TextView subsidyReasonText;

        TextView planStartTimeText;

         TextView serviceMetaText;

        ImageView upperLeftMarkImage;

        private final AuctionBottomMysteryBoxView mysteryBoxView;

        View overlayView;
        ImageView badgeImage;

        WwdzLottieAnimationView explanationView;
        LinearLayout explanationLayout;

        LiveGoodsTitleTagListView titleTagList;

        LinearLayout fixedPriceLayout;
        TextView startPriceText;

        GoodsManagerHolder(ViewGroup parent) {
            super(parent, R.layout.wwdz_live_goods_manager_new_item);

            // The overlay and badge are read by showOverlay and hideOverlay in the outer adapter.
            overlayView = itemView.findViewById(R.id.v_goods_manager_cover);
            badgeImage = itemView.findViewById(R.id.iv_badge_bg);

            stockLayout = $(R.id.ll_item_info_stock);
            stockText = $(R.id.tv_operate_item_stock);

            unitText = $(R.id.tv_unit);
            liveItemNumView = $(R.id.text_live_item_num);

            mysteryBoxView = $(R.id.mystery_box_view);

            subsidyStatusText = $(R.id.tv_operate_item_subsidy_status);
            subsidyIcon = $(R.id.iv_msg_supply_status_icon);

            itemImage = $(R.id.iv_item_image_browse);
            itemImageView = $(R.id.iv_user_last_live_item_image);
            titleText = $(R.id.tv_user_last_live_item_title);
            marketPriceText = $(R.id.tv_goods_manager_market_price);

            salePriceText = $(R.id.tv_user_last_live_item_price);
            subsidyLabel = $(R.id.tv_subsidy_label);

            serviceMetaText = $(R.id.txt_service_meta);

            bottomMarkImage = $(R.id.iv_item_bottom_mark_view);
            upperLeftMarkImage = $(R.id.iv_item_image_upper_left_mark);

            subsidyReasonText = $(R.id.txt_subsidy_reason);
            subsidyContainer = $(R.id.rl_live_msg_supply_reason);

            planStartTimeText = $(R.id.tv_operate_item_plan_start_time);

            explanationLayout = itemView.findViewById(R.id.ll_iv_live_item_explanation);
            explanationView = itemView.findViewById(R.id.iv_live_item_explanation);

            titleTagList = $(R.id.list_live_goods_manager_item);

            fixedPriceLayout = $(R.id.ll_item_info_price);
            startPriceText = $(R.id.tv_start_price_rmb);

            markupRangeText = $(R.id.tv_markup_range_price);

            operateButtonList = $(R.id.rv_operate_btn_list);

            // Each holder builds its own horizontal button list and adapter once; setData only
            // swaps the buttons.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            operateButtonList.setLayoutManager(layoutManager);
            operateAdapter = new OperateBtnAdapter(getContext(), itemMode, sceneType, displayType);
            operateButtonList.setAdapter(operateAdapter);

        }

        /**
         * Does nothing for null info. Otherwise it shows the status text, with status 1 in one
         * color and every other status in another.
         */
        private void bindSubsidyStatus(ItemData.SubsidyInfo info) {
            if (info == null) {
                return;
            }

            String subsidyStatus = info.getSubsidyItemStatusValue();
            subsidyStatusText.setText("审核状态：" + subsidyStatus);

            if (info.getSubsidyItemStatus() == 1) {
                subsidyStatusText.setTextColor(Color.parseColor("#CF142B"));
            } else {
                subsidyStatusText.setTextColor(Color.parseColor("#373C43"));
            }

        }

        @Override
        public void setData(ItemData data){
            // Rows are recycled, so most steps below set a view both when data is present and when
            // it is absent, clearing what the previous item left.
            super.setData(data);
            try {
                bindLiveItemNum(liveItemNumView, data);

                // The same 4dp radius, converted to pixels, blurs the main image and is passed as
                // the corner radius for the image transition.
                int radiusDp = CommonUtil.dp2px(4);
                ImageLoader.RequestBuilder requestBuilder =
                        ImageLoader.RequestBuilder.fromContextUrl(itemImage.getContext(), data.getImage());
                requestBuilder.setSkipMemoryCache(true);
                requestBuilder.setBlurRadius(radiusDp);
                ImageLoader.load(requestBuilder.build(), itemImage);

                ImageLoader.RequestBuilder bottomMarkMark =
                        ImageLoader.RequestBuilder.fromContextUrl(bottomMarkImage.getContext(), data.getItemImageBottomMark());
                bottomMarkMark.setSkipMemoryCache(true);
                bottomMarkMark.clearPlaceholderAndError();
                ImageLoader.load(bottomMarkMark.build(), bottomMarkImage);

                ImageLoader.RequestBuilder upperLeftMark =
                        ImageLoader.RequestBuilder.fromContextUrl(upperLeftMarkImage.getContext(), data.getItemImageUpperLeftMark());
                upperLeftMark.setSkipMemoryCache(true);
                upperLeftMark.clearPlaceholderAndError();
                ImageLoader.load(upperLeftMark.build(), upperLeftMarkImage);

                bindExplanation(data, explanationLayout, explanationView);

                String url = data.getImage();
                // The transition name is derived from the image URL with index 0 and bound to
                // itemImageView, a different view from the clickable itemImage.
                String transitionImageName = TransitionHelper.getTransitionName(url, 0);

                itemImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener checks the captured item's image at click time; an empty
                        // URL or a missing context does nothing.
                        if (TextUtils.isEmpty(data.getImage())) {
                            return;
                        }

                        if (getContext() == null) {
                            return;
                        }

                        ImageBrowseDialog dialog = ImageBrowseDialog.newInstanceForUrl(data.getImage(),0);
                        // The holder's context must be an Activity. This cast runs inside the
                        // listener, outside setData's try block.
                        dialog.show(((Activity) getContext()).getFragmentManager(), "ImageBrowseDialog");

                    }
                });

                TransitionHelper.bindTransitionData(itemImageView, transitionImageName,
                        new TransitionExtendData().setRadius(radiusDp));

                titleText.setText(data.getTitle());

                // Tags show only for a non-empty list; a null or empty list hides them.
                if (data.getItemTypeTagList() != null && data.getItemTypeTagList().size() > 0){
                    titleTagList.setTagListData(data.getItemTypeTagList());
                    titleTagList.setVisibility(View.VISIBLE);
                }else{
                    titleTagList.setVisibility(View.GONE);
                }

                int type = data.getType();
                // Types 7 and 3 show the start price and markup range instead of stock, labelled
                // as the current price. Other types show the stock count, with a subsidy label
                // only when the subsidy flag is 1.
                if(type == 7 || type == 3){
                    ViewUtils.setVisible(fixedPriceLayout, true);
                    ViewUtils.setVisible(stockLayout, false);

                    startPriceText.setText("¥" + data.getStartPriceStr());
                    markupRangeText.setText("¥" + data.getMarkupRangeStr());
                    subsidyLabel.setText("当前价");
                }else{

                    ViewUtils.setVisible(fixedPriceLayout, false);
                    ViewUtils.setVisible(stockLayout, true);
                    stockText.setText(data.getStock() + "");
                    if(data.getSubsidyFlag() == 1){
                        subsidyLabel.setText("补贴价");
                    }else{
                        subsidyLabel.setText("");
                    }

                }

                // The sale price and its label are shown only when getStartPriceStr() is
                // non-empty.
                if (!TextUtils.isEmpty(data.getStartPriceStr())) {
                    salePriceText.setText(data.getSalePriceRmb());
                    ValueUtils.setPriceSpansSized(salePriceText, data.getSalePriceRmb(), 14, 20);

                    subsidyLabel.setVisibility(View.VISIBLE);
                    salePriceText.setVisibility(View.VISIBLE);
                } else {
                    subsidyLabel.setVisibility(View.GONE);
                    salePriceText.setVisibility(View.GONE);
                }

                String serviceText = LiveUtil.getServiceMetaText(data.getServiceMetas(),"");
                TextFormatUtils.setText(serviceMetaText, serviceText);

                // A non-empty market price gets a prefix, so "12" becomes "市场价 ¥12"; an empty one
                // hides the view.
                if (!TextUtils.isEmpty(data.getMarketReferencePriceStr())) {
                    marketPriceText.setVisibility(View.VISIBLE);
                    marketPriceText.setText("市场价 ¥" + data.getMarketReferencePriceStr());
                } else {
                    marketPriceText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(data.getPlanStartTimeStr())) {
                    ViewUtils.setVisible(planStartTimeText, true);
                    planStartTimeText.setText(data.getPlanStartTimeStr());
                } else {
                    ViewUtils.setVisible(planStartTimeText, false);
                }

                ItemData.SubsidyInfo subsidyInfo = data.getSubsidyInfo();
                // The item is handed to the button adapter before the old buttons are cleared and
                // the new list is added, so each row shows only its own item's buttons.
                operateAdapter.setItemData(data);
                operateAdapter.clear();
                operateAdapter.addAll(data.getItemOprButtonList());

                if (typeface != null) {
                    stockText.setTypeface(typeface);
                    startPriceText.setTypeface(typeface);
                    markupRangeText.setTypeface(typeface);
                    unitText.setTypeface(typeface);
                    salePriceText.setTypeface(typeface);
                    marketPriceText.setTypeface(typeface);
                }


                // Example: flag 1, displayType 2 and status 1 show the container, failure icon and
                // reason. The reason text is the string resource with the literal word reason
                // replaced by the audit reason, parsed as HTML. Flag 1 with displayType 1, flag 1
                // with null info, or any other flag hides both the container and the reason.
                // Status 0 or 2 keeps the container but hides the icon and reason. A null audit
                // reason makes replace throw, which the outer catch swallows, skipping the rest of
                // the binding.
                if(data.getSubsidyFlag() == 1){

                    if(displayType == 1){

                        subsidyContainer.setVisibility(View.GONE);
                        subsidyReasonText.setVisibility(View.GONE);
                    }else{

                        if (subsidyInfo == null) {

                            subsidyContainer.setVisibility(View.GONE);
                            subsidyReasonText.setVisibility(View.GONE);

                        } else {
                            subsidyContainer.setVisibility(View.VISIBLE);
                            bindSubsidyStatus(subsidyInfo);

                            if(subsidyInfo.getSubsidyItemStatus() == 1){
                                subsidyIcon.setVisibility(View.VISIBLE);
                                subsidyIcon.setBackgroundResource(R.drawable.icon_goods_manager_subsidy_failed);
                                subsidyReasonText.setVisibility(View.VISIBLE);
                                subsidyReasonText.setText(Html.fromHtml(getContext().getResources().getString(R.string.string_subsidy_audit_failed).replace("reason", subsidyInfo.getSubsidyAuditReason())));
                            }else if(subsidyInfo.getSubsidyItemStatus() == 2 || subsidyInfo.getSubsidyItemStatus() == 0){
                                subsidyIcon.setVisibility(View.GONE);
                                subsidyReasonText.setVisibility(View.GONE);
                            }
                        }
                    }
                }else{

                    subsidyContainer.setVisibility(View.GONE);
                    subsidyReasonText.setVisibility(View.GONE);
                }


                // A non-null mystery box binds with style 0 and blind-shot type 1, but stays
                // hidden unless its item list is non-empty.
                boolean isShowMysteryBox = data.getMysteryBoxInfo() != null;
                if (isShowMysteryBox) {
                    mysteryBoxView.setStyle(0);
                    mysteryBoxView.setBlindShotType(1);
                    mysteryBoxView.bindData(data.getMysteryBoxInfo());
                    ViewUtils.setVisible(mysteryBoxView, data.getMysteryBoxInfo().getMysteryBoxItemList() != null && data.getMysteryBoxInfo().getMysteryBoxItemList().size() > 0);
                } else {
                    ViewUtils.setVisible(mysteryBoxView, false);
                }

                // 库存为0时显示遮罩
                if (data.getStock() == 0) {
                    showOverlay(this);
                } else {
                    hideOverlay(this);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Shows the live item number when present and hides the view when it is empty; it does
         * nothing if the view or data is missing.
         */
        public void bindLiveItemNum(TextView_ textView, ItemData data) {

            if (ValueUtils.isEmptyObject(textView) || ValueUtils.isEmptyObject(data)) {
                return;
            }

            if (ValueUtils.isNotEmptyText(data.getLiveItemNum())) {
                ViewUtils.setVisible(textView, true);
                textView.setText(data.getLiveItemNum());
            } else {
                ViewUtils.setVisible(textView, false);
            }

        }

    }

    /**
     * Only hides a visible overlay; a hidden one is left alone.
     */
    private void hideOverlay(GoodsManagerHolder holder) {

        if(!ViewUtils.isVisible(holder.overlayView)){
            return;
        }

        ViewUtils.setVisible(holder.overlayView, false);
    }

    /**
     * Hides the explanation area first so that a recycled row starts hidden. It then shows the
     * area and loads the bundled Lottie animation only for an item currently in explanation.
     */
    private void bindExplanation(ItemData data, LinearLayout explanationLayout, WwdzLottieAnimationView explanationView) {
        ViewUtils.setVisible(explanationLayout, false);

        if (ValueUtils.isEmptyObject(data)) {
            return;
        }

        if (data.isInExplanation()) {
            ViewUtils.setVisible(explanationLayout, true);

            LottieLoader loader = LottieLoader.create();
            loader.setUrl("lottie/lottie_explanation.json");
            loader.applyTo(explanationView);

        }

    }

    /**
     * Runs only on the change from hidden to shown. The badge shrinks from 1.4 to 1.0 scale over
     * 150 ms while the overlay fades in from transparent over 400 ms, both starting at once. A row
     * rebound while still covered keeps the overlay without replaying the animation.
     */
    private void showOverlay(GoodsManagerHolder holder) {

        if(ViewUtils.isVisible(holder.overlayView)){
            return;
        }

        ViewUtils.setVisible(holder.overlayView, true);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(holder.badgeImage, "scaleX", 1.4f, 1.0f),
                ObjectAnimator.ofFloat(holder.badgeImage, "scaleY", 1.4f, 1.0f));
        animatorSet.setDuration(150);
        animatorSet.start();

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(holder.overlayView, "alpha", 0f, 1f);
        alphaAnimator.setDuration(400);
        alphaAnimator.start();

    }
}
