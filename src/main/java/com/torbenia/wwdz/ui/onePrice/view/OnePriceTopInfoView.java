/*
 * Shows the top block of a one-price item page. initView inflates a layout into this LinearLayout
 * and binds the annotated fields, and setData fills them from an AuctionDetailModel. setData
 * passes the model to the appraisal card and posts the service-tag binding so it runs with a
 * measured width. It shows the similar-items entry only when the sold and online similar parts are
 * present, then fills the title, the price and a horizontal tag list. Clicks on the similar entry
 * go to a listener set through setSimilarInterface, and tag clicks open the tag's jump URL. Any
 * exception inside setData is printed and swallowed, which leaves the view partly filled.
 */
package com.torbenia.wwdz.ui.onePrice.view;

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
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.ui.item.auction.view.ServiceRowView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTitleTextView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

public class OnePriceTopInfoView extends LinearLayout {
    /**
     * These fields are package-private so the binder in this package can write them when
     * ButterKnife.bind runs.
     */
    @BindView(R.id.auction_service_top_view)
    ServiceRowView auction_service_top_view;

    @BindView(R.id.tv_auction_title)
    AuctionTitleTextView tv_auction_title;

    @BindView(R.id.tv_auction_price)
    TextView tv_auction_price;

    @BindView(R.id.tv_price_status)
    TextView tv_price_status;

    @BindView(R.id.tv_price_tips)
    TextView tv_price_tips;

    @BindView(R.id.cv_appraisal)
    AppraisalCardView cv_appraisal;

    @BindView(R.id.ll_price_info)
    LinearLayout ll_price_info;

    @BindView(R.id.rv_title_tab)
    RecyclerView rv_title_tab;

    @BindView(R.id.rl_similar_solds)
    RelativeLayout rl_similar_solds;

    @BindView(R.id.tv_similar_solds)
    TextView tv_similar_solds;

