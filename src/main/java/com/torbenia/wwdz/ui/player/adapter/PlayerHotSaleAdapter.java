/*
 * Renders hot-sale sections, each with a title, explanation, two images and a horizontal child
 * list of the section's items. The context used for image loading and the child list is captured
 * from the parent when a holder is created, so it is set before any setData runs. On each bind, a
 * fresh HotSaleChildAdapter and a horizontal LinearLayoutManager are attached. When the section
 * has no items, the child list is hidden instead.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.HomeHeadModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.RecycleViewDivider;

/**
 * 爆款列表Adapter
 */

public class PlayerHotSaleAdapter extends RecyclerArrayAdapter<HomeHeadModel.HotSale> {
    /**
     * Shared by all holders; it is assigned in OnCreateViewHolder from the parent view's context.
     */
    private Context context;

    private RequestOptions requestOptions;

    /**
     * Passes no context to the base adapter; the context this class uses comes from
     * OnCreateViewHolder instead.
     */
    protected PlayerHotSaleAdapter() {
        super(null);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new PlayerHotSaleViewHolder(parent);
    }

    class PlayerHotSaleViewHolder extends BaseViewHolder<HomeHeadModel.HotSale> {

        private ImageView iconImage;
        private ImageView explainImage;
        private TextView titleView;
        private TextView explainView;

        private RecyclerView childRecyclerView;

        PlayerHotSaleViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_player_hot_sale);

            iconImage = $(R.id.iv_item_hot_sale_icon_image);
            explainImage = $(R.id.iv_item_hot_sale_explain_image);
            titleView = $(R.id.tv_item_hot_sale_title);
            explainView = $(R.id.tv_item_hot_sale_explain);
            childRecyclerView = $(R.id.rv_item_hot_sale_child);
        }

        /**
         * Text and images are written only for non-empty values; empty ones leave the recycled
         * views unchanged.
         */
        @Override
        public void setData(HomeHeadModel.HotSale model) {
            if (!TextUtils.isEmpty(model.getTitle())){
                titleView.setText(model.getTitle());
            }

            if (!TextUtils.isEmpty(model.getExplain())){
                explainView.setText(model.getExplain());
            }

            if (!TextUtils.isEmpty(model.getIconImage())){
                ImageLoader.getInstance().loadImage(context, model.getIconImage(), iconImage);
            }

            if (!TextUtils.isEmpty(model.getExplainImage())){
                ImageLoader.getInstance().loadImage(context, model.getExplainImage(), explainImage, requestOptions);
            }

            // A null or empty data list takes the else branch and hides the child list, so a
            // recycled holder does not show a previous section's items.
            if (model.getDataList() != null && model.getDataList().size() > 0){
                HotSaleChildAdapter childAdapter = new HotSaleChildAdapter(context);

                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                childRecyclerView.setAdapter(childAdapter);
                childRecyclerView.setLayoutManager(layoutManager);
                childRecyclerView.setVisibility(View.VISIBLE);
                // The holder view is reused across binds, so the divider is added only while the
                // list has none. Without this check, every rebind would add another 1px line.
                if (childRecyclerView.getItemDecorationCount() == 0) {
                    childRecyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL,
                            1, R.color.color_FFEBEBEB));
                }

                // The adapter was just created, and its list is cleared and then filled with this
                // section's items.
                childAdapter.clear();
                childAdapter.addAll(model.getDataList());
            }else {
                childRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
