/*
 * Binds service tool entries to cells with a remote icon and a title, and routes taps by URL, with
 * a permission check and no badges. A tap passes the quick-click filter, then an item whose
 * hasAuth is 0 gets a toast and stops. With mode 0 only auction URLs are diverted to openShopEdit.
 * Goods-manager dialog URLs go to the listener with the item, and auction and shop-manager URLs go
 * to their callbacks when a listener is set. Anything else opens through SchemeUtil.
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

public class ServiceToolAdapter extends RecyclerArrayAdapter<SellerResourceItemModel> {
    private final Context context;
    /**
     * Zero diverts auction taps to shop editing; shop-manager taps are not diverted here. It stays
     * 0 until setMode is called.
     */
    private int mode;
    /**
     * Optional. When it is null, goods-manager dialog taps do nothing and manager URLs are opened
     * directly.
     */
    private ServiceToolListener listener;

    public ServiceToolAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceToolViewHolder(parent);
    }

    /**
     * Receives the taps the adapter does not open itself, so the host decides what auction and
     * shop-manager URLs do.
     */
    public interface ServiceToolListener {
        void onAuctionClick(String url);
        void onShopManagerClick(String url);
        void onToolClick(SellerResourceItemModel item);
    }

    public void setListener(ServiceToolListener listener) {
        this.listener = listener;
    }

    private class ServiceToolViewHolder extends BaseViewHolder<SellerResourceItemModel> {
        private final View clickView;
        private final ImageView icon;
        private final TextView title;

        ServiceToolViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_service_tool);
            clickView = $(R.id.root_view);
            icon = $(R.id.icon);
            title = $(R.id.title);
        }

        @Override
        public void setData(SellerResourceItemModel item) {
            super.setData(item);
            if (item == null) {
                return;
            }
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(context, item.getImage());
            // The placeholder shows until the remote icon arrives, and memory caching is skipped
            // for this request.
            builder.setPlaceholderRes(R.mipmap.bg_service_shop_quality);
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), icon);
            title.setText(item.getTitle());
            // The click listener is rebuilt on each bind to capture the current item, and it reads
            // mode and listener when tapped.
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    // The permission check runs before the mode check, so an item without
                    // permission never reaches shop editing.
                    if (item.getHasAuth() == 0) {
                        ToastUtil.showToastMessage("抱歉，您无权进行此项操作");
                        return;
                    }
                    // With mode 0, auction URLs stop here, before the listener is consulted.
                    if (mode == 0
                            && item.getUrl().contains("/auction/manager")) { // 模式为0时先引导装修店铺
                        openShopEdit();
                        return;
                    }
                    if (item.getUrl().contains("/dialog/goods/manager")) {
                        if (listener != null) {
                            listener.onToolClick(item);
                        }
                    } else {
                        // catchEvent marks a URL handled by a callback. Auction is tested before
                        // shop-manager, so a URL containing both paths goes to onAuctionClick.
                        boolean catchEvent = false;
                        if (listener != null) {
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
                }
            });
        }
    }

    /**
     * Shows a toast, then opens the H5 edit URL only when the account's shop switch exists, is
     * active and has a non-empty edit URL. In every other case it opens the native shop-edit
     * screen.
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
     * Mode is read when a cell is tapped, so the new value applies to the next tap without
     * rebinding.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
