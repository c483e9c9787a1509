/*
 * Binds one plain auction card in the rookie goods list and keeps its closing countdown current.
 * setData accepts only a VIPSelectedRookieAuctionModel, sets the end margin and restarts the
 * CountdownHolder timer when under an hour remains. It then fills the blurred image, price and bid
 * count and installs the tap handler. Timer callbacks act only when their id matches the bound
 * model's hashCode. Ticks flow through updateCountdown into countdownMinutes and countdownSeconds,
 * and refreshCountdownText formats those into the label.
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

public class VIPSelectedRookieAuctionViewHolder extends CountdownHolder<VIPSelectedRookieBaseModel> {

    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;

    @BindView(R.id.iv_goods)
    ImageView ivGoods;

    @BindView(R.id.tv_auction_count)
    TextView tvAuctionCount;

    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    @BindView(R.id.tv_goods_price_qi)
    TextView tvGoodsPriceQi;

    /**
     * The item bound last, null until one passes the type check; its hashCode is the id the timer
     * callbacks must carry.
     */
    private VIPSelectedRookieBaseModel model;
    private long countdownMinutes = 0;
    private long countdownSeconds = 0;

    /**
     * Converts milliseconds left into whole seconds and keeps the minute and second parts, so
     * 65000 ms is 65 s, or 1 minute 5 seconds. A negative value returns without changing the
     * label.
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

    public VIPSelectedRookieAuctionViewHolder(RecyclerArrayAdapter<VIPSelectedRookieBaseModel> adapter, ViewGroup parent, int viewType) {
        super(adapter, parent, viewType);
        ButterKnife.bind(this, itemView);
    }

    public static VIPSelectedRookieAuctionViewHolder createHolder(RecyclerArrayAdapter<VIPSelectedRookieBaseModel> adapter, ViewGroup parent) {
        return new VIPSelectedRookieAuctionViewHolder(adapter, parent, R.layout.item_auction_old);
    }

    /**
     * Pads single digits with a leading zero, so 1 minute 5 seconds reads 剩余01分05秒; exceptions
     * from setText are dropped.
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
     * The base binding always runs, and the rest stops for null or non-auction items. Any
     * exception inside the try aborts the remaining steps and is printed.
     */
    @Override
    public void setData(VIPSelectedRookieBaseModel data) {
        super.setData(data);
        try {
            if (!ValueUtils.isNotEmptyObject(data)) {
                return;
            }
            if (!(data instanceof VIPSelectedRookieAuctionModel)) return;
            // This is reset on every bind because holders are recycled; only the adapter's last
            // item gets an 8 dp right margin.
            if (getDataPosition() == listAdapter.getAllData().size() - 1) {
                ((RecyclerView.LayoutParams) clContainer.getLayoutParams()).rightMargin = ScreenUtils2.dpToPx(getContext(), 8.0f);
            } else {
                ((RecyclerView.LayoutParams) clContainer.getLayoutParams()).rightMargin = 0;
            }

            model = data;
            VIPSelectedRookieAuctionModel rookieAuctionModel = (VIPSelectedRookieAuctionModel) data;

            // 拍卖
            cancelTimerTask(data);
            long lastTime = rookieAuctionModel.getLast();
            long nowTime = rookieAuctionModel.getNowTime();
            //一小时以内
            long diff = lastTime - nowTime;
            // These are the values getDuration scales by 1000 into milliseconds, so 3600 is one
            // hour. At 3600 or more the label is hidden and no timer starts.
            if (diff < 3600) {
                tvCountDown.setVisibility(View.VISIBLE);
                if (rookieAuctionModel.getTimeDiff() > 0) {
                    startTimerTask(model);
                } else {
                    // When getTimeDiff is not positive, no timer starts and the closed text 已截拍 is
                    // shown directly.
                    tvCountDown.setText("已截拍");
                }
            } else {
                tvCountDown.setVisibility(View.GONE);
            }

            if (ValueUtils.isNotEmptyObject(rookieAuctionModel)) {
                ImageLoader.RequestBuilder build = ImageLoader.RequestBuilder.fromContextUrl(getContext(), rookieAuctionModel.getImage());
                build.setBlurRadius(ScreenUtils2.dpToPxInt(getContext(), 4));
                build.setSkipMemoryCache(true);
                ImageLoader.load(build.build(), ivGoods);
            }

            tvGoodsPrice.setTypeface(ViewUtil.getBrownRegularTypeface());

            // Without a sale price, the price, tvGoodsPriceQi and the bid count are all hidden.
            // With one, 5 bids show 已出价5次 and hide tvGoodsPriceQi, while 0 bids show 暂无出价 and show
            // it.
            if (ValueUtils.isNotEmptyText(rookieAuctionModel.getSalePrice())) {
                tvGoodsPrice.setText("¥" + rookieAuctionModel.getSalePrice());
                tvGoodsPrice.setVisibility(View.VISIBLE);
                tvAuctionCount.setVisibility(View.VISIBLE);
                if (ValueUtils.isNotEmptyObject(rookieAuctionModel.getAuctionCount()) && rookieAuctionModel.getAuctionCount() > 0) {
                    tvGoodsPriceQi.setVisibility(View.GONE);
                    tvAuctionCount.setText("已出价" + rookieAuctionModel.getAuctionCount() + "次");
                } else {
                    tvGoodsPriceQi.setVisibility(View.VISIBLE);
                    tvAuctionCount.setText("暂无出价");
                }
            } else {
                tvGoodsPrice.setVisibility(View.GONE);
                tvGoodsPriceQi.setVisibility(View.GONE);
                tvAuctionCount.setVisibility(View.GONE);
            }

            // A tap opens itemCommonJumpUrl if set, else jumpUrl, else the auction detail for
            // itemId and shopId. A URL is opened only for a logged-in user; otherwise an
            // EventMessage with code 8074 carrying it is posted.
            clContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ValueUtils.isNotEmptyText(rookieAuctionModel.getItemCommonJumpUrl())) {
                        if (AccountUtil.checkLogin()) {
                            SchemeUtil.openUrl(getContext(), rookieAuctionModel.getItemCommonJumpUrl());
                        } else {
                            EventBusUtils.postEvent(new EventMessage<>(8074, rookieAuctionModel.getItemCommonJumpUrl()));
                        }

                        return;
                    }

                    if (ValueUtils.isNotEmptyText(rookieAuctionModel.getJumpUrl())) {
                        if (AccountUtil.checkLogin()) {
                            SchemeUtil.openUrl(getContext(), rookieAuctionModel.getJumpUrl());
                        } else {
                            EventBusUtils.postEvent(new EventMessage<>(8074, rookieAuctionModel.getJumpUrl()));
                        }
                        return;
                    } else {
                        // String.valueOf of the long ids; a field missing from the JSON stays 0
                        // and is passed on as "0".
                        String itemId = String.valueOf(rookieAuctionModel.getItemId());
                        String shopId = String.valueOf(rookieAuctionModel.getShopId());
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
     * Shows 已截拍 only for the timer whose id matches the bound item.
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
     * Ticks for other items are ignored; matching ones redraw the label from millisInFuture.
     */
    @Override
    public void onTimerTicks(String id, long millisInFuture) {
        if (model == null || !TextUtils.equals(id, model.hashCode() + "")) return;
        updateCountdown(millisInFuture);
    }
}
