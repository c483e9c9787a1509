/*
 * Shows a list of ItemInfo goods with single selection. Each bound row compares its item ID with
 * the shared selectedItemId, records its data position in selectedPosition when they match, and
 * shows a selected or grey icon. Clicking a row toggles the selection, redraws the previously
 * selected row through notifyItemChanged, and reports the resulting ID to the optional listener.
 * Rows also show the first top image and the title, plus auction details for type 3 or sale price
 * and stock for any other type.
 */
package com.torbenia.wwdz.ui.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.items.ItemInfo;
import com.torbenia.wwdz.uikit.utils.DateFormatUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.Date;
import java.util.List;

/**
 * 关联商品列表适配器 - 支持单选
 */
public class RelationGoodsAdapter extends RecyclerArrayAdapter<ItemInfo> {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * 0 means nothing is selected. Both clearSelection and deselecting a row by click reset it to
     * 0.
     */
    private long selectedItemId; // 当前选中的商品ID
    /**
     * Data position of the selected row, excluding headers. It is only known once that row has
     * been bound or clicked, so -1 can sit alongside a nonzero selectedItemId.
     */
    private int selectedPosition = -1; // 当前选中的位置
    private OnGoodsSelectedListener listener; // 选择监听器

    public interface OnGoodsSelectedListener {
        void onGoodsSelected(long itemId);
    }

