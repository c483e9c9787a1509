/*
 * Binds seller tool entries to grid cells that show an icon, a title and an optional badge, and
 * turns taps into navigation. The host supplies mode and maxPosition through setMode and a
 * SellerToolListener through setListener. These values are read when a cell is bound or tapped,
 * not when it is created. A tap first passes a quick-click filter. When mode is 0 and the URL
 * matches the auction or shop-manager paths, the tap is diverted to openShopEdit. Otherwise
 * goods-manager dialog URLs go to the listener, the two manager paths go to their own callbacks,
 * and any other URL opens through SchemeUtil.
 */
package com.torbenia.wwdz.ui.seller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.me.model.ShopOpenSwitchModel;
import com.torbenia.wwdz.ui.seller.model.SellerResourceItemModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class SellerToolAdapter extends RecyclerArrayAdapter<SellerResourceItemModel> {
    private final Context context;
    /**
     * Zero makes auction and shop-manager taps go to shop editing instead; any other value lets
     * them through. It stays 0 until setMode is called.
     */
    private int mode;
    /**
     * Items whose data position is below this value show the badge, so with the default of 0 no
     * badge is shown.
     */
    private int maxPosition;
    /**
     * May stay null. In that case goods-manager dialog taps do nothing, and manager URLs fall
     * through to SchemeUtil.
     */
    private SellerToolListener listener;
    public SellerToolAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SellerToolViewHolder(parent);
    }

    private class SellerToolViewHolder extends BaseViewHolder<SellerResourceItemModel> {

        private final View clickView;
        private final ImageView icon;
        private final TextView title;
        private final View badge;
        private final View cover;

        SellerToolViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_seller_management_tool);
            clickView = $(R.id.root_view);
            icon = $(R.id.icon);
            title = $(R.id.title);
            badge = $(R.id.view_badge);
            cover = $(R.id.rl_cover);
        }

        @Override
        public void setData(SellerResourceItemModel item) {
            super.setData(item);
            if (item == null) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
            // Each cover is one third of the screen wide. For example, a 1080px screen gives 360px,
            // and the height is half of what is left after subtracting the DensityUtil.dp2px(70.0F)
            // value. Both steps use integer division, which truncates.
            int width = ViewUtil.getScreenWidth() / 3;
            int padding = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(70.0F);
            layoutParams.height = (width - padding) / 2;
            layoutParams.width = width;
            cover.setLayoutParams(layoutParams);

            // Visibility is recomputed on every bind because holders are recycled, so a badge left
            // over from another position is cleared.
            ViewUtils.setVisible(badge, getDataPosition() < maxPosition);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(context, item.getImage());
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), icon);
            title.setText(item.getTitle());
            // A new click listener is set on each bind so that it captures this item. It reads
            // mode and listener at tap time, so later setMode or setListener calls apply without
            // rebinding.
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    // Any exception thrown while routing, such as contains on a null URL, is
                    // printed and the tap is dropped.
                    try {
                        // The mode check comes before any listener call, so with mode 0 the
                        // listener never receives auction or shop-manager taps.
                        if (mode == 0
                                && (item.getUrl().contains("/auction/manager") || item.getUrl().contains("/seller/shopManager"))) { // 模式为0时先引导装修店铺
                            openShopEdit();
                            return;
                        }
                        if (item.getUrl().contains("/dialog/goods/manager")) {
                            if (listener != null) {
                                listener.onToolClick(item);
                            }
                        } else {
                            // catchEvent records whether a callback handled the URL, and only
                            // unhandled URLs reach SchemeUtil. For example, a shop-manager URL
                            // with mode 1 and a listener set goes to onShopManagerClick and is not
                            // opened.
                            boolean catchEvent = false;
                            if (listener != null) {
                                // Auction is tested first, so a URL containing both paths goes to
                                // onAuctionClick.
                                if (item.getUrl().contains("/auction/manager")) {
                                    listener.onAuctionClick(item.getUrl());
                                    catchEvent = true;
                                } else if (item.getUrl().contains("/seller/shopManager")) {
                                    listener.onShopManagerClick(item.getUrl());
                                    catchEvent = true;
                                }
                            }
                            if (!catchEvent) {
                                SchemeUtil.openUrl(context, item.getUrl());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Callbacks for taps the adapter hands back to the host instead of opening itself: the two
     * manager paths by URL, and goods-manager dialog entries with the whole item.
     */
    public interface SellerToolListener {
        void onAuctionClick(String url);
        void onShopManagerClick(String url);
        void onToolClick(SellerResourceItemModel item);
    }

    public void setListener(SellerToolListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a toast, then picks where to edit the shop. It uses the H5 edit URL only when the
     * account's shop switch exists, is active and has a non-empty URL; every other case, including
     * no stored switch, opens the native shop-edit screen.
     */
    private void openShopEdit() {
        ToastUtil.showToastMessage("店铺未装修，请先进行店铺装修");
        ShopOpenSwitchModel shopOpenSwitch = AccountUtil.getInstance().getShopOpenSwitch2();
        if (shopOpenSwitch != null) {
            if (TextUtils.isEmpty(shopOpenSwitch.getEditUrl()) || !shopOpenSwitch.isActive()) {
                WWDZRouterJump.toShopEdit(context);
            } else {
                WWDZRouterJump.toWebH5(context, shopOpenSwitch.getEditUrl());
            }
        } else {
            WWDZRouterJump.toShopEdit(context);
        }
    }

    /**
     * Mode takes effect on the next tap. maxPosition only changes badges when rows are bound
     * again, because this method does not notify the adapter.
     */
    public void setMode(int mode, int maxPosition) {
        this.mode = mode;
        this.maxPosition = maxPosition;
    }
}
