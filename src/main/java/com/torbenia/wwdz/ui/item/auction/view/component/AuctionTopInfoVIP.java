/*
 * Fills the VIP version of the item detail header: a bold title, the start or current price, an
 * appraisal card, an optional button for similar sold items, and a horizontal strip of title tags.
 * initView inflates and binds the layout once per constructor. setData reads one
 * AuctionDetailPageModel inside a try/catch that prints and swallows exceptions. Taps on the
 * similar-sold button go to the VipSimilarSoldListener last set with setSimilarInterface, and
 * title tags open their own jump URLs.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.ui.onePrice.view.AppraisalCardView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

/**
 * 类描述：头部营销信息控件
 */
public class AuctionTopInfoVIP extends LinearLayout {

    @BindView(R.id.tv_auction_title)
    AuctionTitleTextView tv_auction_title;
    @BindView(R.id.ll_price_info)
    LinearLayout ll_price_info;
    @BindView(R.id.tv_price_status)
    TextView tv_price_status;
    @BindView(R.id.tv_auction_price)
    TextView tv_auction_price;
    @BindView(R.id.cv_appraisal)
    AppraisalCardView cv_appraisal;
    @BindView(R.id.rv_title_tab)
    RecyclerView rv_title_tab;
    @BindView(R.id.tv_price_tips)
    TextView tv_price_tips;
    @BindView(R.id.rl_similar_solds)
    RelativeLayout rl_similar_solds;
    @BindView(R.id.tv_similar_solds)
    TextView tv_similar_solds;

    /**
     * This field is read only at tap time, so it can be set before or after setData; when it is
     * null, the tap is only tracked.
     */
    private VipSimilarSoldListener similarSoldListener;

