/*
 * Binds a live-auction goods card in the rookie row. setData sets the first and last margins by
 * adapter position, decides whether to show a minute-and-second countdown, loads a blurred image,
 * fills the price and wires a three-way click. Countdown callbacks from CountdownHolder arrive
 * with a tag, and only a tag equal to the bound model's hashCode as a string changes the text, so
 * a recycled holder ignores timers of items it no longer shows. Each tick splits the remaining
 * milliseconds into minutes and seconds, keeps them in fields and then formats them.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

import java.util.Map;

public class VIPSelectedRookieLiveGoodsViewHolder extends CountdownHolder<VIPSelectedRookieBaseModel> {

    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;

    @BindView(R.id.iv_goods)
    ImageView ivGoods;

    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    @BindView(R.id.tv_goods_price_qi)
    TextView tvGoodsPriceQi;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    private long minutes = 0L, seconds = 0L;

    /**
     * The model currently bound, whose hashCode string decides which timer callbacks belong to
     * this holder. It is null until the first live-goods binding.
     */
    private VIPSelectedRookieBaseModel model;

    /**
     * Left and right margins from the inflated layout, restored for items that are not first or last.
     */
    private int defaultLeftMargin, defaultRightMargin;

    public VIPSelectedRookieLiveGoodsViewHolder(RecyclerArrayAdapter<VIPSelectedRookieBaseModel> adapter, ViewGroup parent, int resId) {
        super(adapter, parent, resId);
        ButterKnife.bind(this, itemView);
        // This cast is guarded: if the params are not margin params, both defaults stay 0.
        if (clContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) clContainer.getLayoutParams();
            defaultLeftMargin = lp.leftMargin;
            defaultRightMargin = lp.rightMargin;
        }
    }

    public static VIPSelectedRookieLiveGoodsViewHolder create(RecyclerArrayAdapter<VIPSelectedRookieBaseModel> adapter, ViewGroup parent) {
        return new VIPSelectedRookieLiveGoodsViewHolder(adapter, parent, R.layout.item_vip_selected_rookie_live_goods);
    }

    @Override
    public void onTimerFinish(String tag) {
        // On finish the bound card switches to 已截拍, the same text setData shows when no time is
        // left.
        if (model != null && TextUtils.equals(tag, model.hashCode() + "")) {
            try {
                tvCountDown.setText("已截拍");
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onTimerTicks(String tag, long millisUntilFinished) {
        // Ticks for other models carry another tag and are ignored.
        if (model != null && TextUtils.equals(tag, model.hashCode() + "")) {
            updateCountdown(millisUntilFinished);
        }
    }

    private void updateCountdown(Long countdown) {
        if (countdown < 0) {
            return;
        }
        // Hours are dropped. 125000 ms is 125 s, which gives 2 minutes and 5 seconds; 3725000 ms
        // also gives 2 and 5, because only the remainder within the hour is kept.
        minutes = (countdown / 1000) % 86400 % 3600 / 60;
        seconds = (countdown / 1000) % 86400 % 3600 % 60;
        refreshCountdownText();
    }

    private void refreshCountdownText() {
        try {
            // Both parts are padded to two digits, so 2 minutes and 5 seconds read 02分05秒.
            String s = seconds < 10 ? "0" + seconds : "" + seconds;
            String m = minutes >= 10 ? minutes + "" : "0" + minutes;
            tvCountDown.setText("剩余" + m + "分" + s + "秒");
        } catch (Exception e) {

        }
    }

    @Override
    public void setData(VIPSelectedRookieBaseModel vipSelectedRookieBaseModel) {
        super.setData(vipSelectedRookieBaseModel);
        try {
            // Items of any other subtype are skipped, which leaves the previous binding's views,
            // margins and model in place.
            if (ValueUtils.isNotEmptyObject(vipSelectedRookieBaseModel) && vipSelectedRookieBaseModel instanceof VIPSelectedRookieLiveGoodsModel) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clContainer.getLayoutParams();
                // The first item gets a 0dp left margin and the last an 8dp right margin; other
                // items keep the layout's own margins.
                if (getDataPosition() == 0) {
                    layoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(), 0F);
                } else {
                    layoutParams.leftMargin = defaultLeftMargin;
                }
                // With five items, position 4 gets 8dp on the right; a single item is both first
                // and last, so it gets both edge margins.
                if (getDataPosition() == listAdapter.getAllData().size() - 1) {
                    layoutParams.rightMargin = ScreenUtils2.dpToPx(getContext(), 8F);
                } else {
                    layoutParams.rightMargin = defaultRightMargin;
                }
                // The model is stored before the timer starts so that its callbacks pass the tag
                // check.
                model = vipSelectedRookieBaseModel;
                VIPSelectedRookieLiveGoodsModel data = (VIPSelectedRookieLiveGoodsModel) vipSelectedRookieBaseModel;
                // Any timer for this model is cancelled before deciding afresh whether one should
                // run.
                cancelTimerTask(vipSelectedRookieBaseModel);
                // The countdown row appears only when getLast() minus getNowTime() is under 3600;
                // for example, 5000 and 2000 give 3000 and show it. With a positive getTimeDiff()
                // a timer starts, and otherwise the finished text shows at once.
                if (data.getLast() - data.getNowTime() < 3600) {
                    tvCountDown.setVisibility(View.VISIBLE);
                    if (data.getTimeDiff() > 0) {
                        startTimerTask(model);
                    } else {
                        tvCountDown.setText("已截拍");
                    }
                } else {
                    tvCountDown.setVisibility(View.GONE);
                }
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImage());
                builder.setBlurRadius(ScreenUtils2.dpToPxInt(getContext(), 4));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), ivGoods);
                // The tvGoodsPriceQi label shows only when the auction count is 0.
                if (data.getAuctionCount() == 0) {
                    tvGoodsPriceQi.setVisibility(View.VISIBLE);
                } else {
                    tvGoodsPriceQi.setVisibility(View.GONE);
                }
                tvPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
                tvPrice.setText("¥" + data.getSalePrice());
                clContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks try the common jump URL, then the model's jump URL. Each opens
                        // directly when the user is logged in and is otherwise posted as event
                        // 8074 with the URL. With neither URL set, the live room opens with roomId
                        // as a string in the route map.
                        if (ValueUtils.isNotEmptyText(data.getItemCommonJumpUrl())) {
                            if (AccountUtil.checkLogin()) {
                                SchemeUtil.openUrl(getContext(), data.getItemCommonJumpUrl());
                            } else {
                                EventBusUtils.postEvent(new EventMessage<>(8074, data.getItemCommonJumpUrl()));
                            }
                        } else if (ValueUtils.isNotEmptyText(data.getJumpUrl())) {
                            if (AccountUtil.checkLogin()) {
                                SchemeUtil.openUrl(getContext(), data.getJumpUrl());
                            } else {
                                EventBusUtils.postEvent(new EventMessage<>(8074, data.getJumpUrl()));
                            }
                        } else {
                            Map<String, String> map = new ArrayMap<>();
                            map.put("roomId", String.valueOf(data.getRoomId()));
                            LiveRouteHelper.routeToUserRoom(getContext(), map);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while binding is printed and swallowed, so a bad item leaves the card
            // partly filled instead of ending the bind with an exception.
            e.printStackTrace();
        }
    }
}
