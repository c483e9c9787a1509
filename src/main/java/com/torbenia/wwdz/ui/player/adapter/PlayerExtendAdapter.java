/*
 * Shows a grid of extension entries mixed with section titles. Each model's type becomes the row's
 * view type: type 1001 gets a full-width title holder and every other type gets a one-cell icon
 * holder. When attached to a GridLayoutManager, the adapter installs a span lookup so titles and
 * rows past the items, such as a footer, fill a whole row. Taps on an icon entry go to the
 * listener set through setItemClickListener.
 */
package com.torbenia.wwdz.ui.player.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.model.PlayerExtendItemModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

/**
 * 入驻高手拓展更多适配器
 */

public class PlayerExtendAdapter extends RecyclerArrayAdapter<PlayerExtendItemModel> {

    /**
     * Null until setItemClickListener is called; clicks are ignored while it is null.
     */
    private PlayerExtendAdapter.ItemClickListener itemClickListener;

    public PlayerExtendAdapter(Context context) {
        super(context);
    }

    /**
     * The type comes straight from the model, so models must carry 1001 for titles; any other
     * value falls through to the icon layout.
     */
    @Override
    public int getViewType(int position) {
        return mObjects.get(position).getType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // 1001 为标题类型
        if (viewType == 1001){
            return new PlayerExtendTitleViewHolder(parent);
        }

        return new PlayerExtendViewHolder(parent);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Only a grid manager gets the span lookup; with any other manager the lookup is not
        // installed.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layoutManager;

            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions at or beyond the item count are not models, for example a footer.
                    // With a span count of 4 and 5 items, position 5 returns 4 and fills the row.
                    if (position >= mObjects.size())  // 如果是footer，就占满一行
                        return manager.getSpanCount();

                    //如果是title，占满一行
                    if (getViewType(position) == 1001){
                        return manager.getSpanCount();
                    }

                    // Ordinary entries take one cell, so a span count of 4 places four entries per
                    // row.
                    return 1;
                }
            });
        }

    }

    class PlayerExtendTitleViewHolder extends BaseViewHolder<PlayerExtendItemModel> {

        private TextView titleView;
        private LinearLayout rootLayout;

        PlayerExtendTitleViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_player_extend_title);

            rootLayout = $(R.id.ll_root);
            titleView = $(R.id.tv_title);

        }

        @Override
        public void setData(PlayerExtendItemModel model) {
            titleView.setText(model.getTitle());

            // The margin is set on the root's grid layout params. When the view has no params yet,
            // the margin step is skipped, but the title text is already set.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) rootLayout.getLayoutParams();

            if (layoutParams == null){
                return;
            }

            // The first row in the list sits 14dp from the top, and later titles get 30dp to
            // separate sections; both values are converted to pixels.
            if (getAdapterPosition() == 0){
                layoutParams.topMargin = ScreenUtils2.dp2px(14f);
            }else {
                layoutParams.topMargin = ScreenUtils2.dp2px(30f);
            }

            rootLayout.setLayoutParams(layoutParams);
        }
    }

    class PlayerExtendViewHolder extends BaseViewHolder<PlayerExtendItemModel> {

        private ImageView imageView;
        private TextView titleView;
        private LinearLayout container;

        PlayerExtendViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_player_extend);

            container = $(R.id.ll_more);
            imageView = $(R.id.iv_more_image);
            titleView = $(R.id.tv_more_title);

        }

        @Override
        public void setData(final PlayerExtendItemModel model) {

            // The image is requested at 44dp square with placeholder and error images and no
            // animation.
            ImageLoader.getInstance().loadImage(imageView.getContext(), model.getImage(), imageView,
                    ImageOptions.create(App.getInstance(), R.mipmap.ic_load_list_placeholder,
                            R.mipmap.ic_load_list_error, new int[]{ScreenUtils2.dp2px(44f), ScreenUtils2.dp2px(44f)},
                            ScreenUtils2.dp2px(0f)).dontAnimate());
            titleView.setText(model.getTitle());

            // A new listener is attached on every bind, so the click reports the model currently
            // bound. The adapter field is read at click time, so a listener set later still
            // applies.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void onItemClick(PlayerExtendItemModel model);
    }
}
