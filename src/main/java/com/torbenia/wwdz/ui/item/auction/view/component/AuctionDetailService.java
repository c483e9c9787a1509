/*
 * Fills a product-detail service panel from an AuctionDetailPageModel in up to four rows: a
 * specified service guarantee row, a platform guarantee row, a coupon row and a freight row.
 * setData settles the rows in that order, and later rows read the visibility of earlier ones. Both
 * the choice between the two guarantee rows and the divider above the coupon row depend on that
 * order. Tapping a row opens a matching dialog, and two of the rows also report a tracking event.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionDetailCouponDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionDetailServiceDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionServiceGuaranteeDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Both constructors inflate the layout through initView, and the bound views are usable only after
 * it has run.
 */
public class AuctionDetailService extends LinearLayout {
    @BindView(R.id.rl_service_guarantee)
    RelativeLayout rl_service_guarantee;
    @BindView(R.id.rl_view_freight)
    RelativeLayout rl_view_freight;
    @BindView(com.example.modelcommon.R.id.iv_icon)
    ImageView iv_icon;
    @BindView(com.example.modelcommon.R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.multi_label_view)
    MultiLineLabelView multi_label_view;
    @BindView(R.id.tv_ship_display_name)
    TextView tv_ship_display_name;
    @BindView(R.id.tv_ship_cost)
    TextView tv_ship_cost;

    @BindView(com.example.modelcommon.R.id.view_divider)
    View view_divider;
    @BindView(R.id.item_container)
    RelativeLayout item_container;

    @BindView(R.id.multi_line_label_view)
    MultiLineLabelView multi_line_label_view;

    @BindView(R.id.item_container_voucher)
    RelativeLayout item_container_voucher;

    @BindView(R.id.multi_line_label_view_voucher)
    MultiLineLabelView multi_line_label_view_voucher;

    /**
     * Holds the coupon dialog from the most recent voucher tap; it stays null until the first tap
     * and is replaced on each later tap.
     */
    public AuctionDetailCouponDialog couponDialog;

