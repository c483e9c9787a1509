/*
 * Renders goods properties as title and value rows with alternating row backgrounds. The adapter
 * creates one holder type, and each bind sets both texts and picks the background from the
 * holder's adapter position.
 */
package com.torbenia.wwdz.ui.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;

/**
 * 说明：商品详情信息Adapter
 */

public class GoodsDetailInfoAdapter extends RecyclerArrayAdapter<GoodsDetailModel.Properties> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GoodsDetailInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3754, new Class[] { ViewGroup.class, int.class }, BaseViewHolder.class);
        if(result.isSupported){
            return(BaseViewHolder) result.result;
        }
        return new GoodsInfoViewHolder(parent);
    }

    /**
     * Holds one property row; its views are looked up once at construction.
     */
    class GoodsInfoViewHolder extends BaseViewHolder<GoodsDetailModel.Properties> {

        private ConstraintLayout container;
        private TextView titleText;
        private TextView contentText;

        GoodsInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_goods_info);
            container = (ConstraintLayout) $(R.id.cl_item_goods_info);
            titleText = (TextView) $(R.id.tv_item_goods_info_title);
            contentText = (TextView) $(R.id.tv_item_goods_info_content);
        }

        @Override
        public void setData(GoodsDetailModel.Properties item) {
            if(PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 3755, new Class[] { GoodsDetailModel.Properties.class }, void.class).isSupported){
                return;
            }
            // An empty name or value clears the view's text, so no text from an earlier item
            // remains.
            if (!TextUtils.isEmpty(item.getName())) {
                titleText.setText(item.getName());
            } else {
                titleText.setText("");
            }
            if (!TextUtils.isEmpty(item.getValue())) {
                contentText.setText(item.getValue());
            } else {
                contentText.setText("");
            }

            // Even positions get #FFFAFAFA and odd ones white, so positions 0, 2 and 4 are tinted;
            // both colors are set explicitly so a recycled row never keeps the other stripe.
            if (getAdapterPosition() % 2 == 0) {
                container.setBackgroundColor(Color.parseColor("#FFFAFAFA"));
            }else {
                container.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            }
        }
    }
}
