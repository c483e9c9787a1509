/*
 * Shows sale categories as tiles with an icon and a name, each opening its jump URL when tapped.
 * setData loads the icon through ImageLoader with a placeholder, writes the name and rebinds the
 * tap handler. openJumpUrl checks the URL only when the tap happens, using the model from the bind
 * that set the handler.
 */
package com.torbenia.wwdz.ui.nirvana.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaSaleClassModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.TextView_;

public class NirvanaSaleClassModelAdapter extends BaseRecyclerArrayAdapter<NirvanaSaleClassModel> {
    public NirvanaSaleClassModelAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NirvanaSaleClassViewHolder(parent);
    }

    private static class NirvanaSaleClassViewHolder extends BaseViewHolder<NirvanaSaleClassModel> {
        private final ImageView icon;
        private final TextView_ nameView;
        private final LinearLayout itemLayout;

        public NirvanaSaleClassViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_nirvana_sale_class_model);
            icon = $(R.id.icon);
            nameView = $(R.id.name_view);
            itemLayout = $(R.id.item_layout);
        }

        /**
         * Tap handler. When ValueUtils.isNotEmptyText rejects the jump URL, the tap does nothing.
         */
        private void openJumpUrl(NirvanaSaleClassModel model, View view) {
            if (ValueUtils.isNotEmptyText(model.getJumpUrl())) {
                SchemeUtil.openUrl(getContext(), model.getJumpUrl());
            }
        }

        @Override
        public void setData(NirvanaSaleClassModel data) {
            super.setData(data);

            // Only the img object is checked, and its URL goes to the loader as is. When img is
            // null, the icon is cleared.
            if (data.getImg() != null) {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImg().getUrl());
                builder.setPlaceholderRes(R.drawable.icon_empty_place_holder);
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), icon);
            } else {
                // Clearing the drawable keeps a reused holder from showing another category's
                // icon.
                icon.setImageDrawable(null);
            }

            nameView.setText(data.getName());
            // A fresh lambda on every bind captures this item, replacing the listener left from
            // the holder's previous item.
            itemLayout.setOnClickListener(view -> openJumpUrl(data, view));
        }
    }
}
