/*
 * Implements the VIP variant of the auction detail title bar, with transparent and gray rows, a
 * search box whose hint comes from config, favourite and footprint buttons and a more button. Taps
 * go through onViewClicked, which reports to tracking with the inherited agentTraceInfo, then
 * forwards to the inherited optionListener or opens search. setData can store a buyer jump URL.
 * Once one is stored, the more button opens an OptionPopupWindow whose first option shares and
 * whose second opens that URL. Without one, the more button shares directly.
 */
package com.torbenia.wwdz.ui.item.auction.view.title;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.order.view.OptionPopupWindow;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.view.RoundedCornerLayout;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

/**
 * @Description: 拍卖详情-顶部按钮
 */
public class AuctionTitleBarVIP extends BaseAuctionTitleBar implements OptionPopupWindow.OptionClickListener {

    public AuctionTitleBarVIP(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AuctionTitleBarVIP(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @BindView(R.id.ll_title_transparent_vip)
    LinearLayout ll_title_transparent;
    @BindView(R.id.status_height_transparent_vip)
    View status_height_transparent;
    @BindView(R.id.ll_title_gray_vip)
    LinearLayout ll_title_gray;
    @BindView(R.id.status_height_gray_vip)
    View status_height_gray;
    @BindView(R.id.layout_search)
    RoundedCornerLayout layout_search;
    @BindView(R.id.text_search_hint)
    TextView text_search_hint;
    @BindView(R.id.iv_channel_black_vip)
    ImageView iv_channel_black_vip;
    @BindView(R.id.iv_channel_white_vip)
    ImageView iv_channel_white_vip;
    @BindView(R.id.tv_detail_ingot_black)
    ImageView tv_detail_ingot_black;
    @BindView(R.id.iv_footprint_white_vip)
    ImageView iv_footprint_white_vip;
    @BindView(R.id.tv_detail_ingot_white)
    ImageView tv_detail_ingot_white;
    @BindView(R.id.iv_detail_ingot_golden)
    WwdzLottieAnimationView iv_detail_ingot_golden;
    @BindView(R.id.fl_footprint_black_vip)
    FrameLayout fl_footprint_black_vip;
    @BindView(R.id.iv_more_white_vip)
    ImageView iv_more_white_vip;
    @BindView(R.id.iv_more_black_vip)
    ImageView iv_more_black_vip;

    /**
     * Null until setData sees a buyer with a non-empty jump URL, and never cleared, so a later
     * model without a buyer keeps the earlier value. It decides how the more button behaves and is
     * the URL that onOptionTwo opens.
     */
    private String buyerJumpUrl;

    /**
     * The initial alphas show only the transparent row. The search hint is read from config with a
     * default, and the text shown later becomes the keyword passed to search.
     */
    public void init() {
        inflate(getContext(), R.layout.view_auction_title_bar_vip, this);
        ButterKnife.bind(this);
        ViewUtil.setViewHeightToStatusBar(status_height_transparent);
        ViewUtil.setViewHeightToStatusBar(status_height_gray);
        ll_title_transparent.setAlpha(1);
        ll_title_gray.setAlpha(0);
        String confHint = WwdzConfigHelper.getConfig("auctionDetail_searchKeyword_4.0.8", "搜索宝贝");
        text_search_hint.setText(confHint);
    }

    @OnClick({R.id.fl_back_black_vip, R.id.tv_footprint_black_vip, R.id.iv_more_black_vip, R.id.layout_search, R.id.iv_channel_black_vip, R.id.iv_more_white_vip})
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_back_black_vip:
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
                break;
            case R.id.layout_search:
                // 跳转搜索页面
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("搜索栏区域");
                trackViewData.setContent("商品-导航栏-搜索");
                trackViewData.setAgentTraceInfo_(agentTraceInfo);
                TrackUtil.get().report().uploadElementClick(view, trackViewData);
                // Search uses the hint currently shown as its keyword, together with the fixed
                // argument "22".
                WWDZRouterJump.toSearch(getContext(), "22", text_search_hint.getText().toString());
                break;
            case R.id.tv_footprint_black_vip:
                TrackUtil.get().report().uploadElementClick(view, "顶部-足迹", agentTraceInfo);
                if (optionListener != null) {
                    optionListener.onFootprintClick();
                }
                break;
            case R.id.iv_more_black_vip:
            // Both more buttons share one path, and the popup is always anchored to the black
            // icon.
            case R.id.iv_more_white_vip:
                if (ValueUtils.isNotEmptyText(buyerJumpUrl)) {
                    TrackUtil.get().report().uploadElementClick(view, "顶部-更多", agentTraceInfo);
                    PopupWindow window = new OptionPopupWindow(getContext(), AuctionTitleBarVIP.this);
                    if (!window.isShowing()) {
                        window.showAsDropDown(iv_more_black_vip);
                    }
                } else {
                    // Without a buyer URL, the popup is skipped and the tap is handled as share,
                    // which records a share event.
                    onOptionOne(view);
                }
                break;
            case R.id.iv_channel_black_vip:
                TrackUtil.get().report().uploadElementClick(view, "顶部-收藏", agentTraceInfo);
                // onFavoriteClick defaults to a no-op, so listeners that don't override it ignore
                // this tap.
                if (optionListener != null) {
                    optionListener.onFavoriteClick();
                }
                break;
            default:
                break;
        }
    }

    //设置是否有购买方数据
    public void setData(@NonNull AuctionDetailModel itemDetailModel) {
        // Only a buyer with a non-empty jump URL changes anything: it stores the URL and swaps
        // both more icons. Otherwise the state is left as it was, and exceptions are printed and
        // swallowed.
        try {
            if (itemDetailModel != null
                    && itemDetailModel.getBuyer() != null
                    && !ValueUtils.isEmptyText(itemDetailModel.getBuyer().getJumpUrl())) {
                buyerJumpUrl = itemDetailModel.getBuyer().getJumpUrl();
                iv_more_white_vip.setImageResource(R.drawable.ic_more_new_white);
                iv_more_black_vip.setImageResource(R.drawable.ic_more_new_black);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the black and white favourite icons together so both rows agree.
     */
    public void setFavedView(boolean faved){
        if(faved){
            iv_channel_black_vip.setImageDrawable(ViewUtil.getDrawableById(R.drawable.auction_faved_raisedv1_black));
            iv_channel_white_vip.setImageDrawable(ViewUtil.getDrawableById(R.drawable.auction_faved_raisedv1_white));
        }else{
            iv_channel_black_vip.setImageDrawable(ViewUtil.getDrawableById(R.drawable.auction_fav_raisedv1_black));
            iv_channel_white_vip.setImageDrawable(ViewUtil.getDrawableById(R.drawable.auction_fav_raisedv1_white));
        }
    }

    /**
     * Serves both the popup's first option and the direct share fallback. The event is reported
     * even when no listener is set.
     */
    @Override
    public void onOptionOne(View v) {//分享
        TrackUtil.get().report().uploadElementClick(v, "顶部-分享", agentTraceInfo);
        if (optionListener != null) {
            optionListener.onShareClick();
        }
    }

    /**
     * Reached from the popup, which is offered only once buyerJumpUrl is non-empty.
     */
    @Override
    public void onOptionTwo(View v) {//举报
        TrackUtil.get().report().uploadElementClick(v, "顶部-举报", agentTraceInfo);
        SchemeUtil.openUrl(getContext(), buyerJumpUrl);
    }

}