    public AuctionTopInfoVIP(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionTopInfoVIP(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Inflating before ButterKnife.bind is required so that the fields exist when the title
        // and price are styled.
        inflate(getContext(), R.layout.view_auction_top_info_vip, this);
        ButterKnife.bind(this);
        tv_auction_title.setBold(true);
        tv_auction_price.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    /**
     * Unlike the new-VIP header, this one also returns early when the last-price model is missing,
     * so the price lines below need no null check. The detail model and its item are required as
     * well. An exception anywhere in the body is printed, and the steps after it are skipped.
     */
    @SuppressLint("SetTextI18n")
    public void setData(@NonNull AuctionDetailPageModel detailPageModel) {
        try {
            AuctionDetailModel detailModel = detailPageModel.getDetailModel();
            AuctionLastPriceModel lastPriceModel = detailPageModel.getLastPriceModel();
            if (detailModel == null || lastPriceModel == null || detailModel.getItemVO() == null) {
                return;
            }

            // The appraisal card gets the whole page model and fills itself before the optional
            // sections are handled.
            cv_appraisal.setData(detailPageModel);
            // The button is shown only when the similar data, its sold part, a non-empty list of
            // sold items and the online part all exist; the show event is reported on each such
            // call.
            if (detailModel.getSimilar() != null && detailModel.getSimilar().getSimilarSold() != null
                    && detailModel.getSimilar().getSimilarSold().getSimilarSoldItems() != null
                    && detailModel.getSimilar().getSimilarSold().getSimilarSoldItems().size() > 0 && detailModel.getSimilar().getSimilarOnline() != null) {
                TrackUtil.get().report().uploadElementShow(rl_similar_solds, "标题旁边-相似品成交按钮", detailPageModel.getAgentTraceInfo_());
                rl_similar_solds.setVisibility(VISIBLE);
                // When the module name is empty, as ValueUtils.isEmptyText judges it, the label is
                // set to an empty string.
                tv_similar_solds.setText(ValueUtils.isEmptyText(detailModel.getSimilar().getSimilarSold().getModuleName()) ? "" :
                        detailModel.getSimilar().getSimilarSold().getModuleName());
                rl_similar_solds.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackUtil.get().report().uploadElementClick(v, "标题旁边-相似品成交按钮", detailPageModel.getAgentTraceInfo_());
                        if (similarSoldListener != null) {
                            similarSoldListener.onSimilarSoldClick();
                        }
                    }
                });
            }
            // The title is set as plain text after the icon height, 16 dp converted to pixels, is
            // configured.
            tv_auction_title.setIconImageHeight(ViewUtil.dpToPx(16f));
            tv_auction_title.setText(detailModel.getItemVO().getTitle());


            // The start-price flag selects both texts together: '起拍价' with the start price string,
            // or '当前价' with the last price string.
            tv_price_status.setText(lastPriceModel.isStartPriceFlag() ? "起拍价" : "当前价");
            tv_auction_price.setText(lastPriceModel.isStartPriceFlag() ? lastPriceModel.getStartPriceStr() : lastPriceModel.getLastPriceStr());

            // The adapter and a new horizontal LinearLayoutManager are created and attached only
            // when the item has at least one title-up tag.
            if (detailModel.getItemVO().getDynamicViewTags() != null && detailModel.getItemVO().getDynamicViewTags().getIdlItemDetailTitleUpList() != null
                    && detailModel.getItemVO().getDynamicViewTags().getIdlItemDetailTitleUpList().size() > 0) {
                ViewTagsTitleUpAdapter viewTagsTitleUpAdapter = new ViewTagsTitleUpAdapter(getContext());
                viewTagsTitleUpAdapter.addAll(detailModel.getItemVO().getDynamicViewTags().getIdlItemDetailTitleUpList());
                rv_title_tab.setVisibility(VISIBLE);
                rv_title_tab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                rv_title_tab.setAdapter(viewTagsTitleUpAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter for the title tag strip; every row uses VipTitleTagViewHolder with the
     * item_view_tags_title_up layout.
     */
    public static class ViewTagsTitleUpAdapter extends BaseRecyclerArrayAdapter<ItemVOBean.DynamicViewTagsBean.ItemDetailTitleUpBean> {

        public ViewTagsTitleUpAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new VipTitleTagViewHolder(parent);
        }


        private static class VipTitleTagViewHolder extends BaseViewHolder<ItemVOBean.DynamicViewTagsBean.ItemDetailTitleUpBean> {
            private final WwdzCommonTagView tagView;

            public VipTitleTagViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_view_tags_title_up);
                // The tag view is found once per holder and kept for every later bind.
                tagView = $(R.id.tag_view);
            }


            @Override
            public void setData(final ItemVOBean.DynamicViewTagsBean.ItemDetailTitleUpBean itemDetailTitleUpBean) {
                super.setData(itemDetailTitleUpBean);
                WwdzCommonTagView.CommonTagModel model = new WwdzCommonTagView.CommonTagModel();
                model.setBorderColor(itemDetailTitleUpBean.getBorderColor());
                model.setContent(itemDetailTitleUpBean.getContent());
                model.setTextColor(itemDetailTitleUpBean.getTextColor());
                model.setAdaptType(itemDetailTitleUpBean.getAdaptType());
                model.setIconUrl(itemDetailTitleUpBean.getIconUrl());
                model.setBackgroundColor(itemDetailTitleUpBean.getBackgroundColor());
                tagView.setData(model);
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tags without a jump URL ignore taps.
                        if (ValueUtils.isNotEmptyText(itemDetailTitleUpBean.getJumpUrl())) {
                            SchemeUtil.openUrl(v.getContext(), itemDetailTitleUpBean.getJumpUrl());
                        }
                    }
                });
            }
        }
    }


    /**
     * Callback for a tap on the similar-sold button; it passes no arguments.
     */
    public interface VipSimilarSoldListener{
        void onSimilarSoldClick();
    }

    /**
     * This replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setSimilarInterface(VipSimilarSoldListener listener){
        this.similarSoldListener = listener;
    }
}
