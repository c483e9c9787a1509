/*
 * Binds each child category to a row showing its name and its icon, loaded through `ImageLoader`.
 */
package com.torbenia.wwdz.ui.static_sale.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel;

public class SaleSelectSecondAdapter extends BaseQuickAdapter<ListDistributedCategoriesModel.ChidsDTO, BaseViewHolder> {

    public SaleSelectSecondAdapter() {
        super(R.layout.static_sale_item_select_second);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListDistributedCategoriesModel.ChidsDTO item) {
        helper.setText(R.id.tvCategoryName, item.getName());
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(mContext, item.getIconImageUrl());
        builder.setPlaceholderRes(R.drawable.common_load_item);
        // The icon is never served from the in-memory image cache, so each bind requests it again;
        // the placeholder shows until it loads.
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(), (ImageView) helper.getView(R.id.ivCategoryIcon));
    }
}
