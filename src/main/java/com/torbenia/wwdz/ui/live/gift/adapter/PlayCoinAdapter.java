/*
 * Lists recharge coin products from a replaceable list and reports the tapped product to
 * OnCoinSelectedListener. onBindViewHolder stores each product on its holder before filling the
 * texts. The holder's click handler, wired through ButterKnife, then sends that stored product.
 * Every row uses one layout and the default view type.
 */
package com.torbenia.wwdz.ui.live.gift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.gift.model.RechargeCoinInfo;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.List;

public class PlayCoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setData is called; getItemCount treats null as an empty list.
     */
    private List<RechargeCoinInfo.RechargeCoinProductListBean> items;
    OnCoinSelectedListener onCoinSelectedListener;

    public void setOnCoinSelectedListener(OnCoinSelectedListener onCoinSelectedListener) {
        this.onCoinSelectedListener = onCoinSelectedListener;
    }

    public interface OnCoinSelectedListener {
        void onCoinSelected(RechargeCoinInfo.RechargeCoinProductListBean bean);
    }

    class PlayCoinHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_coin_num)
        TextView tvCoinNum;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        /**
         * Product last bound to this holder; onBindViewHolder sets it and onClick reads it.
         */
        RechargeCoinInfo.RechargeCoinProductListBean bean;

        public PlayCoinHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated view fields and binds the click handler for the mask view.
            ButterKnife.bind(this, itemView);
        }

        public void bind(RechargeCoinInfo.RechargeCoinProductListBean bean) {
            // A null product leaves the texts from any earlier bind in place.
            if (bean == null) {
                return;
            }
            tvAmount.setText(bean.getAmountDesc());
            // The coin count becomes text by string concatenation, so 500 is shown as "500".
            tvCoinNum.setText("" + bean.getCoin());
            tvCoinNum.setTypeface(ViewUtil.getBrownRegularTypeface());
        }

        @OnClick({R.id.clayout_mask})
        public void onClick(View view) {
            // Rapid repeated taps are dropped before the listener is read.
            if (ClickFilter.isFastClick()) {
                return;
            }
            if (view.getId() == R.id.clayout_mask) {
                // The listener is read from the adapter at tap time, so a listener set after
                // binding still receives clicks.
                OnCoinSelectedListener coinSelectedListener = onCoinSelectedListener;
                if (coinSelectedListener != null) {
                    coinSelectedListener.onCoinSelected(bean);
                }
            }
        }
    }

    /**
     * The context is not kept; rows appear only after setData supplies a list.
     */
    public PlayCoinAdapter(Context context) {

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlayCoinHolder playCoinHolder = (PlayCoinHolder) holder;
        // The cast holds because onCreateViewHolder creates only PlayCoinHolder instances.
        RechargeCoinInfo.RechargeCoinProductListBean rechargeCoinProductListBean = items.get(position);
        playCoinHolder.bean = rechargeCoinProductListBean;
        playCoinHolder.bind(rechargeCoinProductListBean);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.item_live_recharge_coin);
        return new PlayCoinHolder(view);
    }


    /**
     * Holds the caller's list reference and rebinds every row; passing null shows an empty list.
     */
    public void setData(List<RechargeCoinInfo.RechargeCoinProductListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