    public AuctionDetailService(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionDetailService(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The bind must follow the inflate, because the annotated fields are looked up among the
     * children just inflated into this view.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_auction_detail_service, this);
        ButterKnife.bind(this);
        tv_content.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    /**
     * setData never hides this outer layout, it only shows it when a row has data, so when no row
     * applies the component keeps whatever visibility it already had.
     */
    public void setData(@NonNull AuctionDetailPageModel pageModel) {
        AuctionDetailModel detailModel = pageModel.getDetailModel();
        if (detailModel != null && detailModel.getItemVO() != null
                && detailModel.getItemVO().getDynamicViewTags() != null) {
            List<ItemVOBean.DynamicViewTagsBean.IdlItemDetailScSpecifyBean> scSpecifyList
                    = detailModel.getItemVO().getDynamicViewTags().getIdlItemDetailScSpecifyList();

            // A non-empty specify list is required because the row below shows its first entry.
            if (!ValueUtils.isEmptyCollection(scSpecifyList)) {
                setVisibility(VISIBLE);
                rl_service_guarantee.setVisibility(VISIBLE);

                // 服务保障
                ItemVOBean.DynamicViewTagsBean.IdlItemDetailScSpecifyBean specifyBean
                        = detailModel.getItemVO().getDynamicViewTags().getIdlItemDetailScSpecifyList().get(0);
                ImageLoader.RequestBuilder mRequestBuilder = ImageLoader.RequestBuilder.fromContextUrl(
                        getContext(), specifyBean.getIconUrl());
                mRequestBuilder.clearPlaceholderAndError();
                ImageLoader.load(mRequestBuilder.build(), iv_icon);
                tv_content.setText(specifyBean.getContent());
                // One label per service guarantee item, in list order and unfiltered; if the
                // guarantee or its item list is null, the label view gets an empty list.
                List<String> scTitles = new ArrayList<>();
                if (detailModel.getItemVO().getServiceGuarantee() != null
                        && detailModel.getItemVO().getServiceGuarantee().getServiceItemModels() != null) {
                    for (int i = 0; i < detailModel.getItemVO().getServiceGuarantee().getServiceItemModels().size(); i++) {
                        String content = detailModel.getItemVO().getServiceGuarantee().
                                getServiceItemModels().get(i).getContent();
                        scTitles.add(content);
                    }
                }
                multi_label_view.setLabelTexts(scTitles, 12f, Color.parseColor("#646A7D"));

                // The listener reads detailModel when tapped. If either the specify detail list or
                // the base service detail list is null, the tap does nothing; otherwise the dialog
                // is shown first and then given both lists.
                rl_service_guarantee.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (detailModel.getItemVO().getDynamicViewTags().getIdlItemDetailScSpecifyDetailList()
                                == null || detailModel.getItemVO().getDynamicViewTags()
                                .getIdlItemDetailscBaseSrvDetailList() == null) {
                            return;
                        }
                        AuctionServiceGuaranteeDialog mServiceGuaranteeDialog = AuctionServiceGuaranteeDialog
                                .getInstance();
                        mServiceGuaranteeDialog.show(getContext());
                        mServiceGuaranteeDialog.setData(detailModel.getItemVO().getDynamicViewTags()
                                .getIdlItemDetailScSpecifyDetailList(), detailModel.getItemVO().getDynamicViewTags()
                                .getIdlItemDetailscBaseSrvDetailList());
                    }
                });
            } else {
                rl_service_guarantee.setVisibility(GONE);
            }

        } else {
            rl_service_guarantee.setVisibility(GONE);
        }

        if (detailModel != null && detailModel.getItemVO() != null && detailModel.getItemVO()
                .getServiceGuarantee() != null
                && !ValueUtils.isEmptyCollection(detailModel.getItemVO()
                .getServiceGuarantee().getServiceItemModels())) {
            // The platform guarantee row is set up only when ViewUtils reports the specify row as
            // not shown, so it acts as an alternative to that row rather than an addition.
            if (!ViewUtils.isShown(rl_service_guarantee)) {
                setVisibility(VISIBLE);
                // 平台保障
                item_container.setVisibility(VISIBLE);
                // Tracking is wrapped so that a failure while building or reporting the exposure
                // event cannot stop the rest of the panel from binding; an empty service title is
                // reported as the default content text.
                try {
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setButtonName("平台保障");
                    String title = detailModel.getItemVO().getServiceGuarantee().getServiceTitle();
                    trackViewData.setContent(TextUtils.isEmpty(title) ? "服务保障" : title);
                    trackViewData.setAgentTraceInfo_(pageModel.getAgentTraceInfo_());
                    TrackUtil.get().report().uploadElementShow(item_container, trackViewData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The outer check guarantees this list is non-empty; each item's content becomes
                // one entry, so three items give three entries.
                List<String> scTitles = new ArrayList<>();
                for (int i = 0; i < detailModel.getItemVO().getServiceGuarantee().getServiceItemModels().size(); i++) {
                    String content = detailModel.getItemVO().getServiceGuarantee().
                            getServiceItemModels().get(i).getContent();
                    scTitles.add(content);
                }
                multi_line_label_view.setAuctionServices(scTitles);
                item_container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rapid repeat taps are dropped before tracking, so a filtered tap reports
                        // nothing and opens no dialog.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        try {
                            TrackViewData trackViewData = new TrackViewData();
                            trackViewData.setButtonName("平台保障");
                            String title = detailModel.getItemVO().getServiceGuarantee().getServiceTitle();
                            trackViewData.setContent(TextUtils.isEmpty(title) ? "服务保障" : title);
                            trackViewData.setAgentTraceInfo_(pageModel.getAgentTraceInfo_());
                            TrackUtil.get().report().uploadElementClick(view, trackViewData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        List<ItemVOBean.ServiceGuaranteeBean.ServiceItemModelsBean> itemModels = detailModel
                                .getItemVO().getServiceGuarantee().getServiceItemModels();
                        // The list is read from the model again when tapped rather than captured
                        // at bind time, so it is checked again here.
                        if (ValueUtils.isNotEmptyCollection(itemModels)) {
                            AuctionDetailServiceDialog.getInstance(itemModels).show(getContext());
                        }
                    }
                });
            } else {
                item_container.setVisibility(GONE);
            }
        } else {
            item_container.setVisibility(GONE);
        }

        //优惠券显示
        if (detailModel != null && detailModel.getActivity() != null
                && !ValueUtils.isEmptyCollection(detailModel.getActivity().getBestTwoCoupons())) {
            setVisibility(VISIBLE);
            // This runs after both guarantee rows have their final visibility; the divider shows
            // only if at least one of them is shown, so moving it above the guarantee blocks would
            // read stale state.
            view_divider.setVisibility(ViewUtils.isShown(item_container)||ViewUtils.isShown(rl_service_guarantee)?
                    VISIBLE:GONE);

            item_container_voucher.setVisibility(VISIBLE);
            // Exposure is reported on every setData call that has coupons, so binding the same
            // data again reports again.
            TrackUtil.get().report().uploadElementShow(item_container_voucher,"领券", pageModel.getAgentTraceInfo_());
            List<String> couList = new ArrayList<>();
            for (int i = 0; i < detailModel.getActivity().getBestTwoCoupons().size(); i++) {
                String content = detailModel.getActivity().getBestTwoCoupons().get(i);
                couList.add(content);
            }
            // Each coupon string is passed on in list order to the voucher label view.
            multi_line_label_view_voucher.setBestTwoCoupons(couList);
            item_container_voucher.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackUtil.get().report().uploadElementClick(item_container_voucher,"领券", pageModel.getAgentTraceInfo_());
                    // A dialog instance is fetched on each tap and given the whole detail model;
                    // the result of setDetailModel is cast to WwdzBaseDialog so that show can be
                    // called on it.
                    couponDialog = AuctionDetailCouponDialog.getInstance();
                    ((WwdzBaseDialog) couponDialog.setDetailModel(detailModel)).show(getContext());
                }
            });
        } else {
            item_container_voucher.setVisibility(GONE);
        }

        // Freight is handled last and apart from the other rows; it runs even when detailModel is
        // null, which hides the freight row.
        setShipTemplateInfo(detailModel);
    }

    /**
     * Public, so the freight row can be refreshed on its own. A null model or missing ship
     * template hides the row and returns early, leaving the earlier texts in place.
     */
    public void setShipTemplateInfo(AuctionDetailModel detailModel) {
        if (detailModel == null || detailModel.getShipTemplateInfoVO() == null) {
            ViewUtils.setVisible(rl_view_freight, false);
            return;
        } else {
            ViewUtils.setVisible(rl_view_freight, true);
        }
        tv_ship_cost.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_ship_display_name.setText(detailModel.getShipTemplateInfoVO().getShipDisplayName());
        // When ValueUtils does not accept the cost as non-empty text, an empty string is shown
        // instead, while the display name is set as given.
        tv_ship_cost.setText(ValueUtils.isNotEmptyText(detailModel.getShipTemplateInfoVO().getShipCost())
                ? detailModel.getShipTemplateInfoVO().getShipCost() : "");
    }
}
