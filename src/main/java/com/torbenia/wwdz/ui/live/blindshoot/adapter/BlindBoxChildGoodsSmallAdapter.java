/*
 * Lists chosen goods, each with a quantity stepper, and keeps a running total in the shared static
 * LiveConfig.currentCount. A stepper change writes the new quantity into the model as a string,
 * recounts all rows and then tells the listener. When the stepper reaches its minimum, a confirm
 * dialog opens, and confirming asks the listener to delete that goods. The adapter never removes
 * rows itself.
 */
package com.torbenia.wwdz.ui.live.blindshoot.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.config.LiveConfig;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxChildGoodsModel;
import com.torbenia.wwdz.ui.live.blindshoot.view.BlindBoxDigitalSubtractionView;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;

public class BlindBoxChildGoodsSmallAdapter extends BaseRecyclerArrayAdapter<BlindBoxChildGoodsModel> {

    private SmallGoodsListener listener;

    public BlindBoxChildGoodsSmallAdapter(Context context) {
        super(context);
    }

    /**
     * 计算当前所有商品的总数量
     * 
     * @return 商品总数量
     */
    public int calculateTotalSize() {
        // Each size string is parsed with parseIntSafe and added, so sizes "2" and "3" give 5.
        int totalCount = 0;
        for (BlindBoxChildGoodsModel goods : getAllData()) {
            totalCount += ValueUtils.parseIntSafe(goods.getSize());
        }
        // Besides returning the total, this writes it into the static LiveConfig.currentCount, so
        // any other reader of that field sees the latest sum.
        LiveConfig.currentCount = totalCount;
        return totalCount;
    }

    @Override
    public BaseViewHolder<BlindBoxChildGoodsModel> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmallGoodsViewHolder(parent);
    }

    public void setListener(SmallGoodsListener listener) {
        this.listener = listener;
    }

    /**
     * Binds one chosen goods and wires its stepper to the model and the shared total.
     */
    class SmallGoodsViewHolder extends BaseRViewHolder<BlindBoxChildGoodsModel> {
        private final ImageView imageView;
        private final TextView titleView, priceView;
        private final BlindBoxDigitalSubtractionView subtractionView;

        SmallGoodsViewHolder(ViewGroup parent) {
            super(parent, R.layout.blind_shoot_item_child_goods_small);

            imageView = $(R.id.iv_small_goods_img);
            titleView = $(R.id.tv_small_goods_title);
            priceView = $(R.id.tv_small_goods_price);
            subtractionView = $(R.id.bbdsv);
        }

        @Override
        public void setData(BlindBoxChildGoodsModel data) {
            titleView.setText(data.getTitle());
            priceView.setText(data.getPriceStr());
            ImageLoader.RequestBuilder builder =
                    ImageLoader.RequestBuilder.fromContextUrl(imageView.getContext(), data.getImage());
            builder.setSkipMemoryCache(true);
            builder.setBlurRadius(ScreenUtils2.dpToPx(imageView.getContext(), 4.0F));
            ImageLoader.load(builder.build(), imageView);
            // The stepper starts from the model's size string.
            subtractionView.setNum(ValueUtils.parseIntSafe(data.getSize()));
            // A new stepper listener is set on each bind, so callbacks act on the goods now bound
            // to this recycled holder.
            subtractionView.setOnDigitalSubtractionInterface(new BlindBoxDigitalSubtractionView.OnDigitalSubtractionListener() {
                @Override
                public void onNumChanged(boolean isPlus, int num) {
                    // The size is written back before the recount, so the total already includes
                    // the new number; with sizes 2 and 3 and a step from 3 to 4, the total becomes
                    // 6.
                    data.setSize(String.valueOf(num));
                    LiveConfig.currentCount = calculateTotalSize();
                    if (listener != null) {
                        listener.onSizeChanged(isPlus, num);
                    }
                }

                @Override
                public void onMinReached() {
                    ((WwdzBaseDialog) WwdzNewTipsDialog.newInstance().setContent("确认删除该盲盒内商品？").setLeftAction("取消")
                            .setCommonAction("确认").setCommonActionListener(dialog -> onConfirmDelete(data, dialog)))
                            .show(subtractionView.getContext());
                }

                // Confirming only informs the listener; removing the row and refreshing the total
                // is left to the listener.
                private void onConfirmDelete(BlindBoxChildGoodsModel data, WwdzNewTipsDialog dialog) {
                    if (listener != null) {
                        listener.onDelete(data);
                    }
                }
            });
        }
    }

    public interface SmallGoodsListener {

        void onSizeChanged(boolean isPlus, int num);

        void onDelete(BlindBoxChildGoodsModel data);
    }
}
