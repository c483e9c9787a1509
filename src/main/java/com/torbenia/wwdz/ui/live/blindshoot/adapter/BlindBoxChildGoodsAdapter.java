/*
 * Shows child goods as cards with a checkbox and keeps the user's choice in a map keyed by goods
 * id, capped at maxSelect entries. setGoodsList seeds that map with goods that start selected.
 * Each bind redraws the checkbox from the map, so the map, not the recycled views, holds the
 * selection. A card click toggles the checkbox, updates the map and then tells the listener. The
 * two action buttons only forward the bound goods to the listener.
 */
package com.torbenia.wwdz.ui.live.blindshoot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxChildGoodsModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlindBoxChildGoodsAdapter extends BaseRecyclerArrayAdapter<BlindBoxChildGoodsModel> {

    /**
     * Entries are keyed by getId(), so two goods with the same id share one entry and the last put
     * wins. The map size is what onCardClick compares against maxSelect.
     */
    private final Map<String, BlindBoxChildGoodsModel> selectedGoods = new HashMap<>();
    /**
     * Defaults to 0. Until it is set, every card click that would add a goods shows the limit
     * toast, because the map size is always >= 0.
     */
    private int maxSelect;
    private ItemClickListener listener;
    /**
     * Holds a copy of the list given to setGoodsList, so later changes to the caller's list do not
     * reach this field.
     */
    private List<BlindBoxChildGoodsModel> goodsList;

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public BlindBoxChildGoodsAdapter(Context context, RecyclerArrayAdapter.OnMoreListener moreListener) {
        super(context, moreListener);
    }

    @Override
    public BaseViewHolder<BlindBoxChildGoodsModel> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlindBoxChildGoodsViewHolder(parent);
    }

    /**
     * Returns the live map, not a copy, so callers see later card clicks and any change they make
     * to it affects the checkboxes on the next bind.
     */
    public Map<String, BlindBoxChildGoodsModel> getSelectedGoods() {
        return selectedGoods;
    }

    /**
     * A null or empty list changes nothing. Otherwise every goods is added to the selection, and
     * the map is never cleared, so goods selected earlier stay selected. This method does not add
     * or remove adapter rows.
     */
    public void setGoodsList(List<BlindBoxChildGoodsModel> goodsList) {
        if (goodsList != null && goodsList.size() > 0) {
            this.goodsList = new ArrayList<>(goodsList);
            for (BlindBoxChildGoodsModel childGoodsModel : goodsList) {
                selectedGoods.put(childGoodsModel.getId(), childGoodsModel);
            }
        }
    }

    /**
     * Binds one card; its click handlers read and write the enclosing adapter's selection map and
     * listener.
     */
    class BlindBoxChildGoodsViewHolder extends BaseRViewHolder<BlindBoxChildGoodsModel> {
        private final ConstraintLayout layout;
        private final CheckBox checkBox;
        private final ImageView imageView;
        private final TextView titleView, priceView, firstActionView, secondActionView;

        BlindBoxChildGoodsViewHolder(ViewGroup parent) {
            super(parent, R.layout.blind_shoot_item_child_goods);

            layout = $(R.id.cl_layout);
            checkBox = $(R.id.cb);
            imageView = $(R.id.iv_child_goods_img);
            titleView = $(R.id.tv_child_goods_title);
            priceView = $(R.id.tv_child_goods_price);
            firstActionView = $(R.id.tv_first_action);
            secondActionView = $(R.id.tv_second_action);
        }

        @Override
        public void setData(BlindBoxChildGoodsModel data) {
            titleView.setText(data.getTitle());
            priceView.setText(data.getPriceStr());
            // The image skips the memory cache and is blurred with a radius of 4dp converted to
            // pixels.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(imageView.getContext(), data.getImage());
            builder.setSkipMemoryCache(true);
            builder.setBlurRadius(ScreenUtils2.dpToPx(imageView.getContext(), 4.0F));
            ImageLoader.load(builder.build(), imageView);

            // The checkbox follows the selection map. Card clicks change only the checkbox and
            // the map, not the model's selected flag.
            boolean isChecked = selectedGoods.containsKey(data.getId());
            checkBox.setChecked(isChecked);
            // Handlers are set again on every bind so each lambda captures the goods now shown,
            // not the one a recycled holder showed before.
            layout.setOnClickListener(v -> onCardClick(data, v));

            firstActionView.setOnClickListener(v -> onFirstActionClick(data, v));
            secondActionView.setOnClickListener(v -> onSecondActionClick(data, v));
        }

        /**
         * The limit is checked only when the clicked goods is not yet selected, so only the other
         * selected goods count. With maxSelect 3 and three others selected, the toast shows and
         * the checkbox is left as it was; a selected goods can always be deselected.
         */
        private void onCardClick(BlindBoxChildGoodsModel data, View v) {
            boolean wasSelected = selectedGoods.containsKey(data.getId());
            if (!wasSelected && selectedGoods.size() >= maxSelect) {
                ToastUtil.showToast("最多添加" + maxSelect + "个盲盒内商品～");
            } else {
                // The checkbox is toggled first and then read back to choose between put and
                // remove. Since setData made it match the map, toggling mirrors wasSelected: an
                // unselected goods is added and a selected one removed.
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    selectedGoods.put(data.getId(), data);
                } else {
                    selectedGoods.remove(data.getId());
                }
                // Only called when the selection really changed; a click stopped by the limit does
                // not reach the listener.
                if (listener != null) {
                    listener.onSelectChanged(data);
                }
            }
        }

        private void onFirstActionClick(BlindBoxChildGoodsModel data, View v) {
            if (listener != null) {
                listener.onFirstAction(data);
            }
        }

        private void onSecondActionClick(BlindBoxChildGoodsModel data, View v) {
            if (listener != null) {
                listener.onSecondAction(data);
            }
        }
    }

    /**
     * Callbacks for a card's two action buttons and for a change in its selection.
     */
    public interface ItemClickListener {

        void onFirstAction(BlindBoxChildGoodsModel data);

        void onSecondAction(BlindBoxChildGoodsModel data);

        void onSelectChanged(BlindBoxChildGoodsModel data);
    }
}
