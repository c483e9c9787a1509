/*
 * Binds refund steps (BackMoneyProgressModel.RefundInfos) into rows of item_back_money for the
 * list in BackMoneyProgressActivity. bindViewHolder casts each raw item, and bindRefundInfos
 * writes the step's state and a formatted time.
 */
package com.torbenia.wwdz.ui.order.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.adapter.CustomArrayAdapter;
import com.torbenia.wwdz.ui.order.model.BackMoneyProgressModel;
import com.torbenia.wwdz.view.MyViewHolder;

public class BackMoneyAdapter extends CustomArrayAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BackMoneyAdapter(Context context){
        // Only the row layout id goes to the base adapter.
        super(R.layout.item_back_money);
    }

    @Override
    public MyViewHolder createViewHolder(ViewGroup group) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 9648,
                new Class[]{ViewGroup.class}, MyViewHolder.class);
        if (result.isSupported) {
            return (MyViewHolder) result.result;
        }
        return new MyViewHolder(group);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object object, int position) {
        // Every item must be a RefundInfos; the activity binds the model's getRefundInfos list, so
        // that holds for items that come from it.
        bindRefundInfos((MyViewHolder) holder, (BackMoneyProgressModel.RefundInfos) object, position);
    }

    public void bindRefundInfos(MyViewHolder holder, BackMoneyProgressModel.RefundInfos info, int position){
        if (PatchProxy.proxy(new Object[]{holder, info, new Integer(position)}, this, changeQuickRedirect, false, 9649,
                new Class[]{MyViewHolder.class, BackMoneyProgressModel.RefundInfos.class, int.class},
                void.class).isSupported) {
            return;
        }
        // Each field is written only when it is non-empty, so an empty state or time leaves that
        // view's current text.
        if(!TextUtils.isEmpty(info.getState())){
            holder.bindText(R.id.tv_content, info.getState());
        }
        if(!TextUtils.isEmpty(info.getTime())){
            // Parses the time string to a long and formats it as year-month-day followed by
            // hours:minutes:seconds.
            holder.bindText(R.id.tv_data,WwdzDateUtils.formatTimestamp(ValueUtils.toLong(info.getTime()),"yyyy-MM-dd HH:mm:ss"));
        }
    }
}
