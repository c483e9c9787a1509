/*
 * Builds an editable form list of goods specifications. Each row shows a spec name as its title,
 * and the text typed in its input field is written back into the SpecModel at that position. Rows
 * are recycled, so each bind removes the watcher from the previous bind, which is kept in the
 * field's tag, before filling the field and adding a new watcher. As a result, edits only reach
 * the spec currently shown. The adapter keeps the caller's list, so the caller sees edits through
 * the same SpecModel objects.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.model.SpecModel;

import java.util.List;

public class GoodsClassifyAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The caller's list, read on every count and bind. A null list gives zero rows.
     */
    private List<SpecModel> specs;

    public GoodsClassifyAdapter(List<SpecModel> specs) {
        this.specs = specs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClassifyHolder(parent, viewType);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createClassifyHolder is this adapter's only source of holders.
        bindClassifyItem((GoodsClassifyAdapter.GoodsClassifyViewHolder) holder, position);
    }





    @Override
    public int getItemCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12185, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return specs != null ? specs.size() : 0;
    }


    public static class GoodsClassifyViewHolder extends RecyclerView.ViewHolder {


        private TextView titleView;
        private EditText contentView;

        TextView getTitleView() {
            return titleView;
        }

        EditText getContentView() {
            return contentView;
        }

        GoodsClassifyViewHolder(View view) {
            super(view);

            this.titleView = (TextView) view.findViewById(R.id.tv_classify_title);
            this.contentView = (EditText) view.findViewById(R.id.et_classify_content);
        }
    }



    public GoodsClassifyViewHolder createClassifyHolder(ViewGroup parent, int viewType) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 12183, new Class[]{ViewGroup.class,
                Integer.TYPE}, GoodsClassifyViewHolder.class);
        if (result.isSupported) {
            return (GoodsClassifyViewHolder) result.result;
        }

        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_recycle_item_shop_goods_classify, parent, false);

        return new GoodsClassifyViewHolder(view);
    }


    /**
     * 绑定分类属性Item
     */
    public void bindClassifyItem(GoodsClassifyViewHolder holder, int position) {

        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 12184, new Class[]{GoodsClassifyViewHolder.class,
                Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        TextView titleView = holder.getTitleView();
        EditText contentView = holder.getContentView();

        // Detach the watcher from the previous bind so it no longer writes into its old spec.
        Object oldWatcher = contentView.getTag(R.id.et_classify_content);
        // The tag is keyed by the field's own id, so it does not clash with a plain setTag value.
        if (oldWatcher instanceof TextWatcher) {
            contentView.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        titleView.setText(specs.get(position).getName());
        // The hint combines a fixed prompt with the spec name.
        contentView.setHint("请输入" + specs.get(position).getName() + "信息");

        // A null value leaves the field text as it is, so a recycled row keeps the text it already
        // had.
        if (specs.get(position).getValue() != null) {
            // The text is set before the new watcher is attached, so filling the field does not
            // write back into the spec.
            contentView.setText(specs.get(position).getValue());
            contentView.setSelection(contentView.getText().length());
        }

        TextWatcher watcher = new TextWatcher() {

            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable editable) {

                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 12186, new Class[]{Editable.class},
                        Void.TYPE).isSupported) {
                    return;
                }

                // Empty text is not written back, so clearing the field leaves the spec's previous
                // value in place.
                if (!TextUtils.isEmpty(editable)) {
                    // This is the position captured at bind time. It stays matched to the row
                    // because every rebind of this holder replaces the watcher.
                    SpecModel specModel = specs.get(position);
                    specModel.setValue(editable.toString());
                }
            }
        };
        contentView.addTextChangedListener(watcher);
        // Storing the watcher in the tag lets the next bind of this holder find and remove it.
        contentView.setTag(R.id.et_classify_content, watcher);

    }

}
