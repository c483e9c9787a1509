/*
 * Binds address-selector entries, setting each name and hiding the row's container when the name
 * equals the "请选择" (please select) text. The only constructor is protected and passes a null
 * context to the base adapter, so instances come from subclasses or this package.
 */
package com.torbenia.wwdz.ui.me.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.model.AddressSelectorModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * <pre>
 *     desc   : 地址选择器Adapter
 * </pre>
 */
public class AddressSelectorAdapter extends RecyclerArrayAdapter<AddressSelectorModel> {
    public class AddressSelectorHolder extends BaseViewHolder<AddressSelectorModel> {

        private final TextView nameView;
        private final LinearLayout containerLayout;

        public AddressSelectorHolder(ViewGroup parent) {
            super(parent, R.layout.address_selector_holder);
            nameView = $(2131300854);
            ImageView imageView = $(R.id.iv_icon);
            containerLayout = $(R.id.container);
        }

        @Override
        public void setData(AddressSelectorModel model) {
            // Base setData runs first, then the name text is set even when the container ends up
            // hidden.
            super.setData(model);
            nameView.setText(model.getName());
            // 名称为“请选择”时隐藏该布局
            boolean visible = !ValueUtils.equalsSafe("请选择", model.getName());
            ViewUtils.setVisible(containerLayout, visible);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressSelectorHolder(parent);
    }

    protected AddressSelectorAdapter() {
        super(null);
    }
}
