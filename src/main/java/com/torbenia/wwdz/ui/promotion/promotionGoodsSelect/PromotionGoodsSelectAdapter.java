/*
 * Shows promotion goods as rows with image, title, price line and checkbox, and keeps picked item
 * ids as strings in selectedIds. The caller sets type, pageType, maxCount and the listener;
 * setData reads them on every bind and the click handler on every tap. In pageType 1 a tap goes to
 * onItemClick; otherwise it toggles the row's id in selectedIds within maxCount and calls
 * onSelectionChanged. Callers read or reset the live selection through getSelectedIds and
 * clearSelectedIds.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.model.PromotionGoodSelectModel;
import com.torbenia.wwdz.uikit.utils.DateUtils;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PromotionGoodsSelectAdapter extends RecyclerArrayAdapter<PromotionGoodSelectModel.EnrollGoodsItemListBean.DataListBean> {
    private List<String> selectedIds = new ArrayList<>(); // 选中的商品ID列表
    private int maxCount; // 最大可选商品数
    /**
     * Picks the price line layout: 3, 53, or any other value; 2 also makes selection single.
     */
    private int type;
    /**
     * When 1, rows show a refusal reason where one exists and taps go to onItemClick instead of
     * selecting.
     */
    private int pageType;
    private OnGoodsSelectListener listener; // 点击事件接口

    /**
     * onItemClick fires only when pageType is 1; onSelectionChanged fires after each completed
     * toggle, not after a tap blocked by maxCount or after clearSelectedIds.
     */
    public interface OnGoodsSelectListener {
        void onItemClick(PromotionGoodSelectModel.EnrollGoodsItemListBean.DataListBean item);
        void onSelectionChanged();
    }

    public PromotionGoodsSelectAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
        new RequestOptions()
                .override(CommonUtil.dp2px(345.0F), CommonUtil.dp2px(194.0F))
                .placeholder(R.drawable.new_img_picture_default)
                .error(R.drawable.default_image_error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new RoundedCornersTransformation(CommonUtil.dp2px(10.0F), 0, RoundedCornersTransformation.CornerType.TOP));
    }

    /**
     * 为每个位置绑定 ViewHolder
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);

    }

    /**
     * 创建 ViewHolder
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_goods, parent, false);
        return new ViewHolder(view);
    }

    /**
     * ViewHolder 内部类
     */
    class ViewHolder extends BaseViewHolder<PromotionGoodSelectModel.EnrollGoodsItemListBean.DataListBean> {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.vs_price)
        ViewStub vsPriceSelect;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.view_item)
        View viewItem;
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(R.id.tv_reason)
        TextView tvReason;

        TextView priceView;
        TextView timeView;
        TextView stockView;

        TextView priceLabelView;


        /**
         * Binds the fields, then inflates the price stub once per holder, so the price, time,
         * stock and label views found in it are reused on every later bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            View view = vsPriceSelect.inflate();
            priceView = view.findViewById(R.id.tv_price);
            timeView = view.findViewById(R.id.tv_time);
            stockView = view.findViewById(R.id.tv_stock);
            TextView view1 = view.findViewById(R.id.tv_start_price);
            priceLabelView = view.findViewById(R.id.tv_price_label);
            priceLabelView.setVisibility(View.VISIBLE);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(PromotionGoodSelectModel.EnrollGoodsItemListBean.DataListBean item) {
            super.setData(item);

            tvName.setText(item.getItemTitle());
            // Holders are recycled, so both branches reset the reason, divider and checkbox
            // visibility; in pageType 1 a row with a reason shows it and hides its checkbox.
            if (pageType == 1 && !TextUtils.isEmpty(item.getRefusalReason())) {
                tvReason.setVisibility(View.VISIBLE);
                viewDivider.setVisibility(View.VISIBLE);
                tvReason.setText(item.getRefusalReason());
                cbSelect.setVisibility(View.GONE);
            } else {
                tvReason.setVisibility(View.GONE);
                viewDivider.setVisibility(View.INVISIBLE);
                cbSelect.setVisibility(View.VISIBLE);
            }
            priceView.setText(item.getCurrentPrice());
            if (type == 3) {
                priceLabelView.setText("当前价：");
                // Server time picks the auction time shown: with start 1500, a server time of 1000
                // or 1500 shows the start time and 2000 shows the end time.
                if (item.getServerTime() <= item.getAuctionStartTime()) {
                    timeView.setText("开拍时间：" + DateUtils.formatDateMinute(item.getAuctionStartTime()));
                } else {
                    timeView.setText("截拍时间：" + DateUtils.formatDateMinute(item.getAuctionEndTime()));
                }
            } else if (type == 53) {

                priceLabelView.setText("叫价：");
                priceView.setText(item.getSalePrice());

                stockView.setText("商品库存：" + item.getStockNum());
                ViewUtils.setVisible(timeView, false);
            } else {
                priceLabelView.setText("秒杀价：");
                // In this branch the stock count is written into timeView, and stockView is left
                // as it was.
                timeView.setText("商品库存: " + item.getStockNum());
            }
            // Restores the checkbox from selectedIds by the id's string form, since a recycled
            // holder may still show another item's state.
            cbSelect.setChecked(selectedIds.contains(String.valueOf(item.getItemId())));
            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageType == 1) {
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    } else {
                        // Only an unchecked row is blocked at the limit, so checked rows can still
                        // be cleared: maxCount 3 with 3 ids blocks new picks. With maxCount left
                        // at 0 and nothing picked every unchecked tap is blocked, and with type 2
                        // and maxCount 1 a second item is refused before the clear below runs.
                        if (maxCount == selectedIds.size() && !cbSelect.isChecked()) {
                            ToastUtil.showToastMessage("报名商品数已达上限");
                            return;
                        } else {
                            // 单选类型：先清空已选
                            if (type == 2) {
                                // Clearing first leaves at most one id; other rows' checkboxes are
                                // not touched here and keep their look until rebound.
                                selectedIds.clear();
                            }
                            cbSelect.setChecked(!cbSelect.isChecked());
                            if (cbSelect.isChecked()) {
                                selectedIds.add(String.valueOf(item.getItemId()));
                            } else {
                                selectedIds.remove(String.valueOf(item.getItemId()));
                            }

                            if (listener != null) {
                                listener.onSelectionChanged();
                            }
                        }
                    }
                }
            });

            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getTopImage());
            requestBuilder.setPlaceholderRes(R.drawable.new_img_picture_default);
            requestBuilder.setErrorRes(R.drawable.default_image_error);
            // Loads with placeholder and error drawables and skips the memory cache, so each bind
            // goes past it.
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), ivGoods);
        }


    }

    /**
     * Empties the selection without notifying the listener or refreshing rows, so shown checkboxes
     * keep their state until bound again.
     */
    public void clearSelectedIds() {
        if (selectedIds != null) {
            selectedIds.clear();
        }
    }

    /**
     * Returns the adapter's own list, so changes the caller makes show in the checkboxes at the
     * next bind and count against maxCount.
     */
    public List<String> getSelectedIds() {
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        }
        return selectedIds;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setListener(OnGoodsSelectListener listener) {
        this.listener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
