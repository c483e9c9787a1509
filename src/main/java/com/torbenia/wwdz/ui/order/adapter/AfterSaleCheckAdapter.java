/*
 * Binds after-sale progress entries into rows of item_after_sale_check. CustomArrayAdapter calls
 * createViewHolder and bindViewHolder. bindViewHolder casts each raw item to
 * AfterSaleProgressItem, and bindProgressItem fills the state, a formatted time and two optional
 * lines of text. Each optional line falls back to a second field and is hidden when both fields
 * are empty.
 */
package com.torbenia.wwdz.ui.order.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.adapter.CustomArrayAdapter;
import com.torbenia.wwdz.ui.order.model.AfterSaleProgressModel;
import com.torbenia.wwdz.view.MyViewHolder;

public class AfterSaleCheckAdapter extends CustomArrayAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public AfterSaleCheckAdapter(Context context){
        // Hands the row layout id to CustomArrayAdapter.
        super(R.layout.item_after_sale_check);
        this.context = context;
    }

    @Override
    public MyViewHolder createViewHolder(ViewGroup group) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 9646,
                new Class[]{ViewGroup.class}, MyViewHolder.class);
        if (result.isSupported) {
            return (MyViewHolder) result.result;
        }
        return new MyViewHolder(group);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object object, int position) {
        // Items must be AfterSaleProgressItem; any other object fails this cast with a
        // ClassCastException.
        bindProgressItem((MyViewHolder) holder, (AfterSaleProgressModel.AfterSaleProgressItem) object, position);
    }

    public void bindProgressItem(MyViewHolder holder, AfterSaleProgressModel.AfterSaleProgressItem item, int position){
        if (PatchProxy.proxy(new Object[]{holder, item, new Integer(position)}, this, changeQuickRedirect, false, 9647,
                new Class[]{MyViewHolder.class, AfterSaleProgressModel.AfterSaleProgressItem.class, int.class},
                void.class).isSupported) {
            return;
        }
        // The state and the time are written only when present, so an empty field leaves that
        // view's current text untouched.
        if(!TextUtils.isEmpty(item.getState())){
            holder.bindText(R.id.tv_sales_receive, item.getState());
        }
        if (!TextUtils.isEmpty(item.getTime())) {
            // The time string is parsed to a long and formatted as year-month-day followed by
            // hours:minutes:seconds.
            holder.bindText(R.id.tv_data2, WwdzDateUtils.formatTimestamp(ValueUtils.toLong(item.getTime()),"yyyy-MM-dd HH:mm:ss"));
        }
        // tv_state1 shows the company if set, otherwise the return reason, and otherwise it is
        // blanked and set GONE. Every branch sets the visibility, so a reused row never keeps the
        // previous item's state.
        if (!TextUtils.isEmpty(item.getCompany())) {
            holder.bindText(R.id.tv_state1, item.getCompany());
            holder.bindText(R.id.tv_state1, item.getCompany()).setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.getReturnReason())) {
            holder.bindText(R.id.tv_state1, item.getReturnReason());
            holder.bindText(R.id.tv_state1, item.getReturnReason()).setVisibility(View.VISIBLE);
        } else {
            holder.bindText(R.id.tv_state1, "");
            holder.bindText(R.id.tv_state1, "").setVisibility(View.GONE);
        }
        // tv_log_no uses the same fallback: express number first, then description, else hidden.
        // For example, an item with no express number but a description shows the description.
        if (!TextUtils.isEmpty(item.getExpressNumber())) {
            holder.bindText(R.id.tv_log_no, item.getExpressNumber());
            holder.bindText(R.id.tv_log_no, item.getExpressNumber()).setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.getDescription())) {
            holder.bindText(R.id.tv_log_no, item.getDescription());
            holder.bindText(R.id.tv_log_no, item.getDescription()).setVisibility(View.VISIBLE);
        } else {
            holder.bindText(R.id.tv_log_no, "");
            holder.bindText(R.id.tv_log_no, "").setVisibility(View.GONE);
        }
    }

}
