/*
 * Shows a list of plain strings, one title per row. OnCreateViewHolder builds the same holder for
 * every row from one item layout. The holder finds its text view once, and setData writes each
 * string into it. Both methods first pass their arguments to PatchProxy.proxy, and when the result
 * reports isSupported they return that result instead of running their own body.
 */
package com.torbenia.wwdz.ui.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;

public class GoodsServiceAdapter extends RecyclerArrayAdapter<String> {
    /**
     * Static, so it is shared by every adapter instance. It is handed to each PatchProxy.proxy
     * call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public GoodsServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3758, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        // viewType is not read, so every row gets the same holder type and layout.
        return new GoodsServiceViewHolder(parent);
    }

    class GoodsServiceViewHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView titleText;

        GoodsServiceViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_goods_service);
            // The lookup runs once per holder, so rebinding a recycled row only calls setText and
            // does no new view search.
            titleText = $(R.id.tv_item_goods_service_title);
        }

        @Override
        public void setData(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 3759, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Null or empty strings clear the text, so the view shows no title from an earlier
            // item.
            if (!TextUtils.isEmpty(data)) {
                titleText.setText(data);
            } else {
                titleText.setText("");
            }
        }
    }
}
