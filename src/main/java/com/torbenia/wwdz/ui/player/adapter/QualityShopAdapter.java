/*
 * Shows quality-shop records in a RecyclerView with two layouts chosen by the adapter-wide mode
 * field. Mode 1 shows a check timestamp and a divider. Any other mode shows either verify and
 * ignore buttons or a hint, depending on whether the shop is decorated. Holders read mode at bind
 * time and the registered ShopActionListener at click time, so setMode and setOnShopActionListener
 * affect only rows bound or clicked after the call. Clicks are forwarded to the listener with the
 * shop id, and dropped when no listener is set or the id is empty.
 */
package com.torbenia.wwdz.ui.player.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.model.QualityShopModel;
import com.torbenia.wwdz.ui.player.view.QualityShopSuperiorView;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.Date;

public class QualityShopAdapter extends RecyclerArrayAdapter<QualityShopModel> {
    /**
     * Null until setOnShopActionListener is called; every click handler checks it before use.
     */
    private ShopActionListener listener;
    /**
     * Read in setData. A value of 1 selects the timestamp layout, and any other value, including
     * the default 0, selects the button-or-hint layout.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public QualityShopAdapter(Context context, RecyclerArrayAdapter.OnMoreListener onMoreListener) {
                             // Passes the load-more callback on to the base adapter.
                             super(context, onMoreListener);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualityShopViewHolder(parent);
    }

    class QualityShopViewHolder extends BaseViewHolder<QualityShopModel> {
        private RelativeLayout root = $(R.id.rl_quality_shop);
        private RelativeLayout headLayout = $(R.id.rl_quality_shop_head);
        private View lineView = $(R.id.v_quality_shop_line0);
        private ImageView logoView = $(R.id.iv_quality_shop_image);
        private TextView titleView = $(R.id.tv_quality_shop_title);
        private TextView timeView = $(R.id.tv_quality_shop_time);
        private TextView descView = $(R.id.tv_quality_shop_desc);
        private TextView verifyView = $(R.id.tv_quality_shop_verify);
        private TextView ignoreView = $(R.id.tv_quality_shop_ignore);
        private TextView hintView = $(R.id.tv_quality_shop_hint);
        private QualityShopSuperiorView businessView = $(R.id.qssv_business);
        private QualityShopSuperiorView seniorView = $(R.id.qssv_senior);

        QualityShopViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_quality_shop);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(QualityShopModel data) {
            // A null record hides the whole row instead of throwing.
            if (data != null) {
                root.setVisibility(View.VISIBLE);
                final String shopId = data.getShopId();
                if (mode == 1) {
                    timeView.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    verifyView.setVisibility(View.GONE);
                    ignoreView.setVisibility(View.GONE);
                    hintView.setVisibility(View.GONE);
                    // An empty check time leaves verTime empty, so the label shows with nothing
                    // after it. Otherwise the text is parsed and reformatted as year.month.day
                    // hour:minute.
                    String verTime = "";
                    if (!TextUtils.isEmpty(data.getMasterCheckTime())) {
                        Date date = DensityUtil.parseDate(data.getMasterCheckTime());
                        verTime = WwdzDateUtils.formatDate(date, "yyyy.MM.dd HH:mm");
                    }
                    timeView.setText("核实时间：" + verTime);
                } else {
                    timeView.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    // A value of 0 shows only the hint; any other value shows both action buttons.
                    if (data.getIsDecorated() == 0) {
                        verifyView.setVisibility(View.GONE);
                        ignoreView.setVisibility(View.GONE);
                        hintView.setVisibility(View.VISIBLE);
                    } else {
                        verifyView.setVisibility(View.VISIBLE);
                        ignoreView.setVisibility(View.VISIBLE);
                        hintView.setVisibility(View.GONE);
                    }
                }
                // All three listeners are set in both modes, but buttons set to GONE cannot be
                // tapped. onHeadClick applies its own decorated check.
                verifyView.setOnClickListener(v -> onVerifyClick(shopId, v));
                ignoreView.setOnClickListener(v -> onIgnoreClick(shopId, v));
                headLayout.setOnClickListener(v -> onHeadClick(data, shopId, v));
                // Options are created on each bind. Center-crop runs first, then 2 dp rounded
                // corners, so the corners are cut from the cropped image.
                ImageLoader.getInstance().load(
                        logoView.getContext(),
                        data.getLogo(),
                        logoView,
                        new RequestOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(ScreenUtils2.dp2px(2))})
                                .placeholder(R.mipmap.ic_load_list_placeholder)
                                .error(R.mipmap.ic_load_list_error)
                );
                titleView.setText(data.getShopName());
                descView.setText(data.getDescription());
                // The senior view is always hidden here; only the business view is ever bound.
                seniorView.setVisibility(View.GONE);
                if (data.getShopUserInfo() != null) {
                    QualityShopModel.ShopUserInfoModel shopUserInfo = data.getShopUserInfo();
                    businessView.setVisibility(View.VISIBLE);
                    // Bound only when shop user info exists; otherwise it is hidden, so a recycled
                    // row never shows another shop's superior.
                    businessView.bindSuperior(
                            shopUserInfo.getAvatar(),
                            shopUserInfo.getUserName(),
                            shopUserInfo.getInvitationCode(),
                            shopId
                    );

                } else {
                    businessView.setVisibility(View.GONE);
                }
            } else {
                root.setVisibility(View.GONE);
            }

        }

        private void onVerifyClick(String shopId, View view) {
            if (listener != null && !TextUtils.isEmpty(shopId)) {
                listener.onVerifyClick(shopId);
            }
        }

        private void onIgnoreClick(String shopId, View view) {
            if (listener != null && !TextUtils.isEmpty(shopId)) {
                listener.onIgnoreClick(shopId);
            }
        }

        private void onHeadClick(QualityShopModel data, String shopId, View view) {
            // Head taps are forwarded only for decorated shops, meaning any value other than 0, in
            // either mode.
            if (data.getIsDecorated() != 0 && listener != null && !TextUtils.isEmpty(shopId)) {
                listener.onHeadClick(shopId);
            }
        }

    }

    public void setOnShopActionListener(ShopActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to act on a shop; each method receives a non-empty shop id.
     */
    public interface ShopActionListener {

        void onHeadClick(String shopId);

        void onVerifyClick(String shopId);

        void onIgnoreClick(String shopId);

    }

}