    /**
     * The preselected ID is stored without a position. The matching row fills in selectedPosition
     * when it is first bound.
     */
    public RelationGoodsAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener, long selectedItemId) {
        super(context, listener);
        this.context = context;
        this.selectedItemId = selectedItemId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // When a Robust patch supports this call, the patched result is returned and the code
        // below is skipped. The same guard opens each patched method in both adapters.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 2835, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        return new GoodsViewHolder(parent);
    }

    /**
     * 获取选中的商品ID
     */
    public long getSelectedItemId() {
        return selectedItemId;
    }

    /**
     * 设置选中的商品ID
     */
    public void setSelectedItemId(long itemId) {
        // Changes only the ID. selectedPosition and the shown icons stay as they are until rows
        // are bound again.
        this.selectedItemId = itemId;
    }

    /**
     * 清除选中
     */
    public void clearSelection() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2836, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Neither this call nor the reset below refreshes any row, so visible icons keep their
        // state until they are rebound.
        setSelectedItemId(0L);
        this.selectedPosition = -1;
    }

    /**
     * 获取选中的商品
     */
    public ItemInfo getSelectedItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2837, new Class[0], ItemInfo.class);
        if (result.isSupported) {
            return (ItemInfo) result.result;
        }
        // selectedPosition already excludes headers, so it is passed to getItem unchanged. -1
        // yields null.
        if (selectedPosition >= 0) {
            return getItem(selectedPosition);
        }
        return null;
    }

    /**
     * 设置选择监听器
     */
    public void setOnGoodsSelectedListener(OnGoodsSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 商品列表 Holder
     */
    private class GoodsViewHolder extends BaseViewHolder<ItemInfo> {
        public static ChangeQuickRedirect patchRedirect;

        private ImageView selectIcon;

        private ImageView imageView;

        private TextView goodsTitle;

        private TextView auctionTitle;

        private TextView tvPrice;

        private TextView tvHasSell;

        private TextView tvStock;

        private LinearLayout rootView;

        public GoodsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_relation_goods);
            this.rootView = (LinearLayout) $(R.id.rootView);
            this.selectIcon = (ImageView) $(R.id.img_select);
            this.imageView = (ImageView) $(R.id.iv_goods);
            this.goodsTitle = (TextView) $(R.id.tv_goods_title);
            this.auctionTitle = (TextView) $(R.id.tv_auction_title);
            this.tvPrice = (TextView) $(R.id.tv_price);
            this.tvHasSell = (TextView) $(R.id.tv_has_sell);
            this.tvStock = (TextView) $(R.id.tv_stock);
        }

        @Override
        public void setData(ItemInfo model) {
            if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 2838, new Class[]{ItemInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setData(model);

            // Kept final for the click listener below, which needs this row's data position rather
            // than its adapter position.
            final int position = getDataPosition(); // 获取数据位置（不包含Header）

            // 设置图片
            List<String> topImages = model.getTopImages();
            // Clears the image left by a recycled row, so a row without a usable URL shows no
            // picture instead of the previous item's.
            imageView.setImageDrawable(null);
            if (topImages != null && topImages.size() > 0) {
                String imageUrl = topImages.get(0);
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.getInstance().loadImage(context, imageUrl, imageView, 6);
                }
            }

            // 设置选中状态
            final long itemId = model.getItemId();
            // Binding is where a preselected ID first gets its position, which getSelectedItem and
            // later clicks rely on.
            if (itemId == selectedItemId) {
                selectedPosition = position;
                selectIcon.setImageResource(R.mipmap.icon_selected);
            } else {
                selectIcon.setImageResource(R.mipmap.icon_select_grey);
            }

            // 设置点击事件
            rootView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2839, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 单选逻辑
                    if (itemId == selectedItemId) {
                        // 取消选中
                        selectedItemId = 0;
                        // Deselecting redraws only this row's icon. The listener below then
                        // receives 0.
                        selectedPosition = -1;
                        selectIcon.setImageResource(R.mipmap.icon_select_grey);
                    } else {
                        // 选中新的
                        int oldPosition = selectedPosition;
                        selectedItemId = itemId;
                        selectedPosition = position;

                        // 刷新旧的
                        if (oldPosition >= 0) {
                            // Adapter positions count headers, so the data position is shifted.
                            // With one header, an old selection at data position 2 refreshes
                            // adapter position 3, and rebinding that row turns its icon grey.
                            notifyItemChanged(oldPosition + getHeaderCount());
                        }

                        // 刷新新的
                        selectIcon.setImageResource(R.mipmap.icon_selected);
                    }

                    // 通知监听器
                    if (listener != null) {
                        // Reports the ID after the toggle: the newly chosen item's ID, or 0 when
                        // this row was just deselected.
                        listener.onGoodsSelected(selectedItemId);
                    }
                }
            });

            // A null or empty title sets an empty string, so a recycled row does not keep the
            // previous title.
            String title = model.getTitle();
            if (!TextUtils.isEmpty(title)) {
                goodsTitle.setText(title);
            } else {
                goodsTitle.setText("");
            }
            // 判断商品类型
            int type = model.getType(); // 3 为拍品
            // Type 3 rows show the auction label, the maximum price and the auction status. Every
            // other type hides the label and shows the sale price and stock.
            if (type == 3) {
                // 拍品
                auctionTitle.setVisibility(View.VISIBLE);
                tvPrice.setText("￥" + model.getMaxPrice());

                // 设置库存
                int finishFlag = model.getAuctionStatus(); // 5 预展中，1 拍卖中
                long start = model.getStart(); // 开始
                // Times are multiplied by 1000 before formatting, e.g. 60 becomes 60000. Status 5
                // shows the start time, status 1 shows the bid count and end time, and any other
                // status clears the text.
                if (finishFlag == 5) {
                    tvStock.setText(String.format("预展中，开拍时间 %s", DateFormatUtil.formatDateTime(start * 1000L)));
                    //拍中
                } else if (finishFlag == 1) {
                    //出价次数
                    int recordTime = model.getRecordTime();
                    long last = model.getLast();
                    tvStock.setText(String.format("出价%d次，截拍时间 %s", recordTime, DateFormatUtil.formatDateTime(last * 1000L)));
                } else {
                    tvStock.setText("");
                }
            } else {
                // 普通商品
                auctionTitle.setVisibility(View.GONE);
                tvPrice.setText("￥" + model.getSalePrice());
                // Zero or negative stock clears the text instead of showing a count.
                if (model.getStock() > 0) {
                    tvStock.setText("库存:" + model.getStock());
                } else {
                    tvStock.setText("");
                }
            }
        }
    }
}
