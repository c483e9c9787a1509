/*
 * Binds recommended goods into cells with a blurred cover, a title, a price and a live countdown,
 * and opens the auction detail for the item id on tap. The adapter is a CountdownAdapter and each
 * holder a CountdownHolder. setData cancels and then starts the timer task for the item, and
 * onTimerTicks and onTimerFinish receive a timer id. Each holder remembers the goods it last bound
 * so it can ignore callbacks whose id does not match.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.fragment.follow.model.RecommendGoodsDto;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.feed.CountdownAdapter;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

public class RecommendGoodsItemChildAdapter extends CountdownAdapter<RecommendGoodsDto> {
    private final Fragment fragment;

    public RecommendGoodsItemChildAdapter(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendGoodsViewHolder(parent);
    }

    public void onTimerReset(String id) {

    }

    //推荐好物
    private class RecommendGoodsViewHolder extends CountdownHolder<RecommendGoodsDto> {
        private final ViewGroup rootLayout = $(R.id.root_layout);
        private final ImageView coverImage = $(R.id.cover_image);
        private final TextView countdownText = $(R.id.countdown_text);
        private final TextView titleText = $(R.id.title_text);
        private final TextView currencyText = $(R.id.currency_text);
        private final TextView priceText = $(R.id.price_text);
        /**
         * The item last bound to this holder. The timer callbacks compare their id against its
         * hash code, and while it is null they do nothing.
         */
        private RecommendGoodsDto goods;

        RecommendGoodsViewHolder(ViewGroup parent) {
            super(RecommendGoodsItemChildAdapter.this, parent, R.layout.item_follow_living_recommend_goods);
            // Both typefaces are set once in the constructor; the currency text is never changed
            // in setData.
            currencyText.setTypeface(ViewUtil.getDinProMediumTypeface());
            priceText.setTypeface(ViewUtil.getDinProMediumTypeface());
        }

        @Override
        public void setData(RecommendGoodsDto item) {
            super.setData(item);
            try {
                this.goods = item;
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentUrl(fragment, item.getImage());
                builder.setBlurRadius(ViewUtil.dpToPx(2));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), coverImage);
                titleText.setText(item.getTitle());
                priceText.setText(item.getSalePrice());
                // Cancel runs before start on every bind, so a task already registered for this
                // item is removed before a new one begins.
                cancelTimerTask(item);
                startTimerTask(item);
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        if (!ClickFilter.isQuickClick()) {
                            if (!TextUtils.isEmpty(item.getItemId())) {
                                // Opens the auction detail with the item id. An empty id makes the
                                // tap do nothing.
                                WWDZRouterJump.toAuctionDetail(getContext(), item.getItemId(), 1, null);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTimerFinish(String id) {
            // The id must equal goods.hashCode() written as a decimal string. Ids for other items,
            // such as the one this holder showed before it was recycled, are ignored.
            if (goods != null && TextUtils.equals(id, goods.hashCode() + "")) {
                countdownText.setText("已截拍");
            }
        }

        @Override
        public void onTimerTicks(String id, long millisUntilFinished) {
            if (goods != null && TextUtils.equals(id, goods.hashCode() + "")) {
                // Milliseconds become whole seconds by integer division; for example, 3,661,500 ms
                // gives 3661. An empty formatter result falls back to the all-zero clock text.
                String countdownResult = WwdzDateUtils.formatClockZeroPadded(millisUntilFinished / 1000);
                countdownText.setText("距截拍" + (TextUtils.isEmpty(countdownResult) ? "00:00:00" : countdownResult));
            }
        }
    }
}
