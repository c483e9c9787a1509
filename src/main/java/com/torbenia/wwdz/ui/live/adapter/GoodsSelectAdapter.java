/*
 * Lists preview goods with a blurred cover, the stock, the price, a selection toggle, and a title
 * that can carry badge images. A tap on the toggle flips the goods object's own selected flag, so
 * the selection lives in the data and survives rebinding. The adapter then redraws every row. The
 * title is shown as HTML: service meta values 1 and 3 each put an image tag before the title, the
 * one for 1 first, and other values add nothing.
 */
package com.torbenia.wwdz.ui.live.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.PreviewLiveGoods;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;

public class GoodsSelectAdapter extends RecyclerArrayAdapter<PreviewLiveGoods.Goods> {


    public GoodsSelectAdapter(Context context, RecyclerArrayAdapter.OnMoreListener itemClickInterface) {
        super(context, itemClickInterface);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(getContext())
                .inflate(2131494043, parent, false);
        GoodsSelectViewHolder viewHolder = new GoodsSelectViewHolder(inflate);

        return viewHolder;
    }

    public class GoodsSelectViewHolder extends BaseViewHolder<PreviewLiveGoods.Goods> {
        ImageView imageView;
        TextView stockView;
        TextView titleView;
        TextView priceView;
        View selectedView;

        public GoodsSelectViewHolder(View itemView) {
            super(itemView);
            imageView = $(R.id.iv_goods);
            stockView = $(R.id.tv_stock);
            priceView = $(R.id.tv_price);
            ImageView extraImageView = $(R.id.iv_goods_type);
            titleView = $(2131301597);
            selectedView = $(R.id.iv_selected);
        }

        public void bindGoods(PreviewLiveGoods.Goods goods) {
            // A null item leaves the row's views as they were last bound.
            if (goods == null) {
                return;
            }

            // The cover skips the in-memory cache and is blurred by 5 dp converted to pixels.
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), goods.getImage());
            requestBuilder.setSkipMemoryCache(true);
            requestBuilder.setBlurRadius(ScreenUtils2.dp2px(5.0F));
            requestBuilder.setPlaceholderRes(2131232203);
            ImageLoader.load(requestBuilder.build(), imageView);
            // The stock is shown after the fixed label "库存 ".
            stockView.setText("库存 " + goods.getStock());
            priceView.setText(goods.getSalePrice());
            selectedView.setSelected(goods.isSelected());
            selectedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is written to the goods first and the view copies it.
                    // notifyDataSetChanged then rebinds every row, and each row reads the flag
                    // again from its data.
                    goods.setSelected(!goods.isSelected());
                    selectedView.setSelected(goods.isSelected());
                    notifyDataSetChanged();
                }
            });

            // The cast requires getServiceMetas to return an ArrayList or null. Any other List
            // type would throw ClassCastException here.
            ArrayList<Integer> tags = (ArrayList<Integer>) goods.getServiceMetas();
            // With no service metas the title is shown without badges.
            if(ValueUtils.isEmptyCollection(tags)){
                TextFormatUtils.setHtmlText(titleView, goods.getTitle());
                return;
            }

            // The tests check the list for the exact tag values 1 and 3.
            if (tags.contains(1) && tags.contains(3)) {
                // Example: tags [3, 1] give both images, the one for 1 then the one for 3,
                // followed by the title in a span. Tags [2] fall through to the plain title.
                String format = "<img src='2131624322'> " +
                        "<img src='2131624323'> " +
                        "<span>" + goods.getTitle() + "</span>";
                TextFormatUtils.setHtmlText(titleView, format);
            } else if (tags.contains(1)) {
                String format = "<img src='2131624322'> " +
                        "<span>" + goods.getTitle() + "</span>";
                TextFormatUtils.setHtmlText(titleView, format);
            } else if (tags.contains(3)) {
                String format = "<img src='2131624323'> " +
                        "<span>" + goods.getTitle() + "</span>";
                TextFormatUtils.setHtmlText(titleView, format);
            } else {
                TextFormatUtils.setHtmlText(titleView, goods.getTitle() );
            }

        }

        @Override
        public void setData(PreviewLiveGoods.Goods data) {
            // super.setData runs before the views are filled from the same item.
            super.setData(data);
            bindGoods(data);
        }

    }
}
