/*
 * Lists shortcut texts, one item's content per row, with a divider under every row except the
 * last. A tapped row's item is reported to a single registered listener. Data and the click
 * handler are bound again each time a row is shown. Taps that ClickFilter judges too quick are
 * dropped before they reach the listener.
 */
package com.torbenia.wwdz.ui.im.subaccount.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.im.subaccount.model.ShortcutModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.List;

public class ShortcutListItemAdapter extends RecyclerArrayAdapter<ShortcutModel> {
    /**
     * This listener is optional; while it is null, taps are swallowed.
     */
    private OnShortcutClickListener listener;

    public ShortcutListItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortcutViewHolder(parent);
    }

    public void setOnShortcutClickListener(OnShortcutClickListener listener) {
        this.listener = listener;
    }

    public interface OnShortcutClickListener {
        void onShortcutClick(ShortcutModel item);
    }

    private class ShortcutViewHolder extends BaseViewHolder<ShortcutModel> {
        private final View dividerView;
        private final TextView contentView;

        public ShortcutViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_shortcut_text);
            dividerView = $(R.id.view_divider);
            contentView = $(R.id.tv_shortcut_content);
        }

        @Override
        public void setData(ShortcutModel data) {
            super.setData(data);

            if (data != null) {
                contentView.setText(data.getContent());
                // The lambda captures the item of this binding, and setting it on each bind
                // replaces the handler left from the row's previous item.
                contentView.setOnClickListener(v -> onItemClick(data, v));

                // For example, with three items, positions 0 and 1 show the divider and position 2
                // hides it.
                int position = getDataPosition();
                List<ShortcutModel> list = ShortcutListItemAdapter.this.getAllData();

                // the divider is hidden below the last item
                if (list != null) {
                    ViewUtils.setVisible(dividerView, position != list.size() - 1);
                } else {
                    ViewUtils.setVisible(dividerView, false);
                }
            }
        }

        private void onItemClick(ShortcutModel data, View v) {
            // The fast-click check runs before the null check, so even a tap with no listener
            // counts toward the filter.
            if (ClickFilter.isFastClick()) {
                return;
            }

            if (listener != null) {
                listener.onShortcutClick(data);
            }
        }
    }
}
