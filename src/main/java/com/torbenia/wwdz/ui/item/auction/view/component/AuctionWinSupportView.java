/*
 * A LinearLayout row for an auction detail page that shows service tags, a coupon entry, a report
 * link, a "围观" toggle and the auction start time. setData reads an AuctionDetailPageModel, shows
 * or hides each part and wires click listeners that capture that model. The toggle flips the
 * buyer's faved flag inside the model, repaints through setLike, and calls requestLike only when
 * setItemId has given this view a non-empty id. Every step of setData runs inside one try block,
 * so an exception stops the remaining steps and is only printed.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionDetailCouponDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.view.ServiceRowView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.banner.SingleBannerView;
import com.torbenia.wwdz.view.base.timer.TimeFormatter;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionWinSupportView extends LinearLayout {
    @BindView(R.id.ll_see_click)
    LinearLayout ll_see_click;
    @BindView(R.id.iv_see_click)
    ImageView iv_see_click;
    @BindView(R.id.tv_see_click)
    TextView tv_see_click;
    @BindView(R.id.tv_hot_click)
    TextView tv_hot_click;
    @BindView(R.id.tv_auction_time)
    TextView tv_auction_time;
    @BindView(R.id.iv_hot_click)
    ImageView iv_hot_click;
    @BindView(R.id.auction_service_top_view)
    ServiceRowView auction_service_top_view;
    @BindView(R.id.ll_vouchers_click)
    LinearLayout ll_vouchers_click;
    @BindView(R.id.sbv_seller_promise)
    SingleBannerView sbv_seller_promise;
    @BindView(R.id.multi_line_label_view_card)
    MultiLineLabelView multi_line_label_view_card;
    @BindView(R.id.tv_report_click)
    TextView tv_report_click;
    // 商品id
    private String itemId;

    public AuctionWinSupportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionWinSupportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating into this view must come before ButterKnife.bind, because binding looks up the ids
     * inside the inflated layout.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_auction_win_support, this);
        ButterKnife.bind(this);
        tv_auction_time.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    /**
     * 请求围观
     * type true 围观，false 取消围观
     */
    public void requestLike(boolean type) {
        // The toast reflects the state just requested, not the server reply; a failure only adds
        // an error toast and leaves the local state as already toggled.
        ToastUtil.showToastMessage(type ? "已围观" : "取消围观");
        // The request body carries two keys: "itemId", which is null if setItemId was never
        // called, and "like", true to watch and false to cancel.
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("like", type);

        WwdzNet.getInstance()
                .createService(ReportTypeService.class)
                .likeItem(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> result) {
                        ToastUtil.showErrorToast(errorType, result);
                    }

                    // Success needs no work here, because the caller has already updated the model
                    // and the icon before the request.
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> result) {
                    }
                });
    }

    public void setData(@NonNull AuctionDetailPageModel model) {
        try {
            // Posted so the tags are bound after layout, when getMeasuredWidth returns the row's
            // real width instead of zero.
            auction_service_top_view.post(new Runnable() {
                @Override
                public void run() {
                    // 服务标签
                    auction_service_top_view.bindServiceTags(model.getDetailModel(), auction_service_top_view.getMeasuredWidth(), true,model.getAgentTraceInfo_());
                }
            });
            // The seller promise banner is always hidden by this method.
            ViewUtils.setVisible(sbv_seller_promise, false);
            // The coupon row is shown only when the detail model, its activity and a non-empty
            // coupon list all exist; otherwise this method leaves its visibility as the layout set
            // it.
            if (model.getDetailModel() != null && ValueUtils.isNotEmptyObject(model.getDetailModel().getActivity())
                    && ValueUtils.isNotEmptyCollection(model.getDetailModel().getActivity().getBestTwoCoupons())) {
                ViewUtils.setVisible(ll_vouchers_click, true);
                TrackUtil.get().report().uploadElementShow(ll_vouchers_click, "领券", model.getAgentTraceInfo_());
                // Copies the coupon strings into a new list in the same order before passing them
                // to the label view.
                List<String> couponContents = new ArrayList<>();
                for (int i = 0; i < model.getDetailModel().getActivity().getBestTwoCoupons().size(); i++) {
                    couponContents.add(model.getDetailModel().getActivity().getBestTwoCoupons().get(i));
                }
                multi_line_label_view_card.setBestTwoCoupons(couponContents);
                ll_vouchers_click.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackUtil.get().report().uploadElementClick(ll_vouchers_click, "领券", model.getAgentTraceInfo_());
                        // Opens the coupon dialog through its shared instance, handing it the full
                        // detail model.
                        AuctionDetailCouponDialog.getInstance().setDetailModel(model.getDetailModel()).show(getContext());
                    }
                });
            }
            // 举报与围观
            if (model.getDetailModel() != null && ValueUtils.isNotEmptyObject(model.getDetailModel().getBuyer())) {
                // The report link appears only when the buyer block carries a non-empty jump URL;
                // tapping it opens that URL only after the login check passes.
                if (ValueUtils.isNotEmptyText(model.getDetailModel().getBuyer().getJumpUrl())) {
                    ViewUtils.setVisible(tv_report_click, true);
                    tv_report_click.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TrackUtil.get().report().uploadElementClick(v, "顶部-举报", model.getAgentTraceInfo_());
                            if (AccountUtil.checkLogin()) {
                                SchemeUtil.openUrl(getContext(), model.getDetailModel().getBuyer().getJumpUrl());
                            }
                        }
                    });
                }
                // Paints the initial state from the model before any click.
                setLike(model.getDetailModel().getBuyer().isFaved());
                ll_see_click.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AccountUtil.checkLogin()) {
                            // The model flag is flipped first so setLike and requestLike both read
                            // the new value: faved false becomes true, the icon turns red and
                            // requestLike(true) is sent.
                            model.getDetailModel().getBuyer().setFaved(!model.getDetailModel().getBuyer().isFaved());
                            setLike(model.getDetailModel().getBuyer().isFaved());
                            // Without an item VO or a set itemId the toggle changes only the model
                            // and the icon, and no request is made.
                            if (model.getDetailModel().getItemVO() != null && ValueUtils.isNotEmptyText(itemId)) {
                                requestLike(model.getDetailModel().getBuyer().isFaved());
                            }
                        }
                    }
                });
            }
            // 拍卖时间
            if (model.getDetailModel() != null && model.getDetailModel().getItemVO() != null
                    && ValueUtils.isNotEmptyObject(model.getDetailModel().getItemVO().getOnlineTime())) {
                tv_auction_time.setText(TimeFormatter.formatDateTime(model.getDetailModel().getItemVO().getOnlineTime()));
                // This call replaces the text set on the line above; onlineTime is in seconds, so
                // it is multiplied by 1000 to get milliseconds (1,000 s becomes 1,000,000 ms) and
                // shown as "MM月dd日 HH:mm".
                tv_auction_time.setText(WwdzDateUtils.formatMillis(model.getDetailModel().getItemVO().getOnlineTime() * 1000L, "MM月dd日 HH:mm"));
            }
            // Both hot-click views are always hidden by setData.
            ViewUtils.setVisible(tv_hot_click, false);
            ViewUtils.setVisible(iv_hot_click, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before the user taps the toggle for the tap to reach the server.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setLike(boolean isLike) {
        if (isLike) {
            tv_see_click.setTextColor(Color.parseColor("#CF142B"));
            iv_see_click.setBackground(getResources().getDrawable(R.drawable.win_icon_auction_like_selected));
        } else {
            tv_see_click.setTextColor(Color.parseColor("#646A7D"));
            iv_see_click.setBackground(getResources().getDrawable(R.drawable.win_icon_auction_like_nomal));
        }
    }
}
