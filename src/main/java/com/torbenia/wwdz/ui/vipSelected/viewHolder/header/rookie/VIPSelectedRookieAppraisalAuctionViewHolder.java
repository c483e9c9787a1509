/*
 * Binds one appraisal-auction card in the rookie goods list and keeps its closing countdown
 * current. setData accepts only a VIPSelectedRookieAppraisalAuctionModel and sets the end margin.
 * It then restarts the CountdownHolder timer and fills the blurred image, price, bid count and
 * appraisal range before installing the tap handler. The timer callbacks act only when their id
 * matches the bound model's hashCode. Ticks pass through updateCountdown into countdownMinutes and
 * countdownSeconds, which refreshCountdownText formats into the label.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

public class VIPSelectedRookieAppraisalAuctionViewHolder extends CountdownHolder<VIPSelectedRookieBaseModel> {

    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;

    @BindView(R.id.iv_goods)
    ImageView ivGoods;

    @BindView(R.id.tv_appraisal)
    TextView tvAppraisal;

    @BindView(R.id.tv_appraisal_price)
    TextView tvAppraisalPrice;

    @BindView(R.id.tv_auction_count)
    TextView tvAuctionCount;

    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    @BindView(R.id.tv_goods_price_qi)
    TextView tvGoodsPriceQi;

    /**
     * The item bound last, null until one passes the type check; the timer callbacks compare their
     * id with its hashCode.
     */
    private VIPSelectedRookieBaseModel model;
    private long countdownMinutes = 0;
    private long countdownSeconds = 0;

    /**
     * Turns milliseconds left into whole seconds and keeps only the minute and second parts, so
     * 754000 ms is 754 s, giving 12 minutes 34 seconds. Negative input returns at once and leaves
     * the label as it was.
     */
    private void updateCountdown(Long unfinishTime) {
        if (unfinishTime < 0) return;
        long day = unfinishTime / 1000 / 86400;
        long hour = unfinishTime / 1000 % 86400 / 3600;
        long minute = unfinishTime / 1000 % 86400 % 3600 / 60;
        long second = unfinishTime / 1000 % 86400 % 3600 % 60;
        countdownMinutes = minute;
        countdownSeconds = second;
        refreshCountdownText();
    }

    public VIPSelectedRookieAppraisalAuctionViewHolder(RecyclerArrayAdapter<VIPSelectedRookieBaseModel> adapter, ViewGroup parent, int viewType) {
        super(adapter, parent, viewType);
        ButterKnife.bind(this, itemView);
    }

    public static VIPSelectedRookieAppraisalAuctionViewHolder createHolder(RecyclerArrayAdapter<VIPSelectedRookieBaseModel> adapter, ViewGroup parent) {
        return new VIPSelectedRookieAppraisalAuctionViewHolder(adapter, parent, R.layout.item_auction_appraisal);
    }

    /**
     * Zero-pads each part to two digits, so 3 minutes 7 seconds reads 剩余03分07秒 (time remaining);
     * any exception while setting the text is swallowed.
     */
    private void refreshCountdownText() {
        try {
            String second = (countdownSeconds < 10 ? "0" : "") + countdownSeconds;
            String minute = (countdownMinutes < 10 ? "0" : "") + countdownMinutes;
            tvCountDown.setText("剩余" + minute + "分" + second + "秒");
        } catch (Exception e) {

        }
    }

    /**
     * The base binding runs first, then views are left untouched for null or non-appraisal items.
     * All later steps share one try block, so an exception skips the rest of the binding and is
     * only printed.
     */
    @Override
    public void setData(VIPSelectedRookieBaseModel data) {
        super.setData(data);
        try {
            if (!ValueUtils.isNotEmptyObject(data)) {
                return;
            }
            if (!(data instanceof VIPSelectedRookieAppraisalAuctionModel)) return;
            // Holders are recycled, so the margin is set in both branches: 8 dp for the adapter's
            // last item, 0 for every other.
            if (getDataPosition() == listAdapter.getAllData().size() - 1) {
                ((RecyclerView.LayoutParams) clContainer.getLayoutParams()).rightMargin = ScreenUtils2.dpToPx(getContext(), 8.0f);
            } else {
                ((RecyclerView.LayoutParams) clContainer.getLayoutParams()).rightMargin = 0;
            }

            model = data;
            VIPSelectedRookieAppraisalAuctionModel rookieAppraisalAuctionModel = (VIPSelectedRookieAppraisalAuctionModel) data;

            // 拍卖
            cancelTimerTask(data);
            long lastTime = rookieAppraisalAuctionModel.getLast();
            long nowTime = rookieAppraisalAuctionModel.getNowTime();
            //一小时以内
            long diff = lastTime - nowTime;
            if (diff < 3600) {
                tvCountDown.setVisibility(View.VISIBLE);
                // When getTimeDiff is not positive, no timer starts and 已截拍 (auction closed) is
                // shown directly.
                if (rookieAppraisalAuctionModel.getTimeDiff() > 0) {
                    startTimerTask(model);
                } else {
                    tvCountDown.setText("已截拍");
                }
            } else {
                tvCountDown.setVisibility(View.GONE);
            }

            // The product image loads with a 4 dp blur and bypasses the memory cache.
            ImageLoader.RequestBuilder build = ImageLoader.RequestBuilder.fromContextUrl(getContext(), rookieAppraisalAuctionModel.getImage());
            build.setBlurRadius(ScreenUtils2.dpToPxInt(getContext(), 4));
            build.setSkipMemoryCache(true);
            ImageLoader.load(build.build(), ivGoods);

            tvGoodsPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
            tvAppraisalPrice.setTypeface(ViewUtil.getBrownRegularTypeface());

            // An empty sale price hides the price, tvGoodsPriceQi and the bid count together. With
            // a price, 5 bids show 已出价5次 (bid 5 times) and hide tvGoodsPriceQi, while 0 bids show
            // 暂无出价 (no bids yet) and show it.
            if (ValueUtils.isNotEmptyText(rookieAppraisalAuctionModel.getSalePrice())) {
                tvGoodsPrice.setText("¥" + rookieAppraisalAuctionModel.getSalePrice());
                tvGoodsPrice.setVisibility(View.VISIBLE);
                tvAuctionCount.setVisibility(View.VISIBLE);
                if (ValueUtils.isNotEmptyObject(rookieAppraisalAuctionModel.getAuctionCount()) && rookieAppraisalAuctionModel.getAuctionCount() > 0) {
                    tvGoodsPriceQi.setVisibility(View.GONE);
                    tvAuctionCount.setText("已出价" + rookieAppraisalAuctionModel.getAuctionCount() + "次");
                } else {
                    tvGoodsPriceQi.setVisibility(View.VISIBLE);
                    tvAuctionCount.setText("暂无出价");
                }
            } else {
                tvGoodsPrice.setVisibility(View.GONE);
                tvGoodsPriceQi.setVisibility(View.GONE);
                tvAuctionCount.setVisibility(View.GONE);
            }

            // The range needs the max price; min 100 and max 500 give ¥100～500, and a missing min
            // gives ¥0～500.
            if (ValueUtils.isNotEmptyText(rookieAppraisalAuctionModel.getMaxRecommendSalePrice())) {
                tvAppraisal.setVisibility(View.VISIBLE);
                tvAppraisalPrice.setVisibility(View.VISIBLE);
                if (ValueUtils.isNotEmptyText(rookieAppraisalAuctionModel.getMinRecommendSalePrice())) {
                    tvAppraisalPrice.setText("¥" +
                            rookieAppraisalAuctionModel.getMinRecommendSalePrice() + "～"
                            + rookieAppraisalAuctionModel.getMaxRecommendSalePrice());
                } else {
                    tvAppraisalPrice.setText("¥" +
                            "0" + "～"
                            + rookieAppraisalAuctionModel.getMaxRecommendSalePrice());
                }
            } else {
                tvAppraisal.setVisibility(View.GONE);
                tvAppraisalPrice.setVisibility(View.GONE);
            }

            // A tap opens itemCommonJumpUrl if set, else jumpUrl, else the auction detail route
            // for itemId and shopId. Either URL is opened through SchemeUtil only for a logged-in
            // user. Otherwise an EventMessage with code 8074 carrying that URL is posted.
            clContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ValueUtils.isNotEmptyText(data.getItemCommonJumpUrl())) {
                        if (AccountUtil.checkLogin()) {
                            SchemeUtil.openUrl(getContext(), data.getItemCommonJumpUrl());
                        } else {
                            EventBusUtils.postEvent(new EventMessage<>(8074, data.getItemCommonJumpUrl()));
                        }

                        return;
                    }

                    if (ValueUtils.isNotEmptyText(rookieAppraisalAuctionModel.getJumpUrl())) {
                        if (AccountUtil.checkLogin()) {
                            SchemeUtil.openUrl(getContext(), rookieAppraisalAuctionModel.getJumpUrl());
                        } else {
                            EventBusUtils.postEvent(new EventMessage<>(8074, rookieAppraisalAuctionModel.getJumpUrl()));
                        }
                        return;
                    } else {
                        // Decimal text of the long ids; a field missing from the JSON stays 0 and
                        // is passed as "0", with 0 as the route's third argument.
                        String itemId = String.valueOf(rookieAppraisalAuctionModel.getItemId());
                        String shopId = String.valueOf(rookieAppraisalAuctionModel.getShopId());
                        if (ValueUtils.isNotEmptyText(itemId) && ValueUtils.isNotEmptyText(shopId)) {
                            WWDZRouterJump.toAuctionDetail(v.getContext(), itemId, 0, shopId);
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows 已截拍 only when the finishing timer's id matches the bound item.
     */
    @Override
    public void onTimerFinish(String id) {
        if (model == null || !TextUtils.equals(id, model.hashCode() + "")) return;

        try {
            tvCountDown.setText("已截拍");
        } catch (Exception e) {

        }
    }

    /**
     * Same id filter as onTimerFinish; matching ticks hand their remaining milliseconds to
     * updateCountdown.
     */
    @Override
    public void onTimerTicks(String id, long millisInFuture) {
        if (model == null || !TextUtils.equals(id, model.hashCode() + "")) return;
        updateCountdown(millisInFuture);
    }
}
