/*
 * Renders a list of seller tools with a title, a description, an optional label and a new badge,
 * and opens each tool's URL when it is tapped. The spacer shown above or below each row is chosen
 * from its position and its spacing flag. Tapping an item still flagged as new opens it and
 * notifies a NewToolListener if one is set. It then clears the flag on the model, so later binds
 * keep the badge hidden.
 */
package com.torbenia.wwdz.ui.seller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.seller.model.SellerResourceItemModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class SellerToolsNewAdapter extends RecyclerArrayAdapter<SellerResourceItemModel> {

    private Context context;
    private NewToolListener listener;
    /**
     * Becomes true once any new badge has been cleared by a tap; nothing in this class resets it.
     */
    private boolean hasClearedNew;

    /**
     * Passes null as the base adapter's context. The constructor is protected, so only this
     * package or subclasses can create instances.
     */
    protected SellerToolsNewAdapter() {
        super(null);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewToolViewHolder(parent);
    }

    private class NewToolViewHolder extends BaseViewHolder<SellerResourceItemModel> {

        private final View tagView;
        private final TextView labelView;
        private final TextView titleView;
        private final View newBadge;
        private final View topSpacing;
        private final View bottomSpacing;
        private final TextView descView;

        public NewToolViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_seller_management_tool_new);

            tagView = $(R.id.rl_tag);
            labelView = $(R.id.tv_label);
            titleView = $(R.id.tv_title);
            newBadge = $(R.id.iv_new_badge);
            topSpacing = $(R.id.ll_top_spacing);
            bottomSpacing = $(R.id.ll_bottom_spacing);
            descView = $(R.id.tv_desc);
        }

        @Override
        public void setData(SellerResourceItemModel item) {
            super.setData(item);
            if (item == null) {
                return;
            }
            // Binding errors are printed and leave the row partly filled instead of breaking the
            // list.
            try {
                tagView.setTag(item.getTitle());
                // TextUtils.isEmpty treats both null and "" as empty, so either hides the label.
                if (TextUtils.isEmpty(item.getLabelName())) {
                    ViewUtils.setVisible(labelView, false);
                } else {
                    ViewUtils.setVisible(labelView, true);
                    labelView.setText(item.getLabelName());
                }
                if (getAdapterPosition() == 0) { // 首条无分割线
                    ViewUtils.setVisible(topSpacing, false);
                    ViewUtils.setVisible(bottomSpacing, false);
                } else {
                    // After the first row exactly one spacer shows: the top one when the item asks
                    // for spacing, otherwise the bottom one. Both are set explicitly so a recycled
                    // holder does not keep an old state.
                    if (item.isSpacing()) {
                        ViewUtils.setVisible(topSpacing, true);
                        ViewUtils.setVisible(bottomSpacing, false);
                    } else {
                        ViewUtils.setVisible(topSpacing, false);
                        ViewUtils.setVisible(bottomSpacing, true);
                    }
                }
                titleView.setText(item.getTitle());
                descView.setText(item.getDesc());
                // Only the exact string "1" shows the badge; null or any other value hides it.
                ViewUtils.setVisible(newBadge, TextUtils.equals("1", item.getIsNew()));

                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        try {
                            // The URL is opened before the new flag is checked, so the listener
                            // hears about a new item only after openUrl returns.
                            SchemeUtil.openUrl(v.getContext(), item.getUrl());
                            if (TextUtils.equals("1", item.getIsNew())) {
                                if (listener != null) {
                                    listener.onNewItemClick(item.getTitle());
                                }
                                // The model flag is cleared and the badge is hidden right away.
                                item.setIsNew("0");
                                ViewUtils.setVisible(newBadge, false);
                                hasClearedNew = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface NewToolListener {
        void onNewItemClick(String title);
    }
}
