/*
 * Lays out up to four ShopFlowItemView cells side by side, each of equal width, and reports taps
 * on them to one listener. setItems stores the listener, hides the whole view for an empty input,
 * and otherwise rebuilds the cells. Each cell's click handler captures its bean and position, so
 * the listener receives the same data the cell was built from.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.seller.model.ShopBaseDataBean;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class ShopFlowView extends LinearLayout {
    private final Context context;
    View rootView;
    LinearLayout container;

    public ShopFlowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView = LayoutInflater.from(context).inflate(R.layout.view_shop_flow, this);
        container = rootView.findViewById(R.id.ll_container);
    }

    public void setItems(List<ShopBaseDataBean> data, ShopFlowItemListener listener) {
        // The listener is replaced before the empty check, so even a call with empty data swaps
        // it.
        this.listener = listener;
        // A null or empty list hides the view and keeps the old cells in the container.
        if (ValueUtils.isEmptyCollection(data)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        try {
            container.removeAllViews();
            // Only the first four beans are shown. For example, 6 beans produce cells at positions
            // 0 to 3.
            if (data.size() > 4) {
                for (int i = 0; i < 4; i++) {
                    addItem(data.get(i), i);
                }
            } else {
                for (int i = 0; i < data.size(); i++) {
                    addItem(data.get(i), i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addItem(ShopBaseDataBean bean, int position) {
        try {
            ShopFlowItemView shopFlowItemView = new ShopFlowItemView(getContext());
            shopFlowItemView.setData(bean);
            shopFlowItemView.setOnClickListener(v -> onItemClick(bean, position, shopFlowItemView, v));
            // Zero width with weight 1 splits the row equally among the cells, for example four
            // cells of a quarter each, all 34dp high.
            LayoutParams layoutParams = new LayoutParams(0, ViewUtil.dpToPx(34.0F));
            layoutParams.weight = 1;
            container.addView(shopFlowItemView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ShopFlowItemListener listener;

    /**
     * Taps are dropped while no listener is set.
     */
    private void onItemClick(ShopBaseDataBean bean, int position, ShopFlowItemView shopFlowItemView, View v) {
        if (listener != null) {
            listener.onShopItemClick(bean, position, shopFlowItemView);
        }
    }

    public interface ShopFlowItemListener {
        void onShopItemClick(ShopBaseDataBean baseDataBean, int position, ShopFlowItemView view);
    }
}