    /**
     * There is no single-argument constructor, so code that creates this view directly passes null
     * for attrs. Both constructors inflate at once, so the children exist as soon as the view is
     * built.
     */
    public OnePriceTopInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OnePriceTopInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates the layout given by a numeric id with this view as root, so its children become
        // this LinearLayout's content. ButterKnife.bind has to come after this, because the fields
        // are resolved against the inflated children.
        inflate(getContext(), 2131494655, this);
        ButterKnife.bind(this);
        // Title and price styling is applied once here, not on each setData call, so it holds
        // across repeated data updates.
        tv_auction_title.setBold(true);
        tv_auction_price.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    @SuppressLint("SetTextI18n")
    public void setData(@NonNull AuctionDetailModel auctionDetail) {
        try {
            // When the model or its item is missing, setData returns without changing anything, so
            // whatever an earlier call displayed stays.
            if (auctionDetail == null || auctionDetail.getItemVO() == null) {
                return;
            }
            // Posted so it runs after layout, when getMeasuredWidth returns a real width instead
            // of 0 on the first pass. If setData runs twice before that, both posts run in order
            // and the later model's tags end up shown.
            auction_service_top_view.post(new Runnable() {
                @Override
                public void run() {
                    auction_service_top_view.bindServiceTags(auctionDetail, auction_service_top_view.getMeasuredWidth(), true, auctionDetail.getAgentTraceInfo_());
                }
            });
            cv_appraisal.setData(auctionDetail);
            // The entry is shown only when the similar block, its sold part, a non-empty sold item
            // list and the online part all exist. For example, three sold items with no online
            // part keep it hidden. Nothing here sets it back to hidden, so once shown it stays
            // visible on later calls that fail this check.
            if (auctionDetail.getSimilar() != null && auctionDetail.getSimilar().getSimilarSold() != null && auctionDetail.getSimilar().getSimilarSold().getSimilarSoldItems() != null && auctionDetail.getSimilar().getSimilarSold().getSimilarSoldItems().size() > 0 && auctionDetail.getSimilar().getSimilarOnline() != null) {
                // A show event is reported on each setData call that passes the check, not once
                // per view. The click event uses the same label string.
                TrackUtil.get().report().uploadElementShow(rl_similar_solds, "标题旁边-相似品成交按钮", auctionDetail.getAgentTraceInfo_());
                rl_similar_solds.setVisibility(VISIBLE);
                // A blank module name is shown as an empty string instead of the raw value.
                tv_similar_solds.setText(ValueUtils.isEmptyText(auctionDetail.getSimilar().getSimilarSold().getModuleName()) ? "" : auctionDetail.getSimilar().getSimilarSold().getModuleName());
                // similarListener is read when the click happens, not when this listener is set,
                // so setSimilarInterface may be called before or after setData. With no listener
                // set, the click is only tracked.
                rl_similar_solds.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackUtil.get().report().uploadElementClick(v, "标题旁边-相似品成交按钮", auctionDetail.getAgentTraceInfo_());
                        if (similarListener != null) {
                            similarListener.onSimilarClick();
                        }
                    }
                });
            }

            // The icon height is 16dp, converted to pixels by ViewUtil.dpToPx.
            tv_auction_title.setIconImageHeight(ViewUtil.dpToPx(16.0F));
            tv_auction_title.setText(auctionDetail.getItemVO().getTitle());

            tv_auction_price.setText(auctionDetail.getItemVO().getPrice());
            // A new adapter is created on every call, but it is attached only when the tag list is
            // non-empty. With an empty list, the RecyclerView keeps its earlier adapter and
            // visibility.
            RecyclerArrayAdapter<ItemVOBean.DynamicViewTagsBean.ItemDetailTitleUpBean> adapter = new ViewTagsTitleUpAdapter(getContext());
            if (auctionDetail.getItemVO().getDynamicViewTags() != null
                    && auctionDetail.getItemVO().getDynamicViewTags().getIdlItemDetailTitleUpList() != null
                    && auctionDetail.getItemVO().getDynamicViewTags().getIdlItemDetailTitleUpList().size() > 0) {
                adapter.addAll(auctionDetail.getItemVO().getDynamicViewTags().getIdlItemDetailTitleUpList());
                rv_title_tab.setVisibility(VISIBLE);
                // A horizontal, non-reversed layout manager places the tags in list order along a
                // single row.
                rv_title_tab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                rv_title_tab.setAdapter(adapter);
            }
        } catch (Exception e) {
            // Because exceptions are swallowed, a failure in any step above, for example the
            // appraisal card's setData, leaves the later fields unset without crashing the page.
            e.printStackTrace();
        }

    }

    /**
     * Null until setSimilarInterface is called. A null value is allowed and is checked on each
     * click.
     */
    private SimilarClickListener similarListener;

    public void setSimilarInterface(SimilarClickListener listener) {
        similarListener = listener;
    }


    public interface SimilarClickListener {
        void onSimilarClick();
    }

    /**
     * Adapter for the title-up tags. Every item uses the same holder, so OnCreateViewHolder
     * ignores viewType.
     */
    public static class ViewTagsTitleUpAdapter extends BaseRecyclerArrayAdapter<ItemVOBean.DynamicViewTagsBean.ItemDetailTitleUpBean> {

        public ViewTagsTitleUpAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new TitleUpViewHolder(parent);
        }

        private static class TitleUpViewHolder extends BaseViewHolder<ItemVOBean.DynamicViewTagsBean.ItemDetailTitleUpBean> {
            private final WwdzCommonTagView tagView;

            public TitleUpViewHolder(ViewGroup parent) {
                // Inflates the item layout given by a numeric id into parent, then looks up the
                // tag view once and keeps it for later rebinds.
                super(parent, 2131493631);
                tagView = $(R.id.common_tag_view);
            }

            @Override
            public void setData(ItemVOBean.DynamicViewTagsBean.ItemDetailTitleUpBean item) {
                super.setData(item);
                // A fresh tag model is built from the item's six display fields on every bind, so
                // no model state carries over between items when a holder is recycled.
                WwdzCommonTagView.CommonTagModel tagModel = new WwdzCommonTagView.CommonTagModel();
                tagModel.setBorderColor(item.getBorderColor());
                tagModel.setContent(item.getContent());
                tagModel.setTextColor(item.getTextColor());
                tagModel.setAdaptType(item.getAdaptType());
                tagModel.setIconUrl(item.getIconUrl());
                tagModel.setBackgroundColor(item.getBackgroundColor());
                tagView.setData(tagModel);
                // The listener is replaced on each bind so that a tap uses the current item's URL.
                // With an empty jump URL, the tap does nothing.
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ValueUtils.isNotEmptyText(item.getJumpUrl())){
                            SchemeUtil.openUrl(v.getContext(), item.getJumpUrl());
                        }
                    }
                });
            }
        }
    }
}
