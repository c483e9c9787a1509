/*
 * Binds live-room entries into cells whose look depends on the room type. setData resizes the room
 * image and builds an ImageLoader request with options for that branch. It then toggles the mask,
 * tag and name overlays, fills the tag and name, and sets a tap handler that opens the room's
 * route. The whole bind sits in one try block, so any exception stops the remaining steps and is
 * only printed.
 */
package com.torbenia.wwdz.ui.nirvana.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaLiveOlderModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.util.List;

public class NirvanaLiveOlderModelAdapter extends BaseRecyclerArrayAdapter<NirvanaLiveOlderModel.RoomListBean> {
    public NirvanaLiveOlderModelAdapter(Context context, List<NirvanaLiveOlderModel.RoomListBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NirvanaLiveOlderModelViewHolder(parent);
    }

    private static class NirvanaLiveOlderModelViewHolder extends BaseViewHolder<NirvanaLiveOlderModel.RoomListBean> {
        private final ConstraintLayout container;
        private final ImageView roomImage;
        private final View maskView;
        private final WwdzCommonTagView tagView;
        private final TextView roomNameView;

        public NirvanaLiveOlderModelViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_nirvana_live_older_model);
            container = $(R.id.container);
            roomImage = $(R.id.room_image);
            maskView = $(R.id.mask_view);
            tagView = $(R.id.tag_view);
            roomNameView = $(R.id.name_view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(NirvanaLiveOlderModel.RoomListBean data) {
            super.setData(data);
            try {
                // The cast requires room_image to sit directly in a ConstraintLayout. Otherwise it
                // throws, the catch below swallows the exception, and nothing in this holder is
                // rebound.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) roomImage.getLayoutParams();
                // Type 1 draws a 120dp square with a blurred image, a placeholder and no overlays.
                // Type 2 draws a 50 by 120dp strip with neither placeholder nor error image. Any
                // other value, 0 included, gets the blurred square with the mask and name shown.
                if (data.getRoomType() == 1) {
                    lp.width = ViewUtil.dpToPx(120);
                    lp.height = ViewUtil.dpToPx(120);
                    roomImage.setLayoutParams(lp);

                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getRoomImage());
                    builder.setPlaceholderRes(R.drawable.icon_empty_place_holder);
                    // The blur radius argument is 4dp converted to pixels, so it scales with
                    // screen density.
                    builder.setBlurRadius(ViewUtil.dpToPx(4));
                    builder.setSkipMemoryCache(true);
                    ImageLoader.load(builder.build(), roomImage);

                    ViewUtils.setVisible(maskView, false);
                    ViewUtils.setVisible(tagView, false);
                    ViewUtils.setVisible(roomNameView, false);
                } else if (data.getRoomType() == 2) {
                    lp.width = ViewUtil.dpToPx(50);
                    lp.height = ViewUtil.dpToPx(120);
                    roomImage.setLayoutParams(lp);

                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getRoomImage());
                    builder.setOverrideSize(-1, Integer.MIN_VALUE);
                    builder.clearPlaceholderAndError();

                    ImageLoader.load(builder.build(), roomImage);

                    ViewUtils.setVisible(maskView, false);
                    ViewUtils.setVisible(tagView, false);
                    ViewUtils.setVisible(roomNameView, false);
                } else {
                    // The image setup is the same as for type 1; only the overlay visibility
                    // differs.
                    lp.width = ViewUtil.dpToPx(120);
                    lp.height = ViewUtil.dpToPx(120);
                    roomImage.setLayoutParams(lp);

                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getRoomImage());
                    builder.setPlaceholderRes(R.drawable.icon_empty_place_holder);
                    builder.setBlurRadius(ViewUtil.dpToPx(4));
                    builder.setSkipMemoryCache(true);
                    ImageLoader.load(builder.build(), roomImage);

                    ViewUtils.setVisible(maskView, true);
                    ViewUtils.setVisible(tagView, ValueUtils.isNotEmptyCollection(data.getTags()));
                    ViewUtils.setVisible(roomNameView, true);
                }

                // Tag data and the name below are written in every branch, even where those views
                // are hidden. Only the first tag is shown.
                if (ValueUtils.isNotEmptyCollection(data.getTags())) {
                    tagView.setData(data.getTags().get(0));
                }

                roomNameView.setText(data.getRoomName());

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that ClickFilter reports as too quick are dropped before the route
                        // opens.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        // The route URL is read at tap time from the captured bean and passed on
                        // as is, with no emptiness check in this class.
                        SchemeUtil.openUrl(getContext(), data.getPickRouteUrl());
                    }
                });
            } catch (Exception e) {
                // Failures are only printed, so a holder that throws midway may still show an
                // earlier item's image, visibility or listener.
                e.printStackTrace();
            }
        }
    }
}
