/*
 * Binds a LiveItem into a compact live card. setData loads a blurred cover and a white-bordered
 * avatar, sets the theme, name and view-count text, and wires the root layout to openLiveRoom. On
 * a tap, openLiveRoom drops fast repeat clicks and posts an event with code 8029 on the event bus.
 * It then opens the item's routing scheme if there is one, or falls back to LiveRouteHelper with
 * only the room id.
 */
package com.torbenia.wwdz.ui.live.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.image.ImageLoader.RequestBuilder;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.model.FootLive.LiveDrawerList.LiveItem;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class LiveFootVH extends BaseRViewHolder<LiveItem> {

    private final ImageView coverImage;
    private final ImageView avatarImage;
    private final TextView viewCountText;
    private final TextView nameText;
    private final TextView themeText;
    private final ConstraintLayout rootLayout;

    /**
     * Inflates the card layout and looks up each view once; the fields are final, so the holder
     * stays tied to these views.
     */
    public LiveFootVH(ViewGroup parent) {
        super(parent, 2131494042);
        rootLayout = $(2131300031);
        coverImage = $(R.id.iv_image);
        themeText = $(2131301699);
        nameText = $(2131302676);
        viewCountText = $(2131303009);
        avatarImage = $(2131298600);
    }

    private void openLiveRoom(LiveItem data, View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The event is posted before the routing check, so it fires for both the scheme path and
        // the helper path, but never for filtered fast clicks.
        EventMessage<Void> message = new EventMessage<>(8029);
        EventBusUtils.postEvent(message);
        String routing = data.getRouting();
        if (!TextUtils.isEmpty(routing)) {
            SchemeUtil.openUrl(getContext(), routing);
            return;
        }
        // Only roomId goes into the extra map; no position or category values are passed.
        Map<String, String> extra = new HashMap<>();
        extra.put("roomId", data.getRoomId());
        LiveRouteHelper.routeLiveNoScheme(getContext(), data.getRoomType(),
                data.getLiveFlag(), extra);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(LiveItem model) {
        // A null model returns early, so the views keep whatever an earlier bind set, including
        // the old click listener.
        if (model == null) {
            return;
        }
        RequestBuilder requestBuilder = RequestBuilder.fromContextUrl(coverImage.getContext(), model.getCover());
        requestBuilder.setPlaceholderRes(2131232202);
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setBlurRadius(ViewUtil.dpToPx(6.0F));
        ImageLoader.load(requestBuilder.build(), coverImage);
        // The builder variable is reused for a separate avatar request with its own placeholder, a
        // white 0.3 dp border and a 4 dp blur radius.
        requestBuilder = RequestBuilder.fromContextUrl(avatarImage.getContext(), model.getAvatar());
        requestBuilder.setPlaceholderRes(2131232203);
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setBorderColor(Color.WHITE);
        requestBuilder.setBorderWidth(ViewUtil.dpToPx(0.3f));
        requestBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
        ImageLoader.load(requestBuilder.build(), avatarImage);
        themeText.setText(model.getLiveTheme());
        nameText.setText(model.getName());
        viewCountText.setText(model.getViewNumStr());
        viewCountText.setTypeface(ViewUtil.getBrownRegularTypeface());
        // The listener captures this model, so a rebind replaces it with one for the new item.
        rootLayout.setOnClickListener(view -> openLiveRoom(model, view));
    }
}
