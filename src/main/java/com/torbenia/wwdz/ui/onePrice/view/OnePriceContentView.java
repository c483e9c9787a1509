/*
 * Fills the content block of a fixed-price detail page from an AuctionDetailModel: a guarantee
 * notice row, service labels, a coupon row and a parameters entry. setData decides visibility
 * section by section and stores the detail, which the click handler and updateServiceGuarantee
 * later read without null checks, so it must run before either. updateServiceGuarantee relies on
 * setData first deciding whether the notice row ll_view_margin is visible, because that choice
 * places the service labels either inside the notice row or in their own container. Taps open the
 * guarantee, parameter or coupon dialogs with data from the stored detail.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionDetailCouponDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionServiceGuaranteeDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.ui.onePrice.OnePriceParameterDialog;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import com.torbenia.wwdz.R;

/**
 * 一口价详情页面 内容信息（服务保障，参数，优惠券等）
 */
public class OnePriceContentView extends LinearLayout {
    @BindView(R.id.multi_label_view)
    MultiLineLabelView multi_label_view;
    @BindView(R.id.rl_service_guarantee)
    RelativeLayout rl_service_guarantee;
    @BindView(R.id.iv_icon_margin)
    ImageView iv_icon_margin;
    @BindView(R.id.tv_content_margin)
    TextView tv_content_margin;
    @BindView(R.id.ll_view_margin)
    LinearLayout ll_view_margin;
    @BindView(R.id.ll_parameter_click)
    LinearLayout ll_parameter_click;
    @BindView(R.id.tv_parameter_name)
    TextView tv_parameter_name;
    @BindView(R.id.tv_sku_name)
    TextView tv_sku_name;
    @BindView(R.id.item_container_service)
    RelativeLayout item_container_service;
    @BindView(R.id.multi_line_label_view_service)
    MultiLineLabelView multi_line_label_view_service;
    @BindView(R.id.item_container_voucher)
    RelativeLayout item_container_voucher;
    @BindView(R.id.multi_line_label_view_voucher)
    MultiLineLabelView multi_line_label_view_voucher;
    @BindView(R.id.view_divider_1)
    View view_divider_1;
    @BindView(R.id.view_divider_2)
    View view_divider_2;
    @BindView(R.id.view_divider_3)
    View view_divider_3;

    private AuctionDetailModel auctionDetail;

    public OnePriceContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OnePriceContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from both constructors so the bound views exist before setData runs.
     */
    public void initView() {
        LinearLayout.inflate(getContext(), 2131494650, this);
        ButterKnife.bind(this);
    }

    /**
     * 更新服务保障
     */
    public void updateServiceGuarantee() {
        // Runs only when a service guarantee with at least one item exists; each item contributes
        // its content text as one label.
        if (auctionDetail.getItemVO().getServiceGuarantee() != null && ValueUtils.isNotEmptyCollection(auctionDetail.getItemVO().getServiceGuarantee().getServiceItemModels())) {
            ViewUtils.setVisible(rl_service_guarantee, true);
            List<String> serverList = new ArrayList<>();
            for (int i = 0; i < auctionDetail.getItemVO().getServiceGuarantee().getServiceItemModels().size(); i++) {
                serverList.add(auctionDetail.getItemVO().getServiceGuarantee().getServiceItemModels().get(i).getContent());
            }
            if (ViewUtils.isVisible(ll_view_margin)) {
                //保障说明可见时，标签在服务保障栏内展示，否则单独一行展示
                ViewUtils.setVisible(multi_label_view, true);
                ViewUtils.setVisible(rl_service_guarantee, true);
                multi_label_view.setLabelTexts(serverList, 12.0F, Color.parseColor("#646A7D"));
            } else {
                // In the separate-row case the notice row is hidden as well, leaving only the
                // stand-alone label container.
                ViewUtils.setVisible(multi_label_view, false);
                ViewUtils.setVisible(rl_service_guarantee, false);
                ViewUtils.setVisible(item_container_service, true);
                multi_line_label_view_service.setLabelTexts(serverList, 12.0F, Color.parseColor("#646A7D"));
            }
        } else {
            // No services: all three label areas are hidden.
            ViewUtils.setVisible(rl_service_guarantee, false);
            ViewUtils.setVisible(item_container_service, false);
            ViewUtils.setVisible(multi_label_view, false);
        }
    }

