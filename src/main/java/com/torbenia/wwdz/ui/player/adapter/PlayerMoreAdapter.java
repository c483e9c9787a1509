/*
 * Shows a list of extra feature entries, each an image resource and a title, and reports taps by
 * title to the listener set through setItemClickListener. The title string is the only value
 * passed on, so callers tell entries apart by their titles.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.model.PlayerMoreModel;

/**
 * 入驻高手更多功能列表适配器
 */

public class PlayerMoreAdapter extends RecyclerArrayAdapter<PlayerMoreModel> {

    /**
     * Stays null until set; taps are dropped while it is null.
     */
    private ItemClickListener itemClickListener;

    public PlayerMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerMoreViewHolder(parent);
    }

    class PlayerMoreViewHolder extends BaseViewHolder<PlayerMoreModel> {

        private ImageView imageView;
        private TextView titleView;
        private LinearLayout container;

        PlayerMoreViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_player_more);

            container = $(R.id.ll_more);

            imageView = $(R.id.iv_more_image);
            titleView = $(R.id.tv_more_title);
        }

        @Override
        public void setData(final PlayerMoreModel model) {
            // The model's image is a drawable resource id, shown directly without the image
            // loader.
            imageView.setImageResource(model.getImage());

            titleView.setText(model.getTitle());

            // The listener is rebound each time, so a recycled row reports its current title. The
            // adapter field is read at click time, so a listener set later still takes effect.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(model.getTitle());
                    }
                }
            });
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void onItemClick(String title);
    }
}
