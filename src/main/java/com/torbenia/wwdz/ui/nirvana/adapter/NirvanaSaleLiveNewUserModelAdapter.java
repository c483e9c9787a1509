/*
 * Shows new-user live items as square tiles with a picture and a name, each opening its jump URL
 * when tapped. setData builds one ImageLoader request with a placeholder, blur, corner radius and
 * a white placeholder colour, or clears the picture when the URL is empty. It then writes the name
 * and replaces the click handler on the whole tile.
 */
package com.torbenia.wwdz.ui.nirvana.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaSaleLiveNewUserModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.SquareRelativeLayout;

public class NirvanaSaleLiveNewUserModelAdapter extends BaseRecyclerArrayAdapter<NirvanaSaleLiveNewUserModel.RoomListBean> {
    public NirvanaSaleLiveNewUserModelAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NirvanaSaleLiveNewUserViewHolder(parent);
    }

    private static class NirvanaSaleLiveNewUserViewHolder extends BaseViewHolder<NirvanaSaleLiveNewUserModel.RoomListBean> {
        private final ImageView imageView;
        private final TextView nameView;
        /**
         * The click target is the whole tile layout, not just the image.
         */
        private final SquareRelativeLayout itemLayout;

        public NirvanaSaleLiveNewUserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_nirvana_live_new_user_model);
            imageView = $(R.id.image_view);
            nameView = $(R.id.name_view);
            itemLayout = $(R.id.item_layout);
        }

        /**
         * Runs at tap time. When ValueUtils.isNotEmptyText rejects the jump URL, the tap does
         * nothing.
         */
        private void openJumpUrl(NirvanaSaleLiveNewUserModel.RoomListBean model, View view) {
            if (ValueUtils.isNotEmptyText(model.getJumpUrl())) {
                SchemeUtil.openUrl(getContext(), model.getJumpUrl());
            }
        }

        @Override
        public void setData(NirvanaSaleLiveNewUserModel.RoomListBean data) {
            super.setData(data);
            // With an empty image URL nothing loads, so the view is cleared to keep a reused
            // holder from showing its previous picture.
            if (ValueUtils.isNotEmptyText(data.getItemImage())) {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getItemImage());
                builder.setPlaceholderRes(R.drawable.icon_empty_place_holder);
                // Blur and corner radius are both dp values converted to pixels, so they scale
                // with screen density. The radius takes a fractional 0.65dp.
                builder.setBlurRadius(ViewUtil.dpToPx(4));
                builder.setRadiusPx(ViewUtil.dpToPx(0.65f));
                // Color.parseColor turns #FFFFFF into opaque white, and it is parsed again on
                // every bind.
                builder.setPlaceholderColor(Color.parseColor("#FFFFFF"));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), imageView);
            } else {
                imageView.setImageDrawable(null);
            }

            nameView.setText(data.getItemName());
            // The lambda captures this bind's item, so a reused holder opens the URL of the item
            // it now shows.
            itemLayout.setOnClickListener(view -> openJumpUrl(data, view));
        }
    }
}
