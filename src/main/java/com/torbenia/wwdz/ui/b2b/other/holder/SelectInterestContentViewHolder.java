/*
 * Binds a SelectInterestContentModel into an item_chose_interest card with a title, a subtitle, an
 * image, and a selected icon with an overlay. setData does the full bind. updateSelection toggles
 * only the icon and the overlay, for the adapter's partial payload rebind.
 */
package com.torbenia.wwdz.ui.b2b.other.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.other.model.SelectInterestContentModel;

public class SelectInterestContentViewHolder extends BaseViewHolder<SelectInterestContentModel> {

    private TextView titleView;
    private TextView descView;
    private ImageView imageView;
    private ImageView selectedIcon;
    private View selectedOverlay;

    /**
     * Inflates item_chose_interest and keeps references to the five views that setData and
     * updateSelection change.
     */
    public SelectInterestContentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_chose_interest);
        titleView = $(R.id.tv_title);
        descView = $(R.id.tv_desc);
        imageView = $(R.id.niv_image);
        selectedIcon = $(R.id.iv_selected);
        selectedOverlay = $(R.id.view_selected);
    }

    @Override
    public void setData(SelectInterestContentModel data) {
        // Both titles are set on every bind, so a reused card never keeps the previous item's
        // text.
        super.setData(data);
        titleView.setText(data.getMainTitle());
        descView.setText(data.getSubTitle());

        // Without an image bean, nothing is loaded and imageView is cleared.
        if (data.getImage() != null) {
            // The request skips the memory cache and clears the placeholder and error images
            // before loading into imageView.
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImage().getUrl());
            requestBuilder.setSkipMemoryCache(true);
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder.build(), imageView);
        } else {
            imageView.setImageDrawable(null);
        }

        // The icon and the overlay are always switched together, VISIBLE when selected and GONE
        // otherwise.
        selectedIcon.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
        selectedOverlay.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);

    }

    /**
     * Repeats the selection part of setData without reloading the image or the text.
     */
    public void updateSelection(boolean isSelect){
        selectedIcon.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        selectedOverlay.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }
}
