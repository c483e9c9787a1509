/*
 * Lists auction rules as label and value rows. Each FieldModel's name is mapped to a one-character
 * label and its content is shown after a colon. OnCreateViewHolder builds the same holder type for
 * every position, and setData fills its two text views.
 */
package com.torbenia.wwdz.ui.goods.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.model.ContentExtraJsonModel;

public class AuctionBidAdapter extends RecyclerArrayAdapter<ContentExtraJsonModel.FieldModel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AuctionBidAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3739, new Class[] { ViewGroup.class, int.class }, BaseViewHolder.class);
        if(result.isSupported){
            return(BaseViewHolder) result.result;
        }
        return new AuctionItemRecordViewHolder(parent);
    }

    /**
     * Looks up both text views once at construction and reuses them each time the holder is
     * rebound.
     */
    class AuctionItemRecordViewHolder extends BaseViewHolder<ContentExtraJsonModel.FieldModel> {

        private TextView orgTextView;
        private TextView orgPriceView;

        AuctionItemRecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_auction_bid);
            orgTextView = (TextView) $(R.id.tv_bid_explanation_org_text);
            orgPriceView = (TextView) $(R.id.tv_bid_explanation_org_price);
        }

        @Override
        public void setData(ContentExtraJsonModel.FieldModel item) {
            if(PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 3740, new Class[] { ContentExtraJsonModel.FieldModel.class }, void.class).isSupported){
                return;
            }
            // Any name other than origin, start, add or deposit falls through to the last label,
            // so an unknown field name is shown with 延.
            String txt = "";
            String start = "起";
            String add = "加";
            String origin= "原";
            String deposit= "保";
            String delay = "延";
            if(item.getName().equals("origin"))
            {
                txt = origin;
            }else if(item.getName().equals("start")) {
                txt = start;
            }
            else if(item.getName().equals("add")) {
                txt = add;
            }
            else if(item.getName().equals("deposit")) {
                txt = deposit;
            }
            else {
                txt = delay;
            }
            orgTextView.setText(txt);
            // For example, a field named "add" with content "100" displays 加 and ":100".
            orgPriceView.setText(":" + item.getContent());
        }
    }
}
