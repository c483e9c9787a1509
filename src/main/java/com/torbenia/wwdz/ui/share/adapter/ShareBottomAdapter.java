/*
 * Feeds share-option items into a RecyclerView through RecyclerArrayAdapter. Every view holder
 * inflates the same item layout and may restyle its icon and title from a shared
 * ShareBottomConfig. On setData, a ShareBottomModel's type is turned into a title string and an
 * icon. Types 1 to 8 each have a fixed title and a default icon that a non-zero iconRes replaces,
 * and types 6 to 8 also mirror isExit into the icon's selected state.
 */
package com.torbenia.wwdz.ui.share.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.share.model.ShareBottomModel;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;

public class ShareBottomAdapter extends RecyclerArrayAdapter<ShareBottomModel> {
    /**
     * May be null; the same config object is handed to every holder this adapter creates.
     */
    private ShareBottomView.ShareBottomConfig style;

    public ShareBottomAdapter(Context context, ShareBottomView.ShareBottomConfig style) {
        super(context);
        this.style = style;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareBottomViewHolder(parent, this.style);
    }

    static class ShareBottomViewHolder extends BaseViewHolder<ShareBottomModel> {
        private final ImageView iconView;
        private final TextView titleView;

        /**
         * With a style, the icon becomes a square of getItemWidth pixels. getItemHeight is passed
         * to setTextSize, which reads it as sp, getIconSize becomes the text color, and
         * getTextSize becomes the title's top margin in pixels.
         */
        ShareBottomViewHolder(ViewGroup parent, ShareBottomView.ShareBottomConfig style) {
            super(parent, 2131493850);
            iconView = $(R.id.iv_icon);
            titleView = $(R.id.tv_title);
            // A null style keeps the sizes and colors from the inflated layout.
            if (style != null) {
                ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                layoutParams.width = style.getItemWidth();
                layoutParams.height = style.getItemWidth();
                iconView.setLayoutParams(layoutParams);
                titleView.setTextSize(style.getItemHeight());
                titleView.setTextColor(style.getIconSize());
                ViewGroup.LayoutParams titleViewLayoutParams = titleView.getLayoutParams();
                // The margin is applied only when the title's params support margins; otherwise it
                // is skipped without error.
                if (titleViewLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) titleViewLayoutParams).topMargin = style.getTextSize();
                    titleView.setLayoutParams(titleViewLayoutParams);
                }
            }
        }

        @Override
        public void setData(ShareBottomModel data) {
            // A type outside 1 to 8 matches no case, so the holder keeps the title and icon it
            // already showed, which for a recycled holder are the previous item's.
            switch (data.getType()) {
                case 1:
                    titleView.setText(getContext().getResources().getString(2131821540));
                    // An iconRes of 0 means no custom icon, so the default resource for this type
                    // is used instead.
                    iconView.setImageResource(data.getIconRes() == 0 ? 2131624513 : data.getIconRes());
                    break;
                case 2:
                    titleView.setText(getContext().getResources().getString(2131821534));
                    iconView.setImageResource(data.getIconRes() == 0 ? 2131624510 : data.getIconRes());
                    break;
                case 3:
                    titleView.setText(getContext().getResources().getString(2131821478));
                    iconView.setImageResource(data.getIconRes() == 0 ? 2131624512 : data.getIconRes());
                    break;
                case 4:
                    titleView.setText(getContext().getResources().getString(2131820762));
                    iconView.setImageResource(data.getIconRes() == 0 ? 2131624509 : data.getIconRes());
                    break;
                case 5:
                    titleView.setText(getContext().getResources().getString(2131820802));
                    iconView.setImageResource(data.getIconRes() == 0 ? 2131624696 : data.getIconRes());
                    break;
                case 6:
                    titleView.setText(getContext().getResources().getString(2131821535));
                    iconView.setImageResource(data.getIconRes() == 0 ? 2131232950 : data.getIconRes());
                    // Only types 6 to 8 set the selected state and nothing resets it, so a
                    // recycled icon can keep the state left by an earlier type 6 to 8 item.
                    iconView.setSelected(data.isExit());
                    break;
                case 7:
                    titleView.setText(getContext().getResources().getString(2131821538));
                    iconView.setImageResource(data.getIconRes() == 0 ? 2131232953 : data.getIconRes());
                    iconView.setSelected(data.isExit());
                    break;
                case 8:
                    titleView.setText(getContext().getResources().getString(2131821532));
                    iconView.setImageResource(data.getIconRes() == 0 ? 2131624508 : data.getIconRes());
                    iconView.setSelected(data.isExit());
                    break;
            }
        }
    }
}
