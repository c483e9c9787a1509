/*
 * Binds a regular goods card in the rookie row of the VIP selected screen. setData sets the card's
 * right margin from its position in the adapter, loads a blurred image, fills the sale price and
 * the struck-through original price, and installs a click handler. The click opens the item's
 * common jump URL when one exists, gated by login, and otherwise goes to the goods detail page by
 * item and shop id. The countdown callbacks from CountdownHolder are empty, so this holder keeps
 * no timer state.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.graphics.Paint;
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
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

public class VIPSelectedRookieGoodsViewHolder extends CountdownHolder<VIPSelectedRookieBaseModel> {

    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;

    @BindView(R.id.iv_goods)
    ImageView ivGoods;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_price_fake)
    TextView tvPriceFake;

    /**
     * Right margin of the inflated layout, captured once in the constructor so that a recycled
     * holder can restore it for an item that is no longer last.
     */
    private final int defaultRightMargin;

    public VIPSelectedRookieGoodsViewHolder(RecyclerArrayAdapter<VIPSelectedRookieBaseModel> adapter, ViewGroup parent, int resId) {
        super(adapter, parent, resId);
        ButterKnife.bind(this, itemView);
        // This must run after ButterKnife.bind, because clContainer is not bound before that.
        defaultRightMargin = ((ViewGroup.MarginLayoutParams) clContainer.getLayoutParams()).rightMargin;
    }

    public static VIPSelectedRookieGoodsViewHolder create(RecyclerArrayAdapter<VIPSelectedRookieBaseModel> adapter, ViewGroup parent) {
        return new VIPSelectedRookieGoodsViewHolder(adapter, parent, R.layout.item_vip_selected_rookie_goods);
    }

    @Override
    public void onTimerFinish(String tag) {

    }

    @Override
    public void onTimerTicks(String tag, long millisUntilFinished) {

    }

    @Override
    public void setData(VIPSelectedRookieBaseModel vipSelectedRookieBaseModel) {
        super.setData(vipSelectedRookieBaseModel);
        // The cast is unchecked: the adapter must route only VIPSelectedRookieGoodsModel items to
        // this holder, or a ClassCastException escapes setData.
        VIPSelectedRookieGoodsModel data = (VIPSelectedRookieGoodsModel) vipSelectedRookieBaseModel;
        if (ValueUtils.isNotEmptyObject(data)) {
            // Only the last item gets an 8dp right margin. With five items, position 4 gets 8dp
            // and positions 0 to 3 get the captured default, which also undoes an 8dp margin left
            // by an earlier binding.
            if (getDataPosition() == (listAdapter.getAllData().size() - 1)) {
                ((RecyclerView.LayoutParams)clContainer.getLayoutParams()).rightMargin = ScreenUtils2.dpToPx(getContext(), 8F);
            } else {
                ((RecyclerView.LayoutParams)clContainer.getLayoutParams()).rightMargin = defaultRightMargin;
            }
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(itemView.getContext(), data.getImage());
            builder.setBlurRadius(ScreenUtils2.dpToPx(itemView.getContext(), 4F));
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), ivGoods);
            // tvPrice shows the sale price when present, and is cleared otherwise.
            if (ValueUtils.isNotEmptyText(data.getSalePrice())) {
                tvPrice.setText("¥" + data.getSalePrice());
                tvPrice.setTypeface(ViewUtil.getDinProMediumTypeface());
            } else {
                tvPrice.setText("");
            }
            if (ValueUtils.isNotEmptyText(data.getOriginPrice())) {
                tvPriceFake.setVisibility(View.VISIBLE);
                // The strike-through flag and the text are set only in this branch, and the other
                // branch hides the view, so an item without an original price never shows a stale
                // one.
                tvPriceFake.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPriceFake.setText("¥" + data.getOriginPrice());
                tvPriceFake.setTypeface(ViewUtil.getDinProMediumTypeface());
            } else {
                tvPriceFake.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty common jump URL wins. A logged-in user opens it directly, anyone
                    // else triggers an event with code 8074 carrying the URL, and the goods detail
                    // fallback below is skipped.
                    if (ValueUtils.isNotEmptyText(data.getItemCommonJumpUrl())) {
                        if (AccountUtil.checkLogin()) {
                            SchemeUtil.openUrl(getContext(), data.getItemCommonJumpUrl());
                        } else {
                            EventBusUtils.postEvent(new EventMessage<>(8074, data.getItemCommonJumpUrl()));
                        }
                        return;
                    }
                    long itemId = data.getItemId();
                    long shopId = data.getShopId();
                    WWDZRouterJump.toGoodsDetail(v.getContext(), String.valueOf(itemId), 0, String.valueOf(shopId));
                }
            });
        }
    }
}