    /**
     * Only two cases open a dialog: the guarantee row and one raw id open the guarantee dialog,
     * and the parameter row opens the parameter dialog. Every other id falls through with no
     * action.
     */
    @OnClick({2131299392, R.id.rl_service_guarantee, R.id.item_container_voucher, R.id.ll_parameter_click, R.id.item_container_service})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_service_guarantee:
            case 2131297705:
                // Without dynamic tags there is nothing to show, so the tap is ignored.
                if (auctionDetail.getItemVO().getDynamicViewTags() == null) {
                    return;
                }
                AuctionServiceGuaranteeDialog newInstance = AuctionServiceGuaranteeDialog.getInstance();
                // Shown first, then given the specify and base-service detail lists from the
                // dynamic tags.
                newInstance.show(this.getContext());
                newInstance.setData(auctionDetail.getItemVO().getDynamicViewTags().getIdlItemDetailScSpecifyDetailList(), auctionDetail.getItemVO().getDynamicViewTags().getIdlItemDetailscBaseSrvDetailList());
                break;
            case R.id.ll_parameter_click:
                OnePriceParameterDialog.getInstance(auctionDetail.getItemVO()).show(this.getContext());
                break;
            default:
                break;
        }
    }

    public void setData(@NonNull AuctionDetailModel auctionDetail) {
        this.auctionDetail = auctionDetail;
        // A null detail hides the whole view and nothing else is updated.
        if (auctionDetail == null) {
            setVisibility(GONE);
            return;
        }
        // Without item data only the guarantee row is hidden; the view's own visibility is left
        // unchanged.
        if (auctionDetail.getItemVO() == null) {
            ViewUtils.setVisible(rl_service_guarantee, false);
        } else {
            setVisibility(VISIBLE);
            // The notice row uses just the first entry of the specify list: its icon, loaded with
            // no placeholder or error image, and its content text.
            if (auctionDetail.getItemVO().getDynamicViewTags() != null && ValueUtils.isNotEmptyCollection(auctionDetail.getItemVO().getDynamicViewTags().getIdlItemDetailScSpecifyList())) {
                ViewUtils.setVisible(rl_service_guarantee, true);
                ViewUtils.setVisible(ll_view_margin, true);
                ItemVOBean.DynamicViewTagsBean.IdlItemDetailScSpecifyBean bean = auctionDetail.getItemVO().getDynamicViewTags().getIdlItemDetailScSpecifyList().get(0);
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(this.getContext(), bean.getIconUrl());
                builder.clearPlaceholderAndError();
                ImageLoader.load(builder.build(), iv_icon_margin);
                tv_content_margin.setText(bean.getContent());
            } else {
                ViewUtils.setVisible(ll_view_margin, false);
            }
            // Called after ll_view_margin's visibility has been set, because
            // updateServiceGuarantee branches on it.
            updateServiceGuarantee();
        }
        // The coupon row appears when the activity has at least one best coupon. Its exposure is
        // reported on each setData call, and every tap reports a click before opening the coupon
        // dialog for this detail.
        if (auctionDetail.getActivity() != null && !ValueUtils.isEmptyCollection(auctionDetail.getActivity().getBestTwoCoupons())) {
            setVisibility(VISIBLE);
            ViewUtils.setVisible(item_container_voucher, true);
            ViewUtils.setVisible(view_divider_2, true);
            item_container_voucher.setVisibility(VISIBLE);
            //上报领券入口的曝光
            TrackUtil.get().report().uploadElementShow(item_container_voucher, "领券", auctionDetail.getAgentTraceInfo_());
            // Copied element by element into a new list before being handed to the label view.
            List<String> voucherList = new ArrayList<>();
            for (int i = 0; i < auctionDetail.getActivity().getBestTwoCoupons().size(); i++) {
                voucherList.add(auctionDetail.getActivity().getBestTwoCoupons().get(i));
            }
            multi_line_label_view_voucher.setBestTwoCoupons(voucherList);
            item_container_voucher.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //上报领券
                    TrackUtil.get().report().uploadElementClick(item_container_voucher, "领券", auctionDetail.getAgentTraceInfo_());
                    AuctionDetailCouponDialog. getInstance().setDetailModel(auctionDetail).show(getContext());
                }
            });
        } else {
            ViewUtils.setVisible(item_container_voucher, false);
            ViewUtils.setVisible(view_divider_2, false);
        }
    }

}
